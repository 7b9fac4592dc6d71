/*
 * Routes a row to one child slot by one feature of a decision tree. setKind must run before
 * setChild, getChild or finish, because it allocates the array they index. finish then fills every
 * slot left empty with a finished empty leaf.
 */
package ml.tree.node;

/**
 * Splits on one feature. Slot 0 of children is for rows whose value is missing; a numeric split
 * (kind 2) sends values up to threshold to slot 1 and larger ones to slot 2, a categorical split
 * sends each category to the slot of the same number.
 */
public class InnerNode extends TreeNode {
    public TreeNode[] children;
    /**
     * -1 until a split feature is chosen.
     */
    public int featureIndex = -1;
    public double threshold;

    /**
     * Allocates one child slot per branch plus slot 0; kind is 2 for a numeric split and the
     * number of categories for a categorical one. Any earlier children are dropped.
     */
    public void setKind(int kind) {
        children = new TreeNode[kind + 1];
    }

    public void setChild(int index, TreeNode child) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..kind, and
        // NullPointerException if setKind has not run yet.
        children[index] = child;
    }

    public TreeNode getChild(int index) {
        return children[index];
    }

    /**
     * Closes the split: every branch that got no rows becomes an empty leaf, so a walk down the
     * tree always ends at a leaf. Does nothing before setKind.
     */
    public void finish() {
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            if (children[i] == null) {
                LeafNode empty = new LeafNode();
                empty.finish();
                children[i] = empty;
            }
        }
    }
}
