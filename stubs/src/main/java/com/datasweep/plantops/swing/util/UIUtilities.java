// Stand-in for com.datasweep.plantops.swing.util.UIUtilities (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing.util;

public class UIUtilities {

    public static void setMaximumWidthToMaximumPreferredWidth(javax.swing.JComponent[] components) {
        int width = 0;
        for (javax.swing.JComponent component : components) {
            width = Math.max(width, component.getPreferredSize().width);
        }
        for (javax.swing.JComponent component : components) {
            component.setMaximumSize(new java.awt.Dimension(width, component.getMaximumSize().height));
        }
    }

    public static void setDatasweepPlasticTheme() {
    }
}
