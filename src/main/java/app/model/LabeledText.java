/*
 * Pairs a text label with a SpannedText that starts non-null.
 */
package app.model;

public class LabeledText {

    public String label = "";
    public SpannedText content = new SpannedText();
}
