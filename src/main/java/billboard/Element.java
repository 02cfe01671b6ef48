/*
 * Wraps a tag string as a value: equals and hashCode use only tag, so Elements with the same tag
 * match as map or set keys, and a null tag throws in both.
 */
package billboard;

import app.bridge.StringHelper;

public final class Element implements TapsellMarker {
    public final String tag;

    public Element(String tag) {
        this.tag = tag;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof Element) && this.tag.equals(((Element) other).tag));
    }

    public final int hashCode() {
        return this.tag.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Element(tag=");
        return StringHelper.appendCharAndGet(sb, this.tag, ')');
    }
}
