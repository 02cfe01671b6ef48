/*
 * Holds one shared java.util.Random instance for the program's random draws.
 */
package app.utils;

import java.util.Random;

public abstract class RequestCodes {
    public static final Random random = new Random();
}
