/*
 * Phase-level batch quality status check for 07.1.0. The base class creates the check from the
 * batch quality status implementation key. The override then takes the first passed parameter and
 * hands it to that implementation as the minimum status.
 */
package com.talvaria.mes.shared.product.material.ident;

import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.ICheckQualityStatus;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.List;
import java.util.Map;

/**
 * Handling of batch status checks for 07.1.0 by using the
 * abstract class for phases
 */
public class PhaseBatchStatusIdentificationCheck0710 extends PhaseIdentificationCheck0710
{
    /**
     * Constructor of a batch status ident check.
     *
     * @param argType The type of the check - could be error, exception or warning.
     * @param argCheckKey The key of the check.
     * @param validationDef The exception information from the enable/disable dialog.
     * @param argParams The parameter that has to be passed through to the check (the minimum batch status).
     * @param context The context parameter (could be null).
     */
    public PhaseBatchStatusIdentificationCheck0710(final CheckType argType, final String argCheckKey, final IExceptionEnableDefinitionDAO validationDef, final List<Object> argParams, final Map<String, Object> context)
    {
        // Selects the batch quality status sublot check as the implementation; argParams is kept
        // by the base class and read back in createIdentificationCheck.
        super(argType, InventoryServiceProvider.SUBLOT_CHECK_BATCH_QUALITY_STATUS_BEAN, argCheckKey, validationDef, argParams, context);
    }

    @Override
    public IIdentificationCheck createIdentificationCheck()
    {
        // The base class builds the check first; the minimum status is applied afterwards to its
        // implementation instance.
        final IIdentificationCheck check = super.createIdentificationCheck();
        // Pass the minimum batch status to the check.
        final List<Object> actualList = getParams();
        // Only the first parameter is used, and it must be a String. With null or empty
        // parameters, no minimum is set, and the implementation keeps whatever minimum it has by
        // default.
        if (actualList != null && !actualList.isEmpty())
        {
            ((ICheckQualityStatus) check.getImplementationInstance()).setMinimalQualityStatus((String) actualList.get(0));
        }
        return check;
    }
}
