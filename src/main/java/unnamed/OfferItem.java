package unnamed;

/** One offer of the plans service: an amount and its description. */
public class OfferItem {
    private String amount;
    private String description;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }
}
