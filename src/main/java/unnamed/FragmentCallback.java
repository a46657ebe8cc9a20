/*
 * Result callback; InfoApi sends "SUCCESS" with the body, or "ERROR" with text.
 */
package unnamed;

public interface FragmentCallback {
    void onResult(String type, String message);
}
