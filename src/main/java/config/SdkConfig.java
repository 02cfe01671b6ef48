/*
 * Reads typed settings from a persisted string map named "sdk-config". When a stored value is
 * missing or empty, the getters return the caller's default. When a value can't be parsed, they
 * log a warning with its key and value, then return the default.
 */
package config;

import app.bridge.StringHelper;
import app.device.Duration;
import app.metrix.task.WorkScheduler;
import app.time.TimeUtils;
import app.util.AppUtils;
import kotlin.Pair;
import app.logging.Logger2;
import validation.Validator;

public final class SdkConfig {
    public final WorkScheduler workScheduler;
    public final Validator validator;
    public final PersistedMap configEntry;

    public SdkConfig(WorkScheduler workScheduler, Validator validator, MoshiHolder moshi, PersistentStoreFactory prefFactory) {
        this.workScheduler = workScheduler;
        this.validator = validator;
        // The injected moshi holder isn't kept. Only the scheduler, the validator and this
        // string-valued map are stored.
        configEntry = prefFactory.createMap("sdk-config", String.class, null, null);
    }

    /**
     * The type word fills in the message, as in "There was an invalid boolean value in the config
     * store".
     */
    public static void logInvalidValue(String key, String value, String type) {
        Logger2.INSTANCE.warn(
            "Config",
            StringHelper.concat("There was an invalid ", type, " value in the config store"),
            new Pair<>("key", key),
            new Pair<>("value", value)
        );
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = (String) configEntry.get(key);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // Boolean.parseBoolean turns any string other than "true" into false, so this check stops
        // a value like "yes" from silently becoming false. The check ignores case, so "TRUE"
        // returns true.
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            logInvalidValue(key, value, "boolean");
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    public final Duration getLong(String key, Duration defaultValue) {
        String value = (String) configEntry.get(key);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // A parsed number is treated as milliseconds. If parsing or the Duration conversion yields
        // null, the raw value is logged and the default is returned.
        Number number = AppUtils.toLongOrNull(value);
        Duration result = null;
        if (number != null) {
            result = TimeUtils.fromMillis(number.longValue());
        }
        if (result == null) {
            logInvalidValue(key, value, "long");
            return defaultValue;
        }
        return result;
    }

}
