// Stand-in for com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class VersioningRulesCheckingUtil {

    public static final String VERSIONING_RESERVED_RELATIONSHIP_NAME = "vpversion";
}
