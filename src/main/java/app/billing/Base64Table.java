package app.billing;

import java.nio.charset.StandardCharsets;

/**
 * The Base64 alphabet with which SwitchRunnable kind 11 encodes the device details for the
 * client-not-installed page.
 */
public final class Base64Table {
    public static final byte[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private Base64Table() {}
}
