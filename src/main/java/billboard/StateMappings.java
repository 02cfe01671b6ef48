/*
 * Abstract class with no members, so it cannot be created directly.
 */
package billboard;

public abstract class StateMappings {
}
