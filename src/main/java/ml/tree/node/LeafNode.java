/*
 * Accumulates a leaf's statistics one row at a time through addValue and addWeight. weights and
 * mean stay unset until finish runs, so finish must come after the last row has been added.
 */
package ml.tree.node;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects values and weight hits for the rows of a leaf; finish turns them into mean (the sum of
 * the values, which the builder then divides by the row count) and weights (hits per slot).
 */
public class LeafNode extends TreeNode {
    public double[] weights;
    public double mean;
    public int count;
    private int key;
    private double valueSum;
    private List<Integer> hits = new ArrayList<>();

    /**
     * The number of weight slots the leaf reports, e.g. the number of target categories or the
     * window size; slots without hits stay 0.
     */
    public void setKey(int key) {
        this.key = key;
    }

    public void addValue(double value) {
        valueSum += value;
    }

    /**
     * Counts one hit for the given slot.
     */
    public void addWeight(int index) {
        hits.add(index);
    }

    /**
     * The weights array has key slots, or more when a hit lies beyond them.
     */
    public void finish() {
        int size = key;
        for (int index : hits) {
            // Example: key 3 with hits 0 and 4 gives size 5, so weights becomes [1,0,0,0,1]; with
            // no hits the array is key zeros.
            size = Math.max(size, index + 1);
        }
        weights = new double[size];
        for (int index : hits) {
            weights[index]++;
        }
        mean = valueSum;
    }
}
