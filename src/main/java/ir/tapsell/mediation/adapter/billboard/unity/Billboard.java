/*
 * Static Unity API entry points that pass native ad events into the billboard components. Each
 * method ignores a null adId and checks that a ServiceLocator is registered in ComponentRegistry;
 * if none is, it passes an error message to DispatchAdapter.throwTapsell. The located
 * ServiceLocator itself is not used afterward. The working state comes from the CacheConfig
 * returned by DelegateAccessor.provideSdkManager: the controller's failure reporter, its per-ad
 * impression tasks and reporter, and the ad registry together with the click handler and context.
 */
package ir.tapsell.mediation.adapter.billboard.unity;

import android.content.Context;

import app.bridge.DispatchAdapter;
import app.dispatch.CacheConfig;
import app.logging.AppLogger;
import core.ComponentRegistry;

import billboard.AdPage;
import billboard.AdRegistry;
import billboard.BillboardAd;
import billboard.BillboardController;
import billboard.BillboardElement;
import billboard.FailedAdInfo;
import billboard.ServiceLocator;

import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler;
import ir.tapsell.sdk.DelegateAccessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;

import json.poly.TaskExecutor;

import collections.ListUtils;

public class Billboard {
    public static void onNativeAdImpressionFailure(String adId, String message) {
        // A null adId returns silently with no log, unlike a missing ServiceLocator.
        if (adId == null) return;

        // This lookup only acts as a presence check. The controller itself comes from
        // DelegateAccessor.provideSdkManager().
        ServiceLocator serviceLocator = (ServiceLocator) ComponentRegistry.find(ServiceLocator.class);
        if (serviceLocator != null) {
            CacheConfig cacheConfig = DelegateAccessor.provideSdkManager();
            // A null message becomes an empty string, so FailedAdInfo is always built with a
            // non-null message.
            if (message == null) message = "";
            BillboardController controller = (BillboardController) cacheConfig.billboardController;
            AppLogger.instance.logMessage("Billboard", "Show", "Triggering ad show failure");
            controller.failureReporter.accept(new FailedAdInfo(adId, message));
        } else {
            DispatchAdapter.throwTapsell("Unable to obtain Tapsell Billboard component in unity API class.");
        }
    }

    public static void onNativeAdImpression(String adId) {
        if (adId == null) return;

        ServiceLocator serviceLocator = (ServiceLocator) ComponentRegistry.find(ServiceLocator.class);
        if (serviceLocator != null) {
            CacheConfig cacheConfig = DelegateAccessor.provideSdkManager();
            BillboardController billboardController = (BillboardController) cacheConfig.billboardController;

            LinkedHashMap<String, TaskExecutor> workerMap = billboardController.impressionTasks;
            // impressionTasks keeps one TaskExecutor per adId; it is created on first use and
            // stored so that later calls for the same id find it again.
            TaskExecutor executor = (TaskExecutor) workerMap.get(adId);
            if (executor == null) {
                executor = new TaskExecutor();
                workerMap.put(adId, executor);
            }

            // The report fires only while triggered is false, but complete() runs on every call,
            // whether or not the report fired.
            if (!executor.triggered) {
                AppLogger.instance.logMessage("Billboard", "Show", "Triggering ad impression");
                billboardController.reporter.accept(adId);
            }
            executor.complete();
        } else {
            DispatchAdapter.throwTapsell("Unable to obtain Tapsell Billboard component in unity API class.");
        }
    }

    public static void onNativeAdClick(String adId, String tag) {
        if (adId == null) return;

        ServiceLocator serviceLocator = (ServiceLocator) ComponentRegistry.find(ServiceLocator.class);
        if (serviceLocator != null) {
            CacheConfig cacheConfig = DelegateAccessor.provideSdkManager();
            AdRegistry adRegistry = (AdRegistry) cacheConfig.adRegistry;

            // An unknown adId leaves ok null, which leads to the ad-not-found warning below.
            BillboardAd billboardAd = (BillboardAd) adRegistry.handlers.get(adId);
            Unit ok = null;
            if (billboardAd != null) {
                // Only the first page is searched; an ad with no pages gives null here and also
                // ends in the ad-not-found warning.
                AdPage adPage = (AdPage) ListUtils.firstOrNull(billboardAd.ad.pages);
                if (adPage != null) {
                    ArrayList<BillboardElement> elements = adPage.components;
                    Object target = null;
                    for (Object element : elements) {
                        // The first element whose tag equals the given tag wins; with a null tag
                        // argument nothing matches.
                        if (((BillboardElement) element).tag.equals(tag)) {
                            target = element;
                            break;
                        }
                    }
                    BillboardElement element = (BillboardElement) target;
                    // The matched element's callbacks go to the click handler together with the
                    // context, adId and tag.
                    if (element != null) {
                        ((ElementClickHandler) cacheConfig.clickHandler).handleClick((Context) cacheConfig.context, adId, tag, element.callbacks);
                        ok = Unit.INSTANCE;
                    }
                    if (ok == null) {
                        AppLogger.instance.logWarning("Billboard", "Unity", "Element click was triggered but no element was found with the provided tag.", new Pair<>("tag", tag));
                    }
                    // This is set whether or not an element matched, so the ad-level warning below
                    // is skipped; a missing tag yields only the tag warning.
                    ok = Unit.INSTANCE;
                }
            }

            if (ok == null) {
                AppLogger.instance.logWarning("Billboard", "Unity", "Element click was triggered but no onBoard ad was found with the provided id.");
            }
        } else {
            DispatchAdapter.throwTapsell("Unable to obtain Tapsell Billboard component in unity API class.");
        }
    }
}
