/*
 * Draws an SFC branching point with one horizontal line for SELECTION and lines at the top and
 * bottom for SIMULTANEOUS. It then draws the same lines again in a selection color when the point
 * or its children are selected.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.CellViewRendererBase;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Dimension;
import java.awt.Graphics;

public class SFCBranchingPointRenderer extends CellViewRendererBase
{
	private static final long serialVersionUID = 1L;

	protected final SFCBranchingPointView getViewToBeRendered()
	{
		return (SFCBranchingPointView)view;
	}
	
	@Override
	public void paint(Graphics g)
	{
		g.setColor(getForeground());
		
		paintBranchingPoint(g);
		
		paintSelectionBorder(g);
	}

	protected void paintBranchingPoint(Graphics g)
	{
		Dimension d = getSize();
		BranchingPointType type = getViewToBeRendered().getType();
		// An unknown type throws. A null type fails on the enum switch itself.
		switch (type)
		{
			case SELECTION:
				// width-1 and height-1 keep the lines inside the component's last pixel.
				g.drawLine(0, 0, d.width - 1, 0);
				break;
			case SIMULTANEOUS:
				g.drawLine(0, 0, d.width - 1, 0);
				g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
				break;
			default:
				throw new MESRuntimeException("unknown branching point type " + type);
		}
	}

	protected void paintSelectionBorder(Graphics g)
	{
		// When nothing is selected the color stays the foreground, so the lines are simply redrawn
		// in that color.
		if (childrenSelected)
			g.setColor(childrenSelectedColor);
		else if (selected)
			g.setColor(focused ? lockedHandleColor : selectedColor);

		paintBranchingPoint(g);
	}
}
