package app.model;

/**
 * name stays null and color stays 0 when the no-argument constructor is used.
 */
public class NamedOrder {
    public String name;
    public int color;

    public NamedOrder() {
    }

    public NamedOrder(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
