/*
 * Reads one JSON object into an ItemGroup holding a name, a hidden flag and the child shape items.
 * Each child is parsed by ShapeItemParser against the same composition.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemListParser {

    /**
     * The key order fixes the selectName indices: 0 is "nm", 1 is "hd" and 2 is "it".
     */
    public static JsonStreamReader.Options KEYS = JsonStreamReader.Options.of("nm", "hd", "it");

    public static ItemGroup parse(JsonStreamReader json, Composition layer) throws JsonReadException {
        // Absent keys keep these defaults, so an empty object gives a null name, hidden false and
        // no items.
        String name = null;
        boolean hidden = false;
        List<ShapeItem> items = new ArrayList<>();

        while (json.hasNext()) {
            switch (json.selectName(KEYS)) {
                case 0:
                    name = json.nextString();
                    break;
                case 1:
                    hidden = json.nextBoolean();
                    break;
                case 2:
                    json.beginArray();
                    while (json.hasNext()) {
                        ShapeItem item = ShapeItemParser.parse(json, layer);
                        // Null results from the item parser are dropped, so the group can hold
                        // fewer items than the array.
                        if (item != null) items.add(item);
                    }
                    json.endArray();
                    break;
                default:
                    // Unknown keys are skipped whole so the reader stays positioned on the next
                    // name.
                    json.skipValue();
            }
        }

        return new ItemGroup(name, items, hidden);
    }
}
