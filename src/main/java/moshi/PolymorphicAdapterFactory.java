/*
 * Moshi adapter factory for one base class whose JSON carries a label field naming the concrete
 * subtype. withSubtype registers label and class pairs. create runs only for exactly the base
 * class with no qualifier annotations. It builds one adapter per subtype, then passes the
 * label-to-adapter and type-to-label maps, plus an Object adapter, to the runtime adapter.
 */
package moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.bridge.DispatchAdapter;

import app.billboard.support.BillboardUtils;

import ir.dorravo.utils.moshi.RuntimeJsonAdapterFactory$RuntimeJsonAdapter;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.json.JsonAnnotations;

public final class PolymorphicAdapterFactory implements JsonAdapter.Factory {

    public final Class baseType;

    public final String typeField;
    public final LinkedHashMap subtypes;

    public PolymorphicAdapterFactory(Class cls, String str) {
        this.baseType = cls;
        this.typeField = str;
        this.subtypes = new LinkedHashMap();
    }

    @Override
    public final JsonAdapter create(Type type, Set set, Moshi moshi) {
        // Returning null lets Moshi try other factories for different types or for annotated
        // requests.
        if (BillboardUtils.getRawClass(type) != this.baseType || !set.isEmpty()) {
            return null;
        }
        LinkedHashMap linkedHashMap = this.subtypes;
        int size = linkedHashMap.size();
        // The maps are rebuilt on every create call, so subtypes added later affect only adapters
        // created afterwards.
        Map linkedHashMap2 = new LinkedHashMap(size);
        Map linkedHashMap3 = new LinkedHashMap(size);
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry.getKey();
            Type type2 = (Type) entry.getValue();
            linkedHashMap3.put(type2, str);
            linkedHashMap2.put(str, moshi.adapter(type2, JsonAnnotations.NONE, null));
        }
        return new RuntimeJsonAdapterFactory$RuntimeJsonAdapter(this.typeField, linkedHashMap2, linkedHashMap3, null, moshi.adapter(Object.class)).e();
    }

    public final void withSubtype(Class cls, String str) {
        LinkedHashMap linkedHashMap = this.subtypes;
        // Both the label and the class must be new. Reusing label "a", or putting one class under
        // two labels, is rejected through DispatchAdapter.throwIllegalArgumentMessage.
        if (!linkedHashMap.containsKey(str) && !linkedHashMap.containsValue(cls)) {
            linkedHashMap.put(str, cls);
            return;
        }
        DispatchAdapter.throwIllegalArgumentMessage("Subtypes and labels must be unique.");
    }
}
