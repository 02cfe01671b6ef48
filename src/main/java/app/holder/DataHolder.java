/*
 * Holds one WebAdSource in a final, publicly readable field.
 */
package app.holder;

import app.webad.WebAdSource;

public final class DataHolder {
    public final WebAdSource source;

    public DataHolder(WebAdSource source) {
        this.source = source;
    }
}
