package com.talvaria.mes.apps.recipeeditor.impl.frame.docking;

import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;

import javax.swing.Icon;

/**
 * SFC specific dockable frame.
 * 
 */
@SuppressWarnings("serial")
public class SFCDockableFrame extends MESDockableFrame {

    /**
     * Constructs a new instance.
     * 
     * @param title
     *            key/title of this frame
     * @param icon
     *            a small {@link Icon}
     */
    public SFCDockableFrame(String title, Icon icon) {
        // The title is passed through unchanged; per the parameter docs it also serves as the
        // frame's key.
        super(title, icon);
    }
}
