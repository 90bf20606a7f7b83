/*
 * Implements substring search, search for any of several strings, region comparison, whitespace
 * trimming and splitting over any CharSequence. The private scanner a(..., last) walks an
 * IntProgression, ascending for forward search and descending for backward search, and tests each
 * position with StringsKt.regionMatches when both values are Strings or with the char-by-char
 * region compare otherwise. The indexOf-style and lastIndexOf-style entry points go straight to
 * String.indexOf or lastIndexOf when the search is case-sensitive and the receiver is a String.
 * Overloads that take an int mask and an Object marker replace the parameters whose bits are set
 * with defaults, then delegate. Splitting uses a direct search loop for one non-empty delimiter;
 * otherwise it turns each range of a d_2 sequence, built with an n matcher, into a substring.
 */
package e.g;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

class o {
    /**
     * Index of the last character; an empty sequence gives -1, so backward ranges built from it
     * are empty.
     */
    public static final int a(CharSequence $receiver) {
        return $receiver.length() - 1;
    }

    /**
     * Returns the first position in the progression where all of other matches, or -1. Example:
     * searching "abcab" for "ab" forward from 1 builds 1..5, tries 1 ("bc") and 2 ("ca"), then
     * matches at 3 and returns 3.
     */
    private static final int a(CharSequence $receiver, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
        IntProgression indices;
        if(!last) {
            int start = RangesKt.coerceAtLeast(startIndex, 0);
            int length = $receiver.length();
            // The end is capped at length rather than length-1, so an empty other can still match
            // at the very end; a non-empty other fails the bounds check there.
            indices = new IntRange(start, RangesKt.coerceAtMost(endIndex, length));
        } else {
            int lastIndex = a($receiver);
            int start = RangesKt.coerceAtMost(startIndex, lastIndex);
            int end = RangesKt.coerceAtLeast(endIndex, 0);
            indices = RangesKt.downTo(start, end);
        }

        int step;
        int index;
        int lastPosition;
        // Both branches run the same scan; two Strings compare through StringsKt.regionMatches,
        // anything else through the region compare below.
        if($receiver instanceof String && other instanceof String) {
            index = indices.getFirst();
            lastPosition = indices.getLast();
            step = indices.getStep();
            // An ascending range whose first index is past its last, or a descending range whose
            // first index is below its last, has no positions to test.
            if(step > 0) {
                if(index > lastPosition) {
                    return -1;
                }
            } else if(index < lastPosition) {
                return -1;
            }

            while(!StringsKt.regionMatches((String)other, 0, (String)$receiver, index, other.length(), ignoreCase)) {
                // Checking for the last position before stepping ends the loop exactly on the
                // range's end, whatever the step sign.
                if(index == lastPosition) {
                    return -1;
                }

                index += step;
            }

            return index;
        } else {
            index = indices.getFirst();
            lastPosition = indices.getLast();
            step = indices.getStep();
            if(step > 0) {
                if(index > lastPosition) {
                    return -1;
                }
            } else if(index < lastPosition) {
                return -1;
            }

            // Argument order puts other at offset 0 and the receiver at index, so the bounds check
            // also rejects matches that would run past the receiver's end.
            while(!a(other, 0, $receiver, index, other.length(), ignoreCase)) {
                if(index == lastPosition) {
                    return -1;
                }

                index += step;
            }

            return index;
        }
    }

    // Bit 0x10 of the mask selects the default value of "last".
    static int a(CharSequence $receiver, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last, int mask, Object marker) {
        if((mask & 16) != 0) {
            last = false;
        }

        return a($receiver, other, startIndex, endIndex, ignoreCase, last);
    }

    /**
     * Example of the non-String path: a StringBuilder holding "xAbx" searched for "ab" with
     * ignoreCase true scans 0..4 and returns 1; the mask value 16 forces a forward search.
     */
    public static final int a(CharSequence $receiver, String other, int startIndex, boolean ignoreCase) {
        return !ignoreCase && $receiver instanceof String ? ((String)$receiver).indexOf(other, startIndex): a($receiver, other, startIndex, $receiver.length(), ignoreCase, false, 16, null);
    }

    /**
     * Mask bit 2 defaults startIndex to 0 and bit 4 defaults to a case-sensitive search; the
     * marker is never read.
     */
    public static int a(CharSequence $receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if((mask & 2) != 0) {
            startIndex = 0;
        }

        if((mask & 4) != 0) {
            ignoreCase = false;
        }

        return a($receiver, other, startIndex, ignoreCase);
    }

    /**
     * Finds the earliest position where any of the strings matches and returns it paired with the
     * matched string, or null.
     */
    public static final Pair a(CharSequence $receiver, Collection other, int startIndex, boolean ignoreCase, boolean last) {
        return b($receiver, other, startIndex, ignoreCase, last);
    }

