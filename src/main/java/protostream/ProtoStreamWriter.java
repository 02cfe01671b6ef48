/*
 * Subclass of k_2 that passes a sink size and a callback to its superclass. The one-argument
 * constructor supplies MoshiConfigurator.notificationMessageAdapterFactory as that callback.
 */
package protostream;

import androidx.datastore.preferences.protobuf.k_2;

import app.device.MoshiConfigurator;

import kotlin.jvm.functions.Function1;

public final class ProtoStreamWriter extends k_2 {

    public ProtoStreamWriter(int defaultSinkSize) {
        super(defaultSinkSize, MoshiConfigurator.notificationMessageAdapterFactory);
    }

    public ProtoStreamWriter(int defaultSinkSize, Function1 callback) {
        super(defaultSinkSize, callback);
    }
}
