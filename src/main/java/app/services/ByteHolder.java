/*
 * Keeps the prefix array by reference; each subclass decides how getBytes produces the full array.
 */
package app.services;

/**
 * Base of LazyBytes and PrefixBytes: keeps the leading bytes it is given, and a subclass gives
 * the whole array.
 */
public abstract class ByteHolder {
    public final byte[] prefix;

    public ByteHolder(byte[] prefix) {
        this.prefix = prefix;
    }

    public abstract byte[] getBytes();
}
