/*
 * Wraps a completion-mode process-parameter row, adding a default mode and a display string to the
 * generated mode accessors. Every constructor calls setDefaultValues after the superclass has set
 * up the row, so any wrapped object ends up with a mode. The static block registers the choice
 * list for the RS_Mode column when the class is initialized. getDataAsString maps the stored
 * number through the enum to a localized label.
 */
package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamCompletionMode0100 extends MESGeneratedParamCompletionMode0100 implements IMESProcessParameterData
{
    public static final String COMPLETION_MODE_CHOICE_LIST = "CompletionMode0100";
    
    // Registers the choice list for the mode attribute in the master recipe document.
    static
    {
        IMasterRecipeDocumentWrapper masterRecipeDocumentWrapper_ = ObjectFactory.getInstance().createObject(IMasterRecipeDocumentWrapper.class);
        masterRecipeDocumentWrapper_.addProcessParamAttributeChoicelist("RS_Mode", COMPLETION_MODE_CHOICE_LIST);
    }
   

    public MESParamCompletionMode0100(long objectID)
    {
        super(objectID);
        setDefaultValues();
    }

    public MESParamCompletionMode0100(MESParamCompletionMode0100 other)
    {
        super(other);
        setDefaultValues();
    }

    public MESParamCompletionMode0100(ATRow row)
    {
        super(row);
        setDefaultValues();
    }

    public MESParamCompletionMode0100()
    {
        // The implicit no-argument super() runs first, so setDefaultValues sees the generated
        // class's unsaved row.
        setDefaultValues();
    }

    @Override
    public String getDataAsString()
    {
        // Gives an empty string when the mode is null or matches no constant, because valueOf
        // returns null in both cases.
        return getPhaseCompletionMode()!=null ? getPhaseCompletionMode().getChoiceElement().getLocalizedMessage() : "";
    }

    private void setDefaultValues()
    {
        // Only a null mode is replaced, with 10; any stored number, even one the enum does not
        // know, is kept. setMode fires a "mode" property change from null to 10.
        if (getMode() == null)
        {
            setMode(PhaseCompletionMode0100.MANUAL_COMPLETE.getLongValue());
        }
    }
    
    public PhaseCompletionMode0100 getPhaseCompletionMode()
    {
        return PhaseCompletionMode0100.valueOf(getMode());
    }
}
