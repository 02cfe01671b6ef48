/*
 * Serializes objects to JSON through Android's JsonWriter. Field methods write a name followed by
 * a value, and bare-value methods write only a value. encodeValue picks a representation by
 * runtime type: null, numbers, arrays, collections, maps, registered object or value encoders
 * looked up by exact class, enums, and finally the fallback encoder. Object encoders, value
 * encoders and the fallback receive this writer back, so nested fields recurse through encodeField
 * and encodeValue into the same JsonWriter. Every method returns the writer for chaining.
 */
package app.json2;

import android.util.Base64;
import android.util.JsonWriter;

import app.bridge.DispatchAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import m7.g_2;

public final class JsonValueWriter implements m7.e_2, g_2 {
    public final boolean active;
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final m7.d_2 fallbackEncoder;
    /**
     * When true, object-valued fields whose value is null are left out entirely, name included.
     */
    public final boolean skipNulls;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.active = true;
        // The caller's Writer is wrapped once, so all nested output shares one JsonWriter whose
        // begin and end calls must stay balanced.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override // m7.e_2
    public final m7.e_2 a(m7.c_2 field, boolean value) throws IOException {
        String name = field.a;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // m7.e_2
    public final m7.e_2 b(m7.c_2 field, long value) throws IOException {
        String name = field.a;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // m7.e_2
    public final m7.e_2 c(m7.c_2 field, int value) throws IOException {
        String name = field.a;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // m7.e_2
    public final m7.e_2 d(m7.c_2 field, double value) throws IOException {
        String name = field.a;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // m7.g_2
    public final g_2 e(String str) throws IOException {
        ensureActive();
        this.writer.value(str);
        return this;
    }

    @Override // m7.g_2
    public final g_2 f(boolean value) throws IOException {
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override // m7.e_2
    public final m7.e_2 g(m7.c_2 field, Object obj) throws IOException {
        encodeField(obj, field.a);
        return this;
    }

    /**
     * Writes one value without a name; inside an object, the name must already have been written,
     * as encodeField does.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else {
            boolean isArray = obj.getClass().isArray();
            int index = 0;
            if (isArray) {
                // byte[] is kept out of this branch so it becomes a single Base64 string below
                // rather than a JSON array of numbers.
                if (!(obj instanceof byte[])) {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        int[] ints = (int[]) obj;
                        int length = ints.length;
                        while (index < length) {
                            jsonWriter.value(ints[index]);
                            index++;
                        }
                    } else if (obj instanceof long[]) {
                        long[] longs = (long[]) obj;
                        int length2 = longs.length;
                        while (index < length2) {
                            long value = longs[index];
                            ensureActive();
                            jsonWriter.value(value);
                            index++;
                        }
                    } else if (obj instanceof double[]) {
                        double[] doubles = (double[]) obj;
                        int length3 = doubles.length;
                        while (index < length3) {
                            jsonWriter.value(doubles[index]);
                            index++;
                        }
                    } else if (obj instanceof boolean[]) {
                        boolean[] booleans = (boolean[]) obj;
                        int length4 = booleans.length;
                        while (index < length4) {
                            jsonWriter.value(booleans[index]);
                            index++;
                        }
                    } else if (obj instanceof Number[]) {
                        Number[] numbers = (Number[]) obj;
                        int length5 = numbers.length;
                        while (index < length5) {
                            encodeValue(numbers[index]);
                            index++;
                        }
                    } else {
                        Object[] objects = (Object[]) obj;
                        int length6 = objects.length;
                        while (index < length6) {
                            encodeValue(objects[index]);
                            index++;
                        }
                    }
                    jsonWriter.endArray();
                    return this;
                }
                ensureActive();
                jsonWriter.value(Base64.encodeToString((byte[]) obj, 2));
                return this;
            } else if (obj instanceof Collection) {
                jsonWriter.beginArray();
                Collection collection = (Collection) obj;
                for (Object element : collection) {
                    encodeValue(element);
                }
                jsonWriter.endArray();
                return this;
            } else if (obj instanceof Map) {
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // Each entry goes through encodeField, so with skipNulls set a null map
                        // value drops its key. A non-String key fails the cast: a map keyed by
                        // Integer 5 raises m7.b_2 naming 5 and class java.lang.Integer.
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new m7.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            } else {
                // Lookup uses the exact runtime class, so a subclass of a registered type does not
                // match and falls through to later branches. Object encoders fill an object opened
                // here, while value encoders in the next branch write a single value themselves.
                Object object = this.objectEncoders.get(obj.getClass());
                if (object != null) {
                    jsonWriter.beginObject();
                    ((m7.d_2) object).a(obj, this);
                    jsonWriter.endObject();
                    return this;
                }
                Object object2 = this.valueEncoders.get(obj.getClass());
                if (object2 != null) {
                    ((m7.f) object2).a(obj, this);
                    return this;
                } else if (obj instanceof Enum) {
                    // Enums implementing NumberedEnum are written as their number, and other enums
                    // as their constant name.
                    if (obj instanceof NumberedEnum) {
                        int number = ((NumberedEnum) obj).getNumber();
                        ensureActive();
                        jsonWriter.value(number);
                        return this;
                    }
                    String name = ((Enum) obj).name();
                    ensureActive();
                    jsonWriter.value(name);
                    return this;
                } else {
                    jsonWriter.beginObject();
                    // Anything unmatched goes to the fallback inside an opened object. With a
                    // MapEntryEncoder, this either throws or writes the object as a Map.Entry key
                    // and value.
                    this.fallbackEncoder.a(obj, this);
                    jsonWriter.endObject();
                    return this;
                }
            }
        }
    }

    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        // With skipNulls, a null value writes nothing; otherwise the name is written followed by
        // JSON null. For example, field x holding null yields nothing in the first case and
        // "x":null in the second.
        boolean skip = this.skipNulls;
        JsonWriter jsonWriter = this.writer;
        if (skip) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(str);
            encodeValue(obj);
            return this;
        }
        ensureActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    public final void ensureActive() {
        if (!this.active) {
            DispatchAdapter.throwIllegalState("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
