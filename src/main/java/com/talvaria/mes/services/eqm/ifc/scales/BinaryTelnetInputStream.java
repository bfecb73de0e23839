/*
 * Removes telnet framing from a raw socket stream with a byte-wise state machine whose state
 * persists across calls, so a command split across reads is still dropped. Decoded data that is
 * waiting goes into a growing buffer between pos and count. available and read(byte[]) fill the
 * buffer. read() serves from the buffer first, then blocks on the raw stream and decodes byte by
 * byte. skip also goes byte by byte through read().
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the raw telnet socket stream as binary data: a doubled IAC (0xFF) gives one 0xFF data
 * byte, and telnet commands (option negotiation, subnegotiation and other two-byte commands) are
 * dropped. Bytes already waiting on the socket are decoded ahead, so available() counts data bytes
 * only and never promises bytes that a read would have to wait for.
 */
class BinaryTelnetInputStream extends FilterInputStream {

    private static final int IAC = 255;
    private static final int SB = 250;
    private static final int SE = 240;
    private static final int WILL = 251;
    private static final int DONT = 254;

    /**
     * Decoder states: DATA is plain data; COMMAND follows an IAC; OPTION waits for the option byte
     * of WILL/WONT/DO/DONT; SUBNEGOTIATION is inside SB; SUBNEGOTIATION_IAC follows an IAC inside
     * SB.
     */
    private static final int DATA = 0;
    private static final int COMMAND = 1;
    private static final int OPTION = 2;
    private static final int SUBNEGOTIATION = 3;
    private static final int SUBNEGOTIATION_IAC = 4;

    private int state = DATA;
    /**
     * Decoded data bytes not yet returned lie at indexes pos up to count. The array starts at 256
     * bytes and only grows.
     */
    private byte[] decoded = new byte[256];
    private int pos = 0;
    private int count = 0;

    BinaryTelnetInputStream(InputStream rawInput) {
        super(rawInput);
    }

    /**
     * @return the data byte carried by the raw byte b, or -1 if b belongs to a telnet command
     */
    private int decode(int b) {
        switch (state) {
            case COMMAND:
                if (b == IAC) {
                    state = DATA;
                    return IAC;
                }
                // A byte from 251 to 254 needs one option byte, SB opens a subnegotiation, and any
                // other byte ends a two-byte command. For example, IAC DO 1 drops all three bytes.
                state = (b >= WILL && b <= DONT) ? OPTION : (b == SB ? SUBNEGOTIATION : DATA);
                return -1;
            case OPTION:
                state = DATA;
                return -1;
            case SUBNEGOTIATION:
                if (b == IAC) {
                    state = SUBNEGOTIATION_IAC;
                }
                return -1;
            case SUBNEGOTIATION_IAC:
                // Only IAC SE ends the subnegotiation. Any other byte after an IAC, including a
                // second IAC, keeps the stream inside it.
                state = (b == SE) ? DATA : SUBNEGOTIATION;
                return -1;
            default:
                if (b == IAC) {
                    state = COMMAND;
                    return -1;
                }
                return b;
        }
    }

    /** Decodes every raw byte that is waiting, without blocking. */
    private void decodeWaiting() throws IOException {
        // The loop reads only while the raw stream reports bytes, so it does not wait for more
        // input.
        while (in.available() > 0) {
            int b = in.read();
            if (b < 0) {
                return;
            }
            int d = decode(b);
            if (d >= 0) {
                if (count == decoded.length) {
                    // A full buffer with consumed bytes at the front is compacted. For example,
                    // with pos 100 and count 256, the 156 unread bytes move to index 0. Only a
                    // full buffer with nothing consumed is doubled.
                    if (pos > 0) {
                        System.arraycopy(decoded, pos, decoded, 0, count - pos);
                        count -= pos;
                        pos = 0;
                    } else {
                        byte[] larger = new byte[decoded.length * 2];
                        System.arraycopy(decoded, 0, larger, 0, count);
                        decoded = larger;
                    }
                }
                decoded[count++] = (byte) d;
            }
        }
    }

    @Override
    public int available() throws IOException {
        decodeWaiting();
        return count - pos;
    }

    @Override
    public int read() throws IOException {
        if (pos < count) {
            // The mask returns 0 to 255, so a 0xFF data byte is not mistaken for end of stream.
            return decoded[pos++] & 0xFF;
        }
        // nothing decoded yet: wait for the next data byte
        for (;;) {
            // The buffer is empty here, so reading raw bytes directly keeps the order of the data.
            int b = in.read();
            if (b < 0) {
                return -1;
            }
            int d = decode(b);
            if (d >= 0) {
                return d;
            }
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int n = 0;
        // The method blocks for a single data byte only when nothing is decoded, then adds
        // whatever is already waiting without blocking again.
        if (pos == count) {
            int c = read();
            if (c < 0) {
                return -1;
            }
            b[off] = (byte) c;
            n = 1;
        }
        decodeWaiting();
        // For example, with len 10, one byte already taken and 4 buffered, 4 are copied and 5 are
        // returned.
        int m = Math.min(len - n, count - pos);
        System.arraycopy(decoded, pos, b, off + n, m);
        pos += m;
        return n + m;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // Each step reads one decoded byte, so skipping can block and stops at end of stream.
        while (skipped < n && read() >= 0) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
