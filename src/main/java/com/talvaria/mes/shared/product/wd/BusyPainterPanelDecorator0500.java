/*
 * Swaps a panel's UI delegate for a shared gradient painter while work is in progress, and puts
 * the panel's own UI back afterwards. Calls to setBusy nest through a counter guarded by a private
 * lock. The gradient is shown while more busy requests than releases have been made.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

public class BusyPainterPanelDecorator0500
{
  private final JPanel jPanel;
  /**
   * Captured once in the constructor and reinstalled whenever the counter is zero or less, so a UI
   * set on the panel after construction is replaced by this one.
   */
  private final PanelUI orgPanelUI;
  /**
   * Busy requests minus releases. For example, two setBusy(true) calls and one setBusy(false)
   * leave 1, so the gradient stays until the second release.
   */
  private int busyCounter;
  private final Object synchronizer = new Object();

  
  private static class BusyPainterUI extends PanelUI
  {
    /**
     * Nested holder class, so the stylesheet lookups run only when paint first reads the colors.
     */
    private static class ColorHolder
    {
      static final Color START_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "foreground-color", new Color(0xe4, 0x6c, 0x0a));
      static final Color END_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "background-color", new Color(0xfa, 0xc0, 0x90));
    }

    @Override
    public final void paint(Graphics g, JComponent c)
    {
      CommonSwingHelper.fillGradient((Graphics2D) g, new Rectangle(0, 0, c.getWidth(), c.getHeight()), ColorHolder.START_COLOR, ColorHolder.END_COLOR, true);
    }
  };

  /**
   * One stateless instance shared by every decorator; paint fills the whole component from (0,0)
   * to its current width and height.
   */
  private static final BusyPainterUI BUSY_PAINTER_UI = new BusyPainterUI();

  

  public BusyPainterPanelDecorator0500(JPanel jPanel)
  {
    this.jPanel = jPanel;
    this.orgPanelUI = this.jPanel.getUI();
  }

  public void setBusy(boolean busy)
  {
    boolean showBusy;

    synchronized (synchronizer)
    {
      if (busy)
      {
        busyCounter++;
      }
      else
      {
        busyCounter--;
      }
      showBusy = busyCounter > 0;
    }

    // setUI runs outside the lock, using the decision taken inside it.
    jPanel.setUI(showBusy ? BUSY_PAINTER_UI : orgPanelUI);
  }
}
