// Stand-in for com.datasweep.compatibility.manager.MasterRecipeManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class MasterRecipeManager extends ObjectManager {
}
