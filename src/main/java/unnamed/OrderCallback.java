/*
 * Handles the server's reply to an order request. It stores the reply in the shared UpiPayments
 * state and checks its status and a SHA-512 hash of the API token and order ID against the hash
 * the server sent. It then either shows a dialog to pick among several payee addresses or starts
 * the payment with the first address. Rejected replies and network failures are reported through
 * logEvent.onError with a message.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.bhimapp.upisdk.model.OrderUpiRequest;
import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCallback implements Callback<OrderUpiResponse> {

    /**
     * These four fields are read by UpiSelectionCallback to start the payment once the user picks
     * an address.
     */
    public final OrderUpiRequest orderRequest;
    public final LogEvent logEvent;
    public final Activity activityContext;
    public final FragmentManager supportFragmentManager;

    public OrderCallback(OrderUpiRequest orderRequest, LogEvent logEvent,
                  Activity activityContext, FragmentManager supportFragmentManager) {
        this.orderRequest = orderRequest;
        this.logEvent = logEvent;
        this.activityContext = activityContext;
        this.supportFragmentManager = supportFragmentManager;
    }

    @Override
    public void onResponse(Call<OrderUpiResponse> call, final Response<OrderUpiResponse> response) {
        // The body becomes the shared order response before any check, so even a rejected reply
        // replaces the previous one. Retrofit gives a null body for an unsuccessful HTTP status,
        // which is reported below.
        UpiPayments.setOrderResponse(response.body());
        if (UpiPayments.getOrderResponse() != null) {
            if (UpiPayments.getOrderResponse().getStatusCode().equals("SUCCESS")) {
                // The expected hash covers "apiToken|orderId". For example, token abc and order 42
                // hash the text "abc|42".
                String requestHash = orderRequest.getApiToken() + "|" + UpiPayments.getOrderResponse().getOrderId();
                String generatedHash = UpiPayments.computeHash(requestHash);
                Log.d("MyTag", UpiPayments.getOrderResponse().getOrderId() + " = " + generatedHash);
                // A mismatch stops the flow here, so no payment intent is launched for this reply.
                if (UpiPayments.getOrderResponse().getHash().equals(generatedHash)) {
                    Log.d("MyTag", UpiPayments.getOrderResponse().toString());

                    logEvent.onOrderResponse(UpiPayments.getOrderResponse());
                    List<String> pa = UpiPayments.getOrderResponse().getIntentParams().getPa();

                    // multiple upi
                    if (pa.size() > 1) {

                        // The address list goes to the dialog as a JSON array string, for example
                        // ["a@x","b@y"].
                        String jsonUpi = new Gson().toJson(pa);

                        UpiPayments.setUpiDialog(UpiSelectionDialog.newInstance(jsonUpi));
                        // The listener holds this callback, so the chosen address is paid with the
                        // same request, activity and log target.
                        UpiPayments.getUpiDialog().setSelectionListener(new UpiSelectionCallback(this));
                        UpiPayments.getUpiDialog().show(supportFragmentManager, "upiSelectionDialog");

                    }
                    // single upi
                    else {
                        // A single address skips the dialog and is paid directly.
                        UpiPayments.startPayment(activityContext, UpiPayments.getOrderResponse(), orderRequest, logEvent, pa.get(0));
                    }

                } else
                    logEvent.onError("Something went wrong. Request hash done not match. Please try again!");
            } else {
                Log.d("MyTag", UpiPayments.getOrderResponse().toString());
                // For a non-success status, the server's status text is passed on as the error
                // message.
                logEvent.onError(UpiPayments.getOrderResponse().getStatus());
            }
        } else
            logEvent.onError("Something went wrong. Order response is null. Please try again!");

    }

    @Override
    public void onFailure(Call<OrderUpiResponse> call, Throwable t) {
        t.printStackTrace();
        // The throwable's message is passed as-is, so it can be null.
        logEvent.onError(t.getMessage());
    }
}
