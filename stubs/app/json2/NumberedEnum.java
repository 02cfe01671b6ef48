/* Stand-in for firebase-encoders' numbered-enum interface, under the name JsonValueWriter uses; called members only. */
package app.json2;

/** An enum that is encoded as its number rather than its name. */
public interface NumberedEnum {
    int getNumber();
}
