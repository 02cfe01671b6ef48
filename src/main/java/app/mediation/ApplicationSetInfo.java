/*
 * An immutable value pairing an id string with an Integer scope; equality, hashing and text are
 * all built from both fields.
 */
package app.mediation;

public final class ApplicationSetInfo {

    public final String id;
    public final Integer scope;

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ApplicationSetInfo) {
                ApplicationSetInfo info = (ApplicationSetInfo)other;
                // Both fields must be non-null, because equals and hashCode call methods on them
                // directly.
                return this.id.equals(info.id) && this.scope.equals(info.scope);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: an id whose hash is 2 and a scope of 5 give 2 * 31 + 5 = 67.
        return this.id.hashCode() * 31 + this.scope.hashCode();
    }

    @Override
    public final String toString() {
        return "ApplicationSetInfo(id=" + this.id + ", scope=" + this.scope + ")";
    }

    public ApplicationSetInfo(final String id, final Integer scope) {

        this.id = id;
        this.scope = scope;
    }
}
