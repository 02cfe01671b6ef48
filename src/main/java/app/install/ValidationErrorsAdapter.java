/*
 * A Moshi adapter for ValidationErrors as a JSON object with "build_errs" and "validation_errs"
 * fields. Both maps are delegated to adapters that Moshi builds for the matching Map types.
 * Reading never produces null maps: a missing or null field becomes an empty map. For example,
 * {"build_errs":null} reads as two empty maps.
 */
package app.install;

import app.billboard.support.BillboardUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.json.JsonAnnotations;
import java.lang.reflect.Type;

import notification2.NotificationElement;
import notification2.NotificationErrorCode;

public final class ValidationErrorsAdapter extends JsonAdapter<ValidationErrors> {
    public final JsonAdapter<Map<NotificationElement, Integer>> buildErrsAdapter;
    public final JsonAdapter<Map<NotificationErrorCode, Integer>> validationErrsAdapter;

    /**
     * Creates both map adapters once, with no qualifier annotations, and reuses them for every
     * read and write.
     */
    public ValidationErrorsAdapter(Moshi moshi) {
        Type buildErrsType = BillboardUtils.newParameterizedType(Map.class, NotificationElement.class,
                Integer.class);
        Set annotations = JsonAnnotations.EMPTY;
        buildErrsAdapter = moshi.adapter(buildErrsType, annotations, null);
        validationErrsAdapter = moshi.adapter(
                BillboardUtils.newParameterizedType(Map.class, NotificationErrorCode.class, Integer.class),
                annotations, null);
    }

    @Override
    public final ValidationErrors fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        LinkedHashMap<NotificationElement, Integer> buildErrs = null;
        LinkedHashMap<NotificationErrorCode, Integer> validationErrs = null;
        while (reader.hasNext()) {
            // selectName returns -1 for any other name. That name is then consumed and its value
            // skipped. A repeated field is read again, and its last value wins.
            int index = reader.selectName(JsonReader.Options.of("build_errs", "validation_errs"));
            if (index == 0) {
                Map<NotificationElement, Integer> read = buildErrsAdapter.fromJson(reader);
                // The result is copied into a LinkedHashMap, which fixes the iteration order at
                // the order of the parsed entries.
                buildErrs = read == null ? null : new LinkedHashMap<>(read);
            } else if (index == 1) {
                Map<NotificationErrorCode, Integer> read = validationErrsAdapter.fromJson(reader);
                validationErrs = read == null ? null : new LinkedHashMap<>(read);
            } else {
                reader.nextName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new ValidationErrors(
                buildErrs == null ? new LinkedHashMap<>() : buildErrs,
                validationErrs == null ? new LinkedHashMap<>() : validationErrs
        );
    }

    @Override
    public final void toJson(JsonWriter writer, ValidationErrors value) throws IOException {
        writer.beginObject();
        writer.name("build_errs");
        buildErrsAdapter.toJson(writer, value == null ? null : value.buildErrs);
        writer.name("validation_errs");
        validationErrsAdapter.toJson(writer, value != null ? value.validationErrs : null);
        writer.endObject();
    }
}
