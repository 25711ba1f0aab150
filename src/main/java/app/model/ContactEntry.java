package app.model;

/**
 * Fields are null or 0 when the no-argument constructor is used.
 */
public class ContactEntry {
    public String name;
    public String email;
    public int rank;

    public ContactEntry() {
    }

    public ContactEntry(String name, String email, int rank) {
        this.name = name;
        this.email = email;
        this.rank = rank;
    }
}
