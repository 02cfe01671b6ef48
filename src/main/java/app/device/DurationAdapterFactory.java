/*
 * A Moshi JsonAdapter.Factory that supplies the adapter for Duration values only. The unit is
 * taken from a unit annotation on the field or type when one is present. Any other type gets null,
 * which lets Moshi fall through to its other factories. The first annotation that matches one of
 * the five unit classes wins. Without a match, the unit defaults to Millis.
 */
package app.device;

import app.util.AppUtils;

import collections.CollectionUtils2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import ir.dorravo.utils.common.Days;
import ir.dorravo.utils.common.Hours;
import ir.dorravo.utils.common.Millis;
import ir.dorravo.utils.common.Minutes;
import ir.dorravo.utils.common.Seconds;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class DurationAdapterFactory implements JsonAdapter.Factory {
    public static final DurationAdapterFactory INSTANCE = new DurationAdapterFactory();
    public static final Set UNIT_ANNOTATIONS = CollectionUtils2.setOf(new Class[]{Millis.class, Seconds.class,
            Minutes.class, Hours.class, Days.class});

    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!type.equals(Duration.class)) {
            return null;
        }
        for (Annotation annotation : annotations) {
            for (Class unitClass : (Set<Class>) UNIT_ANNOTATIONS) {
                // Compares the annotation's class, as resolved through AppUtils, with each unit
                // class. The outer loop follows the iteration order of the annotations set.
                if (AppUtils.javaClass(AppUtils.annotationClass(annotation)).equals(unitClass)) {
                    return new DurationUnitAdapter(unitClass, 0);
                }
            }
        }
        return new DurationUnitAdapter(Millis.class, 0);
    }
}
