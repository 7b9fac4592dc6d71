// Stands in for okhttp3.Response: c() is code(), h() is body() (wrapped as ae).
package e;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike okhttp3.Response, this is not Closeable; only the ae that h() returns closes the body.
 */
public final class ad {

    private final Response response;

    public ad(Response response) {
        this.response = response;
    }

    /** code */
    public int c() {
        return response.code();
    }

    /** body */
    public ae h() {
        ResponseBody body = response.body();
        return body == null ? null : new ae(body);
    }
}
