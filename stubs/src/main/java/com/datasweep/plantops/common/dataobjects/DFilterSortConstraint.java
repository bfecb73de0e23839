// Stand-in for com.datasweep.plantops.common.dataobjects.DFilterSortConstraint (host platform data objects, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFilterSortConstraint {
}
