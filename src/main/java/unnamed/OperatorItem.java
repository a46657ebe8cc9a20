package unnamed;

/** A row of the plan screen's operator spinner: a label and its icon's drawable id. */
public class OperatorItem {
    private final String label;
    private final int icon;

    public OperatorItem(String label, int icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }
}
