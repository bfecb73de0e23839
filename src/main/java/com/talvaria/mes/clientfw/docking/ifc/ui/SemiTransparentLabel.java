package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * Basic implementation of semi-transparent label.
 * <p>
 * The {@link #paintComponent(Graphics)} method should be called whenever the underlying label is changed. Otherwise there is a chance for
 * screen artifacts.
 * <p>
 * The tool tip around component is <b>not</b> transparent.
 */
public class SemiTransparentLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	private static final float DEFAULT_OPACITY = 0.75f;

	/**
	 * Cached {@link AlphaComposite} reference for improving the performance.
	 * <p>
	 * Available since constructor execution.
	 */
	private final transient Composite alphaComposite;

	/**
	 * Color of additional line drawn-on top edge of glass label.
	 * <p>
	 * Available since constructor execution.
	 */
	private final Color lineColor;

	/**
	 * Public default constructor.
	 * <p>
	 * The default opacity will be used with a black edge line.
	 */
	public SemiTransparentLabel() {
		this(DEFAULT_OPACITY, Color.BLACK);
	}

	/**
	 * Convenient constructor for specific edge line color.
	 *
	 * @param lineCol color of the edge line
	 */
	public SemiTransparentLabel(final Color lineCol) {
		this(DEFAULT_OPACITY, lineCol);
	}

	/**
	 * Convenient constructor for specific opacity.
	 *
	 * @param opacity value between 0 and 1
	 * @param lineCol color of the edge line
	 */
	public SemiTransparentLabel(final float opacity, final Color lineCol) {
		super();
		// Non-opaque, so Swing paints whatever lies behind before this label is painted.
		this.setOpaque(false);

		// The opacity must be within 0 to 1, otherwise AlphaComposite.getInstance throws
		// IllegalArgumentException.
		this.alphaComposite = AlphaComposite.getInstance(
				AlphaComposite.SRC_OVER, opacity);
		this.lineColor = lineCol;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		final Graphics2D g2d = (Graphics2D) g;
		final Composite store = g2d.getComposite();
		g2d.setComposite(this.alphaComposite);

		try {
			// draw line on top
			g2d.setPaint(this.lineColor);
			g2d.drawLine(0, 0, this.getWidth(), 0);

			// fill background
			g2d.setPaint(this.getBackground());
			// Starts at y = 1 so the fill does not cover the top line; a 20 pixel high label gets
			// a 1 pixel line and a 19 pixel fill.
			g2d.fillRect(0, 1, this.getWidth(), this.getHeight() - 1);
		}
		finally {
			// Restoring the composite before super.paintComponent makes the label text draw at
			// full opacity.
			g2d.setComposite(store);
		}

		super.paintComponent(g);
	}
}
