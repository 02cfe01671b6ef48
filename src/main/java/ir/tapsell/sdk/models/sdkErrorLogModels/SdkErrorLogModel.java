package ir.tapsell.sdk.models.sdkErrorLogModels;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST sdk-error-log/: one error the SDK met, with its kind and the SDK version.
 */
public final class SdkErrorLogModel {
    @SerializedName("errorType")
    public final SdkErrorTypeEnum errorType;
    @SerializedName("message")
    public final String message;
    @SerializedName("sdkVersion")
    public final String sdkVersion = "4.9.15";

    public SdkErrorLogModel(SdkErrorTypeEnum errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }
}
