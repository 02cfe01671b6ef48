/*
 * Maps the ordinal of each ad type enum constant to a fixed case number, from NATIVE_BANNER as 1
 * through REWARDED_VIDEO as 5, for switching on ad types; unlisted constants keep 0.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.AdTypeEnum;

public abstract class AdTypeSwitchMap {
  public static final int[] $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum = new int[AdTypeEnum.values().length];

  static {
    // Each assignment is guarded on its own, so a constant absent from the enum at run time leaves
    // only its own slot at 0.
    try {
      $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum[AdTypeEnum.NATIVE_BANNER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum[AdTypeEnum.DIRECT_AD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum[AdTypeEnum.INTERSTITIAL_VIDEO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum[AdTypeEnum.INTERSTITIAL_BANNER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$ir$tapsell$sdk$models$AdTypeEnum[AdTypeEnum.REWARDED_VIDEO.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
  }
}
