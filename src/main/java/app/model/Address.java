package app.model;

/**
 * Every field stays null when the no-argument constructor is used.
 */
public class Address {

    public String street;
    public String city;
    public String state;
    public String zip;
    public String country;

    public Address() {

    }

    public Address(String street, String city, String state, String zip, String country) {
        this.street = street;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;
    }
}
