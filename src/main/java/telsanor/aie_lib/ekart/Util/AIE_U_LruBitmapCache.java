package telsanor.aie_lib.ekart.Util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache for Volley's ImageLoader, holding at most an eighth of the heap, counted in
 * kilobytes; the least recently used bitmaps are dropped first.
 */
public class AIE_U_LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public AIE_U_LruBitmapCache() {
        // Example: a 256 MB heap gives 262144 KB / 8 = 32768 KB as the limit.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // In KB to match the limit; a bitmap under 1 KB counts as 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
