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

/**
 * Swaps a panel's UI for a gradient painter while at least one caller holds it busy, and restores
 * the original UI afterwards.
 */
public class BusyPainterPanelDecorator0610
{
    private final JPanel jPanel;
    private final PanelUI orgPanelUI;
    /**
     * Nesting count of busy calls. Painting is busy while it is above zero. Surplus false calls
     * drive it negative, and then more true calls are needed.
     */
    private int busyCounter;
    private final Object synchronizer = new Object();

    private static class BusyPainterUI extends PanelUI
    {
        /**
         * Holder class, so the stylesheet colours are read on first paint. The given colours apply
         * when nothing is configured.
         */
        private static class ColorHolder
        {
            static final Color START_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "foreground-color", new Color(0xe4, 0x6c, 0xa));
            static final Color END_COLOR = StyleSheetUtility.getConfiguredColor("BusyPainterPanelDecorator", "background-color", new Color(0xfa, 0xc0, 0x90));

        }

        @Override
        public final void paint(Graphics g, JComponent c)
        {
            Rectangle boundingBox = new Rectangle(0, 0, c.getWidth(), c.getHeight());
            CommonSwingHelper.fillGradient((Graphics2D) g, boundingBox, ColorHolder.START_COLOR, ColorHolder.END_COLOR, true);
        }
    }

    /**
     * A single stateless UI instance is shared by every decorated panel.
     */
    private static final BusyPainterUI BUSY_PAINTER_UI = new BusyPainterUI();

    public BusyPainterPanelDecorator0610(JPanel jPanel)
    {
        this.jPanel = jPanel;
        // Captured once here. Any UI set on the panel later is replaced by this one when busy
        // ends.
        this.orgPanelUI = this.jPanel.getUI();
    }

    /**
     * To enable and disable the busy painting inside the given panel.
     * If two calls of the same type `setBusy(true)` or `setBusy(false)` are called the busy painting will still be enabled or disabled.
     * !BUT: while a thread A calls `setBusy(true)` it has to call `setBusy(false)` again a later time point, otherwise the busy painting will not be disabled.
     *
     * @param busy If `true` the busy painting will be enabled. Otherwise disabled.
     */
    public void setBusy(boolean busy)
    {
        boolean active;

        synchronized (this.synchronizer)
        {
            if (busy)
            {
                busyCounter++;
            }
            else
            {
                busyCounter--;
            }

            active = busyCounter > 0;
        }

        // Applied outside the lock on every call, even when the busy state did not change.
        jPanel.setUI(active ? BUSY_PAINTER_UI : orgPanelUI);
    }
}
