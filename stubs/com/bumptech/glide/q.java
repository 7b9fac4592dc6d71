// Stands in for com.bumptech.glide.RequestManager (Glide 3.7), as returned by l.c/l.a:
// a(String) is load(String).
package com.bumptech.glide;

public final class q {

    private final RequestManager requestManager;

    q(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** load(String) */
    public f a(String url) {
        return new f(requestManager.load(url));
    }
}
