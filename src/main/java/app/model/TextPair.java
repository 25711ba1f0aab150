package app.model;

/**
 * A pair of strings; both stay null when the no-argument constructor is used.
 */
public class TextPair {

    public String logo;
    public String title;

    public TextPair() {

    }

    public TextPair(String logo, String title) {
        this.logo = logo;
        this.title = title;
    }
}
