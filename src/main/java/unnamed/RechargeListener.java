/*
 * Declares the single callback for recharge outcomes: a type string, a message and the parsed
 * reply, which may be null.
 */
package unnamed;

public interface RechargeListener {
    void onRechargeResult(String type, String message, RechargeResponse response);
}
