package com.talvaria.mes.shared.phase.matident.check;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.parameter.excptenablenodef.MESParamExcpEnableNDef0100;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * abstract class for check suites 06.10
 */
public abstract class AbstractPhaseIdentificationCheckSuite0610<T> implements IPhaseIdentificationCheckSuite0610<T> {
	private static final String MSG_ID_MULTIPLE_EXCEPTIONS = "MultipleExceptionsTxt";
	private List<AbstractPhaseIdentificationCheck0610> identChecks;
	private IIdentificationCheckSuite checkSuite;

	/**
	 * constructor
	 * 
	 * @param config
	 * @param params
	 */
	public AbstractPhaseIdentificationCheckSuite0610(List<? extends IS88Parameter> config,
			Map<String, Object> params) {
		// The list must exist before addIdentChecks runs. Subclass overrides of addFixedChecks and
		// addConfigurableChecks run before the subclass constructor body and field initializers.
		this.identChecks = new ArrayList<AbstractPhaseIdentificationCheck0610>();
		addIdentChecks(config, params);
	}

	/**
	 * define message pack by implementing class
	 * 
	 * @return the message pack name
	 */
	protected abstract String getMessagePack();

	@SuppressWarnings("unchecked")
	public IIdentificationCheckSuite createCheckSuite(List<String> disabledChecks) {
		checkSuite = InventoryServiceProvider.getNewIdentificationCheckSuite();
		for (AbstractPhaseIdentificationCheck0610 check : identChecks) {
			// A null list disables nothing. A disabled check gets no new identification check from
			// this call and is not added to the suite.
			if ((disabledChecks == null || !disabledChecks.contains(check.getCheckKey()))) {
				checkSuite.addCheck(check.createIdentificationCheck());
			}
		}
		return checkSuite;
	}

	/**
	 * for internal use only
	 * 
	 * @return the check suite in case that createCheckSuite already had been
	 *         called
	 */
	public IIdentificationCheckSuite getCheckSuite() {
		return checkSuite;
	}

	/**
	 * @return the identChecks
	 */
	protected List<AbstractPhaseIdentificationCheck0610> getIdentChecks() {
		return identChecks;
	}

	/**
	 * Checks whether a check is enabled
	 * 
	 * @param valDef
	 * @return true when the check is enabled
	 */
	protected boolean isEnabled(final MESParamExcpEnableNDef0100 valDef) {
		return isEnabled(valDef.getEnabled());
	}

	/**
	 * Checks whether a check is enabled
	 * 
	 * @param enabled
	 * @return true when the check is enabled
	 */
	protected boolean isEnabled(final Boolean enabled) {
		return enabled != null && enabled.booleanValue();
	}

	/**
	 * @return a string combining the messages from all checks where
	 *         configuration is of type ERROR
	 */
	public String getErrorMessage() {
		return getAsMessage(getMessageList(true, null));
	}

	/**
	 * @param identifiedItem
	 * @return a string combining the messages from all checks where
	 *         configuration is of type EXCEPTION
	 */
	public String getExceptionMessage(final T identifiedItem) {
		// Two or more distinct messages collapse into one generic localized text. One message is
		// returned as is, and none gives an empty string.
		final Set<String> messages = getMessageList(false, identifiedItem);
		if (messages.size() > 1) {
			return I18nMessageUtility.getLocalizedMessage(getMessagePack(), MSG_ID_MULTIPLE_EXCEPTIONS);
		}
		return getAsMessage(messages);
	}

	/**
	 * @param identifiedItem
	 * @return a string combining the extended messages from all checks where
	 *         configuration is of type EXCEPTION
	 */
	public String getExtendedExceptionMessage(final T identifiedItem) {
		return getAsMessage(getMessageList(false, identifiedItem));
	}

	/**
	 * @param isError
	 *            whether error or exception message list shall be returned
	 * @param identifiedItem
	 * @return the messages
	 */
	private Set<String> getMessageList(boolean isError, final T identifiedItem) {
		// A LinkedHashSet keeps check order and drops duplicate texts, so identical messages from
		// several checks appear once.
		final Set<String> errorList = new LinkedHashSet<String>();
		// Requires createCheckSuite to have been called first, because checkSuite is null until
		// then.
		if (checkSuite.isOk()) {
			return errorList;
		}
		for (AbstractPhaseIdentificationCheck0610 identCheck : identChecks) {
			if (isError) {
				addErrors(errorList, identCheck);
			} else {
				addExceptions(errorList, identCheck, identifiedItem);
			}
		}
		return errorList;
	}

