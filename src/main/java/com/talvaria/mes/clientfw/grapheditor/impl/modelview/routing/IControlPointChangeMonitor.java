/*
 * Lets an edge view report its pending control point changes to the incremental routing.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.routing;

import java.util.List;

public interface IControlPointChangeMonitor
{
	public List<ControlPointChange> getControlPointChanges();
}
