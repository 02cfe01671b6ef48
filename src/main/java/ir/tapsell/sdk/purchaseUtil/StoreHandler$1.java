/*
 * Callback used for the inventory upload. Its success, error and failure hooks are all empty, so
 * the upload's outcome is ignored apart from the base class printing stack traces.
 */
package ir.tapsell.sdk.purchaseUtil;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

class StoreHandler$1 extends ResponseWithErrorHandling<Void, DefaultErrorModel> {
    public StoreHandler$1() {
    }

    @Override
    public final void onSuccess(Void response) {
    }

    @Override
    public final void handleFailure(Throwable t) {
    }

    @Override
    public final void onError(DefaultErrorModel response) {
    }
}
