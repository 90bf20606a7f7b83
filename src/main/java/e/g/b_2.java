package e.g;

final class b_2 {
    /**
     * Whether two chars are equal; with ignoreCase, also when their upper or lower cases match.
     */
    public static final boolean a(char $receiver, char other, boolean ignoreCase) {
        if($receiver == other) {
            return true;
        }
        if(!ignoreCase) {
            return false;
        }
        char upper = Character.toUpperCase($receiver);
        char otherUpper = Character.toUpperCase(other);
        // Some letters only meet in lower case after both went through upper case.
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }
}
