package unnamed;

import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TransactionRes;

/** Listener of one UPI payment flow: the checked order reply, an error, or the transaction result. */
public interface LogEvent {
    void onOrderResponse(OrderUpiResponse response);

    void onError(String message);

    void onTransactionResult(TransactionRes result);
}
