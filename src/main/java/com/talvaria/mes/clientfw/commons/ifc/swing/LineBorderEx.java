package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

/**
 * This class provides the same functionality as the LineBorder, but extends it to support
 * rounded borders with a configurable arc, drawn with a {@link BasicStroke}.<p>
 * Notes:<ul>
 * <li>The stroke is created once from the thickness passed to the constructor.
 * <li>This class does not support a configurable dashed line. The dash is set to be totally visible.
 * </ul>
 * 
 */
public class LineBorderEx extends LineBorder {

  /**
   * Standard serial id
   */
  private static final long serialVersionUID = -8713828531850756950L;

  // see the docu of javax.swing.border.LineBorder: Draws a plain border of a specified
  // thickness and color.  A rounded border can also be specified.  This border can
  // optionally have rounded corners.
  protected static final int DEFAULT_THICKNESS = 1;

  /**
   * A null dash array gives a solid line.
   */
  private static final float[] DASH = null;

  /**
   * Only affects corners, because the stroke uses JOIN_MITER.
   */
  private static final float MITERLIMIT = 10;

  private static final float DASH_PHASE = 0;

  /** 
   * The radius of the arcs for rounded corners.
   */
  protected final int arc;

  /**
   * The stroke with which the border line is drawn.
   */
  protected final Stroke stroke;

  /**
   * Create a border with the specified color, the default thickness and a square border without
   * rounding.
   * 
   * @param color the color of the border
   */
  public LineBorderEx(Color color) {
    this(color, DEFAULT_THICKNESS);
  }

  /**
   * Create a border with the specified color and width and a default of a square border without
   * rounding.
   * 
   * @param color the color of the border
   * @param thickness the thickness of the border
   */
  public LineBorderEx(Color color, int thickness) {
    this(color, thickness, 0);
  }

  /**
   * Create a border with the specified color and width. The corners are rounded with the given
   * arc if it is greater than 0.
   * 
   * @param color the color for the border
   * @param thickness the width of the border
   * @param theArc the arc used to create the rounded corners
   */
  public LineBorderEx(Color color, int thickness, int theArc) {
    // Corners are rounded only for an arc above 0, so 0 or a negative arc draws a square border.
    super(color, thickness, theArc > 0);
    arc = theArc;
    stroke = createStroke(thickness);
  }

  /**
   * Paints the border for the specified component with the specified position and size.
   * 
   * @param c the component for which this border is being painted
   * @param g the paint graphics
   * @param x the x position of the painted border
   * @param y the y position of the painted border
   * @param width the width of the painted border
   * @param height the height of the painted border
   */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    Color oldColor = g.getColor();

    // draw with the border stroke, restoring the previous one afterwards:
    Graphics2D g2D = (Graphics2D) g;
    Stroke oldStroke = g2D.getStroke();

    g2D.setStroke(stroke);
    g.setColor(lineColor);
    if (roundedCorners) {
      // The stroke of full thickness is centred on the path. For thickness 3, width 100 and x 0,
      // the path runs from 2 to 99.
      g.drawRoundRect(x + thickness - 1, y + thickness - 1, width - thickness, height - thickness, arc, arc);
    } else {
      g.drawRect(x + thickness - 1, y + thickness - 1, width - thickness, height - thickness);
    }

    g.setColor(oldColor);
    g2D.setStroke(oldStroke);
  }

  protected static Stroke createStroke(final float width) {
    return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, MITERLIMIT, DASH, DASH_PHASE);
  }

}
