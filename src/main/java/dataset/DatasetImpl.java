/*
 * In-memory Dataset over a 2-D value array, optional per-row index arrays and feature ids, all
 * kept as the references passed in. One shared RowView and one shared iterator reach the rows, and
 * both read the single cursor currentRow. getRow and iteration therefore move the same position,
 * and any view handed out shows the latest move.
 */
package dataset;

import java.util.Iterator;

public class DatasetImpl implements Dataset{
  private static final long serialVersionUID = 8836910060167142716L;
  double scale;
  /**
   * The row view returns this from its getDataset.
   */
  Dataset self = this;
  boolean indicesPresent;
  int[] featureIds;
  int[][] indices;
  double[][] values;
  String name;
  int currentRow;
  /**
   * These transient helpers are rebuilt on demand by rowIterator and getRow after deserialization.
   */
  transient RowView rowView;
  transient Iterator rowIterator;
  public DatasetImpl(int[] newFeatureIds,double[][] newValues,int[][] newIndices,String newName){
    // Null indices make hasIndices false; setData replaces the arrays later but leaves this flag
    // as it was.
    if(newIndices==null){
      this.indicesPresent = false;
    }else{
      this.indicesPresent = true;
    }
    this.featureIds = newFeatureIds;
    this.indices = newIndices;
    this.values = newValues;
    this.name = newName;
    // Starting at -1 makes the iterator's first next() land on row 0.
    currentRow = -1;
    rowView = new DatasetRowView(this);
    rowIterator = new DatasetRowIterator(this);
  }
  @Override
  public Iterator rowIterator(){
    // Resetting the cursor restarts iteration, and any view handed out earlier moves with it.
    currentRow = -1;
    if(rowIterator==null){
      rowIterator = new DatasetRowIterator(this);
    }
    return rowIterator;
  }
  @Override
  public int[] getFeatureIds(){
    return featureIds;
  }
  @Override
  public String getName(){
    return name;
  }
  @Override
  public int getFeatureCount(){
    return featureIds.length;
  }
  @Override
  public int getRowCount(){
    return values.length;
  }
  @Override
  public RowView getRow(int index){
    currentRow = index;
    if(rowView==null){
      rowView = new DatasetRowView(this);
    }
    return rowView;
  }
  @Override
  public boolean hasIndices(){
    return indicesPresent;
  }
  @Override
  public int[][] getIndices(){
    return indices;
  }
  @Override
  public double[][] getValues(){
    return values;
  }
  @Override
  public void setScale(double newScale){
    this.scale = newScale;
  }
  @Override
  public void setData(int[][] newIndices,double[][] newValues){
    this.indices = newIndices;
    this.values = newValues;
  }
}
