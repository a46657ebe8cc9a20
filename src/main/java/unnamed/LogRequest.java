/*
 * Marker interface with no methods; LogBatch returns its instances as a list.
 */
package unnamed;

public interface LogRequest {
}
