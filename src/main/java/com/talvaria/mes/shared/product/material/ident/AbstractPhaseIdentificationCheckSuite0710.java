package com.talvaria.mes.shared.product.material.ident;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract class that contains identification check suite related operation for phases.
 *
 * Implementations provide the fixed checks ({@link #addFixedChecks(Map)}) and the checks coming from a
 * configuration ({@link #addConfigurableChecks(List, Map)}).
 */
public abstract class AbstractPhaseIdentificationCheckSuite0710 implements IPhaseIdentificationCheckSuite0710
{
    // Collect all checks that will be executed
    private List<PhaseIdentificationCheck0710> identChecks = new ArrayList<>();

    // The current check suite. This will be replaced with each new created check suite.
    private IIdentificationCheckSuite checkSuite;

    // A map with the check suite for each sublot.
    private Map<Long, IIdentificationCheckSuite> checkSuiteForSublotMap = new LinkedHashMap<>();

    // A map that contains the checks that has to be executed.
    // It is needed to evaluate error, exception and risk assessment.
    private Map<Long, List<Pair<IIdentificationCheck, PhaseIdentificationCheck0710>>> checksForSublotsMap = new HashMap<>();

    // A map of all the sublots that are checked.
    // It is needed for error and exception message as well as for the extended exception message.
    private Map<Long, Sublot> sublotsMap = new HashMap<>();

    /**
     * Construction of a phase ident check suite.
     * @param config A configurable parameter of the phase - will be used for the phase specific checks.
     * @param context The context parameters for the current phase
     */
    public AbstractPhaseIdentificationCheckSuite0710(final List<? extends IS88Parameter> config, final Map<String, Object> context)
    {
        super();
        // The abstract add methods run from this constructor, before subclass field initializers,
        // so implementations should rely only on the passed parameters.
        addIdentChecks(config, context);
    }

    /**
     * Each call builds a fresh suite from the enabled checks and replaces any earlier entries for
     * the same sublot key.
     */
    @Override
    public IIdentificationCheckSuite createCheckSuite(final Sublot sublot, final List<String> disabledChecks)
    {
        // Create new check suite
        checkSuite = InventoryServiceProvider.getNewIdentificationCheckSuite();
        final List<Pair<IIdentificationCheck, PhaseIdentificationCheck0710>> checksForSublot = new ArrayList<>();

        for (final PhaseIdentificationCheck0710 ident : identChecks)
        {
            if (!disabledChecks.contains(ident.getCheckKey()))
            {
                // This also stores the new check on the shared ident object, which thus holds only
                // the check of the last created suite.
                final IIdentificationCheck check = ident.createIdentificationCheck();
                // Add check to the suite
                checkSuite.addCheck(check);

                // The pair keeps the check of this sublot, so the message and risk methods can
                // restore it on the ident later.
                checksForSublot.add(new Pair<>(check, ident));
            }
        }

        // Add current check suite to maps
        checkSuiteForSublotMap.put(sublot.getKey(), checkSuite);
        // All three maps are keyed by the sublot key and must stay in step; message collection
        // looks up the check list for every suite key.
        checksForSublotsMap.put(sublot.getKey(), checksForSublot);
        sublotsMap.put(sublot.getKey(), sublot);

        return checkSuite;
    }

    @Override
    public IIdentificationCheckSuite getCheckSuite(final Sublot sublot)
    {
        // Returns null for a sublot without a suite since the last clear.
        return checkSuiteForSublotMap.get(sublot.getKey());
    }

    @Override
    public void clearCheckSuites()
    {
        // The configured ident checks are kept, so new suites can be created after clearing.
        checkSuiteForSublotMap.clear();
        checksForSublotsMap.clear();
        sublotsMap.clear();
    }

    protected List<PhaseIdentificationCheck0710> getIdentChecks()
    {
        return identChecks;
    }

    @Override
    public String getCollectedErrorMessage()
    {
        final Map<Long, Set<String>> collectedMessageList = getCollectedMessageList(true);
        return getAsMessage(collectedMessageList);
    }

    @Override
    public String getCollectedExceptionMessage()
    {
        final Map<Long, Set<String>> collectedMessageList = getCollectedMessageList(false);
        // More than one exception message across all sublots collapses into one generic localized
        // text; the full list comes from the extended message.
        if (hasMultipleMessages(collectedMessageList))
        {
            return I18nMessageUtility.getLocalizedMessage(PhaseIdentificationCheck0710.MSG_PACK, "MultipleExceptionsTxt");
        }
        return getAsMessage(collectedMessageList);
    }

    @Override
    public String getCollectedExtendedExceptionMessage()
    {
        final Map<Long, Set<String>> collectedMessageList = getCollectedMessageList(false);
        return getAsMessage(collectedMessageList);
    }

    /**
     * Only suites that are not OK contribute; keys keep creation order, and the set drops
     * duplicate messages within a sublot while keeping their order.
     */
    private Map<Long, Set<String>> getCollectedMessageList(final boolean error)
    {
        final Map<Long, Set<String>> returnValue = new LinkedHashMap<>();

        for (final Map.Entry<Long, IIdentificationCheckSuite> entry : checkSuiteForSublotMap.entrySet())
        {
            if (!entry.getValue().isOk())
            {
                final Set<String> collectedMessageList = new LinkedHashSet<>();

                for (final Pair<IIdentificationCheck, PhaseIdentificationCheck0710> pair : checksForSublotsMap.get(entry.getKey()))
                {
                    final IIdentificationCheck check = pair.getFirst();
                    final PhaseIdentificationCheck0710 ident = pair.getSecond();
                    // Restores this sublot's check on the shared ident, because getResultType and
                    // getMessage read the stored check.
                    ident.setIdentificationCheck(check);

                    if (error)
                    {
                        addErrors(collectedMessageList, ident);
                    }
                    else
                    {
                        addExceptions(collectedMessageList, ident, sublotsMap.get(entry.getKey()));
                    }
                }

                returnValue.put(entry.getKey(), collectedMessageList);
            }
        }
        return returnValue;
    }

    private boolean hasMultipleMessages(final Map<Long, Set<String>> exceptionList)
    {
        // Counts across all sublots, so two sublots with one message each already count as
        // multiple.
        return getNumberOfMessages(exceptionList) > 1;
    }

    private int getNumberOfMessages(final Map<Long, Set<String>> exceptionList)
    {
        int count = 0;

        for (final Long key : exceptionList.keySet())
        {
            final Set<String> sublotExceptionList = exceptionList.get(key);
            if (sublotExceptionList != null)
            {
                count += sublotExceptionList.size();
            }
        }
        return count;
    }

    /**
     * Messages of one sublot are separated by one line break, sublots by a blank line; for example
     * {1:[a,b], 2:[c]} gives "a", "b", blank line, "c".
     */
    private String getAsMessage(final Map<Long, Set<String>> messageList)
    {
        final StringBuilder builder = new StringBuilder();

        final Iterator<Long> keyIter = messageList.keySet().iterator();
        while (keyIter.hasNext())
        {
            final Set<String> sublotMessageList = messageList.get(keyIter.next());
            if (sublotMessageList != null && !sublotMessageList.isEmpty())
            {
                final Iterator<String> iter = sublotMessageList.iterator();
                while (iter.hasNext())
                {
                    builder.append(iter.next());
                    if (iter.hasNext())
                    {
                        builder.append(StringConstants.LINE_BREAK);
                    }
                }

                if (keyIter.hasNext())
                {
                    builder.append(StringConstants.LINE_BREAK);
                    builder.append(StringConstants.LINE_BREAK);
                }
            }
        }
        return builder.toString();
    }

    private void addErrors(final Set<String> errorList, final PhaseIdentificationCheck0710 identCheck)
    {
        final IIdentificationCheck check = identCheck.getIdentificationCheck();

        if (check != null && !check.isOk())
        {
            errorList.addAll(check.getErrorList());

            // getResultType is ERROR whenever the check has errors, so the exceptions of such a
            // check are reported as errors as well.
            if (identCheck.getResultType().equals(PhaseIdentificationCheck0710.CheckType.ERROR))
            {
                errorList.addAll(check.getExceptionList());
            }
        }
    }


    private void addExceptions(final Set<String> exceptionList, final PhaseIdentificationCheck0710 phaseIdentCheck, final Sublot sublot)
    {
        final IIdentificationCheck check = phaseIdentCheck.getIdentificationCheck();

        // Only checks still typed EXCEPTION contribute; a check with errors is reported by
        // addErrors instead.
        if (check != null && !check.isOk() && phaseIdentCheck.getResultType().equals(PhaseIdentificationCheck0710.CheckType.EXCEPTION))
        {
            exceptionList.add(phaseIdentCheck.getExtendedMessage(sublot));
        }
    }

    /**
     * Fixed checks are added first, so they come before configured checks in the suite and in the
     * messages.
     */
    private void addIdentChecks(final List<? extends IS88Parameter> config, final Map<String, Object> context)
    {
        // Add the fixed checks
        addFixedChecks(context);

        // Add the checks from the configuration.
        addConfigurableChecks(config, context);
    }

    @Override
    public long getCollectedMaxRisk()
    {
        // Stays 0 when no exception-type check failed.
        long riskAssessment = 0;

        for (final List<Pair<IIdentificationCheck, PhaseIdentificationCheck0710>> checkList : checksForSublotsMap.values())
        {
            for (final Pair<IIdentificationCheck, PhaseIdentificationCheck0710> pair : checkList)
            {
                final IIdentificationCheck check = pair.getFirst();
                final PhaseIdentificationCheck0710 ident = pair.getSecond();
                ident.setIdentificationCheck(check);

                // Only failed exception-type checks count; a check without validation definition
                // has risk class 0.
                if (check != null && ident.getResultType().equals(PhaseIdentificationCheck0710.CheckType.EXCEPTION)
                        && !check.isOk())
                {
                    riskAssessment = Math.max(ident.getRiskClass(), riskAssessment);
                }
            }
        }

        return riskAssessment;
    }

    /**
     * Fixed checks are checks that are related to the current product+order.
     *
     * @param context The phase parameters and the current product and order parameters where the ident checks are related to.
     */
    protected abstract void addFixedChecks(final Map<String, Object> context);

    /**
     * Configurable checks are checks that come from the configuration.
     *
     * @param config A configurable parameter of the phase - will be used for the phase specific checks.
     * @param context The phase parameters and the current product and order parameters where the ident checks are related to.
     */
    protected abstract void addConfigurableChecks(final List<? extends IS88Parameter> config, final Map<String, Object> context);
}
