/*
 * Stand-in for the UPI SDK's payment screen (not served here): hands the payment to a UPI app with the
 * upi://pay intent and reports the app's answer through UpiPayments.handleTransaction to the listener that
 * LogManager holds. With no answer (no data, cancelled, no UPI app) the payment is reported as not paid.
 */
package com.bhimapp.upisdk.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TransactionResponse;
import com.bhimapp.upisdk.model.Upi;

import unnamed.LogManager;
import unnamed.UpiPayments;

public class UpiPaymentActivity extends Activity {
    private static final int PAY_REQUEST = 1;

    private OrderUpiResponse orderUpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Upi upi = (Upi) getIntent().getSerializableExtra("upi");
        orderUpi = (OrderUpiResponse) getIntent().getSerializableExtra("orderUpi");
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", upi.getVpa())
                .appendQueryParameter("pn", upi.getName())
                .appendQueryParameter("am", upi.getAmount())
                .appendQueryParameter("tn", upi.getDescription())
                .appendQueryParameter("tr", upi.getTxnRefId())
                .appendQueryParameter("tid", upi.getTxnId())
                .build();
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), PAY_REQUEST);
        } catch (ActivityNotFoundException e) {
            onActivityResult(PAY_REQUEST, RESULT_CANCELED, null);
        }
    }

    /** A UPI app answers with "response", e.g. "txnId=..&responseCode=00&Status=SUCCESS&txnRef=..". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String answer = data == null ? null : data.getStringExtra("response");
        String status = "FAILURE";
        if (resultCode == RESULT_OK && answer != null) {
            for (String pair : answer.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("Status")) status = kv[1].toUpperCase();
            }
        }
        String message = answer == null ? "Order " + orderUpi.getOrderId() + " not paid: no answer from a UPI app" : answer;
        UpiPayments.handleTransaction(new TransactionResponse(status, message), LogManager.getInstance().getListener());
        finish();
    }
}
