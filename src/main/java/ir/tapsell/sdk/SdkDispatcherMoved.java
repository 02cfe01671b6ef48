package ir.tapsell.sdk;

// Moved from ir/tapsell/sdk/SdkDispatcher.java: cannot compile as written (constraintlayout's
// private ConstraintSet parsing under obfuscated names l_2.f/b_2.a, glide's private disk-cache
// write lock a_2, play-services-measurement internals cg_2/fg_2/AppMeasurementSdk, an rx
// subscription and a callback type handlers.ResultHandler that the tree lacks); nothing in the
// tree calls these constructors or methods. Stays in excluded-sources.txt.

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import analytics.EventForwarder;
import app.dispatch.MultiHolder;
import app.inapp.NotificationParams;
import com.bumptech.glide.util.Preconditions;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import org.xmlpull.v1.XmlPullParserException;

import billboard.ListenerDispatchAction;
import base.VariableProvider;
import constraints.ConstraintEntry;
import handlers.ResultHandler;
import observers.Observables;
import com.google.android.gms.internal.measurement.cg_2;
import com.google.android.gms.internal.measurement.fg_2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

final class SdkDispatcherMoved {
    public Object primary;
    public Object secondary;
    public int type;

    /**
     * Subscribes to value events as action 0 and error events as action 1; the map starts empty.
     */
    public SdkDispatcher(VariableProvider variableProvider) {
        this.type = 2;
        variableProvider.getClass();
        primary = variableProvider;
        secondary = new LinkedHashMap();
        ListenerDispatchAction listener = new ListenerDispatchAction(this, 0);
        Observables.subscribe(variableProvider.valueEvents, listener);
        ListenerDispatchAction errorListener = new ListenerDispatchAction(this, 1);
        Observables.subscribe(variableProvider.errorEvents, errorListener);
    }

    public SdkDispatcher(AppMeasurementSdk secondary, MultiHolder primary) {
        this.type = 28;
        this.secondary = primary;

        secondary.a(new EventForwarder(this, 0));

        this.primary = new HashSet<String>();
    }

    /**
     * The source must be non-null; `target` is stored without a check.
     */
    public SdkDispatcher(cg_2 source, fg_2 target) {
        this.type = 7;
        Objects.requireNonNull(source);
        this.secondary = source;
        this.primary = target;
    }

