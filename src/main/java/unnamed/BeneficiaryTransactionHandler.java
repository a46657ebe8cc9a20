/*
 * Sends form-parameter string requests through a shared Volley queue and turns each reply into a
 * FragmentCallback.onResult call. getInstance lazily creates one shared handler and its AppPrefs.
 * sendRequest records the caller and request key, sets a retry policy and queues the request.
 * onResponse parses the JSON reply: a "TXN" status stores the remitter id and reports ("ADD",
 * value), while any other status is reported as-is. onErrorResponse maps HTTP failures to the
 * ApiConstants messages. Because listener and lastRequestKey are shared by all requests, each
 * request's callbacks restore their own values before delegating.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public class BeneficiaryTransactionHandler implements Response.Listener<String>, Response.ErrorListener {

    public static BeneficiaryTransactionHandler instance;
    /**
     * Only getInstance assigns this; if the handler was built with the constructor alone it stays
     * null, and the TXN branch of onResponse then throws and reports ERROR.
     */
    public static AppPrefs databaseHelper;

    public RequestQueue requestQueue;
    public BeneficiaryTransactionHandler(Context context) {
        // Instantiate the RequestQueue.
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The Context is used only on the first call; later calls return the existing instance and
     * ignore ctx.
     */
    public static BeneficiaryTransactionHandler getInstance(Context ctx) {
        if (instance == null){
            instance = new BeneficiaryTransactionHandler(ctx);
            databaseHelper=new AppPrefs(ctx);
        }
        return instance;
    }


    /**
     * Receives every result; sendRequest replaces it per request, and the per-request callbacks
     * set it again before handling a reply.
     */
    public FragmentCallback listener;
    public static final String TAG = "zi";
    /**
     * Starts as "blank" until the first send; it prefixes the text of every exception passed to
     * AppLogger.
     */
    public String lastRequestKey="blank";




    // To handle any error response from server
    @Override
    public void onErrorResponse(VolleyError error) {
        // 404, 500, 503 and 504 replies with a body get their own messages; any other status, and
        // an error without a response body, gets the generic one.
        try {
            NetworkResponse errorResponse = error.networkResponse;
            if (errorResponse != null && errorResponse.data != null) {
                if (errorResponse.statusCode == 404) {
                    listener.onResult("ERROR", ApiConstants.notFoundMessage);
                } else if (errorResponse.statusCode == 500) {
                    listener.onResult("ERROR", ApiConstants.serverErrorMessage);
                } else if (errorResponse.statusCode == 503) {
                    listener.onResult("ERROR", ApiConstants.maintenanceMessage);
                } else if (errorResponse.statusCode == 504) {
                    listener.onResult("ERROR", ApiConstants.gatewayTimeoutMessage);
                } else {
                    listener.onResult("ERROR", ApiConstants.internalErrorMessage);
                }
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", ApiConstants.internalErrorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", ApiConstants.internalErrorMessage);
        }
        // Runs after every error branch, including the catch, so each failure is logged with the
        // request key that produced it.
        AppLogger.getInstance().logException(new Exception(lastRequestKey+" "+error.toString()));

    }

    // To handle the successful response from server
    @Override
    public void onResponse(String result) {
        try {
            // A reply that is not a JSON object throws here and goes to the catch, which reports
            // ERROR and logs the raw text.
            JSONObject jsonResponse = new JSONObject(result);
            if (!result.equals("null") && !result.equals("") && !result.equals("[]")) {
                // getString throws if either key is missing, which also ends in the generic ERROR
                // result.
                String responseStatus = jsonResponse.getString("statuscode");
                String msg = jsonResponse.getString("status");
                if(responseStatus.equals("TXN")){
                    // Reading data, remitter and beneficiary with getString and parsing again
                    // works whether the server nests them as objects or sends them as JSON-encoded
                    // strings.
                    JSONObject  jsondata = new JSONObject(jsonResponse.getString("data"));
                    JSONObject  jsonremitter = new JSONObject(jsondata.getString("remitter"));
                    JSONObject  jsonbeneficiary = new JSONObject(jsondata.getString("beneficiary"));
                    String remitter_createid = jsonremitter.getString("id");
                    // The remitter id is saved before the beneficiary status is checked, so it is
                    // stored even if reading the beneficiary's fields then fails.
                    databaseHelper.setRemitterId(remitter_createid);
                    String beneficiary_status = jsonbeneficiary.getString("status");
                    String beneficiary_createid = jsonbeneficiary.getString("id");
                    // Status "1" reports the status string itself; "0" and any other value report
                    // the beneficiary id, e.g. {"status":"1","id":"77"} gives ("ADD","1") while
                    // status "0" gives ("ADD","77").
                    if(beneficiary_status.equals("0")){
                        listener.onResult("ADD", beneficiary_createid);
                    }else if(beneficiary_status.equals("1")){
                        listener.onResult("ADD", beneficiary_status);
                    }else{
                        listener.onResult("ADD", beneficiary_createid);
                    }
                }else{
                    // For any non-TXN status the server's statuscode becomes the result type and
                    // its status text becomes the message.
                    listener.onResult(responseStatus, msg);
                }

            }

        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            AppLogger.getInstance().logException(new Exception(lastRequestKey+" "+result));
            if (ApiConstants.isDebug)
                Log.e(TAG, e.toString());
        }
        if (ApiConstants.isDebug)
            Log.e(TAG, "Response  :: " + result);
    }

    public void sendRequest(FragmentCallback app, String funcRequestKey, Map<String, String>  funcrequestParams) {
        // Set delegate for call back; each request's callbacks put back its own delegate and key
        listener = app;
        // The lambdas capture app and funcRequestKey, so if a later sendRequest has overwritten
        // the shared fields, each reply is still delivered to the caller that made that request.
        Request<String> stringRequest = new ParamStringRequest(funcRequestKey, funcrequestParams,
                result -> { listener = app; lastRequestKey = funcRequestKey; onResponse(result); },
                error -> { listener = app; lastRequestKey = funcRequestKey; onErrorResponse(error); });
        if(ApiConstants.isDebug){
            Log.e(TAG,funcRequestKey.toString()+funcrequestParams.toString());
        }
        lastRequestKey=funcRequestKey.toString();
        // 5*60*1000 evaluates to 300000.
        stringRequest.setRetryPolicy(new BackoffRetryPolicy(5*60*1000, 1, 1.0f));
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }

}
