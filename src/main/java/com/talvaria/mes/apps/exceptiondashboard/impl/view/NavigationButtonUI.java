package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

/**
 * Provides the UI characteristics of the NavigationButton component.
 */
public class NavigationButtonUI extends BasicJideButtonUI
{
   /** The only instance for this class. */
   private static final NavigationButtonUI UI = new NavigationButtonUI();

   /** The fill color for the background of the button if the button is selected. */
   private static final Color SELECTED_COLOR_FILL_FROM = MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND;

   /** The fill color for the background of the button if the button is selected. */
   private static final Color SELECTED_COLOR_FILL_TO = MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK;

   /** The fill color for the background of the button if the mouse cursor is over the button. */
   private static final Color HOVER_COLOR_FILL_FROM = MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT;

   /** The fill color for the background of the button if the mouse cursor is over the button. */
   private static final Color HOVER_COLOR_FILL_TO = MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL;

   /**
    * Constructor.
    */
   private NavigationButtonUI()
   {
   }

   /**
    * Gets the single instance of this class (solves the relationship creation).
    *
    * @param c a component.
    * @return the instance of the NavigationButtonUI singleton for the component provided.
    */
   public static ComponentUI createUI(final JComponent c)
   {
      // One stateless instance serves every button, so the UI must never hold per-button state;
      // the component argument is ignored.
      return UI;
   }

   @Override
   public void update(final Graphics g, final JComponent c)
   {
      // Skips the default opaque background fill of ComponentUI.update and goes straight to paint.
      paint(g, c);
   }

   protected void drawShape(final Graphics g, final Rectangle bounds, final AbstractButton b)
   {
      Graphics2D g2 = (Graphics2D) g;

      // Width and height minus one keep the fill one pixel short of the right and bottom edges:
      // bounds 0,0,100,24 fill a 99 by 23 area.
      Area area = new Area(new Rectangle2D.Float(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1));
      // If button is armed or pressed then draw it with the click colors
      if (b.getModel().isArmed() || b.getModel().isPressed())
      {
         // Same colors as the selected state, but in reverse order, so a press shows the gradient
         // flipped.
         g2.setPaint(LayoutHelper.verticalGradient(area, SELECTED_COLOR_FILL_TO, SELECTED_COLOR_FILL_FROM));
      }
      else if (b.isSelected())
      {
         if (b.getModel().isRollover())
         {
            // If the button is selected and the mouse pointer is hovering over it then draw it with the default selected
            // button mouse hover colors.
            g2.setPaint(LayoutHelper.verticalGradient(area, HOVER_COLOR_FILL_FROM, SELECTED_COLOR_FILL_TO));
         }
         else
         {
            // If the button is selected but the mouse pointer is not hovering over it then draw it with the default button
            // click colors.
            g2.setPaint(LayoutHelper.verticalGradient(area, MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND, MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK));
         }
      }
      else if (b.getModel().isRollover())
      {
         // Hover on an unselected button.
         g2.setPaint(LayoutHelper.verticalGradient(area, HOVER_COLOR_FILL_FROM, HOVER_COLOR_FILL_TO));
      }
      else
      {
         g2.setPaint(LayoutHelper.verticalGradient(area, MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT, MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL));
      }
      // Fills only the inset area computed above with whichever gradient was chosen.
      g2.fill(area);
   }

   @Override
   protected void paintBackground(final Graphics g, final AbstractButton b)
   {
      // Paint the background only if the button is not in its default state.
      int state = JideSwingUtilities.getButtonState(b);
      // Nothing is painted in the default state, so the parent shows through.
      if (state != ThemePainter.STATE_DEFAULT)
      {
         Rectangle r = new Rectangle(0, 0, b.getWidth(), b.getHeight());
         getPainter().paintButtonBackground(b, g, r, SwingConstants.HORIZONTAL, state, false);
      }
   }
}
