package e.a;

/**
 * Base of j; it adds no members of its own.
 */
class i {
}
