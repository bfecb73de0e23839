package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import org.apache.commons.lang3.StringUtils;

/**
 * Concrete phase data row. It adds enum and choice element views over string attributes stored as
 * meanings.
 */
public class MESRtPhaseDataGetWeight0610 extends MESGeneratedRtPhaseDataGetWeight0610 implements IMESRtPhaseData
{
    public MESRtPhaseDataGetWeight0610(long key)
    {
        super(key);
    }

    /** Used when copying. */
    public MESRtPhaseDataGetWeight0610(MESRtPhaseDataGetWeight0610 source)
    {
        super(source);
    }

    public MESRtPhaseDataGetWeight0610(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESRtPhaseDataGetWeight0610()
    {
        super();
    }


    /**
     * @return the value of the 'RS_zeroStatus' attribute as an enum type
     */
    public ZeroStatusEnum0610 getZeroStatusEnum()
    {
        String meaning = getZeroStatus();

        // An empty or null attribute maps to null; it is never passed to valueOf.
        if (StringUtils.isEmpty(meaning))
        {
            return null;
        }
        // valueOf throws IllegalArgumentException when the stored text is not exactly the name of
        // a constant.
        return ZeroStatusEnum0610.valueOf(meaning);
    }

    /**
     * Sets the value of the 'RS_zeroStatus' attribute as an enum type
     */
    public void setZeroStatusEnum(ZeroStatusEnum0610 enumObject)
    {
        // Null clears the attribute instead of storing a meaning.
        if (enumObject == null)
        {
            setZeroStatus(null);
        }
        else
        {
            setZeroStatus(enumObject.getMeaning());
        }
    }
    /**
     * @return the value of the 'RS_result' attribute as an enum type
     */
    public GetWeightResultEnum0610 getResultEnum()
    {
        String meaning = getResult();

        if (StringUtils.isEmpty(meaning))
        {
            return null;
        }
        return GetWeightResultEnum0610.valueOf(meaning);
    }

    /**
     * Sets the value of the 'RS_result' attribute as an enum type
     */
    public void setResultEnum(GetWeightResultEnum0610 enumObject)
    {
        // Null clears RS_result.
        if (enumObject == null)
        {
            setResult(null);
        }
        else
        {
            setResult(enumObject.getMeaning());
        }
    }



    /**
     * @return the value of the 'RS_tareType' attribute as a ChoiceElement type
     */
    public IMESChoiceElement getTareTypeChoiceElement()
    {
        String meaning = getTareType();
        if (StringUtils.isEmpty(meaning))
        {
            return null;
        }
        // Looks the meaning up in the TareType choice list; the list name is fixed here.
        return MESChoiceListHelper.getChoiceElement("TareType", meaning);
    }

    /**
     * Sets the value of the 'RS_tareType' attribute as a ChoiceElement type
     */
    public void setTareTypeChoiceElement(IMESChoiceElement tareType)
    {
        if (tareType == null)
        {
            setTareType(null);
        }
        else
        {
            setTareType(tareType.getMeaning());
        }
    }

    /**
     * Accepts the interface type, but the cast means the argument must be a MeasuredValue at
     * runtime or a ClassCastException follows.
     */
    public void setLowLimit(IMeasuredValue low)
    {
        super.setLowLimit((MeasuredValue) low);
    }

    public void setHighLimit(IMeasuredValue high)
    {
        super.setHighLimit((MeasuredValue) high);
    }

}
