package unnamed;

import android.content.Context;

/**
 * Dialog titles for the codes of a recharge reply, from the string resources named code_&lt;code&gt;.
 */
public class ErrorMessageMapper {
    public static String getMessage(Context context, String code) {
        int id = context.getResources().getIdentifier("code_" + code, "string", context.getPackageName());
        return id == 0 ? code : context.getString(id);
    }
}
