/*
 * Renders edges with an optional wider selection outline and per-cell tool tips. installAttributes
 * reads the selectionBorderWidth attribute of the view being rendered. When that width is set,
 * getPaintBounds grows the repaint area by it, and paintSelection draws the begin, line and end
 * shapes with a stroke as wide as the line plus the border, reusing the stroke between paints.
 * Tool tips come first from a toolTipProvider attribute, then from a toolTipText attribute, then
 * from the superclass.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.EdgeView;

public class EdgeRendererBase extends EdgeRenderer implements ICellViewRendererEx {

	// --- class constants ---------------------------------------------------
	private static final long serialVersionUID = 1536114428060253461L;

	// --- members -----------------------------------------------------------

	private transient Float selectionBorderWidth;
	/**
	 * Cached stroke, rebuilt only when line width plus border width changes.
	 */
	private transient BasicStroke selectionStroke;

	// --- method(s) ---------------------------------------------------------

	@Override
	public void releaseRendererComponent() {

		// Clearing these lets the shared renderer drop its hold on the last graph and view it
		// painted.
		graph = null;
		view = null;
		this.selectionBorderWidth = null;
		this.selectionStroke = null;
	}

	protected JGraph getGraph() {

		// graph holds a reference wrapper, so the graph itself is fetched through get().
		return (graph != null) ? (JGraph) graph.get() : null;
	}

	@Override
	protected void installAttributes(CellView view) {

		super.installAttributes(view);
		// The attribute must be a Float or absent; any other type fails this cast.
		this.selectionBorderWidth = (Float) view.getAllAttributes().get("selectionBorderWidth");
	}

	protected final Float getSelectionBorderWidth() {

		return selectionBorderWidth;
	}

	@Override
	public Rectangle2D getPaintBounds(EdgeView view) {

		Rectangle2D r = super.getPaintBounds(view);
		if (selectionBorderWidth != null && r != null) {
			// Rounded up to whole pixels, e.g. a border of 1.5 adds 2 on each side, so a 10x4 box
			// becomes 14x8.
			double ceilAddSize = Math.ceil((double) selectionBorderWidth.floatValue());
			r.setFrame(r.getX() - ceilAddSize, r.getY() - ceilAddSize, r.getWidth() + 2 * ceilAddSize,
					r.getHeight() + 2 * ceilAddSize);
		}
		return r;
	}

	@Override
	protected void paintSelection(Graphics g) {

		boolean paintOwnSelection = selected && selectionBorderWidth != null;

		if (paintOwnSelection) {
			Graphics2D g2d = (Graphics2D) g;

			Stroke old = g2d.getStroke();
			g2d.setStroke(getSelectionStroke());

			g2d.setColor(highlightColor);
			if (view.beginShape != null) {
				g2d.draw(view.beginShape);
			}
			if (view.lineShape != null) {
				g2d.draw(view.lineShape);
			}
			if (view.endShape != null) {
				g2d.draw(view.endShape);
			}
			// Restores the previous stroke so later painting with g keeps its width.
			g2d.setStroke(old);
		} else {
			super.paintSelection(g);
		}
	}

	@SuppressFBWarnings(value = { "FE_FLOATING_POINT_EQUALITY" }, justification = "no floating point calculation")
	private BasicStroke getSelectionStroke() {

		if (selectionBorderWidth != null) {
			// Example: a line width of 2 and a border of 3 give a 5-unit stroke.
			float currentWidth = lineWidth + selectionBorderWidth;
			if (selectionStroke == null || selectionStroke.getLineWidth() != currentWidth) {
				selectionStroke = VertexRendererBase.createSelectionStroke(currentWidth);
			}
			return selectionStroke;
		} else {
			throw new IllegalStateException("Cannot create selection stroke for undefined selection border width");
		}
	}

	@Override
	public String getToolTipText(MouseEvent e) {

		// first check for tool tip text provider
		Map attributes = view.getAllAttributes();
		IToolTipTextForCellViewProvider toolTipProvider = (IToolTipTextForCellViewProvider) attributes
				.get("toolTipProvider");
		if (toolTipProvider != null) {
			return toolTipProvider.getToolTipTextForCellView(getGraph(), view, e);
		} else {
			// second check for static tool tip text
			String toolTipText = (String) attributes.get("toolTipText");
			if (toolTipText != null) {
				return toolTipText;
			} else {
				// default use implementation of super class
				return super.getToolTipText(e);
			}
		}
	}

	public void setToolTipText(final String text) {

		putClientProperty(TOOL_TIP_TEXT_KEY, text);
	}

}
