// Stands in for android.support.v4.util.ArrayMap (support collections 28).
package android.support.v4.l;

import android.support.v4.util.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
}
