/*
 * An immutable value holding an APK version as a Long; equality, hashing and text all depend on
 * that one field.
 */
package app.mediation;

public final class MobileServicesInfo {

    public final Long apkVersion;

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof MobileServicesInfo) {
                MobileServicesInfo info = (MobileServicesInfo)other;
                // apkVersion must be non-null, because equals and hashCode call it directly; a
                // null version on the other object simply compares unequal.
                return this.apkVersion.equals(info.apkVersion);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.apkVersion.hashCode();
    }

    @Override
    public final String toString() {
        return "MobileServicesInfo(apkVersion=" + this.apkVersion + ")";
    }

    public MobileServicesInfo(Long apkVersion) {

        this.apkVersion = apkVersion;
    }
}
