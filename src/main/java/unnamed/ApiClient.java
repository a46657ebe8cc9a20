/*
 * Sends string requests built from an address and a parameter map through the queue held by
 * RequestQueueProvider, and turns each reply into a type and message pair for a FragmentCallback.
 * sendRequest builds and queues the request. Its callbacks restore the sender's listener and
 * address, then call onResponse or onErrorResponse. A successful body is parsed as JSON and its
 * statuscode and status are passed on. A failed request is mapped by HTTP status to a fixed
 * message and logged with the request address. getInstance keeps one shared instance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ApiClient implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "gj";
    /**
     * Created by the first getInstance call; later calls return it and ignore the Context they
     * pass.
     */
    private static ApiClient instance;
    private RequestQueue requestQueue;
    /**
     * Address of the request whose reply is being handled. It is attached to every logged error
     * and reads "blank" until the first request is sent.
     */
    private String lastRequest = "blank";
    private FragmentCallback listener;


    public ApiClient(Context context) {
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();

    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    public void sendRequest(FragmentCallback listener, String api, Map<String, String> param) {

        // Each request's callbacks put back its own listener and request text before the reply is
        // handled, so a reply goes to the listener that sent that request.
        this.listener = listener;

        Request<String> request = new ParamStringRequest(api, param,
                response -> { this.listener = listener; lastRequest = api; onResponse(response); },
                error -> { this.listener = listener; lastRequest = api; onErrorResponse(error); });

        if (ApiConstants.isDebug)
            Log.e(TAG, api.toString() + param.toString());
        // The address, without the parameters, is kept so both callbacks can attach it to their
        // error reports.
        lastRequest = api.toString();
        /*
         * Set Timeout for the Request, after timeout define retries as well
         */
        request.setRetryPolicy(new BackoffRetryPolicy(300000, 1, 1.0f));

        // add request to queue
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        try {
            // Status-specific messages are sent only when the error carries a response. Without
            // one, the generic message is sent.
            if (e.networkResponse != null && e.networkResponse.data != null) {
                // Only 404, 500, 503 and 504 get their own messages. Any other status, for example
                // 401, gets internalErrorMessage.
                if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 404) {
                    listener.onResult("ERROR", ApiConstants.notFoundMessage);
                } else if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 500) {
                    listener.onResult("ERROR", ApiConstants.serverErrorMessage);
                } else if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 503) {
                    listener.onResult("ERROR", ApiConstants.maintenanceMessage);
                } else if (e != null && e.networkResponse != null && e.networkResponse.statusCode == 504) {
                    listener.onResult("ERROR", ApiConstants.gatewayTimeoutMessage);
                } else {
                    listener.onResult("ERROR", ApiConstants.internalErrorMessage);
                }

                if (ApiConstants.isDebug)
                    Log.e(TAG, "onErrorResponse  :: " + e.getMessage());
            } else {
                listener.onResult("ERROR", ApiConstants.internalErrorMessage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // A failure while choosing the message still sends internalErrorMessage to the
            // listener.
            listener.onResult("ERROR", ApiConstants.internalErrorMessage);
        }
        // Runs after the listener is told, for every error path, and records the address together
        // with the error text.
        AppLogger.getInstance().logException(new Exception(lastRequest + " " + e.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not a JSON object makes this constructor throw. The catch then
            // reports an ERROR result and logs the raw body.
            JSONObject resp = new JSONObject(response);
            if (response.length() > 0 && !response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // A statuscode of TXN is reported as type KYC. Any other code becomes the type
                // unchanged, with status as the message. A missing key throws into the catch.
                if (resp.getString("statuscode").equals("TXN")) {
                    listener.onResult("KYC", resp.getString("status"));
                } else {
                    listener.onResult(resp.getString("statuscode"), resp.getString("status"));
                }

            } else {
                listener.onResult("ERROR", "Something wrong happening!!");
            }

        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            // Logs the address alongside the raw body that could not be handled, so the failing
            // reply can be reproduced.
            AppLogger.getInstance().logException(new Exception(lastRequest + " " + response));
            if (ApiConstants.isDebug)
                Log.e(TAG, e.toString());
        }

        if (ApiConstants.isDebug)
            Log.e(TAG, "Response  :: " + response);
    }
}
