/*
 * Phase executor that also supplies Swing components to use at completion.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import java.util.List;

import javax.swing.JComponent;

public interface IPhaseExecutorWithCompletionComponents extends IPhaseExecutor {

	List<JComponent> getComponentsForCompletion();
}
