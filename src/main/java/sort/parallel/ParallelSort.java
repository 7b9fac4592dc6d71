/*
 * Sorts a primitive key array into ascending order in place and applies every swap to a second
 * array at the same indices, so the pair at each index stays matched. The double[][] form instead
 * moves whole rows, ordered by the value in one column. Whole-array entries pass the range 0 to
 * a.length to a recursive range routine for their key and companion types. That routine
 * insertion-sorts ranges shorter than seven; otherwise it picks a pivot through medianIndex,
 * splits the range into less, equal and greater blocks, and recurses on the less and greater
 * blocks only. Nothing is kept between calls: all state lives in the arrays and in locals.
 */
package sort.parallel;

/**
 * Sorts an array of keys in ascending order and applies the same moves to a
 * companion array, so that entries at equal indices stay together.
 */
public class ParallelSort {

    /**
     * Sorts all of a and carries a2 along. a2 needs at least a.length entries, since swaps can
     * reach any index up to a.length - 1; entries past that are never touched. The companion
     * objects are only moved, never compared or dereferenced, so null entries in a2 are fine. An
     * empty or one-element a returns without any swap.
     */
    public static void sort(int[] a, Object[] a2) {
        sortRange(0, a.length, a, a2);
    }

    /**
     * Double companions only follow their int keys. Their values, NaN included, have no bearing on
     * the order.
     */
    public static void sort(int[] a, double[] a2) {
        sortRange(0, a.length, a, a2);
    }

    /**
     * Hands off to the public range overload instead of a private sortRange. Passing 0 and
     * a.length makes that range cover the whole array.
     */
    public static void sort(int[] a, float[] a2) {
        sort(0, a.length, a, a2);
    }

    /**
     * Double keys are ordered with the primitive < and > operators and tested with ==, so -0.0 and
     * 0.0 count as equal keys here.
     */
    public static void sort(double[] a, int[] a2) {
        sortRange(0, a.length, a, a2);
    }

    /**
     * The boolean companion at each index travels with its double key. An a2 shorter than a can
     * fail with ArrayIndexOutOfBoundsException once a swap reaches an index it lacks.
     */
    public static void sort(double[] a, boolean[] a2) {
        sortRange(0, a.length, a, a2);
    }

    /**
     * Float keys with boolean companions, sorted over the whole range 0 to a.length.
     */
    public static void sort(float[] a, boolean[] a2) {
        ParallelSort.sortRange(0, a.length, a, a2);
    }

    /**
     * Only a decides the order, even though a2 has the same element type; a2's values are never
     * compared.
     */
    public static void sort(double[] a, double[] a2) {
        ParallelSort.sortRange(0, a.length, a, a2);
    }

    /**
     * Float keys paired with int companions. The range routine holds its pivot as a double, which
     * represents every float value exactly.
     */
    public static void sort(float[] a, int[] a2) {
        ParallelSort.sortRange(0, a.length, a, a2);
    }

    /**
     * Int keys and int companions; a2 ends up permuted exactly as a is.
     */
    public static void sort(int[] a, int[] a2) {
        ParallelSort.sortRange(0, a.length, a, a2);
    }

    /**
     * Like the int/float entry, this one goes through a public range overload rather than a
     * private sortRange.
     */
    public static void sort(int[] a, short[] a2) {
        ParallelSort.sort(0, a.length, a, a2);
    }

    /**
     * Sorts the rows of the matrix by the value in column {@code k}.
     */
    public static void sort(double[][] a, int k) {
        // Rows are exchanged by reference inside a, so no row's contents change, only its
        // position. Every row reached by a comparison needs an element at index k, and a null row
        // fails as soon as it is compared. A matrix with no rows returns at once.
        ParallelSort.sortRange(0, a.length, a, k);
    }

