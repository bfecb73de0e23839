// Stand-in for com.datasweep.compatibility.client.IVPVersionObject (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface IVPVersionObject {

    String getExtendedRevision();

    ObjectState getCurrentVersioningState();

    String getRevision();

    com.datasweep.compatibility.ui.Time getEffectivityStart();

    com.datasweep.compatibility.ui.Time getEffectivityEnd();

    void setEffectivityStart(com.datasweep.compatibility.ui.Time effectivityStart);

    void setEffectivityEnd(com.datasweep.compatibility.ui.Time effectivityEnd);

    String getUniqueName();

    VersionHierarchyRoot getVPHierarchyTreeInfo() throws DatasweepException;
}
