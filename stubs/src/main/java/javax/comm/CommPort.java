// Stand-in for javax.comm.CommPort (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public abstract class CommPort {

    /**
     * Does nothing here; in javax.comm, close releases the port so other applications can open it.
     */
    public void close() {
    }

    public abstract void enableReceiveFraming(int framingByte) throws UnsupportedCommOperationException;

    public abstract void disableReceiveFraming();

    public abstract boolean isReceiveFramingEnabled();

    public abstract int getReceiveFramingByte();

    public abstract void enableReceiveThreshold(int threshold) throws UnsupportedCommOperationException;

    public abstract void disableReceiveThreshold();

    public abstract boolean isReceiveThresholdEnabled();

    public abstract int getReceiveThreshold();

    public abstract void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException;

    public abstract void disableReceiveTimeout();

    public abstract boolean isReceiveTimeoutEnabled();

    public abstract int getReceiveTimeout();

    public abstract void setInputBufferSize(int size);

    public abstract int getInputBufferSize();

    public abstract void setOutputBufferSize(int size);

    public abstract int getOutputBufferSize();

    public abstract java.io.InputStream getInputStream() throws java.io.IOException;

    public abstract java.io.OutputStream getOutputStream() throws java.io.IOException;
}
