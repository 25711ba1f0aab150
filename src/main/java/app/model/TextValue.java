package app.model;

/**
 * A string holder that starts as empty, not null.
 */
public class TextValue {

    public String text = "";
}
