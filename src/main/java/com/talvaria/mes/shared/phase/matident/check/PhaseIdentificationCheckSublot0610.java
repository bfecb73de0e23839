package com.talvaria.mes.shared.phase.matident.check;

import com.datasweep.compatibility.client.Sublot;

import java.util.List;
import java.util.Map;

/**
 * identification check for sublots 06.10
 */
public class PhaseIdentificationCheckSublot0610 extends AbstractPhaseIdentificationCheck0610<Sublot> {
	/**
	 * constructor
	 * 
	 * @param argType
	 * @param argBeanName
	 * @param argCheckKey
	 * @param checkConfig
	 * @param argParams
	 * @param argContext
	 */
	public PhaseIdentificationCheckSublot0610(final CheckType argType, final String argBeanName,
			final String argCheckKey, final PhaseCheckConfiguration0610 checkConfig, final List<Object> argParams,
			final Map<String, Object> argContext) {
		super(argType, argBeanName, argCheckKey, checkConfig, argParams, argContext);
	}

	/**
	 * Only the single-item variant is overridden. The overload taking exceptionsFromCheck still
	 * uses the base version, and both return the configured message.
	 */
	@Override
	public String getExtendedMessage(final Sublot identifiedItem) {
		return getMessage();
	}
}
