/*
 * Tests LineReader over a stream that returns at most five bytes per read. Both CRLF and LF end a
 * line, an empty line reads as "", and the end of input throws EOFException. A 9000-character line
 * comes back whole, a closed reader throws, and only Charsets.SUPPORTED is accepted.
 */
package linereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class LineReaderTest {

    /** Hands out at most five bytes a read, so lines and "\r\n" fall across buffer refills. */
    private static InputStream trickle(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 5));
            }
        };
    }

    @Test
    public void readsLinesAcrossRefillsAndLineEnds() throws IOException {
        char[] longLine = new char[9000];
        Arrays.fill(longLine, 'x');
        // Five-byte reads split this as ab\r\nc, defgh, \r\n\nla and st\r\n, so a line ending
        // opens a read and lines span reads.
        LineReader reader = new LineReader(trickle("ab\r\ncdefgh\r\n\nlast\r\n"), Charsets.SUPPORTED);
        assertEquals("ab", reader.readLine());
        assertEquals("cdefgh", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("last", reader.readLine());
        assertThrows(EOFException.class, reader::readLine);

        LineReader big = new LineReader(
                new ByteArrayInputStream((new String(longLine) + "\nnext\n").getBytes(StandardCharsets.US_ASCII)),
                Charsets.SUPPORTED);
        assertEquals(9000, big.readLine().length());
        assertEquals("next", big.readLine());
        big.close();
        // Reading after close must fail rather than return anything still buffered.
        assertThrows(IOException.class, big::readLine);
    }

    @Test
    public void acceptsOnlyItsCharset() {
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(trickle(""), StandardCharsets.UTF_8));
    }
}
