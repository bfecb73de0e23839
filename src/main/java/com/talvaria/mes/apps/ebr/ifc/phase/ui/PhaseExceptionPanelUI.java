/*
 * Panel UI that paints an exception phase panel with a vertical gradient while the watched panel
 * is enabled, and with plain PanelUI painting once it is disabled.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/**
 * EXCEPTION PHASE panel user interface
 *
 */
public class PhaseExceptionPanelUI extends PanelUI
{
	private final JComponent phaseExceptionPanel;

	public PhaseExceptionPanelUI(final JComponent phaseExceptionPanelObj) {
		super();
		this.phaseExceptionPanel = phaseExceptionPanelObj;
	}

	@Override
	public final void paint(Graphics g, JComponent c)
	{
		// The state comes from the panel given at construction, not from the component being
		// painted.
		if (this.phaseExceptionPanel.isEnabled()) {
			this.paintActiveState(g, c);
		} else {
			this.paintCompletedState(g, c);
		}
	}

	public void paintActiveState(Graphics g, JComponent c) {
		// Colors are re-read from the stylesheet under the PhaseExceptionPanel key on every paint,
		// falling back to the panel's own foreground and background. They then fill the whole
		// component area from top to bottom.
		Color foregroundColor = StyleSheetUtility.getConfiguredColor(PhaseExceptionPanel.class.getSimpleName(),
		"foreground-color", phaseExceptionPanel.getForeground());
		Color backgroundColor = StyleSheetUtility.getConfiguredColor(PhaseExceptionPanel.class.getSimpleName(),
		"background-color", phaseExceptionPanel.getBackground());
	    Rectangle rectangle = new Rectangle(0, 0, c.getWidth(), c.getHeight());
	    JideSwingUtilities.fillGradient((Graphics2D) g, rectangle, foregroundColor, backgroundColor, true);
	}

	public void paintCompletedState(Graphics g, JComponent c) {
	    super.paint(g, c);
	}
}
