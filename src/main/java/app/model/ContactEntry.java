/*
 * Holds a logo string, a title and an int color, set directly or through the three-argument
 * constructor.
 */
package app.model;

public class ContactEntry {
    public String logo;
    public String title;
    public int color;

    public ContactEntry() {
    }

    public ContactEntry(String logo, String title, int color) {
        this.logo = logo;
        this.title = title;
        this.color = color;
    }
}
