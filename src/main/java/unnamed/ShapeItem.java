package unnamed;

/**
 * An item of a shape layer, as read by {@link ShapeItemParser}.
 */
public interface ShapeItem {
}
