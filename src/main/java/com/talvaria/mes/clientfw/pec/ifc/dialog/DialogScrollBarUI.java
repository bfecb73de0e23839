/*
 * Paints a dialog's scroll bar with an empty track and a flat thumb. The thumb color is asked from
 * the dialog on every paint, so a changed border color shows at the next repaint without a new UI.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar UI for the message area of a PEC dialog: the track stays transparent and the thumb
 * is drawn in the border color of the dialog.
 *
 * @param <DialogType> the dialog the scroll bar belongs to
 */
public class DialogScrollBarUI<DialogType extends AbstractPECBaseDialog> extends BasicScrollBarUI {

  private final DialogType dialog;

  public DialogScrollBarUI(final DialogType theDialog) {
    super();
    this.dialog = theDialog;
  }

  @Override
  protected void paintTrack(final Graphics g, final JComponent c, final Rectangle trackBounds) {
    // The track is not painted, so the dialog background shows through.
  }

  @Override
  protected void paintThumb(final Graphics g, final JComponent c, final Rectangle thumbBounds) {
    // Nothing is drawn for an empty thumb or a disabled scroll bar, so a disabled bar shows no
    // thumb at all.
    if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
      return;
    }
    Color thumbColor = dialog.getBorderColor();
    // A dialog without a border color falls back to the scroll bar's foreground.
    g.setColor(thumbColor != null ? thumbColor : c.getForeground());
    g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
  }

}
