// Stand-in for the distributed-database part of com.datasweep.compatibility.client.DBInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DDBInfo {

    public String getActiveDBSiteId() {
        return null;
    }
}
