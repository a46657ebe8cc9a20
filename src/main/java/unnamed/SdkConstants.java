/*
 * Holds TAG, a public constant string used as a log tag.
 */
package unnamed;

public class SdkConstants {
    public static final String TAG = "UpiSdk";
}
