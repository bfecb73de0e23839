// Stand-in for javax.comm.PortInUseException (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public class PortInUseException extends Exception {

    PortInUseException(String currentOwner) {
        super(currentOwner);
    }
}
