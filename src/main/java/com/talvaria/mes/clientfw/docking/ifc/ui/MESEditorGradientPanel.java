package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A panel that fills up using a gradient colour.
 */
public class MESEditorGradientPanel extends ComponentOrientationAwareJPanel {

   /** The serial versioning id */
   private static final long serialVersionUID = 1L;

   /**
    * A null colour given to the constructor is replaced by the background at construction time.
    * Later background changes are not followed.
    */
   protected Color startColor;

   protected Color endColor;

   protected GradientDirection direction = GradientDirection.DIAGONAL;

   public MESEditorGradientPanel() {
      this(null);
   }

   public MESEditorGradientPanel(final Color theStartColor) {
      this(theStartColor, null);
   }

   public MESEditorGradientPanel(final Color theStartColor, final Color theEndColor) {
      this(theStartColor, theEndColor, GradientDirection.DIAGONAL);
   }

   public MESEditorGradientPanel(final Color theStartColor, final Color theEndColor, final GradientDirection dir) {
      // The panel is not opaque, so Swing paints the parent behind it and the gradient fills the
      // bounds itself.
      setOpaque(false);
      if (theStartColor == null) {
         startColor = getBackground();
      } else {
         startColor = theStartColor;
      }
      if (theEndColor == null) {
         endColor = getBackground();
      } else {
         endColor = theEndColor;
      }
      // The direction must not be null, because the switch in paint would throw on it.
      direction = dir;
   }

   @Override
   public void paint(final Graphics g) {
      final Graphics2D g2 = (Graphics2D) g;
      // Each gradient runs from the top-left corner to its end point. The cyclic flag repeats the
      // colours beyond that point.
      switch (direction) {
         case HORIZONTAL:
            g2.setPaint(new GradientPaint(0, 0, getStartColor(), 0, getHeight(), getEndColor(), true));
            break;
         case VERTICAL:
            g2.setPaint(new GradientPaint(0, 0, getStartColor(), getWidth(), 0, getEndColor(), true));
            break;
         case DIAGONAL:
            g2.setPaint(new GradientPaint(0, 0, getStartColor(), getWidth(), getHeight(), getEndColor(), true));
            break;

         default:
            break;
      }
      // The full bounds are filled first, then super.paint draws the content and children on top.
      g2.fillRect(0, 0, getWidth(), getHeight());
      super.paint(g);
   }

   /**
    * Gets the endColor.
    * @return the endColor
    */
   public Color getEndColor() {
      return endColor;
   }

   /** Determines the <code>endColor</code>.
    * @param endColor
    *           the endColor to set
    */
   public void setEndColor(final Color endColor) {
      // The new colour takes effect on the next repaint. This setter does not trigger one.
      this.endColor = endColor;
   }

   /**
    * Gets the startColor.
    * @return the startColor
    */
   public Color getStartColor() {
      return startColor;
   }

   /** Determines the <code>startColor</code>.
    * @param startColor
    *           the startColor to set
    */
   public void setStartColor(final Color startColor) {
      this.startColor = startColor;
   }

   /**
    * Enumeration specifying the gradient direction.
    */
   public enum GradientDirection {

      /** @see java.awt.GradientPaint#GradientPaint(float, float, Color, float, float, Color, boolean) */
      HORIZONTAL,

      /** @see java.awt.GradientPaint#GradientPaint(float, float, Color, float, float, Color, boolean) */
      VERTICAL,

      /** @see java.awt.GradientPaint#GradientPaint(float, float, Color, float, float, Color, boolean) */
      DIAGONAL;
   }

}
