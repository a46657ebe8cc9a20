/*
 * Immutable holder of one name, fixed when the object is built.
 */
package unnamed;

public class ChannelItem {
    private final String name;

    public ChannelItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
