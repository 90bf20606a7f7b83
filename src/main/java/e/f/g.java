package e.f;

class g extends e_2 {
    public static <T> Iterable<T> a(a_2<? extends T> $receiver) {
        // Each call builds a new f_2 around the given sequence.
        return new f_2($receiver);
    }
}
