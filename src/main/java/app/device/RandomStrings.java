/*
 * Builds random strings of a given length from a fixed 35-character alphabet of lowercase letters
 * and digits.
 */
package app.device;

import java.util.Random;

public abstract class RandomStrings {
    static {
        new Random();
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // A length of zero or less skips the loop and returns "". nextInt(35) yields an index from
        // 0 to 34, which covers the whole literal.
        for (int i = 1; i <= length; i++) {
            try {
                sb.append("abcdefghijklmnopqrstuvxyz0123456789".charAt(random.nextInt(35)));
            } catch (Exception e) {
                sb.append(random.nextInt(10));
            }
        }
        return sb.toString();
    }
}
