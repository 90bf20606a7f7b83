package e.d;

public final class e_2 {
    /**
     * Returns the value, or minimumValue if the value is smaller.
     */
    public static final int a(int $receiver, int minimumValue) {
        return $receiver < minimumValue ? minimumValue : $receiver;
    }

    /**
     * Returns the value, or maximumValue if the value is larger.
     */
    public static final int b(int $receiver, int maximumValue) {
        return $receiver > maximumValue ? maximumValue : $receiver;
    }

    /**
     * Counts down from the value to to, inclusive, in steps of -1; empty when to is larger.
     */
    public static final b_2 c(int $receiver, int to) {
        return new b_2($receiver, to, -1);
    }
}
