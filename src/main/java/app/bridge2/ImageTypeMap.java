package app.bridge2;

import notification2.ResourceType;

public abstract class ImageTypeMap {

    /**
     * Maps ResourceType ordinals to switch cases 1 to 8; any other constant reads 0.
     */
    public static final int[] $SwitchMap$notification2$ResourceType;

    static {
        ResourceType.values();
        int[] ordinals = new int[23];
        ordinals[ResourceType.BACKGROUND_IMAGE.ordinal()] = 1;
        ordinals[ResourceType.IMAGE.ordinal()] = 2;
        ordinals[ResourceType.ICON.ordinal()] = 3;
        ordinals[ResourceType.SMALL_ICON.ordinal()] = 4;
        ordinals[ResourceType.DIALOG_ICON.ordinal()] = 5;
        ordinals[ResourceType.SOUND_DOWNLOAD.ordinal()] = 6;
        ordinals[ResourceType.UNKNOWN.ordinal()] = 7;
        ordinals[ResourceType.CONTENT.ordinal()] = 8;
        $SwitchMap$notification2$ResourceType = ordinals;
    }
}
