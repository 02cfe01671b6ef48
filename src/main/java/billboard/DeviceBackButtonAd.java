/*
 * Billboard element for the device back button, with no view, layout, pause or release behaviour
 * of its own. bindClickListener stores a SwitchLambda in the tracker's delegate map, keyed by the
 * element's ad id. showElement finishes at once by calling the stop callback.
 */
package billboard;

import android.content.Context;
import android.view.View;

import app.dispatch.TaskRouter;
import helpers.MapHelpers;
import app.lambda.SwitchLambda;

import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;

import java.util.LinkedHashMap;

import storage.StorageBackedItem;
import timing.Time2;

public final class DeviceBackButtonAd extends BillboardElement {
    public final TaskRouter controller;

    public DeviceBackButtonAd(
            String tag,
            Size size,
            Position position,
            Visibility visuals,
            String adId,
            Time2 startTimestamp,
            Time2 stopTimestamp,
            boolean pausable,
            StorageBackedItem repo) {
        super(
                ElementType.DeviceBackButton,
                tag,
                adId,
                size,
                position,
                visuals,
                startTimestamp,
                stopTimestamp,
                pausable,
                repo,
                ee.u_2.a);
        ((ServiceLocator) this.billboardComponent).getClass();
        // The cast just before this throws ClassCastException unless the component is a
        // ServiceLocator; the tracker itself comes from a static provider.
        this.controller = ServiceLocator.provideTracker();
    }

    @Override
    public final void applyLayout(Context context, androidx.constraintlayout.widget.l_2 constraints) {
    }

    @Override
    public final View createView(Context context) {
        // No view is created for this element.
        return null;
    }

    @Override
    public final void hideView() {
    }

    @Override
    public final void bindClickListener(Context context) {
        // This kind 8 lambda holds a reference to this element and to context for as long as the
        // map keeps it.
        SwitchLambda onBackButtonPressed =
                new SwitchLambda(this, 8, context);
        TaskRouter controller = this.controller;
        String elementId = this.adId;
        MapHelpers.putValue((LinkedHashMap) controller.getDelegate(), elementId, onBackButtonPressed);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void showElement(Context context, kotlin.jvm.functions.Function0 stopAd) {
        // Called synchronously, so showing this element ends immediately.
        stopAd.invoke();
    }
}
