/*
 * Abstract type whose only member returns its LogRequest items as a list.
 */
package unnamed;

import java.util.List;

public abstract class LogBatch {
    public abstract List<LogRequest> getLogRequests();
}
