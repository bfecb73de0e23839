// Stand-in for com.datasweep.plantops.common.constants.IDataTypes (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.constants;

public interface IDataTypes {
}
