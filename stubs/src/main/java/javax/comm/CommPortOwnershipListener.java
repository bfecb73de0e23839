// Stand-in for javax.comm.CommPortOwnershipListener (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public interface CommPortOwnershipListener extends java.util.EventListener {

    int PORT_OWNED = 1;
    int PORT_UNOWNED = 2;
    int PORT_OWNERSHIP_REQUESTED = 3;

    void ownershipChange(int type);
}
