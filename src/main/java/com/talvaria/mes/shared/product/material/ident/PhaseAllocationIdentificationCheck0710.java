/*
 * Phase-level allocation identification check for 07.1.0: it checks that the identified batch is
 * one of the suggested or allocated batches. The check takes the base class's behaviour unchanged
 * and only fixes which inventory check implementation the base class uses.
 */
package com.talvaria.mes.shared.product.material.ident;

import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.List;
import java.util.Map;

/**
 * Handling of allocation checks (identified batch must be one of the suggested/allocated batches)
 * for 07.1.0 by using the abstract class for phases
 */
public class PhaseAllocationIdentificationCheck0710 extends PhaseIdentificationCheck0710
{
    /**
     * Constructor of an allocation ident check.
     *
     * @param argType The type of the check - could be error, exception or warning.
     * @param argCheckKey The key of the check.
     * @param validationDef The exception information from the enable/disable dialog.
     * @param argParams The parameter that has to be passed through to the check.
     * @param context The context parameter (could be null).
     */
    public PhaseAllocationIdentificationCheck0710(final CheckType argType, final String argCheckKey, final IExceptionEnableDefinitionDAO validationDef, final List<Object> argParams, final Map<String, Object> context)
    {
        // Selects the suggested-material-batch sublot check as the implementation; the parameters
        // and context are forwarded unchanged.
        super(argType, InventoryServiceProvider.SUBLOT_CHECK_MATERIAL_BATCH_SUGGESTED_MATERIAL_BEAN, argCheckKey, validationDef, argParams, context);
    }
}
