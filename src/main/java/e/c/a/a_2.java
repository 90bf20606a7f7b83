package e.c.a;

/**
 * A function of two arguments.
 */
public interface a_2<P1, P2, R> {
    R a(P1 p1, P2 p2);
}
