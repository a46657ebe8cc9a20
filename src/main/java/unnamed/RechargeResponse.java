/*
 * Carries the five string fields of a recharge reply. With no setters, Gson fills them by
 * reflection, and any field missing from the JSON stays null.
 */
package unnamed;

/** The reply to a recharge request. */
public class RechargeResponse {
    private String status;
    private String balance;
    private String errorCode;
    private String message;
    private String transactionId;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
