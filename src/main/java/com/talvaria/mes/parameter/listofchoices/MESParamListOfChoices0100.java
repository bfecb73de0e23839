/*
 * Wraps an RS_ParamListOfChoices0100 row as process parameter data whose value is its choice items
 * string, reported as empty text rather than null, and also offers that string parsed into a map.
 */
package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared.viewhelper.GetChoiceValueHelper0100;

import java.util.Map;

//
//Do not change this class manually !
//

public class MESParamListOfChoices0100 extends MESGeneratedParamListOfChoices0100 implements IMESProcessParameterData

{

    public MESParamListOfChoices0100(long key)
    {
        super(key);
    }

    public MESParamListOfChoices0100(MESParamListOfChoices0100 other)
    {
        super(other);
    }

    public MESParamListOfChoices0100(ATRow dgtATRow)
    {
        super(dgtATRow);
    }

    public MESParamListOfChoices0100()
    {
        super();
    }

    public String getDataAsString()
    {
        return getChoiceItems();
    }
      
    /**
     * Null column values become an empty string, so getDataAsString and the map parser never
     * receive null.
     */
    @Override
    public String getChoiceItems()
    {
        return super.getChoiceItems() != null ? super.getChoiceItems() : ""; //$NON-NLS-1$
    }
    
    /**
     * Parsing is left to GetChoiceValueHelper0100; its input here is never null.
     */
    public Map<String, String> getChoiceItemsMap()
    {
        return GetChoiceValueHelper0100.parseChoiceItems(getChoiceItems());
    }


}
