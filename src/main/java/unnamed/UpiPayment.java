/*
 * Builds and launches a UPI payment screen. UpiPaymentBuilder collects payee fields into a fresh
 * Upi through fluent setters that reject malformed input at once. build() then checks the required
 * fields and optional ID lengths. startPayment() passes the Upi and the OrderUpiResponse as Intent
 * extras "upi" and "orderUpi" to UpiPaymentActivity. vpa, name, amount and description must all be
 * set before build(), while mode, txnId and txnRefId may be left out.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TRANSACTION_MODE;
import com.bhimapp.upisdk.model.Upi;
import com.bhimapp.upisdk.ui.UpiPaymentActivity;

/**
 * Holds the payee details and order response for one payment, which are handed to
 * UpiPaymentActivity. Instances come from UpiPaymentBuilder.build().
 */
public class UpiPayment {
    public Activity activity;
    public Upi upi;
    public OrderUpiResponse orderUpi;



    public UpiPayment(Activity activity, Upi upi,OrderUpiResponse orderUpi) {
        this.activity = activity;
        this.upi = upi;
        this.orderUpi = orderUpi;

    }

    public void logEvent(LogEvent event) {
        // Forwards to the shared LogManager instance and does not read or change any payment
        // field.
        LogManager.getInstance().log(event);
    }


    public void startPayment() {
        // The activity serves as both the Intent's context and the launcher, so it must be
        // non-null when this runs. putExtra accepts upi and orderUpi only as Serializable or
        // Parcelable values.
        Intent i = new Intent(activity, UpiPaymentActivity.class);
        i.putExtra("upi", upi);
        i.putExtra("orderUpi", orderUpi);
        activity.startActivity(i);
    }

    public static final class UpiPaymentBuilder  {
        public  Activity activity;
        public  Upi upi;
        public  OrderUpiResponse orderUpi;




        public UpiPaymentBuilder(Activity activity,OrderUpiResponse orderUpi) {
            this.activity = activity;
            // Starts with an empty Upi, so the upi null check in build() fails only if the public
            // field is reassigned to null.
            this.upi = new Upi();
            this.orderUpi = orderUpi;
        }

        public UpiPayment build() {
            if (activity == null) {
                throw new IllegalStateException("Activity must be specified using with() call before build()");
            }
            if (upi == null) {
                throw new IllegalStateException("Payment Details must be initialized before build()");
            }

            // Required fields are checked in the order vpa, name, amount, description, so only the
            // first missing one is reported.
            if (upi.getVpa() == null) {
                throw new IllegalStateException("Must call setPayeeVpa() before build().");
            }

            if (upi.getName() == null) {
                throw new IllegalStateException("Must call setPayeeName() before build().");
            }

            if (upi.getAmount() == null) {
                throw new IllegalStateException("Must call setAmount() before build().");
            }

            if (upi.getDescription() == null) {
                throw new IllegalStateException("Must call setDescription() before build().");
            }


            // Optional IDs are length-checked only when set, and null means omitted. The
            // organization ID must be exactly 6 characters; merchant, store and terminal IDs may
            // be at most 20.
            if ((upi.getOrganizationId() != null) && (upi.getOrganizationId().length() != 6)) {
                throw new IllegalStateException("Organization ID should be less than 20 digit");
            }

            if ((upi.getMerchantId() != null) && (upi.getMerchantId().length() > 20)) {
                throw new IllegalStateException("Merchant ID should be less than 20 digit");
            }

            if ((upi.getMerchantStoreId() != null) && (upi.getMerchantStoreId().length() > 20)) {
                throw new IllegalStateException("Merchant Store ID should be less than 20 digit");
            }

            if ((upi.getMerchantTerminalId() != null) && (upi.getMerchantTerminalId().length() > 20)) {
                throw new IllegalStateException("Merchant Terminal ID should be less than 20 digit");
            }

            return new UpiPayment(activity, upi,orderUpi);
        }


        public UpiPaymentBuilder amount(String amount) {

            // Only the presence of a '.' is tested: "100.00" passes and "100" throws. A null
            // amount throws NullPointerException at contains.
            if (!amount.contains(".")) {
                throw new IllegalStateException("Amount should be in decimal format XX.XX (For e.g. 100.00)");
            } else {

                upi.setAmount(amount);
            }

            return this;
        }


        public UpiPaymentBuilder description(String description) {

            // trim() makes whitespace-only text such as "  " count as empty, and a null
            // description throws NullPointerException. name, txnId and txnRefId use the same
            // check.
            if (description.trim().length() == 0) {
                throw new IllegalStateException("Description Should be Valid!");
            } else {

                upi.setDescription(description);
            }
            return this;
        }

        public UpiPaymentBuilder mode(TRANSACTION_MODE mode) {
            // The mode is stored without any check, null included, and build() never inspects it.
            upi.setMode(mode);
            return this;
        }

        public UpiPaymentBuilder name(String name) {

            if (name.trim().length() == 0) {
                throw new IllegalStateException("Payee Name Should be Valid!");
            } else {

                upi.setName(name);
            }
            return this;
        }

        public UpiPaymentBuilder vpa(String vpa) {

            // Only an '@' is required, so "example@vpa" passes and "example" throws.
            if (!vpa.contains("@")) {
                throw new IllegalStateException("Payee VPA address should be valid (For e.g. example@vpa)");
            } else {

                upi.setVpa(vpa);
            }
            return this;
        }

        public UpiPaymentBuilder txnId(String txnId) {

            if (txnId.trim().length() == 0) {
                throw new IllegalStateException("Transaction ID Should be Valid!");
            } else {

                // build() does not require txnId or txnRefId, so a payment may be built without
                // either.
                upi.setTxnId(txnId);
            }
            return this;
        }

        public UpiPaymentBuilder txnRefId(String txnRefId) {
            if (txnRefId.trim().length() == 0) {
                throw new IllegalStateException("RefId Should be Valid!");
            } else {

                upi.setTxnRefId(txnRefId);
            }
            return this;
        }



    }
}
