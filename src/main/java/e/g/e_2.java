package e.g;

/**
 * The public face of the string helpers: every public static method of o, reached as e_2.
 */
public final class e_2 extends o {
}
