package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * This interface is implemented by various activities playing together with ControlBarActivity.
 */
public interface IControlBarBaseActivity {

	/**
	 * Returns if this activity was initialized completely.
	 * @return <code>true</code> if the activity was initialized completely, otherwise <code>false</code>
	 */
	boolean isInitialized();

	/**
	 * Returns the current activity set.
	 * @return the current activity set
	 */
	ActivitySet getCurrentActivitySet();

	/**
	 * Returns the parent runtime step.
	 * @return the parent runtime step
	 */
	RuntimeActivitySetStep getParentRuntimeStep();

	/**
	 * Cancels this activitySet.
	 */
	void cancel();
}
