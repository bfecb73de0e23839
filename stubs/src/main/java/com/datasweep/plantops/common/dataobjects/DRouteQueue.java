// Stand-in for com.datasweep.plantops.common.dataobjects.DRouteQueue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DRouteQueue extends DKeyed {
}
