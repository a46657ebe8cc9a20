/*
 * Posts form parameters through InfoApi and reduces the reply to exactly one FragmentCallback
 * call. Any type other than SUCCESS from InfoApi passes straight to the callback. A SUCCESS body
 * is parsed as JSON. When its Status is SUCCESS and it has an Offers array, Gson decodes the array
 * into the static OfferCache.offers before the callback runs, so readers of that list see the new
 * offers by then.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Posts to the plans service. A reply with offers fills OfferCache.offers and calls back ("SUCCESS", ""); otherwise
 * ("FAILED", the service's remark) or ("ERROR", message).
 */
public class RequestSender {
    private static RequestSender instance;
    private final Context context;

    private RequestSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSender(context);
        }
        return instance;
    }

    public void send(final FragmentCallback callback, String url, Map<String, String> params) {
        InfoApi.getInstance(context).postRequest((type, body) -> {
            // For non-success types, body already holds the error text, so it is passed on as the
            // message.
            if (!type.equals("SUCCESS")) {
                callback.onResult(type, body);
                return;
            }
            try {
                JSONObject json = new JSONObject(body);
                // optString returns "" for a missing Status, so a reply without one lands in
                // FAILED. A reply with a missing Remark then gives an empty message.
                if (json.optString("Status").equals("SUCCESS") && json.has("Offers")) {
                    OfferCache.offers = new Gson().fromJson(json.getJSONArray("Offers").toString(),
                            new TypeToken<List<OfferItem>>() {}.getType());
                    callback.onResult("SUCCESS", "");
                } else {
                    callback.onResult("FAILED", json.optString("Remark"));
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so the
                // callback never receives a null message.
                callback.onResult("ERROR", String.valueOf(e.getMessage()));
            }
        }, url, params);
    }
}
