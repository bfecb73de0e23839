package com.talvaria.mes.shared.phase.matident.check;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized;

import java.util.List;

/**
 * interface for a phase identification check 06.10
 * 
 * @param <T>
 */
public interface IPhaseIdentificationCheckSuite0610<T> extends IIdentificationCheckSuitePhaseCustomized<T> {

	/**
	 * creates the identification check suite
	 * 
	 * @param disabledChecks
	 *            checks to be ignored
	 * @return the new identification check suite
	 */
	public abstract IIdentificationCheckSuite createCheckSuite(List<String> disabledChecks);

}
