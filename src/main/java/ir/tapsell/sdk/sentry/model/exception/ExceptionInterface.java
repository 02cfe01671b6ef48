/*
 * Wraps the event's list of exceptions under the values key, set through the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The exceptions of a crash-report event.
 */
public final class ExceptionInterface {
    /**
     * setValues stores the list reference as given, so later changes to that list show up in the
     * event.
     */
    @SerializedName("values")
    List<ExceptionModel> values;

    public static final class Builder {
        private final ExceptionInterface m = new ExceptionInterface();

        public Builder setValues(List<ExceptionModel> v) { m.values = v; return this; }
        public ExceptionInterface build() { return m; }
    }
}
