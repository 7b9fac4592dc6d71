// Stands in for okhttp3.ResponseBody: b() is contentLength(), d() is byteStream(); closing it
// closes the real body.
package e;

import java.io.Closeable;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class ae implements Closeable {

    private final ResponseBody body;

    ae(ResponseBody body) {
        this.body = body;
    }

    /** contentLength */
    public long b() {
        return body.contentLength();
    }

    /** byteStream */
    public InputStream d() {
        return body.byteStream();
    }

    @Override
    public void close() {
        body.close();
    }
}
