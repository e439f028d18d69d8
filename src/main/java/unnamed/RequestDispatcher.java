/*
 * Keeps a cache, a decoder, an image pool and a main-looper Handler; the constructor only stores
 * its three arguments.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class RequestDispatcher  {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RequestCache cache;
    private final StreamDecoder decoder;
    private final ImagePool pool;

    public RequestDispatcher(RequestCache cache, StreamDecoder decoder, 
      ImagePool pool) {
        this.cache = cache;
        this.decoder = decoder;
        this.pool = pool;
    }

}
