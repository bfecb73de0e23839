package com.talvaria.mes.shared.product.material.ident;

import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.List;
import java.util.Map;

/**
 * Handling of batch expiry date checks for 07.1.0 by using the
 * abstract class for phases
 */
public class PhaseBatchExpiryDateIdentificationCheck0710 extends PhaseIdentificationCheck0710
{
    /**
     * Constructor of a batch expiry date ident check.
     *
     * @param argType The type of the check - could be error, exception or warning.
     * @param argCheckKey The key of the check.
     * @param validationDef The exception information from the enable/disable dialog.
     * @param argParams The parameter that has to be passed through to the check.
     * @param context The context parameter (could be null).
     */
    public PhaseBatchExpiryDateIdentificationCheck0710(final CheckType argType, final String argCheckKey, final IExceptionEnableDefinitionDAO validationDef, final List<Object> argParams, final Map<String, Object> context)
    {
        // The bean name is fixed, but createIdentificationCheck is overridden, so it is not used
        // to look up the check.
        super(argType, "CheckBatchExpiryDate", argCheckKey, validationDef, argParams, context);
    }

    @Override
    public IIdentificationCheck createIdentificationCheck()
    {
        // The customized check is stored on this object, so getResultType and getMessage of the
        // base class read it.
        setIdentificationCheck(new CheckBatchExpiryDateCustomized0710());
        // Pass parameters to check.
        final List<Object> actualList = getParams();
        // The first parameter must be a Long number of days; without parameters the check keeps
        // its default of 0 days.
        if (actualList != null && !actualList.isEmpty())
        {
            ((CheckBatchExpiryDateCustomized0710)getIdentificationCheck().getImplementationInstance()).setTimeToExpire(((Long) actualList.get(0)).longValue());
        }
        return getIdentificationCheck();
    }

    @Override
    public String getExtendedMessage(final Sublot sublot)
    {
        final StringBuilder msg = new StringBuilder(getMessage());

        final List<Object> actualList = getParams();
        // Without parameters only the configured message is shown.
        if (actualList != null && !actualList.isEmpty())
        {
            appendMessage(msg, "BatchTxt", sublot.getBatch().getUniqueName(), sublot.getUniqueName());

            // Recomputed from the current server time, so it may differ slightly from the time the
            // check ran; 30 days gives today plus 30 days.
            final Time expectedExpirationDate = PCContext.getCurrentServerTime().addDays(((Long)actualList.get(0)).longValue());
            appendMessage(msg, "ExpectedExpirationDateValueTxt", MESDateUtility.getLocalizedDateTime(expectedExpirationDate, IMESDateFormatConfig.DATE_ALONE));

            final Time expiredExpirationDate = sublot.getBatch().getExpirationTime();
            // A missing expiry date, which also fails the check, shows as an empty actual value.
            final String expiredDateStr = expiredExpirationDate == null? "": MESDateUtility.getLocalizedDateTime(expiredExpirationDate, IMESDateFormatConfig.DATE_ALONE);
            appendMessage(msg, "ActualValueTxt", expiredDateStr);
        }

        return msg.toString();
    }
}
