/*
 * Bundles an attribution sender, a message inserter and the SDK configuration into one immutable
 * holder whose constructor rejects null for each of the three.
 */
package app.attribution;

import config.SdkConfig;

import ir.dorravo.attribution.l_2;

import java.util.Objects;

import messagestore.MessageInserter;

public final class AttributionState {

    public final l_2 attributionSender;
    public final MessageInserter messageInserter;
    public final SdkConfig sdkConfig;

    public AttributionState(l_2 sender, MessageInserter inserter, SdkConfig sdkConfig) {
        this.attributionSender = Objects.requireNonNull(sender);
        this.messageInserter = Objects.requireNonNull(inserter);
        this.sdkConfig = Objects.requireNonNull(sdkConfig);
    }
}
