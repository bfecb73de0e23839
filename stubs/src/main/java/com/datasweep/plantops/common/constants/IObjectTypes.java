// Stand-in for com.datasweep.plantops.common.constants.IObjectTypes (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.constants;

public class IObjectTypes {
}
