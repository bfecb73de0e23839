// Stand-in for javax.comm.CommPortIdentifier (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public class CommPortIdentifier {

    /**
     * Always throws here, even for ports that exist.
     */
    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        throw new NoSuchPortException(portName);
    }

    public void addPortOwnershipListener(CommPortOwnershipListener lsnr) {
    }

    public void removePortOwnershipListener(CommPortOwnershipListener lsnr) {
    }

    public CommPort open(String appname, int timeout) throws PortInUseException {
        return null;
    }
}
