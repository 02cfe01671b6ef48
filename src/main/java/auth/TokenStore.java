package auth;

/**
 * The ad network's current authorization token, as the token endpoint last gave it.
 */
public final class TokenStore {
    public static String token;

    private TokenStore() {
    }
}
