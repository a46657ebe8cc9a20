package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorModule {
    /**
     * Returns a new single-thread executor on each call.
     */
    public static Executor executor() {
        return Executors.newSingleThreadExecutor();
    }
}
