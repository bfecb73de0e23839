package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * This class can be used in a standard phase main view to shadow all the view elements since they
 * are not in correct state at current execution step of MES phase!
 */
public class BusyPainterPanelDecorator0200 {

	private final JPanel jPanel;
	private final PanelUI orgPanelUI;
	/**
	 * Busy calls nest. true, true, false leaves the count at 1 and the panel still busy. An extra
	 * false drives the count below zero, and then more true calls are needed.
	 */
	private int busyCounter;
	private final Object synchronizer = new Object();

	private static class BusyPainterUI extends PanelUI {
		
		/**
		 * The holder class defers the style sheet lookup until the colors are first used in paint.
		 */
		private static class ColorHolder {
			// orange gradient colors, configurable via style sheet
			static final Color START_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "foreground-color", new Color(228, 108, 10));
			static final Color END_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "background-color", new Color(250, 192, 144));
		}
		
		@Override
		public final void paint(Graphics graphics, JComponent component) {

			//  calculate Rectangle
			final Rectangle rectangle = new Rectangle(0, 0, component.getWidth(), component.getHeight());
			CommonSwingHelper.fillGradient((Graphics2D) graphics, rectangle, ColorHolder.START_COLOR, ColorHolder.END_COLOR, true);
		}
	}

	private static final BusyPainterUI BUSY_PAINTER_UI = new BusyPainterUI();

	/**
	 * @param jPanel the panel root
	 */
	public BusyPainterPanelDecorator0200(JPanel jPanel) {
		this.jPanel = jPanel;
		// The original UI is captured once here and restored whenever the count drops to zero or
		// below.
		orgPanelUI = this.jPanel.getUI();
	}

	/**
	 * Mark this decorated jPanel as busy.
	 * 
	 * @param busy <code>true</code> means busy, further call of setBusy is allowed to unbusy the jPanel
	 */
	public void setBusy(boolean busy) {
		boolean local_busy;

		// THREAD SAFE: here counting the busy calls
		synchronized (synchronizer) {
			if (busy) {
				busyCounter++;
			} else {
				busyCounter--;
			}

			local_busy = busyCounter > 0;
		}

		// The UI is switched outside the lock, using the value computed inside it.
		jPanel.setUI(local_busy ? BUSY_PAINTER_UI : orgPanelUI);
	}
}
