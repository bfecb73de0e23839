package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.ActivityControl;

/**
 * {@link IWorkAreaRenderer} is an interface for the business-methods of the
 * works to interact with work-area-rendering.
 * 
 */
public interface IWorkAreaRenderer
{
    /**
     * This initializes a workareaRenderer.
     * 
     * @param workAreaActivity
     *            the WorkAreaActivity this workAreaRenderer belongs to
     */
    void initialize(WorkAreaActivity workAreaActivity);

    /**
     * This removes all views from the workarea component.
     */
    void cleanupWorkArea();

    /**
     * This registers an activity control for activation.
     * 
     * @param activityControl
     *            the activity control
     */
    void registerActivityControl(final ActivityControl activityControl);
    
    /**
     * This unregisters an activity control from activation.
     * 
     * @param activityControl
     *            the activity control
     */
    void unregisterActivityControl(final ActivityControl activityControl);

    /**
     * This unregisters an activity control from activation and
     * removes it from the workarea, when it is the current active view.
     * 
     * @param activityControl
     *            the activity control
     */
    void unregisterAndRemoveActivityControl(final ActivityControl activityControl);

    /**
     * This activates an activity control.
     * 
     * @param controlToActivate
     *            the activity control which shall be activated.
     */
    void activateActivityControl(final ActivityControl controlToActivate);

    /**
     * @return Returns currently activated activity control.
     */
    ActivityControl getActiveActivityControl();
}
