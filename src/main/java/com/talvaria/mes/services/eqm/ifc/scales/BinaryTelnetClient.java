/*
 * A Telnet client that, on connect, wraps the raw telnet input in a buffered
 * BinaryTelnetInputStream and builds a BinaryTelnetOutputStream over itself. getInputStream and
 * getOutputStream return these wrappers and stay null until a connect. getOutput exposes the
 * underlying output stream.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.telnet.TelnetClient;

public class BinaryTelnetClient extends TelnetClient {

    private OutputStream binaryOutput = null;
    private InputStream binaryInput = null;

    public BinaryTelnetClient(String termtype) {
        super(termtype);
    }

    @Override
    protected void _connectAction_() throws IOException {
        // The superclass must run first because it sets up _input_, which the wrapper reads from.
        super._connectAction_();
        final BinaryTelnetInputStream binaryTelnetInputStream = new BinaryTelnetInputStream(
                this._input_);
        binaryInput = new BufferedInputStream(binaryTelnetInputStream);
        binaryOutput = new BinaryTelnetOutputStream(this);
    }

    @Override
    public void disconnect() throws IOException {
        // The null checks let disconnect run even when no connect ever created the wrappers.
        if (binaryOutput != null) {
            binaryOutput.close();
        }
        if (binaryInput != null) {
            binaryInput.close();
        }
        super.disconnect();
    }

    public InputStream getInputStream() {
        return binaryInput;
    }

    public OutputStream getOutputStream() {
        return binaryOutput;
    }

    public OutputStream getOutput() {
        return _output_;
    }
}
