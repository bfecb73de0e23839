package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.AlarmStatus0100;
import com.talvaria.mes.shared.ai.CategoryMsgID0100;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Concrete implementation of {@link AITagData0100} for live data group properties, with one boolean tag value per tag identifier. 
 */
public class LiveDataGroupAITagData0100 extends AbstractBooleanAITagData0100 {

	public LiveDataGroupAITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment parentEquipment, IMESEquipmentPropertyType property) {
		super(model, parentEquipment, property);
		
		// The raw cast assumes every identifier is a String. Each value is a plain AITagValue0100,
		// so its display is Boolean.toString, not the localized strings.
		for (String tagID : (List<String>) parentEquipment.getPropertyOfType(property).getTagIdentifiers())
			addTagValue(new AITagValue0100<Boolean>(this, tagID));
		
	}
	
	/**
	 * @param qualityValue the live data quality value
	 * @return True if the quality value is not one of the configured good values, False otherwise.
	 * @see ILiveDataService#getConfiguredTagQualityGoodValues()
	 */
	private boolean isBadQuality(int qualityValue){
		// Looks up the service on every call. Any quality not in the configured good values counts
		// as bad.
		return !ServiceFactory.getService(ILiveDataService.class)
				.getConfiguredTagQualityGoodValues().contains(qualityValue);
	}
	
	/**
	 * Initialize the equipment property tag values.
	 * @param equipPropertyIdentifier MES Identifier of the equipment property value which should be updated.
	 * @param value The new value for the given equipment property value identifier.
	 * @param timestamp The timestamp related to the given value.
	 * @param quality The quality related to the given value.
	 * @param errorMessage Error message if any - if set, the value is marked invalid and an error is set.
	 * 
	 */
	public void initTagValue(String equipPropertyIdentifier, AlarmStatus0100 value, Long quality, Time timestamp, String errorMessage) {
		
		AITagValue0100<Boolean> tagValue = (AITagValue0100<Boolean>) getTagValue(equipPropertyIdentifier);
		// set data
		tagValue.setPhaseValue(AlarmStatus0100.asBoolean(value));
		tagValue.setQuality(quality);	
		
		// A null quality leaves isBadQuality at false from the reset. intValue keeps only the low
		// 32 bits of a larger long.
		if (quality != null)
			tagValue.setBadQuality(isBadQuality(quality.intValue()));
			
		// An ERROR status marks the value invalid. An error message below forces it to true
		// anyway.
		tagValue.setInvalidValue(value == AlarmStatus0100.ERROR);
		tagValue.setTimestamp(timestamp);
		
		// set error if any
		if (StringUtils.isNotEmpty(errorMessage)) {
			tagValue.setInvalidValue(true);
			// setError logs again through logError, so the message appears twice.
			LOGGER.error(errorMessage);
			tagValue.setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY, new MESException(errorMessage));
		}	
	}
}
