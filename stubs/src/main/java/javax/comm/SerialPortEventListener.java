// Stand-in for javax.comm.SerialPortEventListener (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public interface SerialPortEventListener extends java.util.EventListener {

    void serialEvent(SerialPortEvent ev);
}
