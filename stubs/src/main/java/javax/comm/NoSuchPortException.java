// Stand-in for javax.comm.NoSuchPortException (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public class NoSuchPortException extends Exception {

    NoSuchPortException(String message) {
        super(message);
    }
}
