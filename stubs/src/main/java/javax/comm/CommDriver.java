// Stand-in for javax.comm.CommDriver (Java Communications API, not served): plain, only the members the project calls.
package javax.comm;

public interface CommDriver {

    void initialize();
}
