// Stand-in for com.datasweep.plantops.common.constants.filtering.IATRowFilterAttributes (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.constants.filtering;

public interface IATRowFilterAttributes {
}
