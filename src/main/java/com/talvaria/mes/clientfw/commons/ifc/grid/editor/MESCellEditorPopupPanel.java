/*
 * A JIDE popup panel that also declares the AWT ItemSelectable interface, so the selected object
 * can be read from it; FlowLayout is the default layout.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.PopupPanel;

import java.awt.FlowLayout;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;

public class MESCellEditorPopupPanel extends PopupPanel implements ItemSelectable {
    private static final long serialVersionUID = 1L;

    /**
     * Without an explicit layout manager, child components are arranged in a FlowLayout.
     */
    public MESCellEditorPopupPanel() {
        this(new FlowLayout());
    }

    public MESCellEditorPopupPanel(LayoutManager layout) {
        super(layout);
    }

}
