// Stand-in: the crash reporter's static session data (app, OS and device facts of one session)
// that a native crash component is prepared with.
package d7;

public final class q1_2 {
}
