package unnamed;

public class ExpiringEntry implements fi1 {
    private final long expiresAt;

    private final ci1 header;

    private final ei1 body;

    private final di1 footer;

    public ExpiringEntry(
            long expiresAt,
            ci1 header,
            ei1 body,
            di1 footer,
            int version,
            int duration) {
        this.expiresAt = expiresAt;
        this.header = (ci1) header;
        this.body = (ei1) body;
        this.footer = footer;
    }

    @Override
    public ei1 a() {
        return this.body;
    }

    @Override
    public di1 b() {
        return this.footer;
    }

    public ci1 getHeader() {
        return this.header;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    /**
     * The comparison is strict. With expiresAt 100, a time of 100 gives false and a time of 101
     * gives true.
     */
    public boolean isExpiredBefore(long currentTime) {
        return (this.expiresAt < currentTime);
    }
}
