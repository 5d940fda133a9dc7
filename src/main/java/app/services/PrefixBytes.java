package app.services;

import java.util.Arrays;

public final class PrefixBytes extends ByteHolder {
    public final byte[] bytes;

    // The base class gets only the first 25 bytes; the full array is kept here
    public PrefixBytes(byte[] bytes) {
        // A shorter array is zero-padded to 25 bytes; a null array throws.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
