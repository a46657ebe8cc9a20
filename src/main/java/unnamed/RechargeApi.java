/*
 * Sends a recharge request through the shared Volley queue and turns each outcome into exactly one
 * listener call. Gson reads the reply body into a RechargeResponse. A network error goes through
 * InfoApi.errorMessage to become an ERROR call. The single instance keeps only the application
 * context, so holding it does not pin an activity.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Posts a recharge and hands the reply on as ("RECHARGE", status, response), or ("ERROR", message, null).
 */
public class RechargeApi {
    private static RechargeApi instance;
    private final Context context;

    private RechargeApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RechargeApi getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeApi(context);
        }
        return instance;
    }

    public void sendRequest(final RechargeListener listener, String url, Map<String, String> params) {
        ParamStringRequest request = new ParamStringRequest(url, params, body -> {
            RechargeResponse response;
            try {
                response = new Gson().fromJson(body, RechargeResponse.class);
            } catch (RuntimeException e) {
                response = null;
            }
            // The status check also catches an empty body, which Gson turns into null rather than
            // an object.
            if (response == null || response.getStatus() == null) {
                listener.onRechargeResult("ERROR", "Something wrong happening!!", null);
            } else {
                listener.onRechargeResult("RECHARGE", response.getStatus(), response);
            }
        }, error -> listener.onRechargeResult("ERROR", InfoApi.errorMessage(error), null));
        request.setRetryPolicy(new BackoffRetryPolicy(300000, 1, 1.0f));
        RequestQueueProvider.getInstance(context).getRequestQueue().add(request);
    }
}
