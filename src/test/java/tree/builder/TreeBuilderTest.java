/*
 * Checks how TreeBuilder grows trees: each test builds a DatasetImpl whose int array marks a
 * column as numeric (0) or categorical (its category count), sets the window, horizon and minSize,
 * calls buildTrees, and then walks the returned InnerNode and LeafNode structure by hand. leafOf
 * and collect route rows and gather leaves without using the builder. The asserts then check that
 * routing, leaf counts and leaf summaries match the raw rows. The horizon read back is capped by
 * the dataset's column count and the window, so each test sets the dataset before the horizon.
 */
package tree.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dataset.Dataset;
import dataset.DatasetImpl;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import ml.tree.node.InnerNode;
import ml.tree.node.LeafNode;
import ml.tree.node.TreeNode;
import org.junit.Test;

public class TreeBuilderTest {

    /** Follows a row down the tree the way the builder split it; returns the leaf it lands in. */
    private static LeafNode leafOf(TreeNode node, Dataset data, int row) {
        // A positive id marks a categorical column, whose value is used directly as the child
        // index. An id of 0 marks a numeric column: the row goes to child 1 at or below the
        // threshold and to child 2 above it.
        int[] ids = data.getFeatureIds();
        while (node instanceof InnerNode) {
            InnerNode inner = (InnerNode) node;
            double value = data.getRow(row).getValue(inner.featureIndex);
            if (ids[inner.featureIndex] > 0) {
                node = inner.getChild((int) value);
            } else {
                node = inner.getChild(value <= inner.threshold ? 1 : 2);
            }
        }
        return (LeafNode) node;
    }

    /** Numeric feature 0, categorical feature 1 with 3 categories, numeric target 2. */
    private static double[][] mixedRows(int count, long seed) {
        Random random = new Random(seed);
        double[][] rows = new double[count][];
        for (int i = 0; i < count; i++) {
            double x = random.nextInt(50);
            int c = random.nextInt(3);
            // The target gets 0 to 98 from x plus 0, 100 or 200 from c, so x = 10 and c = 2 give
            // 220.
            rows[i] = new double[] {x, c, x * 2 + c * 100};
        }
        return rows;
    }

    private static void collect(TreeNode node, int depth, List<LeafNode> leaves, List<Integer> leafDepths, List<InnerNode> inner) {
        if (node instanceof InnerNode) {
            inner.add((InnerNode) node);
            // Depth counts edges from the root, so a child of the root is at depth 1. Leaves and
            // their depths are added together, which keeps the two lists index-aligned.
            for (TreeNode child : ((InnerNode) node).children) {
                collect(child, depth + 1, leaves, leafDepths, inner);
            }
        } else {
            leaves.add((LeafNode) node);
            leafDepths.add(depth);
        }
    }

