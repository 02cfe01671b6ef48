/*
 * Immutable wrapper around a single token string.
 */
package mediator;

public final class TokenHolder {
    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
