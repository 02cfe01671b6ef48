/*
 * Presents full-screen ad types by opening FullScreenAdActivity. attachView adds a full-size
 * ConstraintLayout to the frame as the ad's container. startDraw registers a callback under the ad
 * id in the logger's map, then starts the activity with that id as an extra. release finishes the
 * activity if one is held.
 */
package billboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.AdLoadListener;
import app.webad.LazyInvoker;

import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class FullScreenAdPresenter extends BillboardAd {
    public final AdLoadListener registry2;
    public FullScreenAdActivity activity;

    public FullScreenAdPresenter(AdConfig ad, FrameLayout frame) {
        super(ad, frame);
        ((ServiceLocator) this.component).getClass();
        this.registry2 = ServiceLocator.provideLogger();
    }

    @Override
    public final void attachView(Context context) {
        FrameLayout frameLayout = this.frame;
        ConstraintLayout constraintLayout = new ConstraintLayout(frameLayout.getContext());
        constraintLayout.setId(View.generateViewId());
        // -1 by -1 is MATCH_PARENT in both directions, so the container fills the frame.
        constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.container = constraintLayout;
        frameLayout.addView(this.container);
    }

    @Override
    public final void startDraw(Context context) {
        Pair[] extras = new Pair[1];
        String id = this.ad.id;
        LazyInvoker value = new LazyInvoker(this, 19);
        AdLoadListener adLoadListener = this.registry2;
        ((LinkedHashMap) adLoadListener.second).put(id, value);
        extras[0] = new Pair("fullscreen-ad-id", id);
        Intent intent = new Intent(context, FullScreenAdActivity.class);
        Pair pair = extras[0];
        intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public final void release() {
        Activity activity2 = this.activity;
        // Does nothing when no activity is held.
        if (activity2 != null) {
            activity2.finishAfterTransition();
        }
    }
}
