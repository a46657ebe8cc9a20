/*
 * Supplies a body as raw bytes together with its content type.
 */
package unnamed;

public interface Encodable {
    String getContentType();
    byte[] getBytes ();
}
