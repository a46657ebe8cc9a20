/*
 * Exposes one shared provider whose get() delegates to provideExecutor. Each call fetches the
 * module's executor afresh and fails fast with a NullPointerException from Guava's checkNotNull if
 * it is null.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

/**
 * Supplies the executor obtained from {@link ExecutorModule#executor()}.
 */
public final class ExecutorProvider implements Provider<Executor> {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public static Executor provideExecutor() {
        Executor executor = ExecutorModule.executor();
        Preconditions.checkNotNull(
                executor,
                "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }

    @Override
    public Executor get() {
        // Nothing is cached, so every get() asks ExecutorModule again.
        return provideExecutor();
    }
}
