package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.plaf.basic.BasicJideButtonUI;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Provides the UI characteristics of the NavigationTabbedPaneButton component.
 */
public class NavigationTabbedPaneButtonUI extends BasicJideButtonUI
{
   /** The only instance for this class. */
   private static final NavigationTabbedPaneButtonUI UI = new NavigationTabbedPaneButtonUI();

   /** The fill color for the background of the button. */
   private static final Color COLOR_FILL_FROM = new Color(107, 138, 200);

   /** The fill color for the background of the button. */
   private static final Color COLOR_FILL_TO = new Color(54, 74, 118);

   /**
    * Constructor.
    */
   private NavigationTabbedPaneButtonUI()
   {
   }

   /**
    * Gets the single instance of this class (solves the relationship creation).
    *
    * @param c a component.
    * @return the instance of the NavigationTabbedPaneButtonUI singleton for the component provided.
    */
   public static ComponentUI createUI(final JComponent c)
   {
      // One stateless instance serves every tab button; the component argument is ignored.
      return UI;
   }

   @Override
   public void update(final Graphics g, final JComponent c)
   {
      // Skips the default opaque background fill of ComponentUI.update and goes straight to paint.
      paint(g, c);
   }

   protected void drawShape(final Graphics2D g2, final Rectangle bounds, final JComponent c)
   {
      // Width and height minus one keep the fill one pixel short of the right and bottom edges.
      Area area = new Area(new Rectangle2D.Float(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1));
      g2.setPaint(verticalGradient(area, COLOR_FILL_FROM, COLOR_FILL_TO));
      g2.fill(area);
   }

   @Override
   protected void paintBackground(final Graphics g, final AbstractButton b)
   {
      // Only selected tab buttons get the gradient; others keep the base background.
      if (b.isSelected())
      {
         Graphics2D g2 = (Graphics2D) g;
         // The base background is painted first, so the gradient drawn afterwards covers it.
         super.paintBackground(g2, b);
         drawShape(g2, new Rectangle(0, 0, b.getWidth(), b.getHeight()), b);
      }
      else
      {
         super.paintBackground(g, b);
      }
   }

   /**
    * Build a vertical GradientPaint from colors.
    *
    * @param shape area of the button to apply the paint.
    * @param from from color.
    * @param to to color.
    *
    * @return GradientPaint
    *
    */
   static GradientPaint verticalGradient(final Shape shape, final Color from, final Color to)
   {
      Rectangle bounds = shape.getBounds();
      // Runs top to bottom over the shape's height: for bounds 0,0,100,24 "from" is at y=0 and
      // "to" is at y=24. The cycle flag only matters outside that range.
      return new GradientPaint(bounds.x, bounds.y, from, bounds.x, bounds.y + bounds.height, to, true);
   }

   /**
    * Build a horizontal GradientPaint from colors.
    *
    * @param shape is the area to apply the paint.
    * @param from from color.
    * @param to to color.
    *
    * @return GradientPaint
    */
   static GradientPaint horizonalGradient(final Shape shape, final Color from, final Color to)
   {
      Rectangle bounds = shape.getBounds();
      // Runs left to right over the shape's width: for bounds 0,0,100,24 "from" is at x=0 and "to"
      // is at x=100.
      return new GradientPaint(bounds.x, bounds.y, from, bounds.x + bounds.width, bounds.y, to, true);
   }
}
