// Stand-in for com.datasweep.compatibility.manager.ObjectManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import java.util.ArrayList;
import java.util.List;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Filter;

public class ObjectManager extends com.datasweep.compatibility.client.ManagerSupport implements IAuditManager {

    public void refresh(Keyed keyed) throws DatasweepException {
    }

    public List<Keyed> getObjects(long[] keys) throws DatasweepException {
        return new ArrayList<>();
    }

    /**
     * Empty for any filter in this stub, where the platform runs the query.
     */
    public <T extends Keyed> List<T> getObjects(Filter filter) throws DatasweepException {
        return new ArrayList<>();
    }

    public <T extends Keyed> List<T> getObjectsFromDB(Filter filter) throws DatasweepException {
        return new ArrayList<>();
    }
    private final com.datasweep.manager.ClientCache cache = new com.datasweep.manager.ClientCache();
    /**
     * Persists nothing and just hands back the object's current key.
     */
    public long save(Keyed keyed, com.datasweep.compatibility.ui.Time time, String comment, com.datasweep.compatibility.client.AccessPrivilege accessPrivilege) throws DatasweepException {
        return keyed.getKey();
    }
    /**
     * Deletes nothing in this stub.
     */
    public void delete(Keyed keyed, com.datasweep.compatibility.ui.Time time, String comment, com.datasweep.compatibility.client.AccessPrivilege accessPrivilege) throws DatasweepException {
    }
    protected Keyed retrieveObjectFromDB(long key) throws DatasweepException {
        return null;
    }
    protected void updateObject(Keyed keyedInCache, Keyed keyedFromDB) {
    }

    public long getVersionCount(com.datasweep.compatibility.client.Filter filter) throws DatasweepException {
        return 0L;
    }

    public java.util.Vector getVersionSummaries(com.datasweep.compatibility.client.Filter filter) throws DatasweepException {
        return new java.util.Vector();
    }

    public long getAuditRevisionCount(long key) throws DatasweepException {
        return 0L;
    }

    public List<Keyed> getAuditRevisions(long key, int maxCount) throws DatasweepException {
        return new ArrayList<>();
    }

    private ServerImpl server;

    public ObjectManager() {
    }

    ObjectManager(ServerImpl server) {
        this.server = server;
    }

    public ServerImpl getServer() {
        return server;
    }
}