    @Test
    public void growsTreesWhoseLeavesPartitionTheRowsAndAverageTheTarget() throws Exception {
        double[][] rows = mixedRows(120, 1);
        int[][] indices = new int[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            // Every sparse row names all three columns, so the sparse form holds the same values
            // as the dense one.
            indices[i] = new int[] {0, 1, 2};
        }
        Dataset dense = new DatasetImpl(new int[] {0, 3, 0}, rows, null, "dense");
        Dataset sparse = new DatasetImpl(new int[] {0, 3, 0}, rows, indices, "sparse");
        // a dataset saved and read back grows the same way
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(saved)) {
            out.writeObject(sparse);
        }
        // This copy is the sparse dataset after a round trip through Java serialization.
        Dataset copy = (Dataset) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
        for (Dataset data : new Dataset[] {dense, sparse, copy}) {
            // Each dataset gets a fresh builder seeded with 42, so no random state carries over
            // from the previous dataset.
            TreeBuilder builder = new TreeBuilder(42L, TreeBuilder.MODE_SUM);
            builder.setDataset(data);
            builder.setHorizon(3);
            builder.setMinSize(4);
            TreeNode[] trees = builder.buildTrees(5);
            assertEquals(5, trees.length);
            for (TreeNode tree : trees) {
                assertTrue(tree instanceof InnerNode);
                // The map is keyed by identity, so two distinct leaves with equal contents are
                // never merged into one entry.
                Map<LeafNode, List<Integer>> rowsPerLeaf = new IdentityHashMap<>();
                for (int r = 0; r < data.getRowCount(); r++) {
                    LeafNode leaf = leafOf(tree, data, r);
                    assertNotNull(leaf);
                    rowsPerLeaf.computeIfAbsent(leaf, l -> new ArrayList<>()).add(r);
                }
                // More than one leaf shows that the root split really divided the rows.
                assertTrue(rowsPerLeaf.size() > 1);
                for (Map.Entry<LeafNode, List<Integer>> e : rowsPerLeaf.entrySet()) {
                    double sum = 0;
                    for (int r : e.getValue()) {
                        sum += rows[r][2];
                    }
                    // Each leaf's count and mean must equal those of exactly the rows leafOf
                    // routes to it, using target column 2.
                    assertEquals(e.getValue().size(), e.getKey().count);
                    assertEquals(sum / e.getValue().size(), e.getKey().mean, 1e-9);
                }
            }
        }
    }

    @Test
    public void horizonWindowAndMinSizeBoundTheGrowth() {
        // 6 numeric features with distinct values per row, then 2 target columns (window 2).
        Random random = new Random(5);
        double[][] rows = new double[60][8];
        for (int i = 0; i < rows.length; i++) {
            for (int f = 0; f < 8; f++) {
                // Row i takes a value in 10i..10i+9, shifted by f*1000, so values rise with the
                // row and never tie. For example, row 3 on feature 2 lies in 2030..2039.
                rows[i][f] = i * 10 + random.nextInt(10) + f * 1000;
            }
        }
        Dataset data = new DatasetImpl(new int[8], rows, null, "numeric");
        TreeBuilder builder = new TreeBuilder(9L, TreeBuilder.MODE_SUM);
        builder.setDataset(data);
        builder.setWindow(2);
        // Asking for 100 returns the cap: 8 columns - window 2 + 1 = 7.
        builder.setHorizon(100);
        // capped at featureCount - window + 1
        assertEquals(7, builder.getHorizon());
        builder.setHorizon(4);
        builder.setMinSize(5);
        for (TreeNode tree : builder.buildTrees(10)) {
            List<LeafNode> leaves = new ArrayList<>();
            List<Integer> depths = new ArrayList<>();
            List<InnerNode> inner = new ArrayList<>();
            collect(tree, 0, leaves, depths, inner);
            int total = 0;
            for (int i = 0; i < leaves.size(); i++) {
                LeafNode leaf = leaves.get(i);
                total += leaf.count;
                // Depth is 0 at the root, so no leaf may lie deeper than the horizon of 4.
                assertTrue(depths.get(i) <= 4);
                // a leaf above the horizon only exists because its rows fell to minSize or below
                if (depths.get(i) < 4) {
                    assertTrue(leaf.count <= 5);
                }
            }
            // Leaf counts summing to 60 shows that every row lands in exactly one leaf.
            assertEquals(60, total);
            for (InnerNode node : inner) {
                // the target columns 6 and 7 are never split on
                assertTrue(node.featureIndex >= 0 && node.featureIndex < 6);
            }
        }

        // trees that cannot grow, or have too few rows, are not built
        builder.setHorizon(1);
        // new TreeNode[2] holds two nulls, so with horizon 1 neither slot gets a tree.
        assertArrayEquals(new TreeNode[2], builder.buildTrees(2));
        builder.setHorizon(4);
        builder.setMinSize(60);
        // minSize 60 equals the row count, so the root already has too few rows and both slots
        // stay null.
        assertArrayEquals(new TreeNode[2], builder.buildTrees(2));
        // nor are trees whose features never vary, leaving nothing to split on
        double[][] flat = new double[20][];
        for (int i = 0; i < flat.length; i++) {
            // Column 0 is 7 in every row. Column 1, the only column that varies, is the target.
            flat[i] = new double[] {7, i};
        }
        TreeBuilder flatBuilder = new TreeBuilder(9L, TreeBuilder.MODE_SUM);
        flatBuilder.setDataset(new DatasetImpl(new int[2], flat, null, "flat"));
        flatBuilder.setHorizon(3);
        flatBuilder.setMinSize(5);
        assertArrayEquals(new TreeNode[2], flatBuilder.buildTrees(2));
    }

    @Test
    public void leafModesSummariseTheTargetColumns() {
        // categorical split feature (2 categories), then window 2 target columns
        double[][] rows = {
                {0, 1, 1}, {1, 1, 0}, {0, 0, 1}, {1, 1, 1}, {0, 2, 2}, {1, 2, 0},
        };
        // Column 0 is the only feature. Splitting on it puts rows 0, 2, 4 in child 0 and rows 1,
        // 3, 5 in child 1. Three rows each equals minSize 3, so both children stop as leaves.
        Dataset data = new DatasetImpl(new int[] {2, 3, 3}, rows, null, "modes");
        LeafNode[][] leaves = new LeafNode[3][];
        // The loop uses each mode as an index into leaves, which relies on the MODE_ constants
        // being 0, 1 and 2.
        for (byte mode = 0; mode < 3; mode++) {
            TreeBuilder builder = new TreeBuilder(1L, mode);
            builder.setDataset(data);
            builder.setWindow(2);
            builder.setHorizon(2);
            builder.setMinSize(3);
            InnerNode root = (InnerNode) builder.buildTrees(1)[0];
            assertEquals(0, root.featureIndex);
            leaves[mode] = new LeafNode[] {(LeafNode) root.getChild(0), (LeafNode) root.getChild(1)};
            assertEquals(3, leaves[mode][0].count);
            assertEquals(3, leaves[mode][1].count);
        }
        // MODE_MEAN: the last column's category counted once per window step, over the rows
        assertArrayEquals(new double[] {0, 4 / 3.0, 2 / 3.0}, leaves[TreeBuilder.MODE_MEAN][0].weights, 1e-9);
        assertArrayEquals(new double[] {4 / 3.0, 2 / 3.0, 0}, leaves[TreeBuilder.MODE_MEAN][1].weights, 1e-9);
        // MODE_SUM: mean of the first target column
        assertEquals(1.0, leaves[TreeBuilder.MODE_SUM][0].mean, 1e-9);
        assertEquals(4 / 3.0, leaves[TreeBuilder.MODE_SUM][1].mean, 1e-9);
        // MODE_COUNT: share of rows with a 1 in each target column, and mean number of 1s per row
        assertArrayEquals(new double[] {1 / 3.0, 2 / 3.0}, leaves[TreeBuilder.MODE_COUNT][0].weights, 1e-9);
        assertArrayEquals(new double[] {2 / 3.0, 1 / 3.0}, leaves[TreeBuilder.MODE_COUNT][1].weights, 1e-9);
        assertEquals(1.0, leaves[TreeBuilder.MODE_COUNT][0].mean, 1e-9);
        assertEquals(1.0, leaves[TreeBuilder.MODE_COUNT][1].mean, 1e-9);
    }

    @Test
    public void categoricalSplitHasOneChildPerCategoryAndIsNotReusedOnAPath() {
        // two categorical features (4 and 3 categories) and a numeric target
        Random random = new Random(11);
        double[][] rows = new double[80][];
        for (int i = 0; i < rows.length; i++) {
            // category 3 of feature 0 never occurs
            rows[i] = new double[] {random.nextInt(3), random.nextInt(3), random.nextDouble()};
        }
        Dataset data = new DatasetImpl(new int[] {4, 3, 0}, rows, null, "categorical");
        TreeBuilder builder = new TreeBuilder(3L, TreeBuilder.MODE_SUM);
        builder.setDataset(data);
        builder.setHorizon(3);
        builder.setMinSize(2);
        for (TreeNode tree : builder.buildTrees(6)) {
            InnerNode root = (InnerNode) tree;
            int categories = root.featureIndex == 0 ? 4 : 3;
            // There is a child for every declared category, including one that no row takes.
            assertTrue(root.children.length >= categories);
            for (int r = 0; r < rows.length; r++) {
                int category = (int) rows[r][root.featureIndex];
                // every row sits below the child named by its category
                TreeNode child = root.getChild(category);
                Set<Integer> used = new HashSet<>();
                used.add(root.featureIndex);
                TreeNode node = child;
                while (node instanceof InnerNode) {
                    InnerNode inner = (InnerNode) node;
                    // HashSet.add returns false on a repeat, so a feature met twice on one path
                    // fails the assert.
                    assertTrue("feature reused on a path", used.add(inner.featureIndex));
                    // Both features are categorical, so below the root the row's value indexes the
                    // child directly.
                    node = inner.getChild((int) rows[r][inner.featureIndex]);
                }
                // The hand walk and leafOf must reach the very same leaf object.
                assertSame(node, leafOf(tree, data, r));
            }
            if (root.featureIndex == 0) {
                // the category without rows ends in an empty leaf
                assertEquals(0, ((LeafNode) root.getChild(3)).count);
            }
            // Categories 0 and 1 must lead to separate child objects.
            assertFalse(root.children[0] == root.children[1]);
        }
    }
}
