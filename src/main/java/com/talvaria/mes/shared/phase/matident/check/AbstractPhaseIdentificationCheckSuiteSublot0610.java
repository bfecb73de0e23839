/*
 * Supplies the exception-collection step for suites that check one Sublot. The parent's
 * getExceptionMessage and getExtendedExceptionMessage call it once per configured check, but only
 * after createCheckSuite has run and the suite is not ok.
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
public abstract class AbstractPhaseIdentificationCheckSuiteSublot0610
		extends AbstractPhaseIdentificationCheckSuite0610<Sublot> {
	/**
	 * @param config
	 * @param params
	 */
	public AbstractPhaseIdentificationCheckSuiteSublot0610(List<? extends IS88Parameter> config,
			Map<String, Object> params) {
		super(config, params);
	}

	@Override
	protected void addExceptions(final Set<String> exceptionList, final AbstractPhaseIdentificationCheck0610 identCheck,
			final Sublot identifiedItem) {
		final IIdentificationCheck identificationCheck = identCheck.getIdentificationCheck();
		// Only a failed check whose result type is EXCEPTION contributes; a check that reported
		// errors yields ERROR and goes to the error list instead.
		if (identificationCheck != null && !identificationCheck.isOk()
				&& identCheck.getResultType().equals(AbstractPhaseIdentificationCheck0610.CheckType.EXCEPTION)) {
			// Several checks giving the same text end up as one entry, because the target is a
			// Set.
			exceptionList.add(identCheck.getExtendedMessage(identifiedItem));
		}
	}
}
