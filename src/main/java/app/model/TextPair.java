package app.model;

/**
 * A pair of strings; both stay null when the no-argument constructor is used.
 */
public class TextPair {

    public String first;
    public String second;

    public TextPair() {

    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
