// Stand-in for com.datasweep.compatibility.client.ObjectStateHistoryFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;

/**
 * Criterion methods here ignore their arguments; the platform filter records each condition.
 */
public class ObjectStateHistoryFilter implements Filter {

    public ObjectStateHistoryFilter() {
    }

    public ObjectStateHistoryFilter forObjectKeyEqualTo(long objectKey) {
        return this;
    }

    public ObjectStateHistoryFilter forObjectTypeEqualTo(short objectType) {
        return this;
    }

    public ObjectStateHistoryFilter forFSMRelationshipNameEqualTo(String fsmRelationshipName) {
        return this;
    }

    public ObjectStateHistoryFilter forEntryTimeGreaterThanOrEqualTo(Time entryTime) {
        return this;
    }

    public void addOr(Filter filter) {
    }

    public void addOrderBy(short attribute, short direction) {
    }
}
