/*
 * Supplies a constant user-agent string naming okhttp 2.7.5.
 */
package unnamed;

public final class UserAgent {
    public static String userAgent() {
        return "okhttp/2.7.5";
    }
}
