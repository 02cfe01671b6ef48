/*
 * Fixed banner formats, each with an integer value and width and height in whole units; the
 * companion object goes with the enum.
 */
package mediator.request;

import mediator.BannerSizeCompanion;

public enum BannerSize {
    BANNER_300_50(0, 300, 50),
    BANNER_320_50(1, 320, 50),
    BANNER_320_90(2, 320, 90),
    BANNER_320_100(3, 320, 100),
    BANNER_250_250(4, 250, 250),
    BANNER_300_250(5, 300, 250),
    BANNER_468_60(6, 468, 60),
    BANNER_728_90(7, 728, 90),
    BANNER_160_600(8, 160, 600),
    /**
     * The adaptive entry has the same 320 by 50 dimensions as BANNER_320_50 and differs only in
     * its value, 9 instead of 1.
     */
    BANNER_ADAPTIVE(9, 320, 50);

    public static final BannerSizeCompanion Companion = new BannerSizeCompanion();
    private final int value;
    private final int width;
    private final int height;

    BannerSize(int value, int width, int height) {
        this.value = value;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getValue() {
        return value;
    }

    public final int getWidth() {
        return width;
    }
}
