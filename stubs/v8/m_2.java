package v8;

/** Stand-in: RxJava's obfuscated scheduler base, only returned by the scheduler factories. */
public abstract class m_2 {
}
