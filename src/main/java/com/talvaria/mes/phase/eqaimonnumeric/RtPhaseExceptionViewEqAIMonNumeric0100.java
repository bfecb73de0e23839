/*
 * Specializes the shared EqAI exception view for numeric monitoring by choosing the override panel
 * for each table row. Rows whose tag data is NumericAITagData0100 get an
 * OverrideMonitorNumericValuePanel0100, built with the row's display number, the row model and the
 * model's current status. Any other tag data type stops panel creation with a MESRuntimeException.
 * The executor's createExceptionView creates this view.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.tagdata.NumericAITagData0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0100;

public class RtPhaseExceptionViewEqAIMonNumeric0100 extends AbstractPhaseEqAIExceptionView0100<RtPhaseModelEqAIMonNumeric0100>
{
    // ======================================================================
    // ==                        Instance Variables                        ==
    // ======================================================================

    private static final long serialVersionUID = 6711048154991303644L;

    // ======================================================================
    // ==                             Constructor                          ==
    // ======================================================================

    protected RtPhaseExceptionViewEqAIMonNumeric0100(AbstractPhaseEqAIModel0100 model)
    {
        super(model);
    }

    // ======================================================================
    // ==                             Overridden                           ==
    // ======================================================================

    @Override
    protected OverrideValuePanel0100 createOverrideValuesPanel(int displayNumber, AITableRowModel0100 uiRowModel)
    {
        OverrideMonitorNumericValuePanel0100 result = null;
        // instanceof is false for null, so a row without tag data also ends in the exception
        // below.
        if (uiRowModel.getTagData() instanceof NumericAITagData0100)
        {
            // The model's status is read once here, when the panel is created, and passed into it.
            result = new OverrideMonitorNumericValuePanel0100(displayNumber, uiRowModel, getModel().getStatus());
        }
        else
        {
            // Unchecked, so the failure propagates to whoever asked for the override panel.
            throw new MESRuntimeException("Unsupported type");
        }
        return result;
    }
}
