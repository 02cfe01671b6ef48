package ir.tapsell.mediation.billboard.ad.draw.size;

import patterns.TextPattern;

/**
 * The forms a billboard element's dimension ratio may take, as ConstraintLayout reads it: a
 * number, or two numbers "w:h", optionally after "W," or "H," naming the side to constrain.
 */
public final class SizeValidator {
    public static final TextPattern ratioPattern =
            new TextPattern("([WHwh],)?\\d+(\\.\\d+)?(:\\d+(\\.\\d+)?)?");

    private SizeValidator() {
    }
}
