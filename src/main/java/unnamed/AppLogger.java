package unnamed;

import android.util.Log;

/**
 * Writes caught exceptions to Logcat under the tag set last.
 */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();
    private String tag = "AppLogger";

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void logException(Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
