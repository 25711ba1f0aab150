package app.model;

/**
 * name stays null and order stays 0 when the no-argument constructor is used.
 */
public class NamedOrder {
    public String name;
    public int order;

    public NamedOrder() {
    }

    public NamedOrder(String name, int order) {
        this.name = name;
        this.order = order;
    }
}
