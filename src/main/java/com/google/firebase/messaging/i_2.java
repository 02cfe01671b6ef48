package com.google.firebase.messaging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.InventoryException;
import ir.tapsell.sdk.PurchaseManager;
import ir.tapsell.sdk.purchaseUtil.BillingHelper;

/**
 * Activity lifecycle callbacks whose body the kind picks. Kind 1 (the ad network's purchase
 * manager): each time an activity resumes, every connected store's inventory is read again, in the
 * background, and uploaded when it holds purchases.
 */
public final class i_2 implements Application.ActivityLifecycleCallbacks {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind != 1) return;
        PurchaseManager manager = (PurchaseManager) target;
        for (Object helper : manager.billingServices.values()) {
            manager.executor.execute(() -> {
                try {
                    ((BillingHelper) helper).refreshInventory();
                } catch (InventoryException e) {
                    SdkBaseComponent.logErrorTagged("StoreHandler", e.getMessage());
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
