package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The declared JSONException lets implementations read required keys without catching.
 */
public interface JsonResponseParser {
    /**
     * Builds a result from the given JSON object.
     */
    gi1 parse(ge1 source, JSONObject json) throws JSONException;
}
