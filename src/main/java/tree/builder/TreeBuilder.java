/*
 * Grows randomized decision trees over a Dataset breadth-first, one generation per pass.
 * buildTrees calls buildTree per tree. buildTree seeds a root with every row index, calls
 * growPending up to horizon times, then turns the nodes still pending into leaves. pendingNodes
 * and pendingIndices are parallel lists, and nodeParents maps each pending child to its parent so
 * it can be swapped for a leaf. Split features come from pickSplitIndex, thresholds from the
 * seeded Random and leaves from createLeaf by mode, while the last window features serve as
 * targets.
 */
package tree.builder;

import dataset.Dataset;
import dataset.RowView;
import sort.parallel.ParallelSort;
import ml.tree.node.InnerNode;
import ml.tree.node.LeafNode;
import ml.tree.node.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class TreeBuilder{
  /**
   * createLeaf maps MODE_MEAN to meanLeaf, MODE_SUM to sumLeaf and MODE_COUNT to countLeaf; any
   * other mode gives null leaves.
   */
  public static final byte MODE_MEAN = 0;
  public static final byte MODE_SUM = 1;
  public static final byte MODE_COUNT = 2;
  private int horizon;
  private int minSize;
  private Dataset dataset;
  /**
   * The node at position n in pendingNodes is grown from the row index array at position n in
   * pendingIndices; growPending replaces both lists on each pass.
   */
  private List pendingNodes;
  private List pendingIndices;
  /**
   * Child-to-parent links for pending nodes, so a child can be found and replaced inside its
   * parent's children array.
   */
  private Map nodeParents;
  private Random random;
  private byte mode;
  /**
   * Number of trailing features treated as targets; pickSplitIndex never offers them and the leaf
   * builders read them.
   */
  private int window;
  public TreeBuilder(long seed,byte mode){
    this.random = new Random(seed);
    this.mode = mode;
    this.window = 1;
  }
  public void setWindow(int newWindow){
    this.window = newWindow;
  }
  public Dataset getDataset(){
    return this.dataset;
  }
  public void setDataset(Dataset dataset){
    this.dataset = dataset;
  }
  public int getHorizon(){
    return this.horizon;
  }
  public void setHorizon(int newHorizon){
    // Caps the horizon at featureCount-window+1, and it reads the dataset, so setDataset must come
    // first. Example: 10 features and window 2 allow at most 9.
    this.horizon = newHorizon >= dataset.getFeatureCount()-window+1 ? dataset.getFeatureCount()-window+1 : newHorizon;
  }
  public int getMinSize(){
    return this.minSize;
  }
  public void setMinSize(int newMinSize){
    this.minSize = newMinSize;
  }
  public int getWindow(){
    return this.window;
  }
  public void setSeed(long seed){
    this.random = new Random(seed);
  }
  public void initLists(){
    pendingNodes = new LinkedList();
    pendingIndices = new LinkedList();
    nodeParents = new HashMap();
  }
  public void clearLists(){
    pendingNodes = null;
    pendingIndices = null;
    nodeParents = null;
  }
  /**
   * Every tree draws from the one Random, so the results depend on the seed and call order; a
   * skipped or failed tree leaves a null entry.
   */
  public TreeNode[] buildTrees(int amount){
    TreeNode[] result = new TreeNode[amount];
    for(int i = 0;i < result.length;i++){
      result[i] = buildTree();
    }
    clearLists();
    return result;
  }
  private TreeNode buildTree(){
    // Fresh lists for each tree keep pending state from leaking between trees.
    initLists();
    InnerNode result = null;
    try{
      // DO NOT BUILD SMALL AND NON-GROWING TREES
      if(horizon == 1 || dataset.getRowCount() <= minSize){
        return null;
      }
      result = new InnerNode();
      // SEED ROOT
      int[] indices = new int[dataset.getRowCount()];
      for(int i = 0;i < dataset.getRowCount();i++){
        indices[i] = i;
      }
      pendingNodes.add(result);
      pendingIndices.add(indices);
      // GROW NEW GENERATION OF NODES
      for(int i = 0;i < horizon;i++){
        growPending(result);
        // Growth ends early once a pass queues no new nodes.
        if(pendingNodes.isEmpty()){
          break;
        }
      }
      // TURN ALL REMAINING PENDING NODES INTO LEAVES
      Iterator iter = pendingIndices.iterator();
      InnerNode parent;
      int[] tempIndices;
      // Each remaining pending node is located in its parent's children by equals and replaced
      // there by a leaf built from its rows. Pending nodes are InnerNodes, so createLeaf makes a
      // new LeafNode.
      for(Object child:pendingNodes){
        tempIndices = (int[])iter.next();
        parent = (InnerNode)nodeParents.get((TreeNode)child);
        for(int j = 0;j < parent.children.length;j++){
          if(((TreeNode)child).equals(parent.children[j])){
            parent.children[j] = createLeaf((TreeNode)child,tempIndices);
            nodeParents.remove((TreeNode)child);
            break;
          }
        }
      }
    }catch(Throwable t){
      // DO NOT LOG A STACK TRACE FOR THIS
      result = null;
    }
    return result;
  }
  /**
   * Handles one generation: each pending node becomes a leaf, is requeued or is split, and new
   * inner children gather in nextNodes and nextIndices, which then become the pending lists. node
   * is the root, where pickSplitIndex starts its walk.
   */
  private void growPending(TreeNode node){
    try{
      int[] featureIds = dataset.getFeatureIds();
      List nextNodes = new LinkedList();
      List nextIndices = new LinkedList();
      Iterator indicesIter = pendingIndices.iterator();
      Iterator nodeIter = pendingNodes.iterator();
      TreeNode nodeCur,parentCur = node;
      InnerNode node1,parent;
      double tempValue;
      double[] values;
      int featureIndex,missingCount;
      int[] tempIndices,tempIndices1;
      LeafNode tempLeaf;
      // PROCESS ALL CURRENT NODES
      while(nodeIter.hasNext()){
        nodeCur = (TreeNode)nodeIter.next();
        node1 = (InnerNode)nodeCur;
        tempIndices = (int[])indicesIter.next();
        // Nodes holding at most minSize rows become leaves in their parent's slot and are not
        // split.
        if(tempIndices.length <= minSize){
          //CREATE A LEAF NODE FROM THIS NODE
          parent = (InnerNode)nodeParents.get(nodeCur);
          for(int j = 0;j < parent.children.length;j++){
            if(nodeCur.equals(parent.children[j])){
              parent.children[j] = createLeaf(node1,tempIndices);
              nodeParents.remove(nodeCur);
              break;
            }
          }
          node1.finish();
          continue;
        }
        // The path walked in pickSplitIndex is the one taken by the first row of this node,
        // starting at the root.
        featureIndex = pickSplitIndex(node1,(InnerNode)parentCur,dataset.getRow(tempIndices[0]));
        if(featureIndex == -1){
          //NO MORE SPLITTING AVAILABLE; CREATE LEAF AND STOP HERE FOR THIS NODE
          parent = (InnerNode)nodeParents.get(nodeCur);
          for(int j = 0;j < parent.children.length;j++){
            if(nodeCur.equals(parent.children[j])){
              parent.children[j] = createLeaf(node1,tempIndices);
              nodeParents.remove(nodeCur);
              break;
            }
          }
          node1.finish();
          continue;
        }
        node1.featureIndex = featureIndex;
        //PERFORM SPLITS AND MAKE CHILDREN NODES/LEAVES AS NECESSARY
        if(featureIds[featureIndex] <= 0){
          // NUMERIC BRANCH
          node1.setKind(2);
          values = new double[tempIndices.length];
          Set valueList = new HashSet();
          missingCount = 0;
          for(int j = 0;j < tempIndices.length;j++){
            tempValue = dataset.getRow(tempIndices[j]).getValue(featureIndex);
            // Double.MAX_VALUE marks a missing value. Such rows are counted, and because they hold
            // the largest value they end up at the back after sorting.
            if(tempValue == Double.MAX_VALUE){
               missingCount++;
            }
            values[j] = tempValue;
            valueList.add(tempValue);
          }
          // DO NOT NEED TO SPLIT ANYMORE IF ALL VALUES ARE THE SAME VALUE
          if(valueList.size() == 1){
            if(tempIndices.length <= minSize){
              //CREATE A LEAF NODE FROM THIS NODE
              parent = (InnerNode)nodeParents.get(nodeCur);
              if(parent != null){
                for(int j = 0;j < parent.children.length;j++){
                  if(nodeCur.equals(parent.children[j])){
                    parent.children[j] = createLeaf(node1,tempIndices);
                    nodeParents.remove(nodeCur);
                    break;
                  }
                }
              }else{
                parentCur = createLeaf(node1,tempIndices);
              }
              node1.finish();
              continue;
            }else{
              // TRY PICKING ANOTHER FEATURE TO SPLIT ON FOR CURRENT NODE
              node1.featureIndex = -1;
              // The node goes back into the queue with the same rows and featureIndex -1, so the
              // next pass picks a feature for it again.
              nextNodes.add(node1);
              nextIndices.add(tempIndices);
              continue;
            }
          }
          // Example: unique values {1,3,5,7} give nextInt(2)+1, which is index 1 or 2, so the
          // threshold is 3 or 5. A missing marker counts as one of the unique values.
          List valueListSorted = new ArrayList(valueList);
          Collections.sort(valueListSorted);
          if(valueList.size() <= 2){
            // PICK THE LOWEST FEASIBLE VALUE IF THERE ARE ONLY 2 UNIQUE VALUES
            node1.threshold = (Double)valueListSorted.get(0);
          }else{
            // PICK THRESHOLD VALUE FOR SPLITTING: STRICTLY BETWEEN THE LOWEST AND THE HIGHEST VALUE
            node1.threshold = (Double)valueListSorted.get(random.nextInt(valueListSorted.size()-2)+1);
          }
          // SORT INDICES BY CORRESPONDING VALUES; LOWEST VALUES AT FRONT OF INDICES ARRAY
          ParallelSort.sort(values,tempIndices);
          // The threshold is one of the values, so the search returns a non-negative position,
          // though possibly any one of several equal entries.
          int childIndex = Arrays.binarySearch(values,node1.threshold);
          // MOVE INDEX TO LAST VALUE EQUAL TO THE THRESHOLD
          while(childIndex < values.length && values[childIndex] == values[childIndex+1]){
            childIndex++;
          }
          // After the walk and this step, childIndex is the number of values at or below the
          // threshold. Example: sorted [1,3,3,5] with threshold 3 walks to 2 and becomes 3, so the
          // left part gets three rows.
          childIndex++;
          tempIndices1 = new int[childIndex];
          System.arraycopy(tempIndices,0,tempIndices1,0,childIndex);
          // MAKE A LEAF NODE OUT OF THIS FRONT PORTION OF INDICES OR MAKE A NEW NODE
          if(tempIndices1.length <= minSize){
            tempLeaf = new LeafNode();
            createLeaf(tempLeaf,tempIndices1);
            node1.setChild(1,tempLeaf);
          }else{
            InnerNode childNode = new InnerNode();
            node1.setChild(1,childNode);
            // ADD THIS LEFT CHILD NODE FOR NEXT GENERATION OF GROWTH
            nextNodes.add(childNode);
            nextIndices.add(tempIndices1);
            // Recording the parent lets a later pass or buildTree replace this child with a leaf.
            nodeParents.put(childNode,nodeCur);
          }
          // LEAVE OUT THE MISSING VALUES AT THE END FROM THE RIGHT CHILD
          int rightCount = values.length-missingCount-childIndex;
          if(rightCount > 0){
            tempIndices1 = new int[rightCount];
            System.arraycopy(tempIndices,childIndex,tempIndices1,0,tempIndices1.length);
            // MAKE A LEAF NODE OUT OF THIS MIDDLE PORTION OF INDICES OR MAKE A NEW NODE
            if(tempIndices1.length <= minSize){
              tempLeaf = new LeafNode();
              createLeaf(tempLeaf,tempIndices1);
              node1.setChild(2,tempLeaf);
            }else{
              InnerNode childNode = new InnerNode();
              node1.setChild(2,childNode);
              // ADD THIS RIGHT CHILD NODE FOR NEXT GENERATION OF GROWTH
              nextNodes.add(childNode);
              nextIndices.add(tempIndices1);
              nodeParents.put(childNode,nodeCur);
            }
          }
          // MAKE A LEAF NODE OUT OF THIS END PORTION OF INDICES FOR MISSING VALUES OR MAKE A NEW NODE
          if(missingCount > 0){
            tempIndices1 = new int[missingCount];
            System.arraycopy(tempIndices,values.length-missingCount,tempIndices1,0,tempIndices1.length);
            if(tempIndices1.length <= minSize){
              tempLeaf = new LeafNode();
              createLeaf(tempLeaf,tempIndices1);
              node1.setChild(0,tempLeaf);
            }else{
              InnerNode childNode = new InnerNode();
              node1.setChild(0,childNode);
              // ADD THIS MISSING-VALUE CHILD NODE FOR NEXT GENERATION OF GROWTH
              nextNodes.add(childNode);
              nextIndices.add(tempIndices1);
              nodeParents.put(childNode,nodeCur);
            }
          }
          node1.finish();
        }else{
          // CATEGORICAL BRANCH
          node1.setKind((int)featureIds[featureIndex]);
          int[] categories = new int[tempIndices.length];
          for(int j = 0;j < tempIndices.length;j++){
            categories[j] = (int)dataset.getRow(tempIndices[j]).getValue(featureIndex);
          }
          // SORT INDICES BY CATEGORY AND MAKE ONE CHILD PER CATEGORY
          ParallelSort.sort(categories,tempIndices);
          // childIndexes collects the start of every new category run plus the total length, and
          // each run from lastIndex to loc becomes one child keyed by categories[loc-1]. Example:
          // [1,1,2,5,5] gives [2,3,5], so children 1, 2 and 5 get 2, 1 and 2 rows.
          List childIndexes = new ArrayList();
          double valSplit = categories[0];
          for(int j = 0;j < categories.length;j++){
            if(categories[j] != valSplit){
              valSplit = categories[j];
              childIndexes.add(j);
            }
          }
          childIndexes.add(categories.length);
          int lastIndex = 0;
          for(Object loc:childIndexes){
            tempIndices1 = new int[(Integer)loc - lastIndex];
            System.arraycopy(tempIndices,lastIndex,tempIndices1,0,tempIndices1.length);
            if(tempIndices1.length <= minSize){
              tempLeaf = new LeafNode();
              createLeaf(tempLeaf,tempIndices1);
              node1.setChild(categories[(Integer)loc-1],tempLeaf);
            }else{
              InnerNode childNode = new InnerNode();
              node1.setChild(categories[(Integer)loc-1],childNode);
              // ADD THIS CHILD NODE FOR NEXT GENERATION OF GROWTH
              nextNodes.add(childNode);
              nextIndices.add(tempIndices1);
              nodeParents.put(childNode,nodeCur);
            }
            lastIndex = (Integer)loc;
          }
          node1.finish();
        }
        // A node that has been split is no longer pending, so its parent link is dropped; its new
        // children carry their own links.
        nodeParents.remove(nodeCur);
      }
      pendingNodes = nextNodes;
      pendingIndices = nextIndices;
    }catch(Throwable t){
      // The wrapped failure reaches buildTree's catch, which nulls the tree.
      throw new RuntimeException(t);
    }
  }
  /**
   * Reuses node when it is already a LeafNode and builds a new one otherwise. An unknown mode or
   * any failure returns null, which lands in the parent's slot wherever the result is assigned.
   */
  private LeafNode createLeaf(TreeNode node,int[] indices){
    try{
      switch(mode){
      case MODE_MEAN:
        return meanLeaf(node,indices);
      case MODE_SUM:
        return sumLeaf(node,indices);
      case MODE_COUNT:
        return countLeaf(node,indices);
      }
    }catch(Throwable t){}
    return null;
  }
  /**
   * Keys the leaf with the id of the first target feature. For each row, the last column cut to an
   * int is added as a weight window times. After finish, each weight is divided by the row count.
   * Example: 4 rows with window 1 scale every weight by 1/4.
   */
  private LeafNode meanLeaf(TreeNode node,int[] indices){
    LeafNode result = null;
    try{
      result = (node instanceof LeafNode) ? (LeafNode)node : new LeafNode();
      result.setKey(dataset.getFeatureIds()[dataset.getFeatureCount()-window]);
      for(int i = 0;i < indices.length;i++){
        int id = indices[i];
        for(int j = 0;j < window;j++){
          result.addWeight((int)dataset.getRow(id).getValue(dataset.getFeatureCount()-1));
        }
      }
      result.finish();
      for(int j = 0;j < result.weights.length;j++){
        result.weights[j] /= (double)indices.length;
      }
      result.count = indices.length;
    }catch(Throwable t){}
    return result;
  }
  /**
   * Adds each row's value from column featureCount-window, which is column 4 with 5 features and
   * window 1. After finish, mean is divided by the row count and the count is stored.
   */
  private LeafNode sumLeaf(TreeNode node,int[] indices){
    LeafNode result = null;
    try{
      result = (node instanceof LeafNode) ? (LeafNode)node : new LeafNode();
      for(int i = 0;i < indices.length;i++){
        result.addValue(dataset.getRow(indices[i]).getValue(dataset.getFeatureCount()-window));
      }
      result.finish();
      result.mean /= (double)indices.length;
      result.count = indices.length;
    }catch(Throwable t){}
    return result;
  }
  /**
   * Keys the leaf by window. For each row, every target column equal to 1.0 adds its offset j as a
   * weight, and the number of such columns is added as a value. Example: window 3 with targets
   * [1,0,1] adds weights 0 and 2 and the value 2. Weights and mean are then divided by the row
   * count.
   */
  private LeafNode countLeaf(TreeNode node,int[] indices){
    LeafNode result = null;
    try{
      result = (node instanceof LeafNode) ? (LeafNode)node : new LeafNode();
      result.setKey(window);
      for(int i = 0;i < indices.length;i++){
        int id = indices[i];
        int count = 0;
        for(int j = 0;j < window;j++){
          if(dataset.getRow(id).getValue(dataset.getFeatureCount()-window+j) == 1.0){
            result.addWeight(j);
            count++;
          }
        }
        result.addValue((double)count);
      }
      result.finish();
      for(int j = 0;j < result.weights.length;j++){
        result.weights[j] /= (double)indices.length;
      }
      result.mean /= (double)indices.length;
      result.count = indices.length;
    }catch(Throwable t){}
    return result;
  }
  // WALK DOWN FROM THE PARENT ALONG THIS ROW, COLLECT THE CATEGORICAL FEATURES ALREADY USED,
  // THEN PICK AN UNUSED FEATURE STARTING AT A RANDOM POSITION; -1 IF NONE IS LEFT
  private int pickSplitIndex(InnerNode node,InnerNode parent,RowView rowView){
    try{
      TreeNode current = parent;
      int[] featureIds = dataset.getFeatureIds();
      // Candidates run from 0 to featureCount-window-1. If there are none, nextInt throws and the
      // catch returns -1.
      int featureCount = dataset.getFeatureCount()-window;
      int counter = random.nextInt(featureCount);
      int counterCopy = counter;
      Set usedIdx = new HashSet();
      // The walk follows the row from parent through every node that has a split, stopping at a
      // node whose featureIndex is -1 or one that is not inner. Categorical features seen are
      // recorded; numeric ones may be split again deeper down. NaN goes to child 0, values up to
      // the threshold to child 1 and larger ones to child 2.
      while(current instanceof InnerNode && ((InnerNode)current).featureIndex != -1){
        parent = (InnerNode)current;
        if(featureIds[parent.featureIndex] > 0){
          current = parent.getChild((int)rowView.getValue(parent.featureIndex));
          usedIdx.add(parent.featureIndex);
        }else{
          double value = rowView.getValue(parent.featureIndex);
          if(Double.isNaN(value)){
            current = parent.getChild(0);
          }else if(value <= parent.threshold){
            current = parent.getChild(1);
          }else if(value > parent.threshold){
            current = parent.getChild(2);
          }
        }
      }
      // Example: 5 candidates, start 3 and used {3,4} step to 4 and then 0, so 0 is returned.
      // Wrapping back to the start means every candidate is used, and -1 is returned.
      while(usedIdx.contains(counter)){
        counter++;
        counter %= featureCount;
        if(counter == counterCopy){
          return -1;
        }
      }
      return counter;
    }catch(Throwable t){
      return -1;
    }
  }
}
