/*
 * Stand-in for the UPI SDK's transaction result (not served here): the callback endpoint's answer, read by
 * Gson, or a network failure's message.
 */
package com.bhimapp.upisdk.model;

public class TransactionRes {
    private String status;
    private String message;
    private String orderId;

    public TransactionRes(String message, String orderId) {
        this.message = message;
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "TransactionRes{status=" + status + ", message=" + message + ", orderId=" + orderId + "}";
    }
}
