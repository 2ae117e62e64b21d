/*
 * Told either the loaded emoji metadata, as an OperationHandler, or the error.
 */
package compat;

import app.dispatch.OperationHandler;

public interface MetadataLoadCallback {
    void onLoaded(OperationHandler metadata);

    void onFailed(Throwable error);
}
