/*
 * With Alt held, the wheel moves the step selection of an enabled SFC graph, passing down=true for
 * positive rotation. Consumed events, events without Alt and events on disabled graphs are left
 * unconsumed.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The Class MouseWheelSFCStepSelection.
 */
public class MouseWheelSFCStepSelection implements MouseWheelListener {

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (e.isConsumed()) {
			return;
		}

		if ((e.getModifiersEx() & InputEvent.ALT_DOWN_MASK) == 0) {
			return;
		}

		ISFCGraph graph = (ISFCGraph) e.getSource();

		// only handle events for enabled graphs
		if (graph.toJGraph().isEnabled()) {
			boolean down = e.getWheelRotation() > 0;
			graph.selectNextSFCStep(down);
			e.consume();
		}
	}

}
