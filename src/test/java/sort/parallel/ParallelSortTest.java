/*
 * Checks ParallelSort, which sorts a key array and applies the same moves to a companion array or
 * to whole matrix rows. Every key gets a companion derived from it by tag. After sorting, the keys
 * must match Arrays.sort of the originals, and each companion must still be the tag of the key
 * beside it. One test runs every key/companion overload over the same random keys at each size.
 * The other covers sorting a range and sorting rows by a column.
 */
package sort.parallel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

/**
 * Random seeds are fixed, so every run sorts the same data.
 */
public class ParallelSortTest {

    // Sizes reach the insertion sort (< 7), the median-of-three (7..40) and the nine-sample pivot.
    private static final int[] SIZES = {1, 5, 7, 30, 500};

    /** Companion value that belongs to a key, so a companion left behind by a swap shows up. */
    private static double tag(double key) {
        // For example, key -2 gives -5 and key 4 gives 13. Integral keys keep integral tags, so
        // casts to int, short or float lose nothing for the keys used here, which are at most 164.
        return key * 3 + 1;
    }

    /**
     * Sorts a copy of the original keys as the reference and compares with no tolerance, then
     * checks each companion against the tag of the sorted key in its slot.
     */
    private static void assertSortedWithCompanions(double[] original, double[] keys, double[] companions) {
        double[] expected = original.clone();
        Arrays.sort(expected);
        assertArrayEquals(expected, keys, 0);
        for (int i = 0; i < keys.length; i++) {
            assertEquals("companion at " + i, tag(keys[i]), companions[i], 0);
        }
    }

    @Test
    public void everyOverloadSortsKeysAndCarriesTheCompanion() {
        Random random = new Random(7);
        for (int size : SIZES) {
            // Few distinct keys, so runs of equal keys go through the three-way partition.
            double[] k = new double[size];
            for (int i = 0; i < size; i++) {
                // For size 30 this is nextInt(12) - 3, giving keys from -3 to 8, so negative keys
                // always occur among the possibilities.
                k[i] = random.nextInt(size / 3 + 2) - 3;
            }
            int n = size;
            int[] ik = new int[n];
            float[] fk = new float[n];
            double[] dk = new double[n];
            // The same values in int, float and double form, so every overload sorts identical
            // keys.
            for (int i = 0; i < n; i++) {
                ik[i] = (int) k[i];
                fk[i] = (float) k[i];
                dk[i] = k[i];
            }
            // Buffers reused by each overload; every block overwrites all n entries before
            // checking.
            double[] keys = new double[n];
            double[] comp = new double[n];

            int[] a1 = ik.clone(); Object[] o1 = new Object[n];
            for (int i = 0; i < n; i++) o1[i] = tag(a1[i]);
            ParallelSort.sort(a1, o1);
            for (int i = 0; i < n; i++) { keys[i] = a1[i]; comp[i] = (Double) o1[i]; }
            assertSortedWithCompanions(k, keys, comp);

            int[] a2 = ik.clone(); double[] d2 = new double[n];
            for (int i = 0; i < n; i++) d2[i] = tag(a2[i]);
            ParallelSort.sort(a2, d2);
            for (int i = 0; i < n; i++) keys[i] = a2[i];
            assertSortedWithCompanions(k, keys, d2);

            int[] a3 = ik.clone(); float[] f3 = new float[n];
            for (int i = 0; i < n; i++) f3[i] = (float) tag(a3[i]);
            ParallelSort.sort(a3, f3);
            for (int i = 0; i < n; i++) { keys[i] = a3[i]; comp[i] = f3[i]; }
            assertSortedWithCompanions(k, keys, comp);

            double[] a4 = dk.clone(); int[] i4 = new int[n];
            for (int i = 0; i < n; i++) i4[i] = (int) tag(a4[i]);
            ParallelSort.sort(a4, i4);
            for (int i = 0; i < n; i++) comp[i] = i4[i];
            assertSortedWithCompanions(k, a4, comp);

            double[] a5 = dk.clone(); boolean[] b5 = new boolean[n];
            // A boolean companion cannot hold the tag, so it records the key's sign instead.
            for (int i = 0; i < n; i++) b5[i] = a5[i] < 0;
            ParallelSort.sort(a5, b5);
            // Mapped back to the tag while the flag still matches its key's sign, and to NaN
            // otherwise, which fails the comparison.
            for (int i = 0; i < n; i++) comp[i] = b5[i] == (a5[i] < 0) ? tag(a5[i]) : Double.NaN;
            assertSortedWithCompanions(k, a5, comp);

            float[] a6 = fk.clone(); boolean[] b6 = new boolean[n];
            for (int i = 0; i < n; i++) b6[i] = a6[i] < 0;
            ParallelSort.sort(a6, b6);
            for (int i = 0; i < n; i++) { keys[i] = a6[i]; comp[i] = b6[i] == (a6[i] < 0) ? tag(a6[i]) : Double.NaN; }
            assertSortedWithCompanions(k, keys, comp);

            double[] a7 = dk.clone(); double[] d7 = new double[n];
            for (int i = 0; i < n; i++) d7[i] = tag(a7[i]);
            ParallelSort.sort(a7, d7);
            assertSortedWithCompanions(k, a7, d7);

            float[] a8 = fk.clone(); int[] i8 = new int[n];
            for (int i = 0; i < n; i++) i8[i] = (int) tag(a8[i]);
            ParallelSort.sort(a8, i8);
            for (int i = 0; i < n; i++) { keys[i] = a8[i]; comp[i] = i8[i]; }
            assertSortedWithCompanions(k, keys, comp);

            int[] a9 = ik.clone(); int[] i9 = new int[n];
            for (int i = 0; i < n; i++) i9[i] = (int) tag(a9[i]);
            ParallelSort.sort(a9, i9);
            for (int i = 0; i < n; i++) { keys[i] = a9[i]; comp[i] = i9[i]; }
            assertSortedWithCompanions(k, keys, comp);

            int[] a10 = ik.clone(); short[] s10 = new short[n];
            // A short holds every tag here, up to 164 * 3 + 1 = 493, exactly.
            for (int i = 0; i < n; i++) s10[i] = (short) tag(a10[i]);
            ParallelSort.sort(a10, s10);
            for (int i = 0; i < n; i++) { keys[i] = a10[i]; comp[i] = s10[i]; }
            assertSortedWithCompanions(k, keys, comp);

            float[] a11 = fk.clone(); Object[] o11 = new Object[n];
            for (int i = 0; i < n; i++) o11[i] = tag(a11[i]);
            ParallelSort.sort(a11, o11);
            for (int i = 0; i < n; i++) { keys[i] = a11[i]; comp[i] = (Double) o11[i]; }
            assertSortedWithCompanions(k, keys, comp);

            float[] a12 = fk.clone(); double[] d12 = new double[n];
            for (int i = 0; i < n; i++) d12[i] = tag(a12[i]);
            ParallelSort.sort(a12, d12);
            for (int i = 0; i < n; i++) keys[i] = a12[i];
            assertSortedWithCompanions(k, keys, d12);
        }
    }

