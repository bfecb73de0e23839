// Stand-in for com.datasweep.compatibility.manager.UtilityManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class UtilityManager extends ObjectManager {
    public int[] executeStatements(String[] statements, Object parameters) throws com.datasweep.compatibility.client.DatasweepException {
        // Runs nothing in this stub. It returns an all-zero array with one slot per statement and
        // throws NullPointerException on a null array. The platform executes each statement
        // against the database.
        return new int[statements.length];
    }
}
