/*
 * Declares reading and writing of equipment property type attributes, where each getter and each
 * setter returns a Response instead of a typed value or void. Five attributes (capability, live
 * date type, purpose, technical type, usage) are each exposed three ways: as the attribute itself,
 * AsValue as a Long and AsMeaning as a String. Each form has a matching setter, and the plain
 * setter takes an IMESChoiceElement. Object type, the other Long attribute, has only a single
 * getter and a Long setter.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

public interface IMESGeneratedEquipmentPropertyTypePNuts extends IMESATObjectPNuts 
{
	Response		getAutomaticFSM();

	Response		getEngineeringUnit();

	Response		getCapability();

	Response		getLiveDateType();

	Response		getPurpose();

	Response		getTechnicalType();

	Response		getUsage();

	Response		getChoiceList();

	Response		getTagGroupDefinition();

	/**
	 * The AsValue form is the one whose type matches the filter interface for this record, which
	 * accepts only a Long for capability and the other four choice-backed attributes.
	 */
	Response		getCapabilityAsValue();

	Response		getLiveDateTypeAsValue();

	Response		getObjectType();

	Response		getPurposeAsValue();

	Response		getTechnicalTypeAsValue();

	Response		getUsageAsValue();

	Response		getCapabilityAsMeaning();

	Response		getChoiceListName();

	Response		getClassName();

	Response		getDescription();

	Response		getFsmRelationshipName();

	Response		getIdentifier();

	Response		getLiveDateTypeAsMeaning();

	Response		getObjectIdentifier();

	Response		getPurposeAsMeaning();

	Response		getShortDescription();

	Response		getStringValue();

	Response		getTechnicalTypeAsMeaning();

	Response		getUsageAsMeaning();

	Response		setAutomaticFSM(FlexibleStateModel automaticFSM);

	Response		setCapability(IMESChoiceElement capability);

	Response		setCapabilityAsMeaning(String capabilityAsMeaning);

	Response		setCapabilityAsValue(Long capabilityAsValue);

	/**
	 * The choice list can be set as an object or by name, and the filter interface likewise
	 * matches either the object or the name.
	 */
	Response		setChoiceList(IMESChoiceList choiceList);

	Response		setChoiceListName(String choiceListName);

	Response		setClassName(String className);

	Response		setDescription(String description);

	Response		setEngineeringUnit(UnitOfMeasure engineeringUnit);

	Response		setFsmRelationshipName(String fsmRelationshipName);

	Response		setIdentifier(String identifier);

	Response		setLiveDateType(IMESChoiceElement liveDateType);

	Response		setLiveDateTypeAsMeaning(String liveDateTypeAsMeaning);

	Response		setLiveDateTypeAsValue(Long liveDateTypeAsValue);

	Response		setObjectIdentifier(String objectIdentifier);

	/**
	 * Unlike the five choice-backed attributes, objectType has no IMESChoiceElement or meaning
	 * form, only a Long.
	 */
	Response		setObjectType(Long objectType);

	Response		setPurpose(IMESChoiceElement purpose);

	Response		setPurposeAsMeaning(String purposeAsMeaning);

	Response		setPurposeAsValue(Long purposeAsValue);

	Response		setShortDescription(String shortDescription);

	Response		setStringValue(String stringValue);

	Response		setTagGroupDefinition(IMESTagGroupDefinition tagGroupDefinition);

	Response		setTechnicalType(IMESChoiceElement technicalType);

	Response		setTechnicalTypeAsMeaning(String technicalTypeAsMeaning);

	Response		setTechnicalTypeAsValue(Long technicalTypeAsValue);

	Response		setUsage(IMESChoiceElement usage);

	Response		setUsageAsMeaning(String usageAsMeaning);

	Response		setUsageAsValue(Long usageAsValue);

}
