/*
 * Contract for an ad-format adapter: it reports the AdType it serves and shows an impression in an
 * Activity through a network request handler.
 */
package app.mediation.adapter;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;
import mediator.AdNetworkRequestHandler;

public interface AdAdapter {

    public AdType getType();

    public void show(ImpressionTracker impression, Activity activity, AdNetworkRequestHandler handler);
}
