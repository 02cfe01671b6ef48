/*
 * Serializable ad display settings. Boxed fields may be null and primitive flags default to false
 * and 0; validation always passes, with the object itself as payload.
 */
package ir.tapsell.sdk;

public final class AdSettingsModel extends BaseAdModel {

    public String label;

    public Boolean enabled;

    public Integer priority;

    public Integer width;
    public Integer height;
    public boolean isMuted;
    public boolean isSkippable;
    public boolean isRewarded;
    public int durationSeconds;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getPayload() {
        return this;
    }

}
