/*
 * Writes referrer stamps under the key "referrers". It fetches the referrer list from the shared
 * provider, turns each entry into a five-key map, and writes the maps as one JSON array through
 * the given writer. A missing Moshi or an unregistered referrer component fails before anything is
 * written. Every throwable is rethrown unchanged through sneakyThrow, whether or not the method
 * declares it.
 */
package stamps;

import collections.CollectionUtils3;
import collections.MapUtils;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import config.ComponentLocator;

import ir.dorravo.internal.MetrixException;
import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.Referrer_Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.dispatch.DragHelperCallback;

import kotlin.Pair;

import providers.StampDataProvider;

import referrer.ReferrerComponent;

public final class ReferrerStampProvider extends StampDataProvider
{
    /**
     * Single shared instance, built in the static initializer.
     */
    public static final ReferrerStampProvider INSTANCE;

    static
    {
        INSTANCE = new ReferrerStampProvider();
    }

    @Override
    public final String getKey()
    {
        return "referrers";
    }

    @Override
    public final void writeStamps(Moshi moshi, JsonWriter jsonWriter)
    {
        try
        {
            // throw null raises a NullPointerException, so a null Moshi fails before the component
            // lookup.
            if(moshi == null)
                throw null;
            // The component is only checked for presence; the referrers themselves come from
            // Referrer_Provider.INSTANCE below.
            if((ReferrerComponent) ComponentLocator.getComponent(ReferrerComponent.class) == null)
                throw new MetrixException("Error trying to retrieve referrer component in stamp data provider");
            Referrer_Provider referrer_Provider = Referrer_Provider.INSTANCE;
            ArrayList list = referrer_Provider.get().getReferrers();
            // The initial capacity comes from CollectionUtils3.sizeOrDefault(list, 10).
            ArrayList arraylist = new ArrayList(CollectionUtils3.sizeOrDefault(list, 10));
            Iterator<ReferrerData> iterator = list.iterator();
            // All maps are built before the array is opened, so a failure while mapping leaves the
            // writer untouched.
            do
            {
                if(!iterator.hasNext())
                    break;
                Pair[] pairs = new Pair[5];
                ReferrerData referrerdata = iterator.next();

                // Pair each referrer field with its stamp key
                pairs[0] = new Pair("available", referrerdata.available);
                pairs[1] = new Pair("store", referrerdata.store);
                pairs[2] = new Pair("ibt", referrerdata.ibt);
                pairs[3] = new Pair("referralTime", referrerdata.referralTime);
                pairs[4] = new Pair("referrer", referrerdata.referrer);

                arraylist.add(MapUtils.mapOf(pairs));
            } while(true);

            // Each map becomes one element of the array, in the order the provider returned the
            // referrers.
            jsonWriter.beginArray();
            ArrayList arraylist1 = arraylist;
            Iterator<Object> iterator1 = arraylist1.iterator();
            Object obj;

            while(iterator1.hasNext()) {
                obj = iterator1.next();
                DragHelperCallback.writeJsonMap(moshi, jsonWriter, (Map<String, Object>) obj);
            }
            jsonWriter.endArray();
        }
        catch(Throwable throwable)
        {
            // The caught throwable leaves unchanged, with no wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions that the signature does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the compiler accepts throwing any Throwable.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
