/* Stand-in: the crash reporter's settings as its report sender receives them (no fields are read). */
package settings;

public final class AppSettings {
}
