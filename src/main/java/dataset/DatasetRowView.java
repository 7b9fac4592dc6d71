/*
 * Reads and writes the row at the owning dataset's currentRow, so this one object shows whichever
 * row getRow or the iterator selected last. setValues puts the given array in as that row. Index
 * arrays are only read.
 */
package dataset;

class DatasetRowView implements RowView{
  final DatasetImpl dataset;
  DatasetRowView(DatasetImpl datasetImpl){
    this.dataset = datasetImpl;
  }
  @Override
  public double getValue(int index){
    return dataset.values[dataset.currentRow][index];
  }
  @Override
  public double[] getValues(){
    return dataset.values[dataset.currentRow];
  }
  @Override
  public void setValue(int index,double newValue){
    dataset.values[dataset.currentRow][index] = newValue;
  }
  @Override
  public void setValues(double[] newValues){
    dataset.values[dataset.currentRow] = newValues;
  }
  @Override
  public void setIndices(int[] newIndices){
    // INDICES ARE READ-ONLY THROUGH A ROW VIEW
  }
  @Override
  public int getIndex(){
    return dataset.currentRow;
  }
  @Override
  public int[] getIndices(){
    return dataset.indices[dataset.currentRow];
  }
  @Override
  public Dataset getDataset(){
    return dataset.self;
  }
}
