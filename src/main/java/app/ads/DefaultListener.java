/*
 * Default adapter listener that adds no members to AdapterListener.
 */
package app.ads;

public final class DefaultListener implements AdapterListener {}
