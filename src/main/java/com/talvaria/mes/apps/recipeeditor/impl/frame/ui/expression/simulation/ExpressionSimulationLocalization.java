package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;

/**
 * Handles localization, especially prefixing of message IDs with {@value #EXPRESSION_SIMULATION_PREFIX}.
 */
class ExpressionSimulationLocalization
{
	/** Prefix of all localization IDs for expression simulation dialogs and services. */
	private static final String EXPRESSION_SIMULATION_PREFIX = "ExpressionSimulation";

	private ExpressionSimulationLocalization()
	{
		// Prevents instantiation, including through reflection.
		throw new UnsupportedOperationException();
	}

	/**
	 * Get the localized message for the given key (with {@value #EXPRESSION_SIMULATION_PREFIX} added).
	 *
	 * @param msgIdSuffix suffix of the message ID after the {@value #EXPRESSION_SIMULATION_PREFIX} prefix
	 * @param messageArguments optional arguments used to replace wildcards in the message
	 * @return localized message
	 */
	public static String getMessage(final String msgIdSuffix, final Object... messageArguments)
	{
		// The prefix is joined without a separator, so "Dialog_Title" looks up
		// "ExpressionSimulationDialog_Title".
		final String msgId = EXPRESSION_SIMULATION_PREFIX + msgIdSuffix;
		return ExpressionResources.getLocalizedMessage(msgId, messageArguments);
	}
}
