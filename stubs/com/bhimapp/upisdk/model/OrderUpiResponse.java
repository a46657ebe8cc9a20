/*
 * Stand-in for the UPI SDK's create-order reply (not served here), read by Gson from the order endpoint's JSON.
 * Serializable: UpiPayment puts it as an Intent extra.
 */
package com.bhimapp.upisdk.model;

import java.io.Serializable;
import java.util.List;

public class OrderUpiResponse implements Serializable {
    private String statusCode;
    private String status;
    private String orderId;
    private String hash;
    private String callback;
    private IntentParams intentParams;
    private String apiToken;

    /** The payee addresses, payee name and note for the UPI pay intent. */
    public static class IntentParams implements Serializable {
        private List<String> pa;
        private String pn;
        private String tn;

        public List<String> getPa() {
            return pa;
        }

        public String getPn() {
            return pn;
        }

        public String getTn() {
            return tn;
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getHash() {
        return hash;
    }

    public String getCallback() {
        return callback;
    }

    public IntentParams getIntentParams() {
        return intentParams;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    @Override
    public String toString() {
        return "OrderUpiResponse{statusCode=" + statusCode + ", status=" + status + ", orderId=" + orderId + "}";
    }
}
