/*
 * Holds one shared compiled pattern used to find MAC-address-like text.
 */
package ir.tapsell.sdk;

import java.util.regex.Pattern;

public abstract class MacAddressPatterns {
	/**
	 * Matches twelve consecutive lowercase hex digits with no separators. The pattern is
	 * unanchored, so find() also matches inside longer text.
	 */
	public static final Pattern macAddressPattern = Pattern.compile("([0-9a-f]{12})");
}
