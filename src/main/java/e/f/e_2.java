package e.f;

/**
 * Base of g; it adds no members of its own.
 */
class e_2 {
}