    @Test
    public void rangeSortTouchesOnlyTheRangeAndMatrixSortMovesWholeRows() {
        Random random = new Random(3);
        int[] keys = new int[200];
        short[] companions = new short[200];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = random.nextInt(20);
            companions[i] = (short) (keys[i] * 3 + 1);
        }
        int[] before = keys.clone();
        // Sorts positions 50 to 149: the checks below treat 150 as the exclusive end.
        ParallelSort.sort(50, 150, keys, companions);
        int[] middle = Arrays.copyOfRange(before, 50, 150);
        Arrays.sort(middle);
        assertArrayEquals(middle, Arrays.copyOfRange(keys, 50, 150));
        assertArrayEquals(Arrays.copyOfRange(before, 0, 50), Arrays.copyOfRange(keys, 0, 50));
        assertArrayEquals(Arrays.copyOfRange(before, 150, 200), Arrays.copyOfRange(keys, 150, 200));
        // Companions are checked over the whole array: inside the range they moved with their
        // keys, and outside it they stayed put.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i] * 3 + 1, companions[i]);
        }

        int[] fkeys = before.clone();
        float[] fcomp = new float[200];
        for (int i = 0; i < fkeys.length; i++) fcomp[i] = fkeys[i] + 0.5f;
        // Starts again from the unsorted original, over the range 10 to 189, with float companions
        // of key + 0.5.
        ParallelSort.sort(10, 190, fkeys, fcomp);
        int[] fmiddle = Arrays.copyOfRange(before, 10, 190);
        Arrays.sort(fmiddle);
        assertArrayEquals(fmiddle, Arrays.copyOfRange(fkeys, 10, 190));
        // Only the two outermost slots are checked for staying put here.
        assertEquals(before[0], fkeys[0]);
        assertEquals(before[199], fkeys[199]);
        for (int i = 0; i < fkeys.length; i++) {
            assertEquals(fkeys[i] + 0.5f, fcomp[i], 0f);
        }

        double[][] rows = new double[100][];
        for (int i = 0; i < rows.length; i++) {
            // Column 0 holds the row's first index, column 1 a key from 0 to 9, and column 2 the
            // negated index as a check column.
            rows[i] = new double[] {i, random.nextInt(10), -i};
        }
        // Shallow copy: it keeps the row arrays themselves, each at the index stored in its column
        // 0.
        double[][] original = rows.clone();
        // Sorts the rows by their column-1 value.
        ParallelSort.sort(rows, 1);
        for (int i = 1; i < rows.length; i++) {
            assertTrue(rows[i - 1][1] <= rows[i][1]);
        }
        for (double[] row : rows) {
            // each row is the same array as before, with its other columns intact
            assertSame(original[(int) row[0]], row);
            // The other columns are still consistent, so the row moved whole rather than having
            // just its key cell changed.
            assertEquals(-row[0], row[2], 0);
        }
    }
}
