/*
 * Ties a list of gates to the visibility of one dockable frame. Registered as a frame listener, it
 * turns each showing event into openGates and each hiding event into closeGates, and logs every
 * switch under its id.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens all gates when the frame is shown, docked, floating, slid out from auto-hide or its tab is
 * shown. Closes them when it is hidden, its tab is hidden or it auto-hides. Other frame events are
 * ignored.
 */
public class GateSwitchForDockableFrame implements DockableFrameListener {

	private static final Log LOGGER = LogFactory.getLog(GateSwitchForDockableFrame.class);

    /**
     * Used only to label this switch in toString, and so in the log lines.
     */
    private String id;

    /**
     * Kept in registration order. The ArrayList allows the same gate twice, and removeGate drops
     * only the first copy.
     */
    private final List<IGate> gates = new ArrayList<>();


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void addGate(IGate gate) {
        gates.add(gate);
    }


    public void removeGate(IGate gate) {
        gates.remove(gate);
    }


    public void openGates() {
        LOGGER.info(this + " opening gates...");
        // Gates must not be added or removed from inside a gate's open or close, because the
        // for-each over the ArrayList may then throw ConcurrentModificationException.
        for (IGate gate : gates) {
            gate.open();
        }
    }


    public void closeGates() {
        LOGGER.info(this + " closing gates...");
        for (IGate gate : gates) {
            gate.close();
        }
    }

    /****************************** DockableFrameListener ******************************/

    @Override
    public void dockableFrameShown(DockableFrameEvent e) {
        // Repeated open events are harmless for AbstractEventGate gates, whose open does nothing
        // when the gate is already open.
        openGates();
    }


    @Override
    public void dockableFrameHidden(DockableFrameEvent e) {
        closeGates();
    }


    @Override
    public void dockableFrameAdded(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameRemoved(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameActivated(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameDeactivated(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameMaximized(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameRestored(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameDocked(DockableFrameEvent e) {
        openGates();
    }


    @Override
    public void dockableFrameFloating(DockableFrameEvent e) {
        openGates();
    }


    /**
     * Opens while the auto-hidden frame is slid out and visible.
     */
    @Override
    public void dockableFrameAutohideShowing(DockableFrameEvent e) {
        openGates();
    }


    @Override
    public void dockableFrameAutohidden(DockableFrameEvent e) {
        // Auto-hiding closes the gates, so events arriving from then on are held until the frame
        // slides out again.
        closeGates();
    }


    @Override
    public void dockableFrameTransferred(DockableFrameEvent e) {
    }


    @Override
    public void dockableFrameTabShown(DockableFrameEvent e) {
        openGates();
    }


    @Override
    public void dockableFrameTabHidden(DockableFrameEvent e) {
        closeGates();
    }


    @Override
    public void dockableFrameMoved(DockableFrameEvent e) {
    }


    @Override
    public String toString() {
        // Yields GateSwitchForDockableFrame(null) when no id has been set.
        return getClass().getSimpleName() + "(" + getId() + ")";
    }

}
