package com.talvaria.mes.shared0200.product.ui.basics.impl;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Creates a thin separator panel. Used for separating panels.
 * 
 */
public class PhaseSeparator extends JPanel {
    private static final long serialVersionUID = 6223078969537409440L;

    public static final int PREFERRED_HEIGHT = 2;
    public static final int PREFERRED_WIDTH = 994;

    /**
     * Creates a thin separator panel. Used for separating panels.
     */
    public PhaseSeparator() {
        // Width and height are preferred sizes only; the surrounding layout may stretch or shrink
        // the panel.
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        StyleSheetUtility.style(this);
        setName("separatorPanel");
    }
}
