/*
 * Holds one range definition with seven measured limits around a reference value, three limit-type
 * keys and a default value, all read through the generated getters. For IMESProcessParameterData
 * it renders these fields as one semicolon-separated line, with the type keys turned into
 * localized labels from a choice list.
 */
package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * <p>
 * Definition of Range test for a parameter from a recipe, i.e. 
 * <ul> 
 *   <li>Reference value</li>
 *   <li>Low Low Low limit</li>
 *   <li>Low Low limit</li>
 *   <li>Low limit</li>
 *   <li>High limit</li>
 *   <li>High High limit</li>
 *   <li>High High High limit</li>
 * </ul>
 * 
 * </p>
 * 
 * @see MESGeneratedParamIPCMVRangeDef0100
 */

public class MESParamIPCMVRangeDef0100 
extends MESGeneratedParamIPCMVRangeDef0100
implements IMESProcessParameterData
{
    /**
     * Each constructor only forwards to the generated base, which holds the row data.
     */
    public MESParamIPCMVRangeDef0100(long key)
    {
        super(key);
        // nothing further to do
    }

    public MESParamIPCMVRangeDef0100(MESParamIPCMVRangeDef0100 source)
    {
        super(source);
        // nothing further to do
    }

    public MESParamIPCMVRangeDef0100(ATRow baseATRow)
    {
        super(baseATRow);
        // nothing further to do
    }

    public MESParamIPCMVRangeDef0100()
    {
    	super();
    	// nothing further to do
    }


    /**
     * @see IMESProcessParameterData#getDataAsString()
     */
    @Override
    public String getDataAsString()
    {
        // A null type key gives an empty label. Otherwise the key is looked up in the
        // RangeLimitType choice list and its localized message is used. The two other type columns
        // are handled the same way.
        String lhType = getLHType() != null 
                        ? MESChoiceListHelper.getChoiceElement
                                  (   "RangeLimitType", getLHType()
                                  ).getLocalizedMessage()
                        : "";
        String llhhType = getLLHHType() != null 
                          ? MESChoiceListHelper.getChoiceElement
                                    (   "RangeLimitType", getLLHHType()
                                    ).getLocalizedMessage()
                          : "";
        String lllhhhType = getLLLHHHType() != null 
                          ? MESChoiceListHelper.getChoiceElement
                                    (   "RangeLimitType", getLLLHHHType()
                                    ).getLocalizedMessage()
                          : "";              
        // Joins eleven fields with "; " in a fixed order: the three low limits from outermost
        // inward, then the reference, the three high limits outward, the three type labels and the
        // default value. For example, a null LHType leaves an empty label, so that spot reads "; ;
        // ". Reordering the fields shifts every position after the change.
        return     (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getLLLLimit())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getLLLimit())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getLLimit())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getReferenceValue())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getHLimit())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getHHLimit())))
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getHHHLimit())))
                 + "; " + lhType
                 + "; " + llhhType
                 + "; " + lllhhhType
                 + "; " + (StringUtilsEx.defaultString(MeasuredValueUtilities.toDisplayString(getDefaultValue())))
                   ;
    }

}
