package ir.tapsell.sdk.advertiser.views;

/**
 * Looks of the progress ring: the stroke widths of its done and left parts, the text size and
 * the text colour.
 */
public final class DonutProgressStyle {
    public final Float finishedStrokeWidth;
    public final Float unfinishedStrokeWidth;
    public final Float textSize;
    public final Integer textColor;

    public DonutProgressStyle(Float finishedStrokeWidth, Float unfinishedStrokeWidth, Float textSize, Integer textColor) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
