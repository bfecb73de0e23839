// Stand-in for com.datasweep.compatibility.manager.IAuditManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import java.util.List;
import java.util.Vector;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;

public interface IAuditManager {

    long getVersionCount(Filter filter) throws DatasweepException;

    Vector getVersionSummaries(Filter filter) throws DatasweepException;

    long getAuditRevisionCount(long key) throws DatasweepException;

    List<Keyed> getAuditRevisions(long key, int maxCount) throws DatasweepException;
}
