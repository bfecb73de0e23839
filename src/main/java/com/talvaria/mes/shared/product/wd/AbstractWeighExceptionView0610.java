package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for views recording parametrized exceptions.
 */
public abstract class AbstractWeighExceptionView0610<ModelType extends IWeighBaseModel0610> extends
		AbstractWeighView0610<ModelType> implements IExceptionViewDelegate0610
{
	private static final long serialVersionUID = 1L;

	/** Contains the parameter to which an unforeseen resume should be signed */
	public static final String PARAMETER_UNFORESEEN_RESUME = "Unforeseen resume";
	/**
	 * The model's isBlocked checks whether an exception was signed under this key.
	 */
	public static final String KEY_UNFORESEEN_RESUME = "UnforeseenResume";

	public AbstractWeighExceptionView0610( final IDelegate0610<ModelType> delegate )
	{
		super( delegate );
	}

	/**
	 * Configure view property button.
	 *
	 * @param btn the btn
	 * @param viewProperty the view property
	 */
	@Override
	public void configureViewPropertyButton( final JButton btn, final String viewProperty )
	{
		btn.addActionListener( new FireViewPropertyButtonListener( viewProperty ) );
	}

	/**
	 * The Class FireViewPropertyButtonListener.
	 */
	class FireViewPropertyButtonListener implements ActionListener
	{
		private final String viewProperty;

		/**
		 * Instantiates a new fire view property button listener.
		 *
		 * @param property the property
		 */
		public FireViewPropertyButtonListener( final String property )
		{
			viewProperty = property;
		}

		/** {@inheritDoc} */
		@Override
		public void actionPerformed( final ActionEvent ae )
		{
			fireViewPropertyChange( viewProperty, false, true );
		}
	}

	/**
	 * Fills in an exception based on configuration parameters.
	 *
	 * @param parameterIdentifier
	 *            The base parameter for the exception parameters (without the exception suffix)
	 * @param exceptionIdentifier
	 *            The key for the exception
	 * @param executor
	 *            the executor of the action to which this exception belongs to
	 */
	public static void fillParameterizedException( final String parameterIdentifier, final String exceptionIdentifier,
	                                               final AbstractWeighPhaseBaseExecutor0610 executor )
	{
		// With no additional information, the text gets no extra line.
		fillParameterizedException( parameterIdentifier, exceptionIdentifier, executor, null );
	}

	/**
	 * Fills in an exception based on configuration parameters.
	 *
	 * @param parameterIdentifier
	 *            The base parameter for the exception parameters (without the exception suffix)
	 * @param exceptionIdentifier
	 *            The key for the exception
	 * @param executor
	 *            the executor of the action to which this exception belongs to
	 * @param additionalInformation
	 *            Additional information specific to the error which occurred
	 */
	public static void fillParameterizedException( final String parameterIdentifier, final String exceptionIdentifier,
	                                               final AbstractWeighPhaseBaseExecutor0610 executor, final String additionalInformation )
	{
		// The risk class and the text both come from the parameter, while the exception is shown
		// under exceptionIdentifier.
		final RiskClass riskClass = executor.getExceptionRiskFromParameter( parameterIdentifier );
		final String description = buildExceptionText( executor.getExceptionTextFromParameter( parameterIdentifier ), additionalInformation );
		executor.displayException( exceptionIdentifier, riskClass, description );
	}

	/**
	 * Fills in an exception based on configuration parameters.
	 *
	 * @param parameterIdentifier The base parameter for the exception parameters (without the exception suffix).
	 * @param exceptionIdentifier The key for the exception.
	 * @param executor the executor of the action to which this exception belongs to.
	 * @param additionalInformation Additional information specific to the error which occurred.
	 * @param minRiskClass an optional minimal risk of the exception (might be <code>null</code>), which should be assigned
	 *		  in case the risk class from the parameter is too small. Note that this means the risk in the parameter
	 *		  (if any) has precedence, if it is greater than <code>minRiskClass</code>.
	 * @param optionalInfo optional text appended on a new line to the additional information.
	 */
	public static void fillParameterizedException( final String parameterIdentifier, final String exceptionIdentifier,
			final AbstractWeighPhaseBaseExecutor0610 executor, final String additionalInformation, final RiskClass minRiskClass, final String optionalInfo )
	{
		RiskClass riskClass = executor.getExceptionRiskFromParameter( parameterIdentifier );
		if( minRiskClass != null )
		{
			// The higher numeric risk wins. For example, parameter risk 2 with minimum 3 gives 3.
			// When the parameter defines no risk class, the minimum is used.
			riskClass = riskClass == null ? minRiskClass : RiskClass.valueOf( Math.max( riskClass.longValue(), minRiskClass.longValue() ) );
		}
		// The optional info goes on its own line after the additional information, and both go on
		// a new line after the parameter text.
		final String description = buildExceptionText( executor.getExceptionTextFromParameter( parameterIdentifier ), combineString( additionalInformation, optionalInfo ) );
		executor.displayException( exceptionIdentifier, riskClass, description );
	}

	/**
	 * Combine existing string with an additional information. The additional info is put on a new line.
	 *
	 * @param baseInfo base informations
	 * @param additionalInfo additional information, which will be put on a new line
	 * @return always non null string
	 */
	public static String combineString( final String baseInfo, final String additionalInfo )
	{
		// baseInfo must not be null, because the StringBuilder constructor throws
		// NullPointerException on null.
		final StringBuilder combinedInfo = new StringBuilder( baseInfo );

		if( StringUtils.isNotEmpty( additionalInfo ) )
		{
			// No leading line break when the base is empty. For example, ("", "x") gives "x" and
			// ("a", "x") gives "a", a line break, then "x".
			if( combinedInfo.length() > 0 )
			{
				combinedInfo.append( StringConstants.LINE_BREAK );
			}
			combinedInfo.append( additionalInfo );
		}

		return combinedInfo.toString();
	}

	/**
	 * Records the given parametrized exception, if it is enabled.
	 *
	 * @param basicExceptionKey The base parameter for the exception parameters (without the exception suffix).
	 * @param exceptionCheckKey The key for the exception.
	 * @param executor the executor of the action to which this exception belongs to.
	 * @param additionalInfoText an optional additional info text, which is appended to the exception text.
	 * @return <code>true</code> if the parametrized exception was found to be enabled and has been recorded,
	 * <code>false</code> if the parametrized exception was not enabled.
	 */
	public static boolean displayParametrizedExceptionDialog( final String basicExceptionKey, final String exceptionCheckKey,
			final AbstractWeighPhaseBaseExecutor0610 executor, final String additionalInfoText )
	{
		/*
		 * Check if the given exception is enabled
		 */
		final boolean isEnabled = executor.isExceptionEnabledFromParameter( basicExceptionKey );

		/*
		 * Record the exception only if the given exception is indeed enabled.
		 */
		if( isEnabled )
		{
			final RiskClass riskClass = executor.getExceptionRiskFromParameter( basicExceptionKey );
			final String description = buildExceptionText( executor.getExceptionTextFromParameter( basicExceptionKey ), additionalInfoText );

			// The same description is passed for both text arguments.
			PhaseSystemTriggeredExceptionHandler.recordException( executor, description, description, riskClass, exceptionCheckKey );
		}

		// Lets the caller tell whether anything was recorded.
		return isEnabled;
	}

	/**
	 * Build exception text.
	 *
	 * @param exceptionFromParameters the exception from parameters
	 * @param additionalInfoOrExc the additional info or exc
	 * @return the string
	 */
	public static String buildExceptionText( final String exceptionFromParameters, final String additionalInfoOrExc )
	{
		final StringBuilder sb = new StringBuilder();
		// A null parameter text is appended as the literal "null".
		sb.append( exceptionFromParameters );

		if( StringUtils.isNotEmpty( additionalInfoOrExc ) )
		{
			// Unlike combineString, the line break is added even when the parameter text is empty.
			sb.append( StringConstants.LINE_BREAK );
			sb.append( additionalInfoOrExc );
		}

		return sb.toString();
	}

	/**
	 * Disables all components located within this visual component
	 */
	public void disableComponents()
	{
		// Only the direct children are passed; disableComponentTree handles the rest.
		WDHelper0610.disableComponentTree( getComponents() );
	}

	/**
	 * Disables all components located within this visual component, if the model is blocked.
	 */
	public void disableIfBlocked()
	{
		// Components are only ever disabled here, never re-enabled once the block ends.
		if( getModel().isBlocked() )
		{
			disableComponents();
		}
	}
}
