/*
 * Callback that receives either a result or an error from a storage operation.
 */
package securestorage;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Exception error);
}
