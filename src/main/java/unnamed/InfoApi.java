/*
 * Sends form POSTs through the shared Volley queue and reports each outcome to a FragmentCallback.
 * On success the reply body goes on unchanged. On failure, errorMessage turns the HTTP status into
 * one of the fixed ApiConstants messages. One instance is kept for the whole process.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Posts a request and hands the reply's whole body on as ("SUCCESS", body), or ("ERROR", message).
 */
public class InfoApi {
    /**
     * Created lazily by the first getInstance call and reused after that; later calls ignore their
     * context argument.
     */
    private static InfoApi instance;
    private final Context context;

    private InfoApi(Context context) {
        // The application context is kept so that the process-wide instance does not hold on to
        // the activity that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static InfoApi getInstance(Context context) {
        if (instance == null) {
            instance = new InfoApi(context);
        }
        return instance;
    }

    public void postRequest(final FragmentCallback listener, String url, Map<String, String> params) {
        ParamStringRequest request = new ParamStringRequest(url, params,
                body -> listener.onResult("SUCCESS", body),
                error -> listener.onResult("ERROR", errorMessage(error)));
        request.setRetryPolicy(new BackoffRetryPolicy(300000, 1, 1.0f));
        // The call returns once the request is queued; the listener runs later, when Volley
        // delivers the reply or the error.
        RequestQueueProvider.getInstance(context).getRequestQueue().add(request);
    }

    /** ApiClient's messages for an HTTP failure. */
    static String errorMessage(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // No response at all, as with a timeout or no connection, so the error's own text is shown
        // instead.
        if (response == null) {
            return error.toString();
        } else if (response.statusCode == 404) {
            return ApiConstants.notFoundMessage;
        } else if (response.statusCode == 500) {
            return ApiConstants.serverErrorMessage;
        } else if (response.statusCode == 503) {
            return ApiConstants.maintenanceMessage;
        } else if (response.statusCode == 504) {
            return ApiConstants.gatewayTimeoutMessage;
        }
        // Any other status, for example 401 or 403, falls through to the generic internal-error
        // message.
        return ApiConstants.internalErrorMessage;
    }
}