    /**
     * A negative limit is rejected before any sequence exists; the ranges themselves are produced
     * lazily by d_2 using the n matcher over the delimiter list.
     */
    private static final Sequence<IntRange> a(CharSequence $receiver, String[] delimiters, int startIndex, boolean ignoreCase, int limit) {
        if(!(limit >= 0)) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit + '.');
        } else {
            return new d_2($receiver, startIndex, limit, new n(ArraysKt.asList(delimiters), ignoreCase));
        }
    }

    /**
     * Bits 2, 4 and 8 reset startIndex to 0, ignoreCase to false and limit to 0.
     */
    static Sequence a(CharSequence $receiver, String[] delimiters, int startIndex, boolean ignoreCase, int limit, int mask, Object marker) {
        if((mask & 2) != 0) {
            startIndex = 0;
        }

        if((mask & 4) != 0) {
            ignoreCase = false;
        }

        if((mask & 8) != 0) {
            limit = 0;
        }

        return a($receiver, delimiters, startIndex, ignoreCase, limit);
    }

    /**
     * Example: "abcdef" with range 2..4 gives "cde".
     */
    public static final String a(CharSequence $receiver, IntRange range) {
        // The value from getEndInclusive() is used as an inclusive end, and subSequence takes an
        // exclusive end, hence the +1.
        return $receiver.subSequence(range.getStart(), range.getEndInclusive().intValue() + 1).toString();
    }

    /**
     * Example with delimiter ",": "a,b,,c" and limit 0 gives [a, b, , c]; with limit 2 the loop
     * adds "a", reaches size 1 = limit-1 and stops, so the remainder "b,,c" becomes the second
     * part.
     */
    private static final List<String> a(CharSequence $receiver, String delimiter, boolean ignoreCase, int limit) {
        int currentOffset = 0;

        if(!(limit >= 0)) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit + '.');
        } else {
            int nextIndex = a($receiver, delimiter, 0, ignoreCase);
            // No delimiter found, or a limit of 1, yields the whole text as the only element.
            if(nextIndex != -1 && limit != 1) {
                boolean isLimited = limit > 0;
                // Initial capacity is the limit when one is set, never above 10.
                ArrayList<String> result = new ArrayList<>(isLimited ? RangesKt.coerceAtMost(limit, 10) : 10);
                do {
                    result.add($receiver.subSequence(currentOffset, nextIndex).toString());
                    currentOffset = delimiter.length() + nextIndex;
                    // Stopping at limit-1 parts leaves the rest of the text, delimiters included,
                    // for the final part.
                    if(isLimited && result.size() == limit - 1) {
                        break;
                    }
                    nextIndex = a($receiver, delimiter, currentOffset, ignoreCase);
                } while(nextIndex != -1);

                // The tail after the last delimiter is always added, so a trailing delimiter
                // yields an empty last part.
                result.add($receiver.subSequence(currentOffset, $receiver.length()).toString());
                return result;
            }
            return e.a.g.a($receiver.toString());
        }
    }

    /**
     * Only a single non-empty delimiter takes the direct loop; an empty delimiter or several
     * delimiters go through the range sequence.
     */
    public static final List<String> a(CharSequence $receiver, String[] delimiters, boolean ignoreCase, int limit) {

        if(delimiters.length == 1) {
            String delimiter = delimiters[0];
            if(delimiter.length() != 0) {
                return a($receiver, delimiter, ignoreCase, limit);
            }
        }

        // Mask 2 sets the start index to its default of 0; the sequence is then viewed as an
        // Iterable.
        Iterable ranges = e.f.b_2.a(a($receiver, delimiters, 0, ignoreCase, limit, 2, null));
        // Capacity comes from j.a, which is the iterable's size if it is a Collection and 10
        // otherwise.
        Collection result = new ArrayList(e.a.g.a(ranges, 10));
        Iterator iterator = ranges.iterator();

        while (iterator.hasNext()) {
            IntRange range = (IntRange) iterator.next();
            String part = a($receiver, range);
            result.add(part);
        }

        return (List)result;
    }

    /**
     * Here bit 2 resets ignoreCase and bit 4 resets limit to 0; the bit positions differ from the
     * sequence overload above because this parameter list has no startIndex.
     */
    public static List a(CharSequence $receiver, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if((mask & 2) != 0) {
            ignoreCase = false;
        }

        if((mask & 4) != 0) {
            limit = 0;
        }

        return a($receiver, delimiters, ignoreCase, limit);
    }

    /**
     * Compares length characters from the two offsets and returns false, rather than throwing,
     * when either region would fall outside its sequence. Example: "hello" at offset 3 with length
     * 3 fails because 3 > 5-3. A length of 0 with in-range offsets returns true.
     */
    public static final boolean a(CharSequence $receiver, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        if(otherOffset >= 0 && thisOffset >= 0 && thisOffset <= $receiver.length() - length && otherOffset <= other.length() - length) {
            for(int i = 0; i < length; ++i) {
                if(!CharsKt.equals($receiver.charAt(thisOffset + i), other.charAt(otherOffset + i), ignoreCase)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static final int b(CharSequence $receiver, String other, int startIndex, boolean ignoreCase) {
        // The backward scan runs from startIndex, capped at the last index, down to 0.
        return !ignoreCase && $receiver instanceof String ? ((String)$receiver).lastIndexOf(other, startIndex): a($receiver, other, startIndex, 0, ignoreCase, true);
    }

    /**
     * Bit 2 defaults startIndex to the last index so the search covers the whole text; bit 4 makes
     * it case-sensitive.
     */
    public static int b(CharSequence $receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        if((mask & 2) != 0) {
            startIndex = a($receiver);
        }

        if((mask & 4) != 0) {
            ignoreCase = false;
        }

        return b($receiver, other, startIndex, ignoreCase);
    }

    /**
     * Returns the nearest matching position paired with the string matched there, or null. At each
     * position the candidates are tried in iteration order and the first match wins. Example:
     * "abcd" with [bc, b] gives (1, bc); with [b, bc] it gives (1, b).
     */
    private static final Pair<Integer, String> b(CharSequence $receiver, Collection<String> strings, int startIndex, boolean ignoreCase, boolean last) {
        String firstString;
        // Only a case-sensitive search for exactly one string is handed to the single-string
        // search; mask 4 forces ignoreCase to false there.
        if(!ignoreCase && strings.size() == 1) {
            // Takes the collection's only element.
            firstString = e.a.g.a(strings);
            int foundIndex;
            if(!last) {
                foundIndex = a($receiver, firstString, startIndex, false, 4, null);
            } else {
                foundIndex = b($receiver, firstString, startIndex, false, 4, null);
            }

            return foundIndex >= 0 ? TuplesKt.to(Integer.valueOf(foundIndex), firstString): null;
        } else {
            IntProgression indices;
            if(!last) {
                int start = RangesKt.coerceAtLeast(startIndex, 0);
                // As in the single-string scanner, the forward range ends at length, so an empty
                // candidate can match at the end.
                indices = new IntRange(start, $receiver.length());
            } else {
                int lastIndex = a($receiver);
                indices = RangesKt.downTo(RangesKt.coerceAtMost(startIndex, lastIndex), 0);
            }

            int index;
            int step;
            int lastPosition;
            Iterator<String> iterator;
            if($receiver instanceof String) {
                index = indices.getFirst();
                lastPosition = indices.getLast();
                step = indices.getStep();
                if(step > 0) {
                    if(index > lastPosition) {
                        return null;
                    }
                } else if(index < lastPosition) {
                    return null;
                }

                do {
                    // The candidates are iterated again at every position, which is why strings
                    // must be a Collection rather than a one-shot iterator.
                    iterator = strings.iterator();
                    String matching = null;

                    while(iterator.hasNext()) {
                        String candidate = iterator.next();
                        if(StringsKt.regionMatches(candidate, 0, (String)$receiver, index, candidate.length(), ignoreCase)) {
                            matching = candidate;
                            break;
                        }
                    }

                    if(matching != null) {
                        return TuplesKt.to(Integer.valueOf(index), matching);
                    }

                    // An empty collection never matches, so every position is tested and the scan
                    // ends here with null.
                    if(index == lastPosition) {
                        return null;
                    }

                    index += step;
                } while(true);
            } else {
                index = indices.getFirst();
                lastPosition = indices.getLast();
                step = indices.getStep();
                if(step > 0) {
                    if(index > lastPosition) {
                        return null;
                    }
                } else if(index < lastPosition) {
                    return null;
                }

                do {
                    iterator = strings.iterator();
                    String matching = null;

                    while(iterator.hasNext()) {
                        String candidate = iterator.next();
                        if(a(candidate, 0, $receiver, index, candidate.length(), ignoreCase)) {
                            matching = candidate;
                            break;
                        }
                    }

                    if(matching != null) {
                        return TuplesKt.to(Integer.valueOf(index), matching);
                    }

                    if(index == lastPosition) {
                        return null;
                    }

                    index += step;
                } while(true);
            }
        }
    }

    /**
     * Drops characters for which CharsKt.isWhitespace is true, first from the front, then from the
     * back. If every character matches, startIndex passes endIndex and the result is empty.
     */
    public static CharSequence b(CharSequence $receiver) {
        int startIndex = 0;
        int endIndex = $receiver.length() - 1;
        boolean startFound = false;
        while(startIndex <= endIndex) {
            // Only one character is examined per step: the front one until a non-whitespace
            // character is found, then the back one.
            boolean match = CharsKt.isWhitespace($receiver.charAt(!startFound?startIndex:endIndex));
            if(!startFound) {
                if(!match) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if(!match) {
                    break;
                }

                --endIndex;
            }
        }

        // Example: "  ab " moves startIndex to 2 and endIndex from 4 to 3, giving "ab". For an
        // all-whitespace input startIndex ends at length and endIndex at length-1, so the result
        // is empty.
        return $receiver.subSequence(startIndex, endIndex + 1);
    }
}
