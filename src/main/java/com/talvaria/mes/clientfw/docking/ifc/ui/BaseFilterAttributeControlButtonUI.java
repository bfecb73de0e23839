package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * <p>
 * This class is a customized version of {@link BasicJideButtonUI} and is used
 * to style the UI components in the {@link BaseFilterAttributeControlButton}.
 */
public class BaseFilterAttributeControlButtonUI extends BasicJideButtonUI {
   static final boolean USE_CUSTOM_GRADIENT_TOOLBAR_STYLE = true;
   private static final int ARROW_ICON_WIDTH = 5;
   private static final int ARROW_BORDER_WIDTH = 4;
   /**
    * Width reserved for the arrow: the icon plus a border on each side, 5 + 2 * 4 = 13 px.
    */
   private static final int ARROW_AREA_WIDTH = ARROW_ICON_WIDTH + 2 * ARROW_BORDER_WIDTH;

   private final boolean withArrow;

   public BaseFilterAttributeControlButtonUI() {
      this(false);
   }

   public BaseFilterAttributeControlButtonUI(final boolean arrow) {
      super();

      // Fixed at construction, so getPreferredSize and painting always agree on whether the arrow
      // area exists.
      withArrow = arrow;
   }

   /**
    * Overrides {@linkplain BasicJideButtonUI#getPreferredSize(JComponent)} to
    * add a gap for the drop-down arrow if {@linkplain #withArrow} is true.
    *
    * @param c the component whose PreferredSize is being computed.
    * @return the width and height of the button.
    * @see javax.swing.plaf.ButtonUI#getPreferredSize(JComponent)
    */
   @Override
   public Dimension getPreferredSize(final JComponent c) {
      Dimension d = super.getPreferredSize(c);
      if (withArrow) {
         // Adds room on the right for the arrow painted in paintBackgroundGradientToolbarStyle, so
         // the button content is not drawn under it.
         d.width += ARROW_AREA_WIDTH;
      }
      return d;
   }

   /**
    * Overrides {@linkplain BasicJideButtonUI#paintBackground(java.awt.Graphics,
    * AbstractButton)} method to keep the zero-style (gradient toolbar style) in
    * a filter button, i.e. the button is otherwise drawn like a usual button.
    *
    * @param g the paint graphics
    * @param b the button to be painted.
    */
   @Override
   protected void paintBackground(Graphics g, AbstractButton b) {
      // The cast assumes every button using this UI is a JideButton; any other AbstractButton
      // throws ClassCastException here.
      if (((JideButton) b).getButtonStyle() == JideButton.TOOLBAR_STYLE) {
         paintBackgroundGradientToolbarStyle(g, b);
      } else {
         super.paintBackground(g, b);
      }
   }

   /**
    * Paints the background of the button and, if requested, the drop-down arrow.
    *
    * @param g the paint graphics
    * @param b the button to be painted.
    */
   private void paintBackgroundGradientToolbarStyle(final Graphics g, final AbstractButton b) {
      Rectangle bounds = new Rectangle(0, 0, b.getWidth(), b.getHeight());

      // With content area filling off no background is drawn, but the arrow below is still
      // painted.
      if (b.isContentAreaFilled() && b instanceof JideButton
            && ((JideButton) b).getButtonStyle() == JideButton.TOOLBAR_STYLE) {
         if (b.getModel().isArmed() || b.getModel().isPressed()) {
            getPainter().paintButtonBackground(b, g, bounds, SwingConstants.HORIZONTAL, ThemePainter.STATE_PRESSED);
         } else if (b.isSelected()) {
            getPainter().paintButtonBackground(b, g, bounds, SwingConstants.HORIZONTAL, ThemePainter.STATE_SELECTED);
         } else if (b.getModel().isRollover()) {
            getPainter().paintButtonBackground(b, g, bounds, SwingConstants.HORIZONTAL, ThemePainter.STATE_ROLLOVER);
         } else {
            JideSwingUtilities.fillGradient(g, bounds, JideSwingUtilities.getOrientationOf(b));
         }
      }

      if (withArrow) {
         // The arrow starts one border width in from the right edge, e.g. width 100 gives ix = 100
         // - 5 - 4 = 91; iy is one pixel above the middle, e.g. height 24 gives 11.
         int ix = b.getWidth() - ARROW_ICON_WIDTH - ARROW_BORDER_WIDTH;
         int iy = b.getHeight() / 2 - 1;
         JideSwingUtilities.paintArrow(g, getForegroundOfState(b), ix, iy, ARROW_ICON_WIDTH, SwingConstants.HORIZONTAL);
      }
   }

}
