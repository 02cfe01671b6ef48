/*
 * Holds the settings for showing a full-screen ad, and its getters return each field exactly as
 * stored. By default the rotation mode is 3, the video banner device back button is on, the
 * booleans are false, the start duration is 0, and every String and Integer is null. In the ad
 * activity, the ROTATION_MODE extra also defaults to 3. That activity's applyRotation maps 1, 2, 4
 * and 5 to fixed orientations and every other code to unspecified.
 */
package ir.tapsell.sdk;

/**
 * How a full-screen ad is shown: rotation, immersive mode, the back button and the dialog that
 * warns before leaving. The defaults: rotation unlocked, back button enabled, no dialog.
 */
public final class TapsellShowOptions {
    // 3: the ad follows the device's rotation
    private int rotationMode = 3;
    /**
     * Off by default. The ad activity reads its IMMERSIVE_MODE extra with the same default of
     * false.
     */
    private boolean immersiveMode;
    /**
     * When the ad activity's BACK_DISABLED extra is true, the back key never closes the ad, but
     * the close button still does.
     */
    private boolean backDisabled;
    private boolean videoBannerDeviceBackButton = true;
    /**
     * Primitive int, so it reads 0 until it is given a value.
     */
    private int videoBannerDeviceBackButtonStartDuration;
    private boolean showDialog;
    /**
     * The dialog texts stay null until set. Callers must handle null rather than expect an empty
     * string.
     */
    private String warnBackPressedDialogTitle;
    /**
     * Colours and resource ids are boxed Integers, so null means "not set" and stays distinct from
     * a real value of 0.
     */
    private Integer warnBackPressedDialogTitleTextColor;
    private String warnBackPressedDialogMessage;
    private Integer warnBackPressedDialogMessageTextColor;
    private String warnBackPressedDialogPositiveButtonText;
    private String warnBackPressedDialogNegativeButtonText;
    private Integer warnBackPressedDialogPositiveButtonBackgroundResId;
    private Integer warnBackPressedDialogNegativeButtonBackgroundResId;
    private Integer warnBackPressedDialogPositiveButtonTextColor;
    private Integer warnBackPressedDialogNegativeButtonTextColor;
    private Integer warnBackPressedDialogBackgroundResId;
    /**
     * The ad activity shows a toast for a disabled back press only when its matching extra is
     * non-null.
     */
    private String backDisabledToastMessage;

    /**
     * The Integer getters can return null, so a caller that unboxes them into int must check for
     * null first.
     */
    public int getRotationMode() { return rotationMode; }
    public boolean isImmersiveMode() { return immersiveMode; }
    public boolean isBackDisabled() { return backDisabled; }
    public boolean isVideoBannerDeviceBackButton() { return videoBannerDeviceBackButton; }
    public int getVideoBannerDeviceBackButtonStartDuration() { return videoBannerDeviceBackButtonStartDuration; }
    public boolean isShowDialog() { return showDialog; }
    public String getWarnBackPressedDialogTitle() { return warnBackPressedDialogTitle; }
    public Integer getWarnBackPressedDialogTitleTextColor() { return warnBackPressedDialogTitleTextColor; }
    public String getWarnBackPressedDialogMessage() { return warnBackPressedDialogMessage; }
    public Integer getWarnBackPressedDialogMessageTextColor() { return warnBackPressedDialogMessageTextColor; }
    public String getWarnBackPressedDialogPositiveButtonText() { return warnBackPressedDialogPositiveButtonText; }
    public String getWarnBackPressedDialogNegativeButtonText() { return warnBackPressedDialogNegativeButtonText; }
    public Integer getWarnBackPressedDialogPositiveButtonBackgroundResId() { return warnBackPressedDialogPositiveButtonBackgroundResId; }
    public Integer getWarnBackPressedDialogNegativeButtonBackgroundResId() { return warnBackPressedDialogNegativeButtonBackgroundResId; }
    public Integer getWarnBackPressedDialogPositiveButtonTextColor() { return warnBackPressedDialogPositiveButtonTextColor; }
    public Integer getWarnBackPressedDialogNegativeButtonTextColor() { return warnBackPressedDialogNegativeButtonTextColor; }
    public Integer getWarnBackPressedDialogBackgroundResId() { return warnBackPressedDialogBackgroundResId; }
    public String getBackDisabledToastMessage() { return backDisabledToastMessage; }
}
