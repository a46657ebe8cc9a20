/*
 * Retry policy that lengthens the timeout on each retry and gives up once the retry count passes
 * the maximum. The caller reads the current timeout and count, and calls retry after each failed
 * attempt.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Default retry policy for requests.
 */
public class BackoffRetryPolicy implements RetryPolicy {
    public int attemptCount;
    public int timeoutMs;

    public final int maxAttempts;
    public final float backoffFactor;

    public BackoffRetryPolicy() {
        this(2500, 1, 1f);
    }

    public BackoffRetryPolicy(int timeoutMs, int maxAttempts, float backoffFactor) {
        this.timeoutMs = timeoutMs;
        this.maxAttempts = maxAttempts;
        this.backoffFactor = backoffFactor;
    }

    @Override
    public int getCurrentTimeout() {
        return this.timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return this.attemptCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        attemptCount++;
        // The timeout grows by itself times the factor, and the float sum is truncated back to
        // int. With the defaults of 2500 ms and factor 1, the first retry sets 5000 ms.
        timeoutMs += (timeoutMs * backoffFactor);
        if (!hasAttemptsLeft()) {
            throw error;
        }
    }

    public boolean hasAttemptsLeft() {
        // The test is inclusive. With maxAttempts 1, the first retry (count 1) passes and the
        // second (count 2) throws the error.
        return attemptCount <= maxAttempts;
    }
}
