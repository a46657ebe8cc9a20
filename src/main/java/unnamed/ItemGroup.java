package unnamed;

import java.util.List;

/**
 * Named group of shape items with a hidden flag.
 */
public class ItemGroup implements ShapeItem {
    public final String name;
    public final List<ShapeItem> items;
    public final boolean hidden;

    public ItemGroup(String name, List<ShapeItem> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
