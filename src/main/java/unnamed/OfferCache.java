package unnamed;

import java.util.List;

/** The plan screen's data: the offers of the last reply and the parsed plan rows. */
public class OfferCache {
    public static List<OfferItem> offers;
    public static List<RofferRecord> rofferList;
    public static List<PlanItem> planList;
}
