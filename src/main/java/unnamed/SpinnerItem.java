/*
 * Pairs a display name with a value; both are final and fixed when the item is built.
 */
package unnamed;

public class SpinnerItem {
    private final String name;
    private final String value;

    public SpinnerItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
