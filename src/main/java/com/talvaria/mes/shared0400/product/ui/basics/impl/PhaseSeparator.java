package com.talvaria.mes.shared0400.product.ui.basics.impl;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Separator for partition components of a material phase.
 * <br>
 * 
 * 
 */
public class PhaseSeparator extends JPanel {
	private static final long serialVersionUID = 6223078969537409440L;
	
	public static final int PREFERRED_HEIGHT = 2;
    public static final int PREFERRED_WIDTH = 994;
    
    /**
     * Constructor of Separator to initialize position and size.
     * The height and width are fix and can not be changed.
     */
    public PhaseSeparator() {
        // Fixed at 994 by 2, sized before styling is applied.
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        StyleSheetUtility.style(this);
        // The name is set after styling.
        setName("separatorPanel");
    }
}
