/*
 * Computes where a tooltip should appear, in coordinates relative to the component that received
 * the mouse event. The point starts 20 pixels below the pointer and moves left by the tooltip's
 * width in right-to-left layouts. It is then pushed back inside the screen bounds of an enclosing
 * content pane, one axis at a time. Which pane decides orientation and bounds depends on the
 * container passed in; when none is found, the layout counts as left-to-right and no clamping
 * occurs.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.swing.ContentContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

public class ToolTipHelper {

	private static final int TOOLTIP_OFFSET_Y = 20;

	public static Point getToolTipLocation(MouseEvent event,
										   Container container,
										   Point componentLocationOnScreen,
										   final Dimension toolTipSize) {
		// getting the container needed to check, if LTR or RTL
		Container contentPane = null;
		// For a frame, only the first ContentContainer among its content pane's children counts;
		// if there is none, contentPane stays null.
		if (container instanceof JFrame) {
			JFrame jFrame = (JFrame) container;
			Component[] components = jFrame.getContentPane().getComponents();
			for (Component component: components) {
				if (component instanceof ContentContainer) {
					contentPane = (Container) component;
					break;
				}
			}
		} else
		if (container instanceof TileableView) {
			// A TileableView is bounded by its parent, the viewport, so the tooltip is kept within
			// the visible area rather than the whole scrolled view.
			contentPane = container.getParent(); // the Viewport
		} else {
			contentPane = container;
		}

		Point ttLocation = new Point();

		boolean leftToRight = true;
		if ( contentPane != null ) {
			leftToRight = contentPane.getComponentOrientation().isLeftToRight();
		}

		ttLocation.x = event.getX();
		ttLocation.y = event.getY() + TOOLTIP_OFFSET_Y;

		// Right-to-left layouts put the tooltip left of the pointer, e.g. x 150 with width 100
		// becomes 50, but x 80 stays 80 because 80 - 100 would be negative.
		if ( !leftToRight &&
			(ttLocation.x - toolTipSize.width) >= 0 ) {
			ttLocation.x -= toolTipSize.width;
		}

		if ( contentPane != null ) {
			// make sure the ToolTip does not move outside of the container
			adjustTooltipPositionX(contentPane, componentLocationOnScreen, ttLocation, toolTipSize);
			adjustTooltipPositionY(contentPane, componentLocationOnScreen, ttLocation, toolTipSize);
		}

		return ttLocation;
	}

	private static void adjustTooltipPositionX(final Container contentPane,
											   final Point componentLocationOnScreen,
											   Point toolTipLocation,
											   final Dimension toolTipSize) {
		// getLocationOnScreen requires the content pane to be showing; adding
		// componentLocationOnScreen turns the relative x into screen space for the comparison.
		final Point   contentPaneLocationOnScreen 	= contentPane.getLocationOnScreen();
		final Dimension contentPaneSize			  	= contentPane.getSize();
		final Point   toolTipLocationOnScreen 	  	= new Point();

		toolTipLocationOnScreen.x = componentLocationOnScreen.x + toolTipLocation.x;

		// A tooltip wider than the pane can never fit, so x is left as it is.
		if (contentPaneSize.width < toolTipSize.width) {
			return; // no space at all
		}

		if (toolTipLocationOnScreen.x >= contentPaneLocationOnScreen.x &&
			toolTipLocationOnScreen.x + toolTipSize.width <= contentPaneLocationOnScreen.x + contentPaneSize.width) {
			return; // tooltip is inside the content panel, nothing to be adjusted
		} else
		if (toolTipLocationOnScreen.x < contentPaneLocationOnScreen.x) {
			toolTipLocation.x += contentPaneLocationOnScreen.x - toolTipLocationOnScreen.x;
		} else
		if (toolTipLocationOnScreen.x + toolTipSize.width > contentPaneLocationOnScreen.x + contentPaneSize.width) {
			// Shifts left by the overflow plus one pixel: with the pane at screen x 100 and 400
			// wide, the component at 300 and a tooltip at x 180 that is 50 wide, the tooltip ends
			// at 530, which is 30 past 500. So x drops by 31 to 149, and the tooltip then ends at
			// 499.
			toolTipLocation.x -= (toolTipLocationOnScreen.x + toolTipSize.width) - (contentPaneLocationOnScreen.x + contentPaneSize.width) + 1;
		}
	}

	/**
	 * Same clamping as for x, applied to y and heights.
	 */
	private static void adjustTooltipPositionY(final Container contentPane,
											   final Point componentLocationOnScreen,
											   Point toolTipLocation,
											   final Dimension toolTipSize) {
		final Point contentPaneLocationOnScreen = contentPane.getLocationOnScreen();
		final Dimension contentPaneSize = contentPane.getSize();
		final Point toolTipLocationOnScreen = new Point();

		toolTipLocationOnScreen.y = componentLocationOnScreen.y + toolTipLocation.y;

		if (contentPaneSize.height < toolTipSize.height) {
			return; // no space at all
		}

		if (toolTipLocationOnScreen.y >= contentPaneLocationOnScreen.y &&
			toolTipLocationOnScreen.y + toolTipSize.height <= contentPaneLocationOnScreen.y + contentPaneSize.height) {
			return; // tooltip is inside the content panel, nothing to be adjusted
		} else
		if (toolTipLocationOnScreen.y < contentPaneLocationOnScreen.y) {
			toolTipLocation.y += contentPaneLocationOnScreen.y - toolTipLocationOnScreen.y;
		} else
		if (toolTipLocationOnScreen.y + toolTipSize.height > contentPaneLocationOnScreen.y + contentPaneSize.height) {
			toolTipLocation.y -= (toolTipLocationOnScreen.y + toolTipSize.height) - (contentPaneLocationOnScreen.y + contentPaneSize.height) + 1;
		}
	}

}
