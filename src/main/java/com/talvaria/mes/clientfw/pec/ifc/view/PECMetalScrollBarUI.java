/*
 * Draws Swing scroll bars flat on top of the Metal scroll bar UI: the track is filled plain, and
 * the thumb is one block with no bumps or highlights. createUI gives every scroll bar its own
 * instance, because the UI keeps per-bar state such as the scrollbar field.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * Scroll bar UI the PEC installs as "ScrollBarUI" while it runs: the Metal scroll bar with a flat
 * look, the track filled in the scroll bar background and the thumb a plain block in the Metal
 * thumb color, without bumps or 3D edges.
 */
public class PECMetalScrollBarUI extends MetalScrollBarUI {

  /**
   * Called by the UIManager for every scroll bar created while this UI is installed.
   */
  public static ComponentUI createUI(final JComponent c) {
    return new PECMetalScrollBarUI();
  }

  @Override
  protected void paintTrack(final Graphics g, final JComponent c, final Rectangle trackBounds) {
    // The whole track is filled, so none of the Metal track decoration is drawn.
    g.setColor(c.getBackground());
    g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
  }

  @Override
  protected void paintThumb(final Graphics g, final JComponent c, final Rectangle thumbBounds) {
    // A disabled scroll bar shows the track only.
    if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
      return;
    }
    // The color is looked up on every paint, so a changed UIManager entry takes effect at the next
    // repaint; without the entry the component foreground is used.
    Color thumbColor = UIManager.getColor("ScrollBar.thumb");
    g.setColor(thumbColor != null ? thumbColor : c.getForeground());
    g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
  }

}
