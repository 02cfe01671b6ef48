/*
 * Reads one JSON value recursively from Android's JsonReader into plain Java values. Objects
 * become LinkedHashMaps and arrays become ArrayLists. Numbers become Long or Double, and booleans,
 * nulls and strings map directly.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the JSON value at the reader's position as plain values: maps, lists, strings, numbers, booleans and null. */
public final class JsonTransforms {
    private JsonTransforms() {
    }

    public static Object parse(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                // Keys keep their document order. A repeated name keeps its last value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parse(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parse(reader));
                }
                reader.endArray();
                return list;
            case NUMBER:
                // The number is read as text so that its type can be chosen. "12" becomes Long 12,
                // while "1.5" and "1e3" become Double. A whole number outside the long range makes
                // Long.parseLong throw NumberFormatException.
                String number = reader.nextString();
                return number.contains(".") || number.contains("e") || number.contains("E")
                        ? (Object) Double.parseDouble(number) : (Object) Long.parseLong(number);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            // Strings end up here.
            default:
                return reader.nextString();
        }
    }
}
