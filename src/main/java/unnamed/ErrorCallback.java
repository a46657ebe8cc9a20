package unnamed;

/**
 * Callback that receives an exception.
 */
public interface ErrorCallback {
    /**
     * Called with the exception that ended the operation.
     */
    void onError(Exception exception);
}
