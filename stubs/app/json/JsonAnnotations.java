// Stand-in: Moshi's internal Util (no annotations, unexpectedNull, missingProperty, the defaults constructor marker...) under the names the generated JSON adapters import (also imported as EmptyAnnotations, AdapterUtil(s), JsonUtil(s), JsonErrors and MoshiErrors), handed on to it.
package app.json;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.util.Set;

/**
 * The helpers that the generated JSON adapters call, handed on to moshi's own Util. The same class
 * is imported as EmptyAnnotations, AdapterUtil(s), JsonUtil(s), JsonErrors and MoshiErrors.
 */
public final class JsonAnnotations {
    /** No qualifier annotations, for Moshi.adapter(type, annotations, fieldName). */
    public static final Set<Annotation> NONE = Util.NO_ANNOTATIONS;
    public static final Set<Annotation> EMPTY = NONE;
    public static final Set<Annotation> INSTANCE = NONE;

    /** The last parameter type of a synthetic constructor that fills in default values. */
    public static final Class<?> DEFAULT_CONSTRUCTOR_MARKER = Util.DEFAULT_CONSTRUCTOR_MARKER;
    public static final Class<?> constructorMarker = DEFAULT_CONSTRUCTOR_MARKER;
    public static final Class<?> defaultConstructorMarker = DEFAULT_CONSTRUCTOR_MARKER;
    public static final Class<?> marker = DEFAULT_CONSTRUCTOR_MARKER;

    private JsonAnnotations() {
    }

    public static JsonDataException missingProperty(String propertyName, String jsonName, JsonReader reader) {
        return Util.missingProperty(propertyName, jsonName, reader);
    }

    public static JsonDataException requiredProperty(String propertyName, String jsonName, JsonReader reader) {
        return Util.missingProperty(propertyName, jsonName, reader);
    }

    public static JsonDataException unexpectedNull(String propertyName, String jsonName, JsonReader reader) {
        return Util.unexpectedNull(propertyName, jsonName, reader);
    }
}
