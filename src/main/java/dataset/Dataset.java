/*
 * Contract for a serializable table of rows with feature ids, per-row values, optional per-row
 * index arrays and access to rows through a view.
 */
package dataset;

import java.io.Serializable;
import java.util.Iterator;

public interface Dataset extends Serializable{
  public RowView getRow(int index);
  public void setScale(double scaling);
  public void setData(int[][] newIndices,double[][] newValues);
  public int[] getFeatureIds();
  public Iterator rowIterator();
  public int getRowCount();
  public int getFeatureCount();
  public String getName();
  public boolean hasIndices();
  public int[][] getIndices();
  public double[][] getValues();
}
