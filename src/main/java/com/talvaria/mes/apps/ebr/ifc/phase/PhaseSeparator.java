/*
 * Draws a thin, non-focusable bar, the default panel width and 2 px high, between sections of a
 * phase screen, with its colors taken from the style sheet.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;

/**
 * This panel visually separates sections of phases.
 */
public class PhaseSeparator extends Panel {

    public static final int PREFERRED_HEIGHT = 2;

    public PhaseSeparator() {
        super();
        this.setLayoutStyle(0);
        this.setBorderStyle(0);
        this.setPreferredSize(new Dimension(UIConstants.DEFAULT_PANEL_WIDTH, PREFERRED_HEIGHT));
        this.setName("separatorPanel");
        StyleSheetUtility.style(this);
        // Making the separator non-focusable keeps keyboard traversal from stopping on it.
        getJComponent().setFocusable(false);
    }

    @Override
    protected void setBackColor_(final Color value) {
        super.setBackColor_(value);
    }
}
