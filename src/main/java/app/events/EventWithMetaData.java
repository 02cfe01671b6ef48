/*
 * Extends a base event with a list of metadata entries. The constructor copies the base event's
 * fields. The JSON writer then adds a metaData object, with one key per entry, after the base
 * fields.
 */
package app.events;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import inapp.adapter.BaseEvent;

import java.util.List;

import tracking.MetaData;

public final class EventWithMetaData extends BaseEvent {
    public final List<MetaData> metaData;

    public EventWithMetaData(BaseEvent base, List<MetaData> list) {
        super(base.name, base.data, base.type, base.messageId, base.timeMillis);
        this.metaData = list;
    }

    @Override
    public final void writeJson(Moshi moshi, JsonWriter jsonWriter) throws java.io.IOException {
        // JsonWriter.name is only valid inside an open object, so the base writer must leave its
        // object open for metaData to join it.
        super.writeJson(moshi, jsonWriter);
        jsonWriter.name("metaData");
        jsonWriter.beginObject();
        // An empty list writes an empty metaData object. A null list throws NullPointerException
        // here.
        for (MetaData item : this.metaData) {
            jsonWriter.name(item.getKey());
            item.writeTo(moshi, jsonWriter);
        }
        jsonWriter.endObject();
    }
}
