/*
 * Stand-in: android-gif-drawable's GifDrawable under the obfuscated name billboard.ImageSetterCoroutine
 * casts the decoded GIF to; it is the library's GifDrawable.
 */
package pl.droidsonroids.gif;

import java.io.IOException;

public class c_2 extends GifDrawable {
    public c_2(byte[] bytes) throws IOException {
        super(bytes);
    }
}
