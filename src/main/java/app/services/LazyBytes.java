package app.services;

import java.lang.ref.WeakReference;

public abstract class LazyBytes extends ByteHolder {
    /**
     * Starts out empty, so the first getBytes call always builds the bytes.
     */
    public static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes;

    public abstract byte[] createBytes();

    public LazyBytes(byte[] bytes) {
        super(bytes);
        this.cachedBytes = EMPTY;
    }

    // Recreates the bytes when the weakly held copy has been collected
    @Override
    public final byte[] getBytes() {
        byte[] bytes;
        // The lock keeps two threads from building separate copies at the same time.
        synchronized (this) {
            bytes = this.cachedBytes.get();
            if (bytes == null) {
                // The local holds a strong reference, so the new array cannot be collected before
                // it is returned.
                bytes = createBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }
}
