/*
 * Receives an amount, its type and description chosen elsewhere.
 */
package unnamed;

public interface AmountListener {
    /**
     * OfferListAdapter passes a tapped offer's amount, PlanRoffersFragment.typeExtra and
     * description.
     */
    void onAmountReceived(String amount, String type, String description);
}
