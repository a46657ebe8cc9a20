/*
 * Wraps a non-null list of LogRequest objects as a LogBatch, with equality, hashing and text form
 * all derived from that list alone.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends LogBatch {

    public final List<LogRequest> logRequests;

    public BatchedLogRequest(List<LogRequest> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LogBatch can compare equal, not just this class, as long as its getLogRequests()
        // list is equal by List.equals.
        if (o instanceof LogBatch) {
            LogBatch that = (LogBatch) o;
            return this.logRequests.equals(that.getLogRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the list hash into the seed 1000003, so objects with equal lists get equal hashes,
        // as equals requires.
        int h = 1000003;
        h ^= logRequests.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests
                + "}";
    }

}
