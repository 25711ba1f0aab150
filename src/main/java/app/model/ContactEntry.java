package app.model;

/**
 * Fields are null or 0 when the no-argument constructor is used.
 */
public class ContactEntry {
    public String logo;
    public String title;
    public int color;

    public ContactEntry() {
    }

    public ContactEntry(String name, String email, int rank) {
        this.logo = name;
        this.title = email;
        this.color = rank;
    }
}
