// Stand-in for javax.comm.SerialPortEvent (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public class SerialPortEvent extends java.util.EventObject {

    public static final int DATA_AVAILABLE = 1;

    private final int eventType;

    /**
     * Drops oldValue and newValue, which the real event keeps.
     */
    public SerialPortEvent(SerialPort source, int eventType, boolean oldValue, boolean newValue) {
        super(source);
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
