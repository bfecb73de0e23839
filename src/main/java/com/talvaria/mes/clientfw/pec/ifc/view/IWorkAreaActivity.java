package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.ActivityControl;

/**
 * This interface marks implementing RuntimeActivities as WorkAreaActivities.
 * {@link ActivityControl}s implementing {@link IWorkAreaRenderer} can register
 * to the WorkAreaActivity and insert themselves into the {@link ActivitySetStep}.
 */
public interface IWorkAreaActivity {

	/**
	 * Property name for {@link ItemDescriptor}, used in configuration.
	 * {@link WorkAreaActivity} shall provide an {@link InputItemDescriptor} for
	 * this purpose.
	 */
	String INPUT_WORK_AREA_MODEL = "InputItemWorkAreaModel";

	/**
	 * Set an {@link IWorkAreaRenderer} to render the WorkArea and manage newly
	 * registered {@link ActivityControl}s.
	 * @param renderer {@link IWorkAreaRenderer}.
	 */
	void setWorkAreaRenderer(IWorkAreaRenderer renderer);

	/**
	 * @return Returns the currently active {@link IWorkAreaRenderer}.
	 */
	IWorkAreaRenderer getWorkAreaRenderer();

	/**
	 * Register control to be present as long as WorkAreaActivity is in use.
	 * These controls will be visible if there appropriate. The management of
	 * visibility and position is up to the {@link IWorkAreaRenderer}. Consider
	 * only registered {@link ActivityControl}s controlled by WorkAreaActivity
	 * if they are supported by the {@link IWorkAreaRenderer}.
	 * @param renderedControl {@link ActivityControl}.
	 */
	void registerActivityControl(ActivityControl renderedControl);

	/**
	 * Remove linkage between this WorkAreaActivity and a registered
	 * {@link ActivityControl}.
	 * @param renderedControl {@link ActivityControl}.
	 */
	void unregisterActivityControl(ActivityControl renderedControl);

	/**
	 * Unregisters {@link ActivityControl} and it will be removed from
	 * {@link ActivitySetStep}.
	 * @param renderedControl {@link ActivityControl}.
	 */
	void unregisterAndRemoveActivityControl(ActivityControl renderedControl);

	/**
	 * Sets the control for usage in the {@link ActivitySetStep}.
	 * @param activityControl the control to set
	 */
	void setActivityControl(ActivityControl activityControl);

	/**
	 * @return the control for usage in the {@link ActivitySetStep}.
	 */
	ActivityControl getActivityControl();

	/**
	 * Reexport of the inner protected method of {@link CControl}.
	 * @param oldValue the old value
	 * @param newValue the new value
	 */
	void firePropertyChange(Object oldValue, Object newValue);

}
