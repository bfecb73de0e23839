package com.talvaria.mes.shared.product.wd.checks;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheckSuite0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible to delegate to the <tt>checkSuite</tt> when it comes
 * to determine a strategy for the material based on the checks.
 * checkSuite (@link com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite)
 * handles the "Checks" level.
 */
public abstract class AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610
extends AbstractPhaseIdentificationCheckSuite0610<IIdentifiedItem0610> {

    /**
     * Message pack returned by getMessagePack for this suite's texts.
     */
    public static final String MSG_PACK = "wd_MaterialIdentification0610";

    public static enum CheckSuiteEvaluationResult {
        SUCCESS, ERROR, EXCEPTION, ABORT;
    }

    public AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610(
            List<? extends IS88Parameter> argAttributes,
            Map<String, Object> argContext) {
        // The raw cast lets a wildcard parameter list reach the superclass constructor; the
        // conversion is unchecked.
        super((List) argAttributes, argContext);
    }

    @Override
    protected String getMessagePack() {
        return MSG_PACK;
    }

    public IIdentificationCheckSuite createCheckSuite() {
        // Delegates to the superclass with a null argument.
        return super.createCheckSuite(null);
    }

    /**
     * Adds the extended message of a failed check whose result type is
     * EXCEPTION to the given exception set.
     *
     * @param exceptions the set receiving the messages
     * @param identificationCheck the check to evaluate
     * @param dat the identified item that was checked
     */
    @Override
    protected void addExceptions(final Set<String> exceptions, final AbstractPhaseIdentificationCheck0610 identificationCheck, final IIdentifiedItem0610 dat) {

        // Checks with no underlying identification check contribute nothing.
        IIdentificationCheck iIdentificationCheck = identificationCheck.getIdentificationCheck();
        // Only a check that failed and whose result type is EXCEPTION adds a message. Because the
        // target is a Set, identical messages from different checks are kept once.
        if (iIdentificationCheck != null && !iIdentificationCheck.isOk() &&
            identificationCheck.getResultType().equals(AbstractPhaseIdentificationCheck0610.CheckType.EXCEPTION)) {

            String extendedMessage = identificationCheck.getExtendedMessage(dat, iIdentificationCheck.getExceptionList());
            exceptions.add(extendedMessage);
        }

    }


}
