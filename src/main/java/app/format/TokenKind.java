package app.format;

/** What ends a token in TokenParser's input: '!' ':' '?' ',' (and '&' for a prefix that goes on). */
public enum TokenKind {
    EXCLAMATION('!'),
    COLON(':'),
    QUESTION('?'),
    COMMA(','),
    AMPERSAND('&');

    public final char code;

    TokenKind(char code) {
        this.code = code;
    }

    public static TokenKind fromCode(char code) {
        for (TokenKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        throw new IllegalArgumentException("No enum corresponding to given code: " + code);
    }
}
