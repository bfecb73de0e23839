/*
 * A table cell renderer that paints a vertical gradient between two colors fixed at construction,
 * under centered text in the header font and color. updateUI installs GradientTableCellRendererUI,
 * which reads the colors back through getFillFrom and getFillTo to fill the cell before the label
 * text is drawn. paintComponent turns on high-quality rendering around the normal painting and
 * restores the default afterwards.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The UI component used to render the gradient cell for the new implementation of the table view.
 */
class GradientTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -1L;

    private final transient RenderingQualityHelper renderingQualityHelper = new RenderingQualityHelper();

	private final Color colorFillFrom;

	private final Color colorFillTo;

    public GradientTableCellRenderer(final Color fillFrom, final Color fillTo) {
    	colorFillFrom = fillFrom;
    	colorFillTo = fillTo;
    }

    @Override
    public void updateUI() {
    	// Overriding updateUI means a look-and-feel change reinstalls the gradient UI instead of
    	// the standard label UI.
    	setUI(GradientTableCellRendererUI.createUI(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
		    final boolean isSelected, final boolean hasFocus, final int row,
		    final int column) {
    	Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value,
    			isSelected, hasFocus, row, column);

		// A bottom matte border as tall as Y_GAP, drawn in the current background, leaves a gap
		// below each cell's content. It is set again on every call because
		// DefaultTableCellRenderer returns this same component for every cell.
		this.setBorder(BorderFactory.createMatteBorder(0, 0, ExceptionReviewUIConfig.Y_GAP.height, 0, this.getBackground()));
		this.setHorizontalAlignment(SwingConstants.CENTER);

		return tableCellRendererComponent;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(final Graphics g) {
        // The quality hints are enabled just before super.paintComponent and restored right after
        // it, so they cover only this cell's painting.
        renderingQualityHelper.enableHQRendering((Graphics2D) g);
    	super.paintComponent(g);
    	renderingQualityHelper.restoreDefaultRendering();
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // The width comes from the text and the superclass. The height is always the header button
        // height, whatever font or content the cell has.
        return new Dimension(super.getPreferredSize().width, ExceptionReviewUIConfig.GRID_HEADER_BUTTON_SIZE.height);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getForeground()
     */
    @Override
    public Color getForeground() {
        // These getters ignore whatever the superclass set from the table, including selection
        // colors. As a result, every cell uses the header foreground and font.
        return ExceptionReviewUIConfig.COLOR_HEADER_FG;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.Component#getFont()
     */
    @Override
    public Font getFont() {
        return ExceptionReviewUIConfig.FONT_HEADER;
    }

    /**
     * @return the colorFillFrom
     */
    Color getFillFrom() {
    	return this.colorFillFrom;
    }

    /**
     * @return the colorFillTo
     */
    Color getFillTo() {
    	return this.colorFillTo;
    }
}
