/*
 * Links the address-selection dialog back into the payment flow. A chosen address starts the
 * payment with the shared order reply and the request, activity and log target held by the
 * originating OrderCallback. Cancelling posts a "Cancelled" transaction result.
 */
package unnamed;

import com.bhimapp.upisdk.model.TransactionResponse;

public class UpiSelectionCallback implements UpiSelectionDialog.SelectionListener {

    public final OrderCallback orderCallback;

    public UpiSelectionCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onUpiSelected(String upiString) {
        UpiPayments.startPayment(orderCallback.activityContext, UpiPayments.getOrderResponse(),
                orderCallback.orderRequest, orderCallback.logEvent, upiString);
    }

    @Override
    public void onCancelled() {
        UpiPayments.handleTransaction(new TransactionResponse("Cancelled", "Transaction cancelled"), orderCallback.logEvent);
    }
}
