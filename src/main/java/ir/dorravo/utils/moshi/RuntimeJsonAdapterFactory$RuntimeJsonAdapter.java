package ir.dorravo.utils.moshi;

import com.squareup.moshi.JsonAdapter;

import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory;

import java.util.Collections;
import java.util.Map;

/**
 * The label-keyed polymorphic adapter under the name the push side's factory builds it by: hands on
 * to the core's RuntimeJsonAdapterFactory.RuntimeJsonAdapter (no subtype instances here).
 */
public final class RuntimeJsonAdapterFactory$RuntimeJsonAdapter {
    private final RuntimeJsonAdapterFactory.RuntimeJsonAdapter adapter;

    public RuntimeJsonAdapterFactory$RuntimeJsonAdapter(String labelKey, Map labelsToAdapters, Map subTypesToLabels,
            JsonAdapter defaultAdapter, JsonAdapter objectAdapter) {
        this.adapter = new RuntimeJsonAdapterFactory.RuntimeJsonAdapter(labelKey, labelsToAdapters, subTypesToLabels,
                Collections.emptyMap(), defaultAdapter, objectAdapter);
    }

    /** The null-safe adapter. */
    public JsonAdapter e() {
        return adapter.e();
    }
}
