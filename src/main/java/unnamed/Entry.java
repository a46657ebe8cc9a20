/*
 * Gives access to the body and footer of an entry.
 */
package unnamed;

public interface Entry {
    EntryBody getBody();

    EntryFooter getFooter();
}
