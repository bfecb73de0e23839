/*
 * Supplies the exception-collection step for suites that check a whole list of Sublots at once.
 * The parent's exception-message methods call it for each configured check once createCheckSuite
 * has built a suite that is not ok.
 */
package com.talvaria.mes.shared.phase.matident.check;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * abstract class for check suites 06.10
 */
public abstract class AbstractPhaseIdentificationCheckSuiteSublotList0610
		extends AbstractPhaseIdentificationCheckSuite0610<List<Sublot>> {
	/**
	 * @param config
	 * @param params
	 */
	public AbstractPhaseIdentificationCheckSuiteSublotList0610(List<? extends IS88Parameter> config,
			Map<String, Object> params) {
		super(config, params);
	}

	@Override
	protected void addExceptions(final Set<String> exceptionList, final AbstractPhaseIdentificationCheck0610 identCheck,
			final List<Sublot> identifiedItem) {
		final IIdentificationCheck identificationCheck = identCheck.getIdentificationCheck();
		// A null check was never created, for example when its key was disabled. A check that
		// reported errors yields ERROR and is skipped here.
		if (identificationCheck != null && !identificationCheck.isOk()
				&& identCheck.getResultType().equals(AbstractPhaseIdentificationCheck0610.CheckType.EXCEPTION)) {
			// The whole list is passed to the one-argument extended-message overload. Identical
			// texts collapse in the Set.
			exceptionList.add(identCheck.getExtendedMessage(identifiedItem));
		}
	}
}
