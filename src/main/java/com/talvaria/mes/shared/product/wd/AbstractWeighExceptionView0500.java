/*
 * Base for weigh views that raise parameterized exceptions through the phase executor. The static
 * helpers read an exception's text, risk class and enabled flag from a process parameter. They
 * append optional detail text after a line break, then either display the exception or record it
 * as a system-triggered exception. The instance methods wire buttons to view property changes and
 * disable the whole component tree when the model is blocked.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractWeighExceptionView0500<ModelType extends IWeighBaseModel0500> extends
		AbstractWeighView0500<ModelType> implements IExceptionViewDelegate0500
{

	private static final long serialVersionUID = 1L;

	public static final String PARAMETER_UNFORESEEN_RESUME = "Unforeseen resume";
	/**
	 * AbstractWeighBaseModel0500.isBlocked uses this key to check whether the unforeseen-resume
	 * exception has been signed.
	 */
	public static final String KEY_UNFORESEEN_RESUME = "UnforeseenResume";

	public AbstractWeighExceptionView0500(IDelegate0500<ModelType> p_viewDelegate)
	{
		super(p_viewDelegate);
	}

	/**
	 * Inner class implementations
	 */
	class FireViewPropertyButtonListener implements ActionListener
	{
		private final String viewProperty;

		public FireViewPropertyButtonListener(String p_viewProperty)
		{
			viewProperty = p_viewProperty;
		}
		public void actionPerformed(ActionEvent e)
		{
			fireViewPropertyChange(viewProperty, false, true);
		}
	}

	public void configureViewPropertyButton(JButton p_button, String p_action)
	{
		p_button.addActionListener(new FireViewPropertyButtonListener(p_action));
	}

	public static void fillParameterizedException(String p_parameter, String p_key,
			AbstractWeighPhaseBaseExecutor0500 p_executor)
	{
		// Passing a null detail means buildExceptionText adds nothing after the parameter's text.
		fillParameterizedException(p_parameter, p_key, p_executor, null);
	}
	
	public static void fillParameterizedException(String p_parameter, String p_key,
			AbstractWeighPhaseBaseExecutor0500 p_executor, String p_detailMsg)
	{
		p_executor.displayException(
				p_key,
				p_executor.getExceptionRiskFromParameter(p_parameter),
				buildExceptionText(p_executor.getExceptionTextFromParameter(p_parameter),
						p_detailMsg));
	}
	
	/**
	 * The risk class is the higher of the parameter's risk and the appliance's risk; a null
	 * appliance risk keeps the parameter's, and a null parameter risk takes the appliance's.
	 */
	public static void fillParameterizedException(String p_parameter, String p_key,
			AbstractWeighPhaseBaseExecutor0500 p_executor, String p_detailMsgOld, 
			IMESExceptionRecord.RiskClass p_applHighestRiskClass, String p_detailMsgNew)
	{
		IMESExceptionRecord.RiskClass riskClass = p_executor.getExceptionRiskFromParameter(p_parameter); 
		if (p_applHighestRiskClass != null)
		{
			// The larger numeric value wins. For example, a parameter risk with value 2 and an
			// appliance risk with value 3 give the class for 3. A null parameter risk takes the
			// appliance risk unchanged.
			riskClass = riskClass == null ? p_applHighestRiskClass : IMESExceptionRecord.RiskClass.valueOf(Math.max(riskClass.longValue(), p_applHighestRiskClass.longValue()));
		}

		p_executor.displayException(p_key, riskClass,
				buildExceptionText(p_executor.getExceptionTextFromParameter(p_parameter),
						combineString(p_detailMsgOld, p_detailMsgNew)));
	}

	public static String combineString(String p_str1, String p_str2)
	{
		// p_str1 must not be null, because the StringBuilder constructor throws
		// NullPointerException on null. An empty p_str1 yields just p_str2.
		StringBuilder sb = new StringBuilder(p_str1); 
		if (StringUtils.isNotEmpty(p_str2))
		{
			// The break is added only between two non-empty parts, so "" and "B" give "B" and "A"
			// and "B" give "A", a break, "B".
			if (sb.length() > 0) 
				sb.append(StringConstants.LINE_BREAK); 
			sb.append(p_str2);
		}
		return sb.toString();
	}
	
	/*
	 * @return true if the parameter was enabled
	 */
	public static boolean displayParametrizedExceptionDialog(final String p_parameter, final String p_key, 
			final AbstractWeighPhaseBaseExecutor0500 p_executor, final String p_applianceText)
	{
		// A disabled parameter records nothing and returns false. The caller decides what to do
		// without an exception.
		boolean enabled = p_executor.isExceptionEnabledFromParameter(p_parameter);
		if (enabled)
		{
			String desired = p_executor.getExceptionTextFromParameter(p_parameter);
			
			IMESExceptionRecord.RiskClass risk = p_executor.getExceptionRiskFromParameter(p_parameter); 
			desired = buildExceptionText(desired, p_applianceText);
			
			// The combined text is passed as both text arguments, so both carry the parameter text
			// plus the appliance detail.
			PhaseSystemTriggeredExceptionHandler.recordException(p_executor, desired, desired, risk, p_key);
		}
		return enabled;
	}	
	
	public static String buildExceptionText(String p_desiredText, String p_detailMsg)
	{
		final StringBuilder sb = new StringBuilder();
		sb.append(p_desiredText);
		// The detail is appended only when it is non-empty. A null p_desiredText is appended as
		// "null" by StringBuilder.
		if (StringUtils.isNotEmpty(p_detailMsg))
		{
			sb.append(StringConstants.LINE_BREAK);
			sb.append(p_detailMsg);
		}
		return sb.toString();
	}

	public void disableComponents()
	{
		// Disabling the component tree covers nested components as well as the direct children.
		WDHelper0500.disableComponentTree(getComponents());
	}

	public void disableIfBlocked()
	{
		// Nothing is re-enabled here; an unblocked model leaves the components as they are.
		if (getModel().isBlocked())
		{
			disableComponents();
		}
	}

}
