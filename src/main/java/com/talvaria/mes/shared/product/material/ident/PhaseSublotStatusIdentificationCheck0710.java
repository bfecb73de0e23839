/*
 * Phase-level sublot quality status check for 07.1.0. The minimum sublot status is held in a field
 * rather than in the base class parameter list. It is applied to the implementation instance each
 * time a check is created.
 */
package com.talvaria.mes.shared.product.material.ident;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.CheckSublotQualityStatus;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

import java.util.Map;

/**
 * Handling of sublot status checks for 07.1.0 by using the
 * abstract class for phases
 */
public class PhaseSublotStatusIdentificationCheck0710 extends PhaseIdentificationCheck0710
{
    /**
     * Minimum required sublot status, applied on every createIdentificationCheck call, including
     * when it is null.
     */
    private final IMESChoiceElement minSublotStatus;

    /**
     * Constructor of a sublot status ident check.
     *
     * @param argType The type of the check - could be error, exception or warning.
     * @param argCheckKey The key of the check.
     * @param validationDef The exception information from the enable/disable dialog.
     * @param argMinSublotStatus The minimum required sublot status.
     * @param context The context parameter (could be null).
     */
    public PhaseSublotStatusIdentificationCheck0710(final CheckType argType, final String argCheckKey, final IExceptionEnableDefinitionDAO validationDef, final IMESChoiceElement argMinSublotStatus, final Map<String, Object> context)
    {
        // Passes null parameters to the base class because the minimum status travels in its own
        // field.
        super(argType, InventoryServiceProvider.SUBLOT_CHECK_QUALITY_STATUS, argCheckKey, validationDef, null, context);
        minSublotStatus = argMinSublotStatus;
    }

    @Override
    public IIdentificationCheck createIdentificationCheck()
    {
        // The base class's implementation instance is cast to CheckSublotQualityStatus, which
        // matches the quality status check key selected in the constructor.
        final IIdentificationCheck check = super.createIdentificationCheck();
        // Pass the minimum sublot status to the check.
        ((CheckSublotQualityStatus) check.getImplementationInstance()).setMinimalQualityStatus(minSublotStatus);
        return check;
    }
}
