package com.talvaria.mes.shared.phasemvc;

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
 * This class represents a PanelUI on a JPanel.
 * This will be used to paint the UI when the view needs to wait for 'busy'.
 * The methods of this class need to be synchronized.
 * So the methods of this class may be called in the Event Dispatch Thread and another thread.
 */
public class BusyPainterPanelDecorator0100 {
    /**
     * This class paints a gradient.
     */
    private static class BusyPainterUI extends PanelUI {
        /**
         * Lazily initialized holder of the configured colors.
         */
        private static class ColorHolder {
            /**
             * The start color.
             */
            static final Color START_COLOR = 
                StyleSheetUtility.getConfiguredColor(
                    "BusyPainterPanelDecorator",
                    "foreground-color",                     
                    new Color(228, 108, 10));

            /**
             * The end color.
             */
            static final Color END_COLOR = 
                StyleSheetUtility.getConfiguredColor(
                    "BusyPainterPanelDecorator",
                    "background-color",                     
                    new Color(250, 192, 144));
        }
        
        /**
         * This class paints the UI. In this implementation, it draws a gradient
         * with the configured colors.
         * 
         * @param g the context graphics
         * @param c the component to be painted
         */
        @Override
        public final void paint(Graphics g, JComponent c) {
            // Fills the whole component area with the gradient.
            CommonSwingHelper.fillGradient(
                (Graphics2D) g, 
                new Rectangle(0, 0, c.getWidth(), c.getHeight()), 
                ColorHolder.START_COLOR,
                ColorHolder.END_COLOR, true);
        }
    }
    
    /**
     * Instance of the static BusyPainterUI present.
     */
    private static final BusyPainterUI BUSY_PAINTER_UI = new BusyPainterUI();
    
    /**
     * The Panel to decorate.
     */
    private final JPanel jPanel;
    
    /**
     * The original PanelUI.
     */
    private final PanelUI orgPanelUI;
    
    /**
     * The counter for total of 'busys' received.
     * 
     * Access needs to be synchronized.
     */
    private int busyCounter;

    /**
     * The object to synchronize.
     */
    private final Object synchronizer = new Object();

    /**
     * c'tor.
     * 
     * @param jpnl the panel to show the condition
     */
    public BusyPainterPanelDecorator0100(
            JPanel jpnl) {
        this.jPanel = jpnl;
        // The panel's UI is captured once here and restored whenever the counter drops to zero. A
        // UI set on the panel afterwards by other code is replaced on the next call.
        this.orgPanelUI = this.jPanel.getUI();
    }
    
    /**
     * Sets the busy status of the decorated panel.
     * 
     * This method needs to be synchronized.
     * 
     * @param isBusy the busy flag
     */
    public void setBusy(boolean isBusy) {
        boolean bBusy;
        // The counter nests busy requests. For example, true, true, false leaves 1, so the panel
        // stays busy until the second false arrives. Calls therefore need to be balanced.
        synchronized(synchronizer) {
            if (isBusy) {
                busyCounter++;
            } else {
                busyCounter--;
            }
            // The decision is taken inside the lock. The UI switch below runs outside it, on
            // whichever thread called this method.
            bBusy = busyCounter > 0;
        }
            
        // The UI is set on every call, even when the busy state did not change. The busy UI is one
        // static instance shared by all decorated panels.
        this.jPanel.setUI(bBusy ? BUSY_PAINTER_UI : orgPanelUI);
    }
}
