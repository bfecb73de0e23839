// Stand-in for com.datasweep.compatibility.client.IAccessControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface IAccessControl {
    int getAccessLevel();
    boolean isCheckedOut();
    void checkOut(boolean keepCheckedOut) throws DatasweepException;
    void checkIn(boolean keepCheckedOut) throws DatasweepException;
    void undoCheckOut() throws DatasweepException;
}
