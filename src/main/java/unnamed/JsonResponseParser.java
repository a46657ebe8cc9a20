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
    ParsedResponse parse(ResponseSource source, JSONObject json) throws JSONException;
}
