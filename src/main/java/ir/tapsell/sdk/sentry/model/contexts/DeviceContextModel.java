/*
 * Holds the device facts of one crash-report event. The nested Builder sets most of them; the
 * three memory fields have setters on the model itself, so they can be filled in after build().
 * That is needed because, per the class comment, the memory values only arrive once the activity
 * manager answers.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/**
 * The device context of a crash-report event. The memory fields are set after building, when the
 * activity manager answers.
 */
public final class DeviceContextModel {
    @SerializedName("name")
    String name;
    @SerializedName("orientation")
    String orientation;
    /**
     * Boxed, so an unknown value stays null, unlike online and charging, which default to false
     * when never set.
     */
    @SerializedName("simulator")
    Boolean simulator;
    @SerializedName("model_id")
    String modelId;
    @SerializedName("manufacturer")
    String manufacturer;
    @SerializedName("online")
    boolean online;
    @SerializedName("model")
    String model;
    @SerializedName("brand")
    String brand;
    @SerializedName("charging")
    boolean charging;
    /**
     * A primitive float, so an unset level reads as 0 and cannot be told apart from an empty
     * battery; the same holds for screen density and dpi.
     */
    @SerializedName("battery_level")
    float batteryLevel;
    @SerializedName("screen_density")
    float screenDensity;
    @SerializedName("screen_dpi")
    int screenDpi;
    @SerializedName("timezone")
    String timezone;
    /**
     * These three are boxed, so they stay null, and stand apart from real values, until the
     * setters below are called.
     */
    @SerializedName("free_memory")
    Long freeMemory;
    @SerializedName("memory_size")
    Long memorySize;
    @SerializedName("low_memory")
    Boolean lowMemory;

    /**
     * These mutate the built object directly, so a model already attached to a payload changes in
     * place.
     */
    public void setFreeMemory(long v) { freeMemory = v; }
    public void setMemorySize(long v) { memorySize = v; }
    public void setLowMemory(boolean v) { lowMemory = v; }

    /**
     * build() returns the instance the setters wrote to; calling setters after build() alters that
     * same model.
     */
    public static final class Builder {
        private final DeviceContextModel m = new DeviceContextModel();

        public Builder setName(String v) { m.name = v; return this; }
        public Builder setOrientation(String v) { m.orientation = v; return this; }
        public Builder setSimulator(Boolean v) { m.simulator = v; return this; }
        public Builder setModelId(String v) { m.modelId = v; return this; }
        public Builder setManufacturer(String v) { m.manufacturer = v; return this; }
        public Builder setOnline(boolean v) { m.online = v; return this; }
        public Builder setModel(String v) { m.model = v; return this; }
        public Builder setBrand(String v) { m.brand = v; return this; }
        public Builder setCharging(boolean v) { m.charging = v; return this; }
        public Builder setBatteryLevel(float v) { m.batteryLevel = v; return this; }
        public Builder setScreenDensity(float v) { m.screenDensity = v; return this; }
        public Builder setScreenDpi(int v) { m.screenDpi = v; return this; }
        public Builder setTimezone(String v) { m.timezone = v; return this; }
        public DeviceContextModel build() { return m; }
    }
}
