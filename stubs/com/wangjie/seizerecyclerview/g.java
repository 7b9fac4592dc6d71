// Stands in for SeizeRecyclerView's SeizePosition: where a bound row sits. b() is the position in
// the whole adapter, c() the row within its sub-adapter (header included), d() the item index in
// the sub-adapter's source (-1 for a header or footer row).
package com.wangjie.seizerecyclerview;

public class g {
    private final int position;
    private final int subPosition;
    private final int subSourcePosition;

    g(int position, int subPosition, int subSourcePosition) {
        this.position = position;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int b() {
        return position;
    }

    public int c() {
        return subPosition;
    }

    public int d() {
        return subSourcePosition;
    }
}
