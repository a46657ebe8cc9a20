package unnamed;

/** Holds the listener of the current payment, which the payment screen reports to. */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogEvent listener;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void log(LogEvent event) {
        listener = event;
    }

    public LogEvent getListener() {
        return listener;
    }
}
