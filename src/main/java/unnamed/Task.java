/*
 * Abstract base for tasks that may hold listeners for start, success, failure and cancel events.
 * Clone copies the listener list, so a copy and its source can change listeners independently
 * while sharing the listener objects themselves. Subclasses decide readiness and may override the
 * empty finish, reset and cancel hooks.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Cloneable task that keeps a list of listeners.
 */
public abstract class Task implements Cloneable {

    /**
     * Listener for observing task state changes.
     */
    public interface Listener {
        void onStart(Task task);

        void onSuccess(Task task);

        void onFailure(Task task);

        void onCancel(Task task);
    }

    /**
     * Null until listeners are assigned, and clone leaves a copy's list null in that case.
     */
    public ArrayList<Listener> listeners;

    public Task() {
        this.listeners = null;
    }

    @Override
    public Task clone() {
        try {
            Task task = (Task) super.clone();
            if (this.listeners != null) {
                ArrayList<Listener> listeners = this.listeners;
                // A fresh list is built so that adding or removing on the clone does not touch
                // this task's list.
                task.listeners = new ArrayList<Listener>();
                int N = listeners.size();
                for (int i = 0; i < N; i++) {
                    task.listeners.add(listeners.get(i));
                }
            }
            return task;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public abstract boolean isReady();

    public void onFinish() {
    }

    public void reset() {
    }

    public void cancel() {
    }
}
