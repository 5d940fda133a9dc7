/*
 * Reads text lines from an InputStream through an 8192-byte buffer, splitting on '\n' and dropping
 * one '\r' before it. readLine first looks for a newline in the unread bytes between pos and end.
 * If there is none, it copies those bytes into a growing stream and refills until a newline
 * appears. fill resets pos and end after each read, and the end of the stream throws EOFException.
 * readLine and close both lock on the stream, and close nulls the buffer so later reads fail.
 */
package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

    private static final int DEFAULT_BUFFER_SIZE = 8192;

    public final InputStream in;
    public final Charset charset;

    public byte[] buf;

    public int pos;

    public int end;

    /**
     * Only a charset equal to Charsets.SUPPORTED is accepted; any other throws
     * IllegalArgumentException.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        } else if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.in = in;
            this.charset = charset;
            this.buf = new byte[DEFAULT_BUFFER_SIZE];
        }
    }

    /**
     * Replaces the whole buffer with the next read; a stream at its end throws EOFException
     * instead of setting end to -1.
     */
    public final void fill() throws IOException {
        int num = in.read(buf, 0, buf.length);
        if (num == -1) throw new EOFException();
        pos = 0;
        end = num;
    }

    public String readLine() throws IOException {
        synchronized (in) {

            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // No unread bytes are left, so the buffer is refilled before scanning.
            if (pos >= end) {
                fill();
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    int alt = i;
                    // Checking i != pos keeps the look-back inside this line's bytes. Example:
                    // unread bytes a, b, '\r', '\n' with pos 0 give i = 3 and alt = 2, so the line
                    // is "ab" and pos becomes 4.
                    if (i != pos) {
                        if (buf[i-1] == '\r') {
                            alt = i - 1;
                        }
                    }
                    String res = new String(buf, pos, alt - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Collects a line spanning several buffer fills; a trailing '\r' is dropped.
            ByteArrayOutputStream out
                    = new ByteArrayOutputStream(end - pos + 80) {
                // Inside this class, buf and count are the output stream's own fields, not the
                // reader's buffer. Stripping here drops a '\r' that ended one fill when the '\n'
                // starts the next.
                @Override
                public String toString() {
                    int length;
                    if (count > 0 && buf[count - 1] == '\r') {
                        length = count - 1;
                    } else {
                        length = count;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);

                // If fill then throws, end stays -1, so the next readLine sees pos >= end and
                // refills first.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // When '\n' is the first byte, nothing new is added; the bytes already
                        // collected form the line.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Only the first close nulls the buffer and closes the stream; later calls do nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