	/**
	 * @param messages
	 * @return the messages joined by line breaks, or empty string
	 */
	private String getAsMessage(Set<String> messages) {
		if (messages == null || messages.isEmpty()) {
			return StringUtils.EMPTY;
		}
		return StringUtils.join(messages.toArray(), StringConstants.LINE_BREAK);
	}

	/**
	 * @param errorList
	 * @param identCheck
	 */
	private void addErrors(Set<String> errorList, AbstractPhaseIdentificationCheck0610 identCheck) {
		final IIdentificationCheck identificationCheck = identCheck.getIdentificationCheck();
		if (identificationCheck != null && !identificationCheck.isOk()) {
			errorList.addAll(identificationCheck.getErrorList());
			// Exception texts are added to the error message only for checks whose result type is
			// ERROR.
			if (identCheck.getResultType().equals(AbstractPhaseIdentificationCheck0610.CheckType.ERROR)) {
				errorList.addAll(identificationCheck.getExceptionList());
			}
		}
	}

	/**
	 * add implementation specific exception messages
	 * 
	 * @param exceptionList
	 * @param identCheck
	 * @param identifiedItem
	 */
	protected abstract void addExceptions(final Set<String> exceptionList,
			final AbstractPhaseIdentificationCheck0610 identCheck, final T identifiedItem);

	/**
	 * @param config
	 * @param params
	 */
	private void addIdentChecks(List<? extends IS88Parameter> config, Map<String, Object> params) {
		// Fixed checks come first, then the configurable ones in parameter order; this order is
		// the order of the combined messages.
		addFixedChecks(params);
		addConfigurableChecks(sort(config), params);
	}

	/**
	 * @return the riskAssessment with the highest value
	 */
	public long getMaxRisk() {
		// Starts at 0, so the result is 0 when no check counts. For example, failing EXCEPTION
		// checks with risk classes 2 and 5 give 5.
		long risk = 0;
		for (AbstractPhaseIdentificationCheck0610 identificationCheck : getIdentChecks()) {
			final IIdentificationCheck checkSuite = identificationCheck.getIdentificationCheck();
			if (checkSuite != null
					&& identificationCheck.getResultType().equals(AbstractPhaseIdentificationCheck0610.CheckType.EXCEPTION)
					&& !checkSuite.isOk()) {
				// Only failing checks whose result type is EXCEPTION count toward the maximum.
				risk = Math.max(identificationCheck.getRiskClass(), risk);
			}
		}
		return risk;
	}

	/**
	 * add implementation specific checks
	 * 
	 * @param context
	 */
	protected abstract void addFixedChecks(Map<String, Object> context);

	/**
	 * @param config
	 * @param params
	 */
	protected abstract void addConfigurableChecks(List<? extends IS88Parameter> config, Map<String, Object> params);

	/**
	 * serializability is not supported
	 */
	@SuppressFBWarnings(value = { "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE" }, justification = "serializablity not supported")
	public static class S88ParameterComparator implements Comparator<IS88Parameter> {
		public S88ParameterComparator() {
		}

		// Process parameter instances sort before other parameters and among themselves by
		// identifier.
		public int compare(final IS88Parameter arg0, final IS88Parameter arg1) {
			if (arg0 instanceof IMESProcessParameterInstance) {
				if (arg1 instanceof IMESProcessParameterInstance) {
					final IMESProcessParameterInstance pi1 = (IMESProcessParameterInstance) arg0;
					final IMESProcessParameterInstance pi2 = (IMESProcessParameterInstance) arg1;
					return pi1.getIdentifier().compareTo(pi2.getIdentifier());
				} else {
					return -1;
				}
			} else {
				return 1;
			}
		}
	}

	/**
	 * @param parameterInstances
	 * @return a sorted (by parameter ID) version of given input list
	 */
	private List<? extends IS88Parameter> sort(final Collection<? extends IS88Parameter> parameterInstances) {
		// Works on a copy, so the caller's collection keeps its order.
		final List<IS88Parameter> ret = new ArrayList<IS88Parameter>(parameterInstances);
		Collections.sort(ret, new S88ParameterComparator());
		return ret;
	}
}
