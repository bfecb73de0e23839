package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.Form;

/**
 * This interface is implemented by activities that host forms.
 */
public interface IFormActivity extends INavigationBaseActivity {

	/** The value of this constant is used as script argument for the STOP button function callback. */
	String SCRIPT_ARG_STOP = "STOP";

	/** The value of this constant is used as script argument for the HOLD button function callback. */
	String SCRIPT_ARG_HOLD = "HOLD";

	/** The value of this constant is used as script argument for the BACK button function callback. */
	String SCRIPT_ARG_BACK = "BACK";

	/** The value of this constant is used as script argument for the OK button function callback. */
	String SCRIPT_ARG_OK = "OK";

	/** The value of this constant is used as script argument for the RESTART button function callback. */
	String SCRIPT_ARG_RESTART = "RESTART";

	/** The current activity is provided in this form property */
	String CURRENT_ACTIVITY = "Activity";

	/** The current activity set step is provided in this form property */
	String CURRENT_RUNTIME_ACTIVITY_SET_STEP = "CurrentRuntimeActivitySetStep";

	/**
	 * Returns the form that is embedded in the activity.
	 * @return the form that is embedded in the activity
	 */
	Form getForm();

	/**
	 * Indicates the runtime step is complete but without calling the "user5" callback in the form.
	 */
	void completeWithoutPnutsCallback();

	/**
	 * Completes the current runtime step and pass scriptArg as sole argument to the forms "user5" callback.
	 * The runtime step is only completely if the "user5" callback returns <code>true</code>.
	 * @param scriptArg The argument passed to the form's "user5" callback script
	 */
	void completeWithArg(Object scriptArg);

}
