/*
 * Holds two error tallies: counts keyed by notification element for build errors, and counts keyed
 * by error code for validation errors. The constructor takes LinkedHashMap, so insertion order is
 * kept when the maps are iterated.
 */
package app.install;

import java.util.LinkedHashMap;
import java.util.Map;

import notification2.NotificationElement;
import notification2.NotificationErrorCode;

public final class ValidationErrors {
    public final Map<NotificationElement, Integer> buildErrs;
    public final Map<NotificationErrorCode, Integer> validationErrs;

    public ValidationErrors(LinkedHashMap<NotificationElement, Integer> buildErrs,
                            LinkedHashMap<NotificationErrorCode, Integer> validationErrs) {
        this.buildErrs = buildErrs;
        this.validationErrs = validationErrs;
    }
}
