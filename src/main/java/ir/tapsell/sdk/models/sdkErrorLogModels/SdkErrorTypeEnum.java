package ir.tapsell.sdk.models.sdkErrorLogModels;

/**
 * Where an error reported to sdk-error-log/ happened.
 */
public enum SdkErrorTypeEnum {
    TAPSELL_VIDEO
}
