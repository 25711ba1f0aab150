package app.model;

/**
 * title stays null when the no-argument constructor is used.
 */
public class TitleHolder {
    public String title;

    public TitleHolder() {
    }

    public TitleHolder(String title) {
        this.title = title;
    }
}
