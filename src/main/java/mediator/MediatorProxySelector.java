/*
 * Routes HTTP connections by host. Hosts matching a proxied suffix use the configured HTTP
 * proxies, and other hosts use the fallback selector or a direct connection. The proxy and suffix
 * lists are built in the constructor from the preference store, while the proxyEnabled flag is
 * read on every select call. connectFailed sends a persisted report and counts failures per
 * currentProxy value in failureCounts. Non-proxied hosts not ending in ".ir" are reported and
 * collected in unproxiedHosts under a lock on that set. A null uri reaches Errors.fail.
 */
package mediator;

import android.support.v4.media.session.b_2;
import app.callbacks.SwitchLambda;
import app.logging.AppLogger;
import app.logging.Report2;
import app.logging.Tag;
import app.mediation.MoshiPreferenceStore;
import app.mediation.PersistentMap;
import app.mediation.MoshiPreferenceStore;
import kotlin.collections.ArraysKt;
import collections.CollectionUtils3;
import app.bridge.Errors;
import kotlin.collections.CollectionsKt;
import ir.tapsell.mediation.proxy.ProxyData;
import app.device.Duration;
import app.time.DurationFormatter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class MediatorProxySelector extends ProxySelector {
    public final MoshiPreferenceStore config;
    /**
     * Not set by the constructor, so it is null until assigned. select then falls back to
     * directProxies.
     */
    public ProxySelector defaultSelector;
    /**
     * Keyed by the currentProxy list, with the number of failures seen while that list was
     * current.
     */
    public final LinkedHashMap failureCounts;
    /**
     * One-element list holding Proxy.NO_PROXY. It is the default answer and means a direct
     * connection.
     */
    public final List directProxies = CollectionsKt.listOf(Proxy.NO_PROXY);
    public ArrayList proxies;
    /**
     * Raw proxy data from the store. In this class it serves only as the failure-count key.
     */
    public List currentProxy;
    public List proxiedHostSuffixes;
    public final LinkedHashSet unproxiedHosts = new LinkedHashSet();

    public MediatorProxySelector(MoshiPreferenceStore config) {
        super();
        this.config = config;
        Iterable proxyData = b_2.E(config);
        // One HTTP proxy per stored entry, in stored order. InetSocketAddress built from a host
        // name tries to resolve it when constructed.
        ArrayList proxyList = new ArrayList(CollectionUtils3.sizeOrDefault(proxyData, 10));
        for (ProxyData data : (Iterable<ProxyData>) proxyData) {
            proxyList.add(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(data.getHost(), data.getPort())));
        }
        this.proxies = proxyList;
        this.currentProxy = b_2.E(config);
        this.proxiedHostSuffixes = getProxiedHosts();
        this.failureCounts = new LinkedHashMap();
    }

    public final List getProxiedHosts() {
        MoshiPreferenceStore store = this.config;
        // Built-in domain suffix list, used when the store holds no "proxiedHosts" list.
        List defaults = ArraysKt.asList(new String[]{"applvn.com", "chartboost.com", "applovin.com", "adtilt.com", "unityads.com", "unity3d.com", "unity3dusercontent.com", "wortise.com", "mobvista.com", "rayjump.com", "outbrainimg.com", "zemanta.com", "jampp.com", "innovid.com", "mintegral.net", "mintegral.com", "pubnative.net", "facebook.com", "vungle.com", "supersonicads.com", "ssacdn.com", "ironsrc.mobi", "ironsource.mobi", "code.jquery.com"});
        Object stored = ((PersistentMap) store.getMap()).get("proxiedHosts");
        // A stored value that is absent or not a List yields the defaults. An empty stored list is
        // used as is, so no host matches. Elements are later cast to String.
        List hosts = (List) (!(stored instanceof List) ? null : stored);
        if (hosts == null) {
            return defaults;
        }
        return hosts;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
        Report2 report = AppLogger.DebugLogger.report();
        report.message = "Failure in proxy connection.";
        report.withTags(new Tag[]{new Tag("Mediator"), new Tag("Proxy")});
        report.putExtra(uri != null ? uri.getHost() : null, "Url");
        report.isPersisted = true;
        Duration interval = DurationFormatter.millis(1000L);
        SwitchLambda callback = new SwitchLambda(this, 27);
        report.sessionId = "proxy_failure";
        report.setDuration(interval.toMillis());
        report.setScope(callback);
        report.send();
        // Counting happens after the report is sent and does not depend on it.
        List key = this.currentProxy;
        LinkedHashMap linkedHashMap = this.failureCounts;
        Integer num = (Integer) linkedHashMap.get(key);
        // The first failure stores 1 and later ones add 1. For example, two failures under the
        // same currentProxy leave 2.
        linkedHashMap.put(key, num != null ? Integer.valueOf(num.intValue() + 1) : 1);
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            MoshiPreferenceStore store = this.config;
            // Read on each call. With the flag off, matchedSuffix stays null and every host takes
            // the non-proxied path.
            boolean proxyEnabled = store.getBoolean("proxyEnabled", false);
            List selected = this.directProxies;
            List<Proxy> list = null;
            String matchedSuffix = null;
            if (proxyEnabled && uri.getHost() != null) {
                String host = uri.getHost();
                Iterator iterator = this.proxiedHostSuffixes.iterator();
                while (iterator.hasNext()) {
                    String suffix = (String) iterator.next();
                    // Matches the suffix exactly or as a dot-separated subdomain, and the first
                    // matching suffix wins. For example, "example.com" matches "example.com" and
                    // "ads.example.com" but not "badexample.com".
                    if (host.equals(suffix) || host.endsWith("." + suffix)) {
                        matchedSuffix = suffix;
                        break;
                    }
                }
            }
            if (matchedSuffix != null) {
                // Proxied host: use the configured proxies, else the default selector, else a direct connection
                ArrayList proxyList = this.proxies;
                // With no configured proxies, the fallback selector's answer is used. If that
                // selector is null or returns null, selected stays directProxies.
                if (proxyList.isEmpty()) {
                    ProxySelector selector = this.defaultSelector;
                    if (selector != null) {
                        list = selector.select(uri);
                    }
                    if (list != null) {
                        selected = list;
                    }
                } else {
                    // The whole configured list is returned, in stored order.
                    selected = proxyList;
                }
            } else {
                String host = uri.getHost();
                // Hosts ending in ".ir" are neither reported nor recorded. Other hosts are, even
                // when proxyEnabled is false.
                if (host != null && !host.endsWith(".ir")) {
                    Report2 report = AppLogger.DebugLogger.report();
                    report.message = "Uri received but not proxied.";
                    report.withTags(new Tag[]{new Tag("Mediator"), new Tag("Proxy")});
                    report.putExtra(uri.getHost(), "Host");
                    report.isPersisted = true;
                    report.send();
                    // Locked on the set itself so concurrent select calls do not add to it at the
                    // same time.
                    synchronized (this.unproxiedHosts) {
                        this.unproxiedHosts.add(uri.getHost());
                    }
                }
                ProxySelector selector = this.defaultSelector;
                if (selector != null) {
                    list = selector.select(uri);
                }
                if (list != null) {
                    selected = list;
                }
            }
            if (selected != null) {
                return selected;
            }
        }
        // Reached with a null uri, or when the chosen list is null. Errors.fail is called, and
        // null is returned if it does not throw.
        Errors.fail("Null value was received for uri in proxy selector");
        return null;
    }
}
