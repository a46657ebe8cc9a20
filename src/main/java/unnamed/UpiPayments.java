/*
 * Drives a UPI payment in three steps. First, initiatePayment validates the request and sends it
 * to create an order. Next, OrderCallback verifies the reply and starts a payment intent through
 * launchUpiIntent. Last, postTransactionStatus reports the result with a SHA-512 hash to the
 * order's callback address. The request and order reply live in static fields between steps, so
 * postTransactionStatus relies on an earlier order, and a new order replaces both.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.bhimapp.upisdk.model.OrderUpiRequest;
import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TRANSACTION_MODE;
import com.bhimapp.upisdk.model.TransactionRes;
import com.bhimapp.upisdk.model.TransactionResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiPayments {

    /**
     * Set by OrderCallback from the order reply, and read by the selection callback and
     * postTransactionStatus.
     */
    public static OrderUpiResponse orderResponse;
    /**
     * Set at the start of initiatePayment, even when validation then fails.
     */
    public static OrderUpiRequest orderRequest;

    /**
     * Holds the dialog for choosing among several payee addresses; it is replaced on each
     * multi-address reply.
     */
    public static UpiSelectionDialog upiDialog;

    public static OrderUpiResponse getOrderResponse() {
        return orderResponse;
    }

    public static OrderUpiResponse setOrderResponse(OrderUpiResponse response) {
        orderResponse = response;
        return orderResponse;
    }

    public static UpiSelectionDialog getUpiDialog() {
        return upiDialog;
    }

    public static UpiSelectionDialog setUpiDialog(UpiSelectionDialog dialog) {
        upiDialog = dialog;
        return upiDialog;
    }

    public static void initiatePayment(Activity activityContext, LogEvent logEvent, OrderUpiRequest requestBody, FragmentManager supportFragmentManager) {

        // Stored before validation so the later steps see this request.
        orderRequest = requestBody;
        if (!validateRequest(requestBody)) {
            logEvent.onError("Please check order upi request parameters.");
            return;
        }
        try {
            String domainName = requestBody.getDomainName();
            // The request's domain name goes to UpiApiClient to get the order service, and the
            // request's getters become the parameters. Any exception while building the map or
            // call is reported instead of thrown.
            UpiApiClient.orderService(domainName).createOrder(toParamMap(requestBody))
                    .enqueue(new OrderCallback(requestBody, logEvent, activityContext, supportFragmentManager));
        } catch (Exception e) {
            e.printStackTrace();
            logEvent.onError(e.getMessage());
        }
    }

    public static void startPayment(Activity activityContext, OrderUpiResponse orderResponse, OrderUpiRequest orderRequest, LogEvent logEvent, String selectedUpi) {

        launchUpiIntent(activityContext, orderResponse, orderRequest, logEvent, selectedUpi);
    }

    public static void launchUpiIntent(Activity activityContext, OrderUpiResponse orderResponse, OrderUpiRequest orderRequest, LogEvent logEvent, String selectedUpi) {

        // The token is copied onto the reply passed in, which from both callers is the shared
        // order response.
        orderResponse.setApiToken(orderRequest.getApiToken());
        // The transaction ID is the first 10 characters of a random UUID plus "UPI", 13 characters
        // in all. Those 10 characters are 8 hex digits, a hyphen and one more digit, and the
        // reference ID is built the same way without the suffix.
        String transactionId = UUID.randomUUID().toString().substring(0, 10) + "UPI";
        String refId = UUID.randomUUID().toString().substring(0, 10);

        UpiPayment.UpiPaymentBuilder upiPaymentBuilder = new UpiPayment.UpiPaymentBuilder(activityContext, orderResponse);
        upiPaymentBuilder.vpa(selectedUpi);
        // An empty payee name falls back to a fixed display name.
        upiPaymentBuilder.name(orderResponse.getIntentParams().getPn().length() == 0
                ? "Example Merchant" : orderResponse.getIntentParams().getPn());
        upiPaymentBuilder.txnId(transactionId);
        upiPaymentBuilder.txnRefId(refId);
        upiPaymentBuilder.description(orderResponse.getIntentParams().getTn());
        // The amount keeps its digits and gets at least one decimal place, so "100" becomes
        // "100.0". A non-numeric amount throws NumberFormatException.
        BigDecimal amount = new BigDecimal(orderRequest.getAmt());
        upiPaymentBuilder.amount(amount.setScale(Math.max(amount.scale(), 1)).toPlainString());
        upiPaymentBuilder.mode(TRANSACTION_MODE.DEFAULT);
        UpiPayment upiPayment = upiPaymentBuilder.build();

        upiPayment.logEvent(logEvent);
        upiPayment.startPayment();
    }

    /**
     * Forwards to postTransactionStatus; UpiSelectionCallback uses it to report a cancelled
     * selection.
     */
    public static void handleTransaction(TransactionResponse response, LogEvent logEvent) {
        postTransactionStatus(response, logEvent);
    }

    public static void postTransactionStatus(TransactionResponse response, final LogEvent logEvent) {
        try {

            // Fills the response from the shared order reply and request before hashing.
            response.setOrderId(orderResponse.getOrderId());
            response.setFormat("json");
            response.setAmt(orderRequest.getAmt());
            response.setGeneratedUri(null);
            // The hash text joins order ID, API token, amount, the literal text "null" and status
            // with "|". For order 42, token abc, amount 10 and status SUCCESS, it is
            // "42|abc|10|null|SUCCESS".
            String requestHash = orderResponse.getOrderId() + "|" + orderRequest.getApiToken() + "|" + orderRequest.getAmt() + "|" + null + "|" + response.getStatus();

            String generatedHash = sha512Hex(requestHash);
            // A hex string has no characters that URLEncoder changes, so the logged value equals
            // the hash.
            Log.d("MyTag", "Generated has = " + URLEncoder.encode(generatedHash));

            Log.d(SdkConstants.TAG, "Transaction Response = " + response.toString());
            Log.d(SdkConstants.TAG, "Transaction Response = " + toParamMap(response).toString());

            // The callback address from the order reply selects the service, and the hash is
            // passed alongside the response.
            UpiApiClient.callbackService(orderResponse.getCallback()).postTransaction(response, generatedHash)
                    .enqueue(new Callback<TransactionRes>() {
                @Override
                public void onResponse(Call<TransactionRes> call, Response<TransactionRes> response) {
                    TransactionRes transactionRes = response.body();
                    Log.d("MyTag Success = ", transactionRes.toString());
                    // The caller receives the server's result, not the local transaction status.
                    logEvent.onTransactionResult(transactionRes);
                }

                @Override
                public void onFailure(Call<TransactionRes> call, Throwable t) {
                    Log.d("MyTag Failure = ", "network exception = " + t.getMessage());
                    // A network failure still produces a result, built from the throwable's
                    // message and the shared order ID.
                    logEvent.onTransactionResult(new TransactionRes(t.getMessage(), getOrderResponse().getOrderId()));
                }
            });

        } catch (Exception e) {
            Log.d("MyTag", "exception = " + e.getMessage());
            // Exceptions while preparing or sending are reported the same way as network failures.
            logEvent.onTransactionResult(new TransactionRes(e.getMessage(), orderResponse.getOrderId()));
        }
    }

    public static String computeHash(String text) {
        return sha512Hex(text);
    }

    /**
     * Returns false only for an empty API token or amount. An empty type becomes "main", an empty
     * format "json".
     */
    public static boolean validateRequest(OrderUpiRequest requestBody) {
        // Fields are compared with equals, so a null token, amount, type or format throws
        // NullPointerException.
        if (requestBody.getApiToken().equals("")) return false;
        if (requestBody.getAmt().equals("")) return false;
        if (requestBody.getType().equals("")) requestBody.setType("main");
        if (requestBody.getFormat().equals("")) requestBody.setFormat("json");
        return true;
    }

    /**
     * Collects the values of all getters (except getClass) keyed by the name after "get"; nulls become "".
     */
    public static HashMap<String, Object> toParamMap(Object obj) throws IllegalAccessException,
            InvocationTargetException {
        Method[] m = obj.getClass().getMethods();
        HashMap<String, Object> hashMap = new HashMap<>();
        for (Method method : m) {
            // startsWith("getClass") also drops any other getter whose name begins with getClass.
            if (method.getName().startsWith("get") && !method.getName().startsWith("getClass")) {
                // getMethods lists public methods, inherited ones included, and each is invoked
                // with no arguments.
                Object o = method.invoke(obj);
                // The key keeps the capitalization after "get", so getAmt yields "Amt".
                String key = method.getName().substring(3);
                hashMap.put(key, o == null ? "" : o);
            }
        }
        return hashMap;
    }


    public static String sha512Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // getBytes uses the platform default charset, which on Android is UTF-8.
            digest.update(text.getBytes());
            byte[] mdbytes = digest.digest();
            // Signum 1 makes the digest a non-negative number, so toString(16) has no minus sign
            // but drops leading zero digits.
            BigInteger bigInt = new BigInteger(1, mdbytes);
            StringBuilder hashText = new StringBuilder(bigInt.toString(16));
            // Zero pad up to 128 chars, the hex length of a SHA-512 digest.
            while (hashText.length() < 128) {
                hashText.insert(0, "0");
            }
            return hashText.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned only when the SHA-512 algorithm is unavailable.
        return null;
    }

}
