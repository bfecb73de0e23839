// Stand-in for com.datasweep.compatibility.manager.SublotManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class SublotManager extends ObjectManager {
}
