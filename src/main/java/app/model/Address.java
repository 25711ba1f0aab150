/*
 * Plain holder of five string fields, set one at a time through public access or all at once by
 * the constructor in parameter order.
 */
package app.model;

public class Address {

    public String name;
    public String amount;
    public String rate;
    public String term;
    public String emi;

    public Address() {

    }

    public Address(String name, String amount, String rate, String term, String emi) {
        this.name = name;
        this.amount = amount;
        this.rate = rate;
        this.term = term;
        this.emi = emi;
    }
}
