/*
 * Volley StringRequest fixed to POST that sends the given map as its form parameters.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/** A POST request that sends the map as form parameters. */
public class ParamStringRequest extends StringRequest {
    private final Map<String, String> params;

    public ParamStringRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this to build the form-encoded body; the map is returned as passed, so
        // later changes to it still apply until it is sent.
        return params;
    }
}
