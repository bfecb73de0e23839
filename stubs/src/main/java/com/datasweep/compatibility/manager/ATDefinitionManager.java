// Stand-in for com.datasweep.compatibility.manager.ATDefinitionManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.ManagerSupport;

public class ATDefinitionManager extends ManagerSupport {
}
