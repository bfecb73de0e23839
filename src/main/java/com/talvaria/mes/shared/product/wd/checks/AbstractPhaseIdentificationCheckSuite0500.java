/*
 * Base for a phase's material identification check suites. The constructor collects phase checks
 * through two subclass hooks: first the fixed checks, then the configurable ones sorted by
 * parameter identifier. createCheckSuite turns each phase check into an inventory check and stores
 * the resulting suite. The message and risk methods then read the results from that suite and from
 * each phase check, so they need createCheckSuite to have been called first.
 */
package com.talvaria.mes.shared.product.wd.checks;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0500;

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

public abstract class AbstractPhaseIdentificationCheckSuite0500 implements IPhaseIdentificationCheckSuite0500 {

    /**
     * Message pack from which localized texts such as the multiple-exceptions text are read.
     */
    public static final String MSG_PACK = "wd_MaterialIdentification0500";

    /**
     * The order of this list is the order in which checks are added to the suite and messages are
     * collected.
     */
    private final List<IPhaseIdentificationCheck0500> identChecks = new ArrayList<IPhaseIdentificationCheck0500>();
    /**
     * Stays null until createCheckSuite runs, and getCheckSuite returns that null until then.
     */
    private IIdentificationCheckSuite checkSuite;

    @SuppressFBWarnings (value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    public static class S88ParameterComparator implements Comparator<IS88Parameter> {

        // Process parameter instances are ordered by identifier and placed before any other
        // parameter kind.
        @Override
        public int compare(IS88Parameter o1, IS88Parameter o2) {
            int result;
            if (o1 instanceof IMESProcessParameterInstance) {
                if (o2 instanceof IMESProcessParameterInstance) {
                    IMESProcessParameterInstance p1 = (IMESProcessParameterInstance) o1;
                    IMESProcessParameterInstance p2 = (IMESProcessParameterInstance) o2;
                    result = p1.getIdentifier().compareTo(p2.getIdentifier());
                } else {
                    result = -1;
                }
            } else {
                result = 1;
            }
            return result;
        }

    }

    public AbstractPhaseIdentificationCheckSuite0500(List<? extends IS88Parameter> configParameters,
            Map<String, Object> parameterLookup) {
        // Calls the abstract hooks during construction, so they run before the subclass's own
        // field initializers.
        addIdentChecks(configParameters, parameterLookup);
    }

    @Override
    public IIdentificationCheckSuite createCheckSuite() {
        // Each call builds a fresh suite and replaces the stored one, which is what later message
        // queries read.
        checkSuite = InventoryServiceProvider.getNewIdentificationCheckSuite();
        for (IPhaseIdentificationCheck0500 check : identChecks) {
            checkSuite.addCheck(check.createIdentificationCheck());
        }
        return checkSuite;
    }

    @Override
    public IIdentificationCheckSuite getCheckSuite() {
        return checkSuite;
    }

    protected List<IPhaseIdentificationCheck0500> getIdentChecks() {
        return identChecks;
    }

    @Override
    public String getErrorMessage() {
        // Joins the error texts of all failing checks with line breaks, or returns an empty string
        // when the suite passes.
        return asString(getMessageList(true, null));
    }

    @Override
    public String getExceptionMessage(IIdentifiedItem0500 inpIdentifiedItem) {
        Set<String> messages = getMessageList(false, inpIdentifiedItem);
        // With two or more distinct messages the user sees one generic localized text, and with
        // exactly one they see that message.
        if (messages.size() > 1) {
            return I18nMessageUtility.getLocalizedMessage(MSG_PACK, "MultipleExceptionsTxt");
        }
        return asString(messages);
    }

    @Override
    public String getExtendedExceptionMessage(IIdentifiedItem0500 inpIdentifiedItem) {
        return asString(getMessageList(false, inpIdentifiedItem));
    }

    private Set<String> getMessageList(boolean errorsOnly, IIdentifiedItem0500 inpIdentifiedItem) {
        // LinkedHashSet drops duplicate texts from different checks and keeps the order in which
        // they were first found.
        Set<String> messages = new LinkedHashSet<String>();

        // A passing suite yields an empty set without looking at the individual checks.
        if (checkSuite.isOk()) {
            return messages;
        }
        for (IPhaseIdentificationCheck0500 identCheck : identChecks) {
            if (errorsOnly) {
                addErrors(messages, identCheck);
            } else {
                addExceptions(messages, identCheck, inpIdentifiedItem);
            }
        }
        return messages;
    }

    private String asString(Set<String> messages) {
        // A null or empty set gives an empty string instead of joined text.
        if ((messages == null) || (messages.size() < 1)) {
            return StringUtils.EMPTY;
        }
        return StringUtils.join(messages.toArray(), StringConstants.LINE_BREAK);
    }

    private void addErrors(Set<String> messages, IPhaseIdentificationCheck0500 identCheck) {
        IIdentificationCheck check = identCheck.getIdentificationCheck();
        if ((check != null) && !check.isOk()) {
            messages.addAll(check.getErrorList());
            // For ERROR-type checks the exception texts also count as errors, so they appear in
            // the error message.
            if (identCheck.getResultType().equals(IPhaseIdentificationCheck0500.CheckType.ERROR)) {
                messages.addAll(check.getExceptionList());
            }
        }
    }

    private void addExceptions(Set<String> messages, IPhaseIdentificationCheck0500 identCheck,
            IIdentifiedItem0500 inpIdentifiedItem) {
        IIdentificationCheck check = identCheck.getIdentificationCheck();
        // Only failing EXCEPTION-type checks contribute, each with a single extended message built
        // from its exception texts.
        if ((check != null) && !check.isOk()
                && identCheck.getResultType().equals(IPhaseIdentificationCheck0500.CheckType.EXCEPTION)) {
            messages.add(identCheck.getExtendedMessage(inpIdentifiedItem, check.getExceptionList()));
        }
    }

    private void addIdentChecks(List<? extends IS88Parameter> configParameters, Map<String, Object> parameterLookup) {
        addFixedChecks(parameterLookup);
        // Fixed checks always come before the sorted configurable checks.
        addConfigurableChecks(sort(configParameters), parameterLookup);
    }

    @Override
    public long getMaxRisk() {
        // Starts at 0, so the result is 0 when no EXCEPTION-type check has failed, and otherwise
        // it is the highest risk class among the failed ones.
        long maxRisk = 0;
        for (IPhaseIdentificationCheck0500 identCheck : getIdentChecks()) {
            IIdentificationCheck icheck = identCheck.getIdentificationCheck();
            if ((icheck != null) && identCheck.getResultType().equals(IPhaseIdentificationCheck0500.CheckType.EXCEPTION)
                    && !icheck.isOk()) {
                maxRisk = Math.max(identCheck.getRiskClass(), maxRisk);
            }
        }
        return maxRisk;
    }

    protected abstract void addFixedChecks(Map<String, Object> parameterLookup);

    protected abstract void addConfigurableChecks(List<? extends IS88Parameter> configParameters,
            Map<String, Object> parameterLookup);

    private List<? extends IS88Parameter> sort(Collection<? extends IS88Parameter> configParameters) {
        // Sorts a copy, so the caller's collection keeps its order.
        ArrayList<? extends IS88Parameter> sortedList = new ArrayList<IS88Parameter>(configParameters);
        Collections.sort(sortedList, new S88ParameterComparator());
        return sortedList;
    }

}
