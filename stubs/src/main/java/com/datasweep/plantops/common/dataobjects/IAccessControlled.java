// Stand-in for com.datasweep.plantops.common.dataobjects.IAccessControlled (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public interface IAccessControlled {
    DAccessControlInfo getAccessControlInfo();
    void setAccessControlInfo(DAccessControlInfo accessControlInfo);
}
