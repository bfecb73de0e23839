/*
 * Base for Swing phase views that are also Observables: it holds a model and a phase panel, sends
 * ViewEvent values to observers through fire, and toggles a wait cursor over the panel. setEnabled
 * and redraw dereference the panel, and the cursor is built on whatever panel is set at its first
 * use, so setPhasePanel comes first.
 */
package com.talvaria.mes.shared0200.product.view.validation.impl;

import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;

import java.util.Observable;

import javax.swing.JPanel;

public abstract class AbstractPhaseSwingView<T> extends Observable
{

    public static enum ViewEvent
    {
        COMPLETE_BTN_PUSHED, USER_INPUT_ENTERED, REFRESH_BTN_PUSHED, MANUAL_CONFIRM_BTN_PUSHED, UNDO_CONFIRM_BTN_PUSHED;
    }

    private boolean waiting;

    private WaitCursor waitCursor;

    protected JPanel phasePanel;

    protected T model;

    /**
     * @return model
     */
    public T getModel()
    {
        return model;
    }

    /**
     * @param pModel can be set with an inherited class
     */
    public void setModel(final T pModel)
    {
        model = pModel;
    }

    protected JPanel getPhasePanel()
    {
        return phasePanel;
    }

    public void setPhasePanel(final JPanel phasePanel)
    {
        this.phasePanel = phasePanel;
    }

    public void setWaiting(boolean waiting)
    {
        // Repeating the current state returns early, so begin and end stay paired.
        if (this.waiting == waiting)
        {
            return;
        }
        // Tests the old state: true going to false ends the cursor, and false going to true begins
        // it.
        if (this.waiting)
        {
            getWaitCursor().end();
        }
        else
        {
            getWaitCursor().begin();
        }
        this.waiting = waiting;
    }

    private synchronized WaitCursor getWaitCursor()
    {
        if (waitCursor == null)
        {
            // Built once and never rebuilt, so a later setPhasePanel does not move it to the new
            // panel.
            waitCursor = new WaitCursor(phasePanel);
        }
        return waitCursor;
    }

    public boolean isWaiting()
    {
        return waiting;
    }

    public void fire(final ViewEvent pEvent)
    {
        // Observable only notifies after setChanged, so this call must come first.
        setChanged();
        notifyObservers(pEvent);
    }

    public void setEnabled(final boolean pEnabled)
    {
        phasePanel.setEnabled(pEnabled);
        phasePanel.repaint();
    }

    /***************************************************************************
     * Restores the phase GUI into its default state: resets the wait flag to
     * false and enables the phase panel.
     * *
     **************************************************************************/
    public void redraw()
    {
        setWaiting(false);
        setEnabled(true);
    }
}
