package e.g;

final class a_2 {
    /**
     * Whether the char is whitespace: Java whitespace or a Unicode space, such as the
     * no-break space.
     */
    public static final boolean a(char $receiver) {
        return Character.isWhitespace($receiver) || Character.isSpaceChar($receiver);
    }
}
