// Stand-in for com.datasweep.plantops.common.dataobjects.DTrxInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DTrxInfo {

    private DUserTicket signatureUserTicket;
    private DUserTicket approvingUserTicket;
    private DCrewTicket crewTicket;
    private long accessPrivilegeKey;

    public DUserTicket getSignatureUserTicket() {
        return signatureUserTicket;
    }

    public void setSignatureUserTicket(DUserTicket signatureUserTicket) {
        this.signatureUserTicket = signatureUserTicket;
    }

    public DUserTicket getApprovingUserTicket() {
        return approvingUserTicket;
    }

    public void setApprovingUserTicket(DUserTicket approvingUserTicket) {
        this.approvingUserTicket = approvingUserTicket;
    }

    public DCrewTicket getCrewTicket() {
        return crewTicket;
    }

    public void setCrewTicket(DCrewTicket crewTicket) {
        this.crewTicket = crewTicket;
    }

    public void setAccessPrivilegeKey(long accessPrivilegeKey) {
        this.accessPrivilegeKey = accessPrivilegeKey;
    }
}
