/*
 * Declares no members, so any class can implement it as is.
 */
package unnamed;

public interface EntryHeader {
}
