// Stand-in for com.datasweep.plantops.common.dataobjects.DFilterSearchConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFilterSearchConstraint {
}
