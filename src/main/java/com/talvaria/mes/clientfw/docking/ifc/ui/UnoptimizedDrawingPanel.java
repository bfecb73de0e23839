package com.talvaria.mes.clientfw.docking.ifc.ui;

import javax.swing.JPanel;

/**
 * Basic extension of {@link javax.swing.JPanel} with disabled optimized drawing.
 */
public class UnoptimizedDrawingPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Public default constructor.
	 */
	public UnoptimizedDrawingPanel() {
		super();
	}

	/**
	 * Returning false tells Swing that children may overlap, so repainting one child also repaints
	 * the siblings beneath it.
	 */
	@Override
	public boolean isOptimizedDrawingEnabled() {
		// optimized drawing is explicitly disabled
		return false;
	}
}
