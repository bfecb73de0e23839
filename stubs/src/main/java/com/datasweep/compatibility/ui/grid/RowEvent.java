// Stand-in for com.datasweep.compatibility.ui.grid.RowEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

public class RowEvent {
}
