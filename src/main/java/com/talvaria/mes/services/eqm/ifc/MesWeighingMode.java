/*
 * Lists the three weighing modes and ties each one to an entry in the "WeighingMode" choice list.
 * Each constant builds a delegate from its meaning string, and the instance methods just return
 * what that delegate gives. The static lookup finds an element of the same list by its numeric id.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public enum MesWeighingMode implements IMESChoiceListEnum<MesWeighingMode>
{
    CampaignWeighing("CampaignWeighing"),
    RecipeWeighing("RecipeWeighing"),
    WeighingWithoutOrder("WeighingWithoutOrder");
    
    
    /**
     * Choice list name
     */
    public static final String CL_NAME_WEIGHING_MODE = "WeighingMode";
    private final ChoiceListEnumDelegate<MesWeighingMode> enumDelegate;


    @Override
    public IMESChoiceElement getChoiceElement()
    {
        return enumDelegate.getChoiceElement();
    }
    
    
    public long longValue()
    {
        return enumDelegate.longValue();
    }

    /**
     * Looks up by id in the same list the constants use, so a value from longValue() can be passed
     * back in here.
     */
    public static IMESChoiceElement getChoiceElement(Long id)
    {
        return MESChoiceListHelper.getChoiceElement(CL_NAME_WEIGHING_MODE, id);
    }
    
    MesWeighingMode(String meaning)
    {
        // The enum constructor may read the static list name only because it is a compile-time
        // constant. A static field that is not a constant would still be unset while the enum
        // constants are being built.
        enumDelegate = new ChoiceListEnumDelegate<MesWeighingMode>(CL_NAME_WEIGHING_MODE, meaning);
    }
}
