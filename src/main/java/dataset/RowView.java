/*
 * Accessor for one dataset row: its values by feature position, its index array, its position and
 * its dataset.
 */
package dataset;

public interface RowView{
  public double getValue(int featureIndex);
  public void setValue(int featureIndex,double newValue);
  public void setValues(double[] newValues);
  public void setIndices(int[] newIndices);
  public double[] getValues();
  public int getIndex();
  public int[] getIndices();
  public Dataset getDataset();

}
