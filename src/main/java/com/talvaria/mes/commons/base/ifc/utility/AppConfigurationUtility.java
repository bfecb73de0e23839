package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppConfigurationUtility
{
	private static final Log LOGGER = LogFactory.getLog(AppConfigurationUtility.class);

	private static final String PARAM_IS_DEVELOPMENT_MODE = "isDevelopmentMode";
	private static final String PARAM_IS_QA_MODE = "isQAMode";
	private static final String PARAM_FILTER_PREFIX = "filterPrefix";

	/**
	 * null means not read yet. The first call of the getter caches the value for the rest of the
	 * run.
	 */
	private static Boolean isDevelopmentMode = null;
	private static Boolean isQAMode = null;

	/**
	 * Hidden constructor
	 */
	private AppConfigurationUtility()
	{
		super();
	}

	/**
	 * If the run time property forceDevelopmentMode with value true is set, then development mode will be forced and no parameter is read.
	 * Otherwise development mode will be read once from the parameter isDevelopmentMode of the user which is logged in.
	 *
	 * @return true if development mode:
	 */
	public static boolean isDevelopmentMode()
	{
		if (isDevelopmentMode == null)
		{
			String property = System.getProperty("forceDevelopmentMode");
			// Only the exact value "true" forces the mode. Any other value falls through to the
			// user parameter.
			if (property != null && property.equals("true"))
			{
				isDevelopmentMode = Boolean.TRUE;
			}
			if (isDevelopmentMode == null)
			{
				isDevelopmentMode = readIsDevelopmentParameter();
			}
		}
		return isDevelopmentMode;
	}

	/**
	 * Reads boolean development mode parameter from user logged in
	 *
	 * @return true if development mode parameter has value true
	 */
	private static Boolean readIsDevelopmentParameter()
	{
		// Gives FALSE when there is no user, no parameter, a value of another type, or a read
		// error.
		return getParameterValueOfCurrentUser(PARAM_IS_DEVELOPMENT_MODE, Boolean.class, Boolean.FALSE);
	}

	/**
	 * If the run time property forceQAMode with value true is set, then QA mode will be forced and no parameter is read.
	 * Otherwise QA mode will be read once from the parameter isQAMode of the user which is logged in.
	 *
	 * @return true if QA mode:
	 */
	public static boolean isQAMode()
	{
		if (isQAMode == null)
		{
			String property = System.getProperty("forceQAMode");
			if (property != null && property.equals("true"))
			{
				isQAMode = Boolean.TRUE;
			}
			if (isQAMode == null)
			{
				isQAMode = readIsQAModeParameter();
			}
		}
		return isQAMode;
	}

	/**
	 * Reads boolean QA mode parameter from user logged in
	 *
	 * @return true if QA mode parameter has value true
	 */
	private static Boolean readIsQAModeParameter()
	{
		return getParameterValueOfCurrentUser(PARAM_IS_QA_MODE, Boolean.class, Boolean.FALSE);
	}

	/**
	 * If development mode the filter prefix param will be read from the current logged in user.
	 *
	 * @return the filter prefix
	 */
	public static String getFilterPrefix()
	{
		if (!isDevelopmentMode())
		{
			return null;
		}

		// Outside development mode this returns null without reading the parameter.
		String param = (String) getUserParameterValue(PARAM_FILTER_PREFIX, String.class);
		return param;
	}

	/**
	 * Method getUserParameterValue will read a user parameter of the current logged in user.
	 *
	 * @param parameterName name
	 * @param parameterClass class
	 *
	 * @return may be null
	 */
	public static <ParamClass> ParamClass getUserParameterValue(String parameterName, Class parameterClass)
	{
		return getParameterValueOfCurrentUser(parameterName, parameterClass, null);
	}

	/**
	 * Returns parameter value for current user, for parameterName parameter name.
	 *
	 * @param parameterName
	 * @param parameterClass
	 * @param defaultValue value to return if there is no parameterValue
	 * @return may be defaultValue if no parameterValue
	 */
	@SuppressWarnings("unchecked")
	public static <ParamClass> ParamClass getParameterValueOfCurrentUser(String parameterName, Class parameterClass, ParamClass defaultValue)
	{
		User currentUser = PCContext.getFunctions().getCurrentUser();
		if (currentUser == null)
		{
			LOGGER.error("Current use not found.");
			return defaultValue;
		}
		try
		{
			Parameter[] params = currentUser.getParameters(parameterName);
			// Only the first parameter of that name is used.
			if (params == null || params.length <= 0)
			{
				return defaultValue;
			}
			Object paramObj = params[0].getValue();
			// A value of another class gives the default instead of a ClassCastException at the
			// caller.
			if (paramObj == null || !parameterClass.isInstance(paramObj))
			{
				return defaultValue;
			}
			return (ParamClass) paramObj;
		}
		catch (Exception ex)
		{
			LOGGER.error("error while getting parameter '" + parameterName + "' from user '" + currentUser + "'", ex);
			return defaultValue;
		}
	}

	/**
	 * Re-init the development mode.
	 */
	public static void reinitDevMode()
	{
		// Clearing the cache makes the next isDevelopmentMode call check the property and
		// parameter again.
		isDevelopmentMode = null;
		readIsDevelopmentParameter();
	}

	/**
	 * Re-init the QA mode.
	 */
	public static void reinitQAMode()
	{
		// Clearing the cache makes the next isQAMode call check the property and parameter again.
		isQAMode = null;
		readIsQAModeParameter();
	}
}
