/*
 * Steps the dataset's shared cursor and returns the same row view on every call; hasNext holds
 * while the cursor is before the last row.
 */
package dataset;

import java.util.Iterator;

class DatasetRowIterator implements Iterator{
  final DatasetImpl dataset;
  DatasetRowIterator(DatasetImpl datasetImpl){
    this.dataset = datasetImpl;
  }
  @Override
  public Object next(){
    return nextRow();
  }
  @Override
  public boolean hasNext(){
    return dataset.currentRow < dataset.values.length-1;
  }
  @Override
  public void remove(){}
  public RowView nextRow(){
    dataset.currentRow++;
    return dataset.rowView;
  }
}
