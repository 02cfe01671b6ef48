/*
 * Holds a mutable map whose iteration follows insertion order.
 */
package app.types;

import java.util.LinkedHashMap;

public final class OrderedRegistry {
   public final LinkedHashMap entries = new LinkedHashMap();
}
