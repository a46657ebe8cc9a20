/*
 * Looks up an operator code in the list cached at start, matching by name and, if given, by type.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the code of a cached operator by its name; "" when none matches.
 */
public class OperatorHelper {
    public OperatorHelper(Context context) {
    }

    public static String getOperatorCodeForType(Context context, String name, String type) {
        if (OperatorCache.operators != null) {
            for (OperatorInfo operator : OperatorCache.operators) {
                // The first match in list order wins; a null type matches operators of any type.
                if (operator.getName().equals(name) && (type == null || operator.getType().equals(type))) {
                    return operator.getCode();
                }
            }
        }
        // Also reached when the operator list has not loaded yet, so callers cannot tell an empty
        // cache from an unknown name.
        return "";
    }

    public static String getOperatorCode(Context context, String name) {
        return getOperatorCodeForType(context, name, null);
    }
}
