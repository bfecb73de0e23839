package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.AlarmStatus0200;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Representation of a live data group on an automation interface.
 */

public class LiveDataGroupAITagData0200 extends AbstractBooleanAITagData0200
{
    /**
	 * This constructor adds a tag value for each tag identifier of the selected property type
     * @param model 
	 *
	 * @param equipment           The associated equipment.
	 * @param selectedPropertyType Property type contains the request tag value
	 */
	public LiveDataGroupAITagData0200(AbstractPhaseEqAIModel0200 model, IMESS88Equipment equipment, IMESEquipmentPropertyType selectedPropertyType)
	{
		super(model, equipment, selectedPropertyType);
		// One tag value per tag identifier of the property
		for (String tagID : (List<String>) equipment.getPropertyOfType(selectedPropertyType).getTagIdentifiers())
		{
            addTagValue(new AITagValue0200<Boolean>(this, tagID));       
		}
	}
	
	/**
     * Method initializes the value of the given tag
     * @param tagID The ID of the tag which has to be updated
     * @param statusFromAT The status of the tag from the AT
     * @param timestampFromAT The timestamp that comes from the AT for this value
     * @param errorMessage Error message of the update process
     */
    public void initTagValue(String tagID, AlarmStatus0200 statusFromAT, Time timestampFromAT, String errorMessage)
    {
        // tagID must be one added in the constructor. The cast matches the tag values created
        // there.
        AITagValue0200<Boolean> tagValue = (AITagValue0200<Boolean>)getTagValue(tagID);
        // setPhaseValue resets the timestamp and invalid flag, so both must be set after it.
        tagValue.setPhaseValue(AlarmStatus0200.asBoolean(statusFromAT));
        // An ERROR status marks the value invalid even without an error message.
        tagValue.setInvalidValue(statusFromAT == AlarmStatus0200.ERROR);
        tagValue.setTimestamp(timestampFromAT);
        
        // A non-empty message forces the invalid flag and records an error whatever the status is.
        // The value stays set.
        if (StringUtils.isNotEmpty(errorMessage))
        {
            tagValue.setInvalidValue(true);
            LOGGER.error(errorMessage);
            tagValue.setError(CategoryMsgID0200.OTHER_ERROR_CATEGORY, new MESException(errorMessage));
        }
    }
    


	/**
	 * Same type code as passed to the super constructor.
	 */
	@Override
	public short getDataType() {
		return 9;
	}
	
	
}
