/*
 * Declares StreamBuffer, an interface with no members that any class may implement.
 */
package unnamed;

public interface StreamBuffer {
}