    /**
     * Only the first `id` attribute is handled. The method returns right after storing the parsed
     * set, and a tag without an `id` stores nothing.
     */
    public void loadConstraintSetFromXml(Context context, XmlResourceParser xrp) {
        androidx.constraintlayout.widget.l_2 constraintSet = new androidx.constraintlayout.widget.l_2();
        int numAttrs = xrp.getAttributeCount();
        for (int i = 0; i < numAttrs; i++) {
            String attrName = xrp.getAttributeName(i);
            String attrValue = xrp.getAttributeValue(i);
            if (attrName != null && attrValue != null) {
                if ("id".equals(attrName)) {
                    int id = -1;
                    // A value like "@+id/name" is looked up as a resource by the part after the
                    // first '/'.
                    if (attrValue.contains("/")) {
                        id = context.getResources().getIdentifier(attrValue.substring(attrValue.indexOf('/') + 1), "id", context.getPackageName());
                    }
                    // Not a resolvable reference: read the number after the first character
                    if (id == -1) {
                        // For example "@123" gives 123. A non-numeric tail throws
                        // NumberFormatException, which the XML catch blocks below do not cover. A
                        // one-character value only logs, and the set is then stored under -1.
                        if (attrValue.length() > 1) {
                            id = Integer.parseInt(attrValue.substring(1));
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }
                    try {
                        ConstraintEntry last = null;
                        parsing:
                        for (int eventType = xrp.getEventType(); eventType != 1; eventType = xrp.next()) {
                            switch (eventType) {
                                case 0:
                                    xrp.getName();
                                    break;
                                case 2:
                                    switch (xrp.getName()) {
                                        case "ConstraintOverride":
                                            last = androidx.constraintlayout.widget.l_2.f(context, Xml.asAttributeSet(xrp), true);
                                            break;
                                        case "Barrier": {
                                            last = androidx.constraintlayout.widget.l_2.f(context, Xml.asAttributeSet(xrp), false);
                                            last.layout.helperType = 1;
                                        }
                                        break;
                                        case "Guideline": {
                                            last = androidx.constraintlayout.widget.l_2.f(context, Xml.asAttributeSet(xrp), false);
                                            last.layout.isGuideline = true;
                                        }
                                        break;
                                        case "Transform": {
                                            // Child tags only refine the entry opened by the
                                            // latest Constraint, Guideline, Barrier or
                                            // ConstraintOverride start tag; outside one they throw
                                            // with the parser's line number.
                                            if (last == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + xrp.getLineNumber());
                                            }
                                            last.transform.fillFromAttributes(context, Xml.asAttributeSet(xrp));
                                        }
                                        break;
                                        case "PropertySet": {
                                            if (last == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + xrp.getLineNumber());
                                            }
                                            last.propertySet.fillFromAttributes(context, Xml.asAttributeSet(xrp));
                                        }
                                        break;
                                        case "Layout": {
                                            if (last == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + xrp.getLineNumber());
                                            }
                                            last.layout.fillFromAttributes(context, Xml.asAttributeSet(xrp));
                                        }
                                        break;
                                        case "Motion": {
                                            if (last == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + xrp.getLineNumber());
                                            }
                                            last.motion.fillFromAttributes(context, Xml.asAttributeSet(xrp));
                                        }
                                        break;
                                        case "CustomAttribute":
                                        case "CustomMethod": {
                                            if (last == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + xrp.getLineNumber());
                                            }
                                            androidx.constraintlayout.widget.b_2.a(context, xrp, last.customAttributes);
                                        }
                                        break;
                                        case "Constraint": {
                                            last = androidx.constraintlayout.widget.l_2.f(context, Xml.asAttributeSet(xrp), false);
                                        }
                                        break;
                                    }
                                    break;
                                case 3:
                                    // Root locale keeps lower-casing independent of the device
                                    // language.
                                    switch (xrp.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                        case "constraint":
                                        case "constraintoverride":
                                            // The finished entry is stored under its own view id
                                            // and cleared, so a later child tag outside a
                                            // constraint throws instead of editing it.
                                            constraintSet.c.put(Integer.valueOf(last.viewId), last);
                                            last = null;
                                            break;
                                        // Parsing stops at the end of the enclosing ConstraintSet,
                                        // leaving the parser positioned after it.
                                        case "constraintset":
                                            break parsing;
                                    }
                                    break;
                            }
                        }
                    } catch (XmlPullParserException e) {
                        // Parse errors are only printed; whatever was collected so far is still
                        // stored under the id.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ((SparseArray) this.secondary).put(id, constraintSet);
                    return;
                }
            }
        }
    }

    /**
     * Counts down one holder of the lock for `safeKey`. The entry leaves the map only when the
     * count reaches 0, and a count already below 1 throws instead of going negative.
     */
    public void releaseLock(String safeKey) {
        com.bumptech.glide.load.engine.cache.a_2 lock;
        synchronized (this) {
            Object found = ((HashMap) primary).get(safeKey);
            Preconditions.checkNotNull(found, "Argument must not be null");
            lock = (com.bumptech.glide.load.engine.cache.a_2) found;
            int lockInterestedThreads = lock.b;
            if (lockInterestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b);
            }
            lock.b = lockInterestedThreads - 1;
            if (lock.b == 0) {
                com.bumptech.glide.load.engine.cache.a_2 removed = (com.bumptech.glide.load.engine.cache.a_2) ((HashMap) primary).remove(safeKey);
                // The map must give back the very entry that was just decremented; anything else
                // means the bookkeeping for this key no longer matches and throws.
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                NotificationParams notificationParams = (NotificationParams) this.secondary;
                synchronized ((ArrayDeque) notificationParams.value) {
                    // At most 10 released entries are kept for reuse; beyond that they are
                    // dropped.
                    if (((ArrayDeque) notificationParams.value).size() < 10) {
                        ((ArrayDeque) notificationParams.value).offer(removed);
                    }
                }
            }
        }
        // The unlock runs after the bookkeeping and outside the monitor on this dispatcher, so no
        // thread holds that monitor while the lock is released.
        lock.a.unlock();
    }


    /**
     * `str` must be non-null; the null check throws before it is stored.
     */
    public SdkDispatcher(String[] str, ResultHandler handler) {
        this.type = 19;
        this.secondary = handler;
        this.type = 19;
        str.getClass();
        this.primary = str;
    }
}
