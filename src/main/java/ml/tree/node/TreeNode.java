package ml.tree.node;

/**
 * A node of a random tree: either an InnerNode that splits on one feature or a LeafNode that holds
 * the prediction for the rows that reached it.
 */
public abstract class TreeNode {
}
