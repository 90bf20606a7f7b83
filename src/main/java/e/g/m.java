package e.g;

class m {
    /**
     * Whether length chars of $receiver from thisOffset equal those of other from otherOffset,
     * through String.regionMatches (false when a region is out of bounds).
     */
    public static final boolean a(String $receiver, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return !ignoreCase ? $receiver.regionMatches(thisOffset, other, otherOffset, length) : $receiver.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
