package unnamed;

public class ShapeItemParser {

    public static JsonStreamReader.Options TYPE_KEY = JsonStreamReader.Options.of("ty");

    /**
     * Reads one item object. Names before "ty" are skipped; type "gr" reads the rest as an
     * {@link ItemGroup}. Any other or a missing type returns null.
     */
    public static ShapeItem parse(JsonStreamReader json, Composition layer) throws JsonReadException {
        json.beginObject();
        String type = null;
        while (type == null && json.hasNext()) {
            if (json.selectName(TYPE_KEY) == 0) {
                type = json.nextString();
            } else {
                json.skipValue();
            }
        }

        ShapeItem item = "gr".equals(type) ? ItemListParser.parse(json, layer) : null;
        while (json.hasNext()) {
            json.skipName();
            json.skipValue();
        }
        json.endObject();
        return item;
    }
}
