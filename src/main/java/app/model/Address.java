package app.model;

/**
 * Every field stays null when the no-argument constructor is used.
 */
public class Address {

    public String name;
    public String amount;
    public String rate;
    public String term;
    public String emi;

    public Address() {

    }

    public Address(String street, String city, String state, String zip, String country) {
        this.name = street;
        this.amount = city;
        this.rate = state;
        this.term = zip;
        this.emi = country;
    }
}
