/*
 * Holds one MessageAdapters reference; the constructor's getClass call makes a null provider throw
 * NullPointerException.
 */
package messaging;

import messagestore.MessageAdapters;

public final class FirstProviderHolder {
    
    public final MessageAdapters provider;
    
    public FirstProviderHolder(final MessageAdapters provider) {
        provider.getClass();
        this.provider = provider;
    }
}
