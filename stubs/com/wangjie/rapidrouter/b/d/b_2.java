// Stands in for RapidRouter's RapidRouterStrategy: takes the registered mappings and finds the
// target for a Uri (null if it has none).
package com.wangjie.rapidrouter.b.d;

import android.net.Uri;

import java.util.List;

public abstract class b_2 {
    public abstract void a(List<com.wangjie.rapidrouter.b.b_2> mappings);

    public abstract com.wangjie.rapidrouter.b.e.b_2 a(Uri uri);
}
