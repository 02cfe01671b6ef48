/*
 * Turns fill, error, completion and click callbacks from an ad unit into action objects bound to
 * the stored listener and placement id. Each action is handed to
 * ExecutorHelpers.executeComputation instead of calling the listener directly. The kind field
 * picks one of two code sets for every callback. Kind 0 passes codes 0, 0, 1 and 0 for fill,
 * error, completion and click. Any other kind passes 3, 4, 9 and 8.
 */
package mediator;

import app.mediation.ExecutorHelpers;
import app.mediation.listener.AdEventListener;
import app.mediation.ad.AdConfig;
import app.mediation.unit.AdUnitInfo;

public final class AdListenerAdapter implements AdConfig {
    public final AdEventListener adNetwork;
    /**
     * Chooses the code set. Only 0 is special-cased, and every other value, negative ones
     * included, takes the default branch.
     */
    public final int kind;
    public final String placementId;

    /**
     * The parameter order differs from the field order: the placement id comes before kind.
     */
    public AdListenerAdapter(AdEventListener adNetwork, String placementId, int kind) {
        this.kind = kind;
        this.adNetwork = adNetwork;
        this.placementId = placementId;
    }

    @Override
    public final void onFill(AdUnitInfo info) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                String placement = this.placementId;
                AdEventListener listener = this.adNetwork;
                // The trailing 0 is the code the action receives for a fill when kind is 0. The
                // default branch sends 3 for the same event.
                AdClosedAction adClosedAction = new AdClosedAction(listener, placement, info, 0);
                ExecutorHelpers.executeComputation(adClosedAction);
                return;
            default:
                String otherPlacement = this.placementId;
                AdEventListener otherListener = this.adNetwork;
                AdClosedAction otherAction = new AdClosedAction(otherListener, otherPlacement, info, 3);
                ExecutorHelpers.executeComputation(otherAction);
                return;
        }
    }

    @Override
    public final void onError(String errorCode) {
        switch (this.kind) {
            case 0:
                String placement = this.placementId;
                AdEventListener listener = this.adNetwork;
                // The error code string is passed to the action unchanged. Only the trailing code
                // differs between the branches.
                DispatchEventAction dispatchEventAction = new DispatchEventAction(listener, placement, errorCode, 0);
                ExecutorHelpers.executeComputation(dispatchEventAction);
                return;
            default:
                String otherPlacement = this.placementId;
                AdEventListener otherListener = this.adNetwork;
                DispatchEventAction otherAction = new DispatchEventAction(otherListener, otherPlacement, errorCode, 4);
                ExecutorHelpers.executeComputation(otherAction);
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                String placement = this.placementId;
                AdEventListener listener = this.adNetwork;
                // Completion and click both use AdEventDispatcher, so only the code tells them
                // apart: 1 or 9 for completion, 0 or 8 for a click.
                AdEventDispatcher adEventDispatcher = new AdEventDispatcher(listener, placement, 1);
                ExecutorHelpers.executeComputation(adEventDispatcher);
                return;
            default:
                String otherPlacement = this.placementId;
                AdEventListener otherListener = this.adNetwork;
                AdEventDispatcher otherDispatcher = new AdEventDispatcher(otherListener, otherPlacement, 9);
                ExecutorHelpers.executeComputation(otherDispatcher);
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                String placement = this.placementId;
                AdEventListener listener = this.adNetwork;
                AdEventDispatcher adEventDispatcher = new AdEventDispatcher(listener, placement, 0);
                ExecutorHelpers.executeComputation(adEventDispatcher);
                return;
            default:
                String otherPlacement = this.placementId;
                AdEventListener otherListener = this.adNetwork;
                AdEventDispatcher otherDispatcher = new AdEventDispatcher(otherListener, otherPlacement, 8);
                ExecutorHelpers.executeComputation(otherDispatcher);
                return;
        }
    }
}