    /**
     * Returns whichever of the three indices holds the middle value, using at most three
     * comparisons. With ties it still returns an index whose value lies between the other two; for
     * example, values 1, 2, 2 return x2. Worked: values 5, 3, 9 fail the first test, then 3 > 9
     * and 5 > 9 are both false, so x0 (value 5) is returned.
     */
    private static int medianIndex(int[] a, int x0, int x1, int x2) {
        int a0 = a[x0];
        int a1 = a[x1];
        int a2 = a[x2];
        // Here a0 < a1. If a2 is above a1, then a1 is the median. If a2 is above a0 but not above
        // a1, then a2 is the median. Otherwise a2 is at or below a0, and a0 is the median.
        if (a0 < a1) {
            if (a1 < a2) {
                return x1;
            }
            if (a0 < a2) {
                return x2;
            }
            return x0;
        }
        // Here a0 >= a1, the mirror case. a1 wins if it is above a2. a2 wins if it lies strictly
        // below a0. Otherwise a0 sits between a1 and a2.
        if (a1 > a2) {
            return x1;
        }
        if (a0 > a2) {
            return x2;
        }
        return x0;
    }

    /**
     * Quicksorts the half-open range [fromIndex, toIndex) of a, mirroring each swap in a2, and
     * recurses separately on the keys smaller and larger than the pivot. Keys equal to the pivot
     * end in a contiguous middle block that no recursive call touches, so a long range holding one
     * repeated key finishes in a single pass. No bounds are checked up front; a bad index surfaces
     * as an ArrayIndexOutOfBoundsException when it is first used.
     */
    private static void sortRange(int fromIndex, int toIndex, int[] a, Object[] a2) {
        // A zero or negative length lands in the insertion branch, whose loop then never runs, so
        // an empty or reversed range changes nothing.
        int length = toIndex - fromIndex;
        try {
            // Insertion sort on small ranges
            if (length < 7) {
                // Each key moves left by adjacent swaps until the key before it is not larger.
                // Stopping on equality keeps equal keys, and their companions, in their original
                // order within these short ranges. Worked: 3, 1, 2 becomes 1, 3, 2 after the first
                // pass and 1, 2, 3 after the second.
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (a[prev] <= a[j]) {
                            break;
                        }
                        int key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        // The companion swap mirrors the key swap at the same two indices. Without
                        // it, every later companion would be detached from its key.
                        Object val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            // Pivot: middle element, median of three, or pseudo-median of nine
            int m = (fromIndex + toIndex) / 2;
            // Exactly seven elements use the middle index as the pivot. Ranges of 8 to 40 take the
            // median of the first, middle and last keys. Above 40, each of those three is first
            // refined by a median of three spaced s = length / 8 apart. Worked: fromIndex 0 and
            // length 48 give s = 6 and m = 24, with candidates median(0, 6, 12), median(18, 24,
            // 30) and median(35, 41, 47).
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    // length > 40 makes s at least 5, and each of the nine probes stays inside the
                    // range. fromIndex + 2s and m + s stay below toIndex, while m - s and toIndex
                    // - 1 - 2s stay at or above fromIndex.
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                // The final median is taken over the three candidates. In the 8 to 40 case these
                // are simply the first, middle and last index.
                m = medianIndex(a, l, m, n);
            }
            // The pivot value is read into a local because the element at m itself moves during
            // partitioning. Every later test compares against v, not against a position.
            int v = a[m];
            // Three-way partition; elements equal to the pivot are parked at both ends
            int last = toIndex - 1;
            // While the loop runs, the range splits into blocks. [fromIndex, lowEq) holds keys
            // equal to v, [lowEq, b) keys below v, (c, highEq] keys above v and (highEq, last]
            // keys equal to v. Indices from b to c are still unexamined.
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                // This branch is the left scan. b moves right over keys not above v and halts at
                // the first key above v, or once it passes c. A key equal to v is swapped down to
                // lowEq, which moves the first below-v key up to b, so the left block of equals
                // stays contiguous.
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        int key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        Object val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                // The right scan mirrors the left one. c moves left over keys not below v, parking
                // each key equal to v at highEq, and halts at a key below v or when it drops under
                // b.
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        int key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        Object val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                // Once the scanners cross, every index has been classified, so the four blocks can
                // be rearranged into less, equal, greater order.
                if (b > c) {
                    // Move the parked equal elements to the middle
                    int lowSize = b - lowEq;
                    // Only min(equal count, less count) swaps are needed to exchange the left
                    // equal block with the tail of the less block. Worked: fromIndex 0, lowEq 2
                    // and b 6 give lowSize 4 and s = min(2, 4) = 2. Indices 0 and 1 swap with 4
                    // and 5, so keys below v then fill 0 to 3 and the equals sit at 4 and 5.
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        int key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        Object val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    // The greater block spans c + 1 through highEq, so highSize counts it, and s
                    // is again the smaller of that count and the right equal count. Worked: c 5,
                    // highEq 7 and last 9 give highSize 2 and s = 2. Indices 6 and 7 swap with 8
                    // and 9, which moves the greater keys to the end.
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    // u starts s places before toIndex, so the right equals trade places with the
                    // first s slots from b, where the greater block begins.
                    u = toIndex - s;
                    while (s-- > 0) {
                        int key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        Object val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    // After both moves, the less keys fill [fromIndex, fromIndex + lowSize) and
                    // the greater keys fill [toIndex - highSize, toIndex). The equals between them
                    // are already final. The pivot itself is among those equals, so each recursive
                    // range is shorter than this one.
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                // Here a[b] is above v and a[c] is below v, so b is strictly less than c.
                // Exchanging the two keys and their companions lets both scans move on.
                int key = a[b];
                a[b] = a[c];
                a[c] = key;
                Object val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                // Both indices step past the pair just fixed, and the next round resumes the left
                // scan from the new b.
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Same scheme as the Object-companion sortRange above, with each double companion moved
     * alongside its int key at every swap.
     */
    private static void sortRange(int fromIndex, int toIndex, int[] a, double[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (a[prev] <= a[j]) {
                            break;
                        }
                        int key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        double val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            int v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            // Worked: keys 5, 1, 5, 9, 2, 5, 7, 3 over 0..8 give v = 3 from index 7. The right
            // scan parks that 3 at highEq (itself), so highEq becomes 6, and halts at the 2 at
            // index 4. The 5 and the 2 are then swapped. b next passes the 1 and halts at the 5 at
            // index 2, c runs down to 1, and b > c ends the loop with lowSize 2 and highSize 5.
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        int key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        double val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        int key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        double val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        int key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        double val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    // Continuing the trace, s = min(5, 7 - 6) = 1 swaps index 2 with index 7,
                    // giving 2, 1, 3, 9, 5, 5, 7, 5. Recursion then covers 0..2 and 3..8, and the
                    // 3 at index 2 stays put.
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        int key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        double val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        // The two recursive calls work on disjoint slices, so neither changes keys
                        // or companions the other one sees, and their order does not affect the
                        // result.
                        ParallelSort.sortRange(fromIndex, fromIndex + lowSize, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                int key = a[b];
                a[b] = a[c];
                a[c] = key;
                double val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    public static void sort(float[] a, Object[] a2) {
        sortRange(0, a.length, a, a2);
    }

    public static void sort(float[] a, double[] a2) {
        sortRange(0, a.length, a, a2);
    }

    private static int medianIndex(float[] a, int x0, int x1, int x2) {
        float a0 = a[x0];
        float a1 = a[x1];
        float a2 = a[x2];
        if (a0 < a1) {
            if (a1 < a2) {
                return x1;
            }
            if (a0 < a2) {
                return x2;
            }
            return x0;
        }
        if (a1 > a2) {
            return x1;
        }
        if (a0 > a2) {
            return x2;
        }
        return x0;
    }

    /**
     * Float keys with Object companions, sorted by the same partition scheme. All key tests use
     * the primitive float operators.
     */
    private static void sortRange(int fromIndex, int toIndex, float[] a, Object[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        // !(a[prev] > a[j]) matches a[prev] <= a[j] for ordinary values. When
                        // either side is NaN, the comparison is false and the shift stops, so no
                        // key moves past a NaN on this short-range path.
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        float key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        Object val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            float v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                // The b <= c test comes first, so a[b] is not read once b passes c. This keeps b
                // from running past last when every remaining key is at most v.
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        float key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        Object val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                // c >= b is checked before a[c] is read, so the right scan never steps below b
                // even when every remaining key is at least v.
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        float key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        Object val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        float key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        Object val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        float key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        Object val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                float key = a[b];
                a[b] = a[c];
                a[c] = key;
                Object val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Float keys with boolean companions. Sorts [fromIndex, toIndex) in place and calls itself on
     * the less and greater blocks.
     */
    private static void sortRange(int fromIndex, int toIndex, float[] a, boolean[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        float key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        boolean val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    // Worked at the threshold: length 41 from index 0 gives s = 5, s2 = 10 and m =
                    // 20. The probes are 0, 5, 10 for l, then 15, 20, 25 for m, then 30, 35, 40
                    // for n.
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            float v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        float key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        boolean val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        float key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        boolean val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    // When no key equal to v was parked on the left, lowEq is still fromIndex and
                    // s is 0. The swap loop then does nothing, because the less block already
                    // starts at fromIndex.
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        float key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        boolean val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    // Likewise, if highEq is still last, no equals were parked on the right, s is
                    // 0 and the greater block already ends at last.
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        float key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        boolean val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                float key = a[b];
                a[b] = a[c];
                a[c] = key;
                boolean val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Float keys with double companions. The companion values are moved but never compared, so
     * they never affect the order.
     */
    private static void sortRange(int fromIndex, int toIndex, float[] a, double[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        float key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        double val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            float v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        float key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        double val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        float key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        double val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        float key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        double val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        float key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        double val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    // The low call covers exactly lowSize slots from fromIndex and the high call
                    // exactly highSize slots ending at toIndex - 1, both as computed before the
                    // block moves.
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, fromIndex + lowSize, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                float key = a[b];
                a[b] = a[c];
                a[c] = key;
                double val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Same decision tree as the int form. Because only < and > are used, -0.0 and 0.0 count as
     * equal when the median is chosen.
     */
    private static int medianIndex(double[] a, int x0, int x1, int x2) {
        double a0 = a[x0];
        double a1 = a[x1];
        double a2 = a[x2];
        if (a0 < a1) {
            if (a1 < a2) {
                return x1;
            }
            if (a0 < a2) {
                return x2;
            }
            return x0;
        }
        if (a1 > a2) {
            return x1;
        }
        if (a0 > a2) {
            return x2;
        }
        return x0;
    }

    /**
     * Double keys with int companions, sorted over [fromIndex, toIndex) with the same insertion
     * cutoff, pivot choice and three-way partition as the other sortRange routines.
     */
    private static void sortRange(int fromIndex, int toIndex, double[] a, int[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        // As in the float routines, a NaN on either side ends the inner loop, so
                        // on this path no key is shifted past a NaN.
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        double key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        int val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        double key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        int val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        double key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        int val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                // When the loop ends, every key in the range has been tested against v exactly
                // once by one of the two scans.
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        double key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        int val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        double key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        int val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                double key = a[b];
                a[b] = a[c];
                a[c] = key;
                int val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Double keys with boolean companions; each boolean is swapped at the same two indices as its
     * key.
     */
    private static void sortRange(int fromIndex, int toIndex, double[] a, boolean[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        double key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        boolean val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        double key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        boolean d = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = d;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        double key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        boolean d = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = d;
                        highEq--;
                    }
                }
                // The block moves below run only after partitioning, because until then the sizes
                // of the four blocks are not known.
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        double key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        boolean d = a2[p];
                        a2[p] = a2[u];
                        a2[u] = d;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        double key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        boolean d = a2[b];
                        a2[b] = a2[u];
                        a2[u] = d;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                double key = a[b];
                a[b] = a[c];
                a[c] = key;
                boolean d = a2[b];
                a2[b] = a2[c];
                a2[c] = d;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Int keys with int companions. The recursion shape matches the other routines: an insertion
     * sort below seven elements, otherwise a partition followed by two recursive calls on disjoint
     * slices.
     */
    private static void sortRange(int fromIndex, int toIndex, int[] a, int[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (a[prev] <= a[j]) {
                            break;
                        }
                        int key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        int val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            // The pivot is held as a double. Every int converts to double exactly, so each
            // comparison against v gives the same answer as comparing the ints themselves.
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        int key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        int val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        int key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        int val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        int key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        int val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        int key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        int val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                int key = a[b];
                a[b] = a[c];
                a[c] = key;
                int val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Public range entry that sorts only [fromIndex, toIndex) of a together with its short
     * companions; entries outside the range are not touched. Both bounds are used as given, and an
     * index outside either array raises ArrayIndexOutOfBoundsException once it is reached.
     */
    public static void sort(int fromIndex, int toIndex, int[] a, short[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (a[prev] <= a[j]) {
                            break;
                        }
                        int key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        short val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            // As with int companions, the double pivot compares exactly against the int keys.
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        int key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        short val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        int key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        short val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        int key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        short val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        int key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        short val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        // The recursion goes through this same public method, so each half is
                        // sorted under the same rules as the outer call.
                        ParallelSort.sort(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sort(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                int key = a[b];
                a[b] = a[c];
                a[c] = key;
                short val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Float keys with int companions, following the same partition and recursion steps as the
     * float routines with other companion types.
     */
    private static void sortRange(int fromIndex, int toIndex, float[] a, int[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        float key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        int val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            // Widening each float key to double is exact, so comparing a[b] or a[c] against this
            // double pivot orders them just as float comparisons would.
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        float key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        int val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        float key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        int val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        float key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        int val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        float key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        int val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                float key = a[b];
                a[b] = a[c];
                a[c] = key;
                int val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Public range entry for int keys with float companions. It sorts [fromIndex, toIndex) and
     * leaves the rest of both arrays unchanged.
     */
    public static void sort(int fromIndex, int toIndex, int[] a, float[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (a[prev] <= a[j]) {
                            break;
                        }
                        int key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        float val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            // The pivot stays an int here, so every test against it is a plain int comparison.
            int v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        int key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        float val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        int key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        float val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        int key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        float val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        int key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        float val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        // Recursion re-enters this public range method on the less and greater
                        // slices.
                        ParallelSort.sort(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sort(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                int key = a[b];
                a[b] = a[c];
                a[c] = key;
                float val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Double keys and double companions. a and a2 must be different arrays: if they were the same
     * array, each key swap would be immediately undone by the companion swap that follows.
     */
    private static void sortRange(int fromIndex, int toIndex, double[] a, double[] a2) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        if (!(a[prev] > a[j])) {
                            break;
                        }
                        double key = a[j];
                        a[j] = a[prev];
                        a[prev] = key;
                        double val2 = a2[j];
                        a2[j] = a2[prev];
                        a2[prev] = val2;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2);
                    m = medianIndex(a, m - s, m, m + s);
                    n = medianIndex(a, n - s2, n - s, n);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n);
            }
            double v = a[m];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                if (b <= c && a[b] <= v) {
                    if (a[b] == v) {
                        double key = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = key;
                        double val2 = a2[lowEq];
                        a2[lowEq] = a2[b];
                        a2[b] = val2;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c] >= v; c--) {
                    if (a[c] == v) {
                        double key = a[c];
                        a[c] = a[highEq];
                        a[highEq] = key;
                        double val2 = a2[c];
                        a2[c] = a2[highEq];
                        a2[highEq] = val2;
                        highEq--;
                    }
                }
                if (b > c) {
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        double key = a[p];
                        a[p] = a[u];
                        a[u] = key;
                        double val2 = a2[p];
                        a2[p] = a2[u];
                        a2[u] = val2;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        double key = a[b];
                        a[b] = a[u];
                        a[u] = key;
                        double val2 = a2[b];
                        a2[b] = a2[u];
                        a2[u] = val2;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, a2);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, a2);
                    }
                    return;
                }
                double key = a[b];
                a[b] = a[c];
                a[c] = key;
                double val2 = a2[b];
                a2[b] = a2[c];
                a2[c] = val2;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Picks the median of three rows by the double at column k, following the same decision tree
     * as the one-dimensional forms. Each of the three rows must be non-null and have an element at
     * index k.
     */
    private static int medianIndex(double[][] a, int x0, int x1, int x2, int k) {
        double a0 = a[x0][k];
        double a1 = a[x1][k];
        double a2 = a[x2][k];
        if (a0 < a1) {
            if (a1 < a2) {
                return x1;
            }
            if (a0 < a2) {
                return x2;
            }
            return x0;
        }
        if (a1 > a2) {
            return x1;
        }
        if (a0 > a2) {
            return x2;
        }
        return x0;
    }

    /**
     * Orders the rows of a over [fromIndex, toIndex) by their value at column k. There is no
     * companion array: a swap of two row references is the whole move.
     */
    private static void sortRange(int fromIndex, int toIndex, double[][] a, int k) {
        int length = toIndex - fromIndex;
        try {
            if (length < 7) {
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    for (int j = i; j > fromIndex; j--) {
                        int prev = j - 1;
                        // Rows are compared only at column k, and a NaN there stops the shift just
                        // as in the double key routines.
                        if (!(a[prev][k] > a[j][k])) {
                            break;
                        }
                        // Only the references change places; the two row arrays keep their
                        // contents, so any other reference to a row still sees the same data.
                        double[] row = a[j];
                        a[j] = a[prev];
                        a[prev] = row;
                    }
                }
                return;
            }
            int m = (fromIndex + toIndex) / 2;
            if (length > 7) {
                int n = toIndex - 1;
                int l;
                if (length > 40) {
                    int s = length / 8;
                    int s2 = s * 2;
                    l = medianIndex(a, fromIndex, fromIndex + s, fromIndex + s2, k);
                    m = medianIndex(a, m - s, m, m + s, k);
                    n = medianIndex(a, n - s2, n - s, n, k);
                } else {
                    l = fromIndex;
                }
                m = medianIndex(a, l, m, n, k);
            }
            // v is read from column k of the pivot row. The row itself moves during partitioning,
            // but v keeps the value read here.
            double v = a[m][k];
            int last = toIndex - 1;
            int b = fromIndex;
            int lowEq = b;
            int c = last;
            int highEq = c;
            while (true) {
                // The left scan tests column k of row b; rows equal to v at that column are
                // gathered at lowEq just as equal keys are elsewhere.
                if (b <= c && a[b][k] <= v) {
                    if (a[b][k] == v) {
                        double[] row = a[lowEq];
                        a[lowEq] = a[b];
                        a[b] = row;
                        lowEq++;
                    }
                    b++;
                    continue;
                }
                for (; c >= b && a[c][k] >= v; c--) {
                    if (a[c][k] == v) {
                        double[] row = a[c];
                        a[c] = a[highEq];
                        a[highEq] = row;
                        highEq--;
                    }
                }
                if (b > c) {
                    // Same block arithmetic as the key routines, counted in rows: lowSize rows
                    // below v and, further down, highSize rows above it.
                    int lowSize = b - lowEq;
                    int s = Math.min(lowEq - fromIndex, lowSize);
                    int u = b - s;
                    int p = fromIndex;
                    while (s-- > 0) {
                        double[] row = a[p];
                        a[p] = a[u];
                        a[u] = row;
                        u++;
                        p++;
                    }
                    int highSize = highEq - c;
                    s = Math.min(highSize, last - highEq);
                    u = toIndex - s;
                    while (s-- > 0) {
                        double[] row = a[b];
                        a[b] = a[u];
                        a[u] = row;
                        u++;
                        b++;
                    }
                    if (lowSize > 0) {
                        // Rows whose column k equals the pivot value stay in the middle block and
                        // are not sorted further. Their relative order there comes from the
                        // partition swaps alone.
                        ParallelSort.sortRange(fromIndex, lowSize + fromIndex, a, k);
                    }
                    if (highSize > 0) {
                        ParallelSort.sortRange(toIndex - highSize, toIndex, a, k);
                    }
                    return;
                }
                // Row b is above v and row c below it at column k, so exchanging the two
                // references puts both on their correct sides.
                double[] row = a[b];
                a[b] = a[c];
                a[c] = row;
                c--;
                b++;
            }
        }
        catch (Throwable t) {
            throw t;
        }
    }
}
