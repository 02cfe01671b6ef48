/*
 * Holds one Moshi instance, built with a double adapter factory, a duration factory and a date
 * adapter. configure can replace that instance and adapterFor reads it, so adapters fetched before
 * a configure call keep using the old one.
 */
package ir.tapsell.mediation.core.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.mediation.DoubleJsonAdapterFactory;

import app.device.DurationAdapterFactory;

import app.json.JsonAnnotations;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;

public final class MoshiHolder {

    public Moshi moshi;

    public MoshiHolder() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new DoubleJsonAdapterFactory(0));
        builder.add(DurationAdapterFactory.INSTANCE);
        builder.add(new DateAdapter());
        moshi = builder.build();
    }

    /**
     * Adds to the current setup rather than starting over: newBuilder copies the existing
     * factories, and the block can only append to them.
     */
    public final void configure(Function1 block) {
        Moshi.Builder builder = moshi.newBuilder();
        block.invoke(builder);
        moshi = builder.build();
    }

    public final <T> JsonAdapter<T> adapterFor(Type type) {
        return this.moshi.adapter(type, JsonAnnotations.NONE, null);
    }
}
