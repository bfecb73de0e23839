/*
 * Doubles every 0xFF data byte and writes it to whatever output stream the client currently holds.
 * Nothing is buffered here. The target is looked up on every write and flush, and the write fails
 * with "not connected" while the client has no output.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes binary data to the telnet connection of the client: a 0xFF data byte is sent as a
 * doubled IAC. Bytes go to the client's current base output stream. Closing does not close the
 * connection; the client's disconnect does that.
 */
class BinaryTelnetOutputStream extends OutputStream {

    private static final int IAC = 255;

    private final BinaryTelnetClient client;

    BinaryTelnetOutputStream(BinaryTelnetClient client) {
        this.client = client;
    }

    @Override
    public void write(int b) throws IOException {
        OutputStream out = output();
        // The mask maps a negative byte such as -1 to 255, so the test against IAC catches it.
        b &= 0xFF;
        if (b == IAC) {
            out.write(IAC);
        }
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        OutputStream out = output();
        int start = off;
        int end = off + len;
        // For example, the bytes 1, FF, 2 are written as the run [1, FF], then with start moved
        // back to the FF, as [FF, 2], which sends 1 FF FF 2.
        for (int i = off; i < end; i++) {
            if ((b[i] & 0xFF) == IAC) {
                // the IAC byte is written twice: once with the run before it, once here
                out.write(b, start, i + 1 - start);
                start = i;
            }
        }
        // Writes the run after the last IAC, or the whole range if no IAC occurs.
        out.write(b, start, end - start);
    }

    @Override
    public void flush() throws IOException {
        output().flush();
    }

    private OutputStream output() throws IOException {
        // The client is asked on each call, so after a reconnect the output goes to the new
        // stream.
        OutputStream out = client.getOutput();
        if (out == null) {
            throw new IOException("not connected");
        }
        return out;
    }
}
