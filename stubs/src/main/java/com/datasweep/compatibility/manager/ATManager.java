// Stand-in for com.datasweep.compatibility.manager.ATManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.XRefResults;

public class ATManager extends ObjectManager implements IAuditManager {

    /**
     * Null for any key in this stub, where the platform loads the row.
     */
    public ATRow getATRow(long key, boolean loadDependents) throws DatasweepException {
        return null;
    }

    public List<ATRow> getATRows(List<Long> keys, boolean loadDependents) throws DatasweepException {
        return new ArrayList<>();
    }

    public List<ATRow> getATRows(ATRowFilter filter, boolean loadDependents) throws DatasweepException {
        return new ArrayList<>();
    }

    public ATRow createATRow(String name) {
        return new ATRow();
    }

    public XRefResults xref(ATRow atRow) throws DatasweepException {
        return new XRefResults();
    }

    /**
     * Neither list is saved or deleted in this stub.
     */
    public void saveATRows(Calendar trxTime, List<ATRow> rowsToSave, List<ATRow> rowsToDelete, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }
    public void save(ATRow atRow, com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }
    public void delete(ATRow atRow, com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    }
    public Object removeATRowFromCache(long key) {
        return null;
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

    public List<com.datasweep.compatibility.client.Keyed> getAuditRevisions(long key, int maxCount) throws DatasweepException {
        return new ArrayList<>();
    }
}
