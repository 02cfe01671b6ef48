/*
 * Declares no members, so implementing it adds no methods.
 */
package ir.tapsell.sdk;

public interface TapsellCallbackMarker {}
