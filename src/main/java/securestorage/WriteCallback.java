/*
 * Result callback type used for writes; it adds no methods.
 */
package securestorage;

public interface WriteCallback extends ResultCallback {
}
