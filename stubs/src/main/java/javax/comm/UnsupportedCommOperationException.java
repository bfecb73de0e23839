// Stand-in for javax.comm.UnsupportedCommOperationException (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

    public UnsupportedCommOperationException(String message) {
        super(message);
    }
}
