/*
 * Holds an entry's header, body and footer together with an absolute expiry time, which callers
 * test against a current time they supply.
 */
package unnamed;

public class ExpiringEntry implements Entry {
    private final long expiresAt;

    private final EntryHeader header;

    private final EntryBody body;

    private final EntryFooter footer;

    public ExpiringEntry(
            long expiresAt,
            EntryHeader header,
            EntryBody body,
            EntryFooter footer,
            int version,
            int duration) {
        this.expiresAt = expiresAt;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public EntryBody getBody() {
        return this.body;
    }

    @Override
    public EntryFooter getFooter() {
        return this.footer;
    }

    public EntryHeader getHeader() {
        return this.header;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    /**
     * The test is strict: an entry expiring at 1000 is not expired at time 1000, only from 1001.
     */
    public boolean isExpiredBefore(long currentTime) {
        return (this.expiresAt < currentTime);
    }
}
