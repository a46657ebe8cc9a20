/*
 * Declares PendingResult, a generic interface with no members; its type parameter T is not used.
 */
package unnamed;

public interface PendingResult<T> {
}
