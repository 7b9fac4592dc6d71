// Stands in for com.bumptech.glide.load.model.GlideUrl (Glide 3.7); l.a(...) registers it as GlideUrl.
package com.bumptech.glide.load.c;

import com.bumptech.glide.load.model.GlideUrl;

public class d_2 extends GlideUrl {

    public d_2(String url) {
        super(url);
    }
}
