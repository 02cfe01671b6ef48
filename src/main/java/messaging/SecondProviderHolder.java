/*
 * Holds one MessageInserter reference; the constructor's getClass call makes a null source throw
 * NullPointerException.
 */
package messaging;

import messagestore.MessageInserter;

public final class SecondProviderHolder {
    
    public final MessageInserter source;
    
    public SecondProviderHolder(final MessageInserter source) {
        source.getClass();
        this.source = source;
    }
}
