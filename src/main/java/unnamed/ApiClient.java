package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ApiClient implements jw.b<String>, jw.a {

    public static final String TAG = "gj";
    private static ApiClient instance;
    private iw requestQueue;
    private String lastRequest = "blank";
    private ApiResponseListener listener;


    public ApiClient(Context context) {
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();

    }

    /**
     * Built from the first Context passed in. Later calls return that same instance whatever
     * context they pass.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
            AppPrefs preferenceStore = new AppPrefs(context);
        }
        return instance;
    }

    public void sendRequest(ApiResponseListener listener, String api, Map<String, String> param) {

        // Only the most recent listener is kept. A reply to any request goes to whichever listener
        // called sendRequest last.
        this.listener = listener;

        hw<String> request = new ParamStringRequest(api, param, this, this);

        if (ApiConstants.isDebug)
            Log.e(TAG, api.toString() + param.toString());
        // The request text is kept so both callbacks can attach it to their error reports.
        lastRequest = api.toString() + param.toString();
        /*
         * Set Timeout for the Request, after timeout define retries as well
         */
        request.V(new zv(300000, 1, 1.0f));

        // add request to queue
        requestQueue.a(request);
    }

    @Override
    public void b(ow e) {
        try {
            // Status-specific messages are sent only when the error carries a response. Without
            // one, only the report below is made.
            if (e.b != null && e.b.b != null) {
                if (e != null && e.b != null && e.b.a == 404) {
                    listener.onApiResponse("ERROR", ApiConstants.notFoundMessage);
                } else if (e != null && e.b != null && e.b.a == 500) {
                    listener.onApiResponse("ERROR", ApiConstants.serverErrorMessage);
                } else if (e != null && e.b != null && e.b.a == 503) {
                    listener.onApiResponse("ERROR", ApiConstants.maintenanceMessage);
                } else if (e != null && e.b != null && e.b.a == 504) {
                    listener.onApiResponse("ERROR", ApiConstants.gatewayTimeoutMessage);
                } else {
                    listener.onApiResponse("ERROR", ApiConstants.internalErrorMessage);
                }

                if (ApiConstants.isDebug)
                    Log.e(TAG, "onErrorResponse  :: " + e.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            listener.onApiResponse("ERROR", ApiConstants.internalErrorMessage);
        }
        // Every error is reported, whether or not a message was sent to the listener.
        ad1.a().d(new Exception(lastRequest + " " + e.toString()));
    }

    @Override
    public void a(String response) {
        try {
            JSONObject resp = new JSONObject(response);
            if (response.length() > 0 && !response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // A statuscode of TXN is passed on as type KYC with the status text. Any other
                // code is passed on as the type itself.
                if (resp.getString("statuscode").equals("TXN")) {
                    listener.onApiResponse("KYC", resp.getString("status"));
                } else {
                    listener.onApiResponse(resp.getString("statuscode"), resp.getString("status"));
                }

            } else {
                listener.onApiResponse("ERROR", "Something wrong happening!!");
            }

        } catch (Exception e) {
            // Unparseable JSON or missing keys end up here and are reported together with the
            // request and the raw response.
            listener.onApiResponse("ERROR", "Something wrong happening!!");
            ad1.a().d(new Exception(lastRequest + " " + response));
            if (ApiConstants.isDebug)
                Log.e(TAG, e.toString());
        }

        if (ApiConstants.isDebug)
            Log.e(TAG, "Response  :: " + response);
    }
}
