/*
 * The two commands an ad can be given: show it or destroy it.
 */
package app.mediation.adapter;

public enum AdCommand {
    SHOW,
    DESTROY
}
