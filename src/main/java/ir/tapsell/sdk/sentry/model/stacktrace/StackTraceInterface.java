/*
 * Wraps one exception's frames under the frames key, set through the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The frames of one exception, most recent call first.
 */
public final class StackTraceInterface {
    /**
     * Kept as the list passed in, reference and order unchanged.
     */
    @SerializedName("frames")
    List<StackFrameModel> frames;

    public static final class Builder {
        private final StackTraceInterface m = new StackTraceInterface();

        public Builder setFrames(List<StackFrameModel> v) { m.frames = v; return this; }
        public StackTraceInterface build() { return m; }
    }
}
