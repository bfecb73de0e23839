package com.talvaria.mes.clientfw.pec.ifc.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Super class for all actions triggered from a control bar (menu bar, toolbar or shortcut).
 * 
 * 
 */

public abstract class AbstractControlBarAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    /**
     * static handling of enter view actions. Since all CockpitDynamics share this class a static handling is needed.
     */
    private static List< Object > disablingEnterViewOwners = new ArrayList< Object >();

    /**
     * Per-instance guard. It is false while a click is queued or running, so a second click in
     * that window is dropped rather than queued twice.
     */
    private boolean               isActionEnabled          = true;

    /**
     * @return true if global enter view (normally true) or false if enter view is disabled.
     */
    public synchronized static boolean isEnterViewEnabled() {
        // Enter view is enabled only while no owner holds a disable. Each owner is listed at most
        // once, so two owners need two separate enables.
        return disablingEnterViewOwners.size() <= 0;
    }

    /**
     * Disable/enable all actions which open a view. The invocation to disable must later be followed by the same invocation to enable.<br>
     * Use this to prevent user from leaving a window he should actually do an action in.
     * 
     * @param enable
     *            true to enable, false to disable
     * @param owner
     *            the object which is responsible for disabling the actions.
     */
    public synchronized static void setEnterViewEnabled( final boolean enable, final Object owner ) {
        if( null == owner )
            throw new IllegalArgumentException( "Referenced object must not be null." );

        if( enable ) {

            // An enable from an owner that never disabled is ignored. Because an owner is stored
            // only once, one enable releases it, however many times it called disable.
            if( !disablingEnterViewOwners.contains( owner ) )
                return;

            disablingEnterViewOwners.remove( owner );
        }
        else if( !enable && !disablingEnterViewOwners.contains( owner ) )
            disablingEnterViewOwners.add( owner );

    }

    /**
     * @return true if the action is enabled
     */
    public synchronized boolean isActionEnabled() {
        return isActionEnabled;
    }

    /**
     * @param enabled
     *            true to enable the action
     */
    public synchronized void setActionEnabled( final boolean enabled ) {
        isActionEnabled = enabled;
    }

    /**
     * Default implementation. This method ensures the abstract method performAction is only executed when the action is enabled. The action is executed later on the event
     * dispatching thread.
     */
    public final void actionPerformed( final ActionEvent e ) {

        if( !isActionEnabled() )
            return;

        // The flag is cleared before queuing so that further clicks are dropped until the queued
        // run ends. The finally block re-enables the action even if performAction throws.
        setActionEnabled( false );

        SwingUtilities.invokeLater( new Runnable() {
            public void run() { // from Runnable
                try {
                    performAction();
                }
                finally {
                    setActionEnabled( true );

                }
            }
        } );

    }

    /**
     * Performs the actual action.
     */
    protected abstract void performAction();

}
