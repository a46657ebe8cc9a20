/*
 * Wraps a Guava Supplier so its get runs once: the first successful call stores the result in
 * value, sets initialized and drops delegate, and later calls return the stored value, null
 * included. toString shows the delegate before that and the stored result after.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizedSupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;
    public volatile boolean initialized;
    @NullableDecl
    public T value;

    public MemoizedSupplier(Supplier<T> supplier) {
        Preconditions.checkNotNull(supplier);
        this.delegate = supplier;
    }

    @Override
    public final T get() {
        // The volatile initialized is written after value, so a thread reading true sees value
        // without locking; if the delegate throws, nothing is stored and the next call retries.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    this.initialized = true;
                    this.delegate = null;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder((valueOf.length() + 25));
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            obj = sb.toString();
        }
        String valueOf2 = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder((valueOf2.length() + 19));
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
