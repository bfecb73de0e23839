/*
 * Base for views tied to one docking frame, which is set at construction and reached by subclasses
 * through getFrame.
 */
package com.talvaria.mes.clientfw.prc.ifc.view;

import com.jidesoft.docking.DockableFrame;

public abstract class AbstractDockingFrameView {
    private final DockableFrame frame;

    public AbstractDockingFrameView(final DockableFrame frame) {
        this.frame = frame;
    }

    protected DockableFrame getFrame() {
        return frame;
    }

}
