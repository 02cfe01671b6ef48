/*
 * Builds a switch lookup table indexed by NotificationElement ordinal that maps eight constants to
 * 1 through 8 and leaves every other slot at 0.
 */
package app.bridge2;

import notification2.NotificationElement;

public abstract class ImageTypeMap {

    public static final int[] $SwitchMap$notification2$ResourceType;

    static {
        NotificationElement.values();
        // The table has a fixed 23 slots, so each mapped constant's ordinal must be below 23 or
        // class initialization throws ArrayIndexOutOfBoundsException.
        int[] ordinals = new int[23];
        ordinals[NotificationElement.BACKGROUND_IMAGE.ordinal()] = 1;
        ordinals[NotificationElement.IMAGE.ordinal()] = 2;
        ordinals[NotificationElement.ICON.ordinal()] = 3;
        ordinals[NotificationElement.SMALL_ICON.ordinal()] = 4;
        ordinals[NotificationElement.DIALOG_ICON.ordinal()] = 5;
        ordinals[NotificationElement.SOUND_DOWNLOAD.ordinal()] = 6;
        ordinals[NotificationElement.UNKNOWN.ordinal()] = 7;
        ordinals[NotificationElement.CONTENT.ordinal()] = 8;
        $SwitchMap$notification2$ResourceType = ordinals;
    }
}
