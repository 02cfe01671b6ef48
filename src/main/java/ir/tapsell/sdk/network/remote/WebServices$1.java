/*
 * Callback for a bodyless request whose outcome is ignored: its success, error and failure hooks
 * are all empty, so only the base class's stack-trace printing remains.
 */
package ir.tapsell.sdk.network.remote;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

class WebServices$1 extends ResponseWithErrorHandling<Void, DefaultErrorModel> {
    public WebServices$1() {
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
