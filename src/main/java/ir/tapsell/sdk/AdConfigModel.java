/*
 * Serializable ad configuration record of public mutable fields. Boxed numbers stay null when
 * unset, isValid always returns true, and the payload is the object itself.
 */
package ir.tapsell.sdk;

public final class AdConfigModel extends BaseAdModel {

    public String iconUrl;
    public String title;
    public String bannerUrl;

    public Integer versionCode;
    public String packageName;
    public Integer minSdk;
    public Integer targetSdk;
    public Integer retryCount;
    public Integer timeoutMillis;
    public Integer maxViews;
    public Integer cacheSize;
    public String region;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getPayload() {
        return this;
    }

}
