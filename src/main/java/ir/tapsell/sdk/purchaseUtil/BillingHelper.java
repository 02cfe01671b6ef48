/*
 * Reads the user's owned in-app items and their store details through a bound billing service
 * interface, then uploads a merged list to the SDK's server. connect starts the binding, and
 * BillingServiceConnection later sets service and connected once in-app billing is reported
 * supported; refreshInventory does nothing until then. refreshInventory fills a fresh Inventory
 * with queryPurchases and then querySkuDetails, joins the two maps by product id in
 * buildPurchaseList, and hands the result to uploadInventory when the cached config allows it.
 * Results use the billing service's integer codes, plus -100x codes for local errors such as -1001
 * for a remote exception and -1002 for a bad response.
 */
package ir.tapsell.sdk.purchaseUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.internal.measurement.w9_2;

import app.dispatch.CacheConfig;

import app.time.DurationFormatter;

import app.util.AppUtils;

import ir.tapsell.sdk.InventoryException;
import ir.tapsell.sdk.models.requestModels.IabInventoryModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.RetrofitProvider;
import ir.tapsell.sdk.repository.RequestRepository;
import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.TapsellApiService;
import ir.tapsell.sdk.network.remote.RemoteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingHelper {
    /**
     * Store name copied into every item built by buildPurchaseList.
     */
    public final String store;
    /**
     * Intent action that, together with servicePackage, locates the billing service to bind in
     * connect.
     */
    public final String action;
    public final String servicePackage;
    /**
     * Written and cleared only by BillingServiceConnection; null before the first connection and
     * after a disconnect.
     */
    public IInAppBillingService service;
    /**
     * True only after the service connected and reported in-app billing as supported; the query
     * methods return 3 instead of calling the service while it is false.
     */
    public boolean connected = false;
    public final Context context;
    public BillingServiceConnection serviceConnection;

    public BillingHelper(Context context, String store, String action, String servicePackage) {
        this.store = store;
        this.action = action;
        this.servicePackage = servicePackage;
        this.context = context;
    }

    /**
     * A missing RESPONSE_CODE counts as 0 (OK), a Long is narrowed to int, and a value of any
     * other type is logged and also treated as 0.
     */
    public static int getResponseCode(Bundle bundle) {
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            return 0;
        }
        if (responseCode instanceof Integer) {
            return ((Integer) responseCode).intValue();
        }
        if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        }
        w9_2.o("Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return 0;
    }

    /**
     * Builds a "code:text" string. Codes of -1000 and below index the local error table by -1000 -
     * code, so -1003 gives index 3, the signature verification message. Codes 0 through 8 index
     * the service table directly. Codes below -1010 get the unknown IAB manager text, and codes
     * from -999 to -1 or above 8 get the generic unknown text.
     */
    public static String describeResponseCode(int code) {
        String[] iabHelperResponse = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned".split("/");
        String[] iabHelperErrors = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:TapsellPurchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt".split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            if (index >= 0 && index < iabHelperErrors.length) {
                return iabHelperErrors[index];
            }
            return String.valueOf(code) + ":Unknown IAB Manager Error";
        } else if (code < 0 || code >= iabHelperResponse.length) {
            return String.valueOf(code) + ":Unknown";
        } else {
            return iabHelperResponse[code];
        }
    }

    /**
     * Sends the list and the cached user extra info as an asynchronous request whose outcome is
     * ignored. An empty list sends nothing, and any exception while building or enqueuing the
     * request is logged instead of thrown.
     */
    public static void uploadInventory(PurchaseItemList purchaseItemList, Context context) {
        try {
            if(purchaseItemList.items.isEmpty()){
                return;
            }
            IabInventoryModel inventoryModel = new IabInventoryModel();
            inventoryModel.setUserExtraInfo(CacheConfig.instance.getUserExtraInfo());
            inventoryModel.setData(purchaseItemList);
            StoreHandler$1 callback = new StoreHandler$1();
            ResponseWithErrorHandling defaultCallback = RemoteLogger.DEFAULT_CALLBACK;
            ((TapsellApiService) RetrofitProvider
                    .getApiService(context))
                    .uploadUserData(RequestRepository.headers(null), inventoryModel).enqueue(callback);
        } catch (Exception e) {
            SdkBaseComponent.logErrorWithCause("StoreHandler", e);
        }
    }

    /**
     * Pages through getPurchases for "inapp" items with API version 3, passing back each
     * continuation token until it comes back empty, and stores every purchase in inv.purchaseMap.
     * Returns 0 on success, 3 when not connected, the service's code when it reports an error, and
     * -1002 when any of the three lists is missing from a page.
     */
    public final int queryPurchases(Inventory inv) throws RemoteException, JSONException {
        int r;
        if (connected) {
            Context context = this.context;
            String packageName = context.getPackageName();
            String str = "inapp";
            String continueToken = null;
            do {
                // Rechecked on each page because the connection can drop between service calls.
                if (!connected) {
                    return 3;
                }
                Bundle ownedItems = service.getPurchases(3, packageName, str, continueToken);
                r = getResponseCode(ownedItems);
                if (r != 0) {
                    describeResponseCode(r);
                    return r;
                }
                if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    return -1002;
                }
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The three lists are read in parallel by index, so a signature or SKU list
                // shorter than the data list throws IndexOutOfBoundsException.
                for (int i = 0; i < purchaseDataList.size(); i++) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);
                    PurchaseInfo purchase = new PurchaseInfo();
                    purchase.itemType = "inapp";
                    purchase.originalJson = purchaseData;
                    // Malformed purchase JSON throws JSONException, which refreshInventory turns
                    // into code -1002.
                    JSONObject o = new JSONObject(purchase.originalJson);
                    purchase.orderId = o.optString("orderId");
                    purchase.packageName = o.optString("packageName");
                    purchase.sku = o.optString("productId");
                    purchase.purchaseTime = o.optLong("purchaseTime");
                    purchase.purchaseState = o.optInt("purchaseState");
                    purchase.developerPayload = o.optString("developerPayload");
                    // Prefers a "token" field and falls back to "purchaseToken"; when neither is
                    // present the token is the empty string.
                    purchase.token = o.optString("token", o.optString("purchaseToken"));
                    purchase.signature = signature;
                    // Keyed by the productId inside the JSON, so a repeated product id overwrites
                    // the earlier entry and a missing one is stored under the empty string.
                    inv.purchaseMap.put(purchase.sku, purchase);
                }
                continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continueToken));
            return 0;
        }
        return 3;
    }

    /**
     * Requests details only for product ids already found as owned "inapp" purchases, so it must
     * run after queryPurchases. With no such ids it returns 0 without calling the service, and the
     * connection check is made only when a request is needed.
     */
    public final int querySkuDetails(Inventory inv) throws RemoteException, JSONException {
        ArrayList<String> skuList = new ArrayList<>();
        ArrayList<String> skuList2 = new ArrayList<>();
        for (PurchaseInfo p : inv.purchaseMap.values()) {
            if (p.itemType.equals("inapp")) {
                skuList2.add(p.sku);
            }
        }
        skuList.addAll(skuList2);
        if (skuList.size() != 0) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            if (!connected) {
                return 3;
            }
            Bundle skuDetails = service.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);
            // A present DETAILS_LIST counts as success without checking the response code; each
            // entry is parsed into skuMap, keyed by its productId.
            if (skuDetails.containsKey("DETAILS_LIST")) {
                Iterator<String> it = skuDetails.getStringArrayList("DETAILS_LIST").iterator();
                while (it.hasNext()) {
                    String thisResponse = it.next();
                    SkuDetails d = new SkuDetails();
                    d.itemType = "inapp";
                    d.json = thisResponse;
                    JSONObject o = new JSONObject(d.json);
                    d.sku = o.optString("productId");
                    d.type = o.optString("type");
                    d.price = o.optString("price");
                    d.title = o.optString("title");
                    d.description = o.optString("description");
                    inv.skuMap.put(d.sku, d);
                }
            } else {
                // With no details list, a nonzero service code is returned as-is and a zero code
                // becomes -1002.
                int r = getResponseCode(skuDetails);
                if (r != 0) {
                    describeResponseCode(r);
                    return r;
                }
                return -1002;
            }
        }
        return 0;
    }

    /**
     * Joins the two maps by product id. Only ids with non-null entries in both maps produce an
     * item, so an owned product whose details were not returned is dropped. Purchase fields come
     * from PurchaseInfo, product fields from SkuDetails, and the store name from this helper.
     */
    public final PurchaseItemList buildPurchaseList(Inventory inventory){
        PurchaseItemList purchaseItemList = new PurchaseItemList();
        purchaseItemList.items = new ArrayList<>();
        for (String s : inventory.purchaseMap.keySet()){
            if(inventory.purchaseMap.containsKey(s) &&
                    inventory.purchaseMap.get(s)!= null &&
                    inventory.skuMap.containsKey(s) &&
                    inventory.skuMap.get(s)!= null){
                PurchaseInfo purchaseInfo = inventory.purchaseMap.get(s);
                SkuDetails skuDetails = inventory.skuMap.get(s);
                PurchaseItemBuilder builder = new PurchaseItemBuilder();
                builder.developerPayload = purchaseInfo.developerPayload;
                builder.packageName = purchaseInfo.packageName;
                builder.purchaseState = purchaseInfo.purchaseState;
                builder.purchaseTime = purchaseInfo.purchaseTime;
                builder.store = store;
                builder.purchaseToken = purchaseInfo.token;

                builder.title = skuDetails.title;
                builder.price = skuDetails.price;
                builder.productId = skuDetails.sku;
                builder.type = skuDetails.type;
                PurchaseItem purchaseItem = new PurchaseItem(builder);
                purchaseItemList.items.add(purchaseItem);
            }
        }
        return purchaseItemList;
    }


    /**
     * Binds only while not connected and only when some service in servicePackage answers the
     * intent; otherwise nothing happens and connected stays false. connected is set later and
     * asynchronously by the new BillingServiceConnection, so callers cannot query right after this
     * returns.
     */
    public final void connect() {
        if (!connected) {
            serviceConnection = new BillingServiceConnection(this);
            Intent serviceIntent = new Intent(action);
            serviceIntent.setPackage(servicePackage);
            Context context = this.context;
            if (!context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
                // 1 = Context.BIND_AUTO_CREATE
                context.bindService(serviceIntent, serviceConnection, 1);
            }
        }
    }

    /**
     * Does nothing when not connected. A nonzero code from either query is thrown as an
     * InventoryException carrying that code, a RemoteException becomes -1001 and a JSON error
     * becomes -1002.
     */
    public final void refreshInventory() throws InventoryException {
        Inventory r = new Inventory();
        r.skuMap = new HashMap<>();
        r.purchaseMap = new HashMap<>();
        if (this.connected) {
            try {
                int r2 = queryPurchases(r);
                if (r2 != 0) {
                    throw new InventoryException(r2, "Error refreshing inventory (querying owned items).");
                }
                r2 = querySkuDetails(r);
                if (r2 != 0) {
                    throw new InventoryException(r2, "Error refreshing inventory (querying prices of items).");
                }
                // Uploads only when both maps are non-empty, and then only if no config is cached
                // or the cached config enables IAB.
                if(r.skuMap.size() > 0 && r.purchaseMap.size() > 0) {
                    if(AppUtils.getCachedConfig() == null ||
                            AppUtils.getCachedConfig().isIabEnabled()) {
                        PurchaseItemList purchaseItemList = buildPurchaseList(r);
                        uploadInventory(purchaseItemList, context);
                    }
                }
            } catch (RemoteException e) {
                throw new InventoryException(-1001, e, "Remote exception while refreshing inventory.");
            } catch (JSONException e2) {
                throw new InventoryException(-1002, e2, "Error parsing JSON response while refreshing inventory.");
            }
        }
    }
}
