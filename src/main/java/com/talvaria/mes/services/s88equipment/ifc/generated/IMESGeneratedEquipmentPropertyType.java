/*
 * Typed accessors for the columns of the X_EquipmentPropertyType AT definition, with one getter
 * and setter pair per column. Choice-list columns such as capability, live date type, purpose,
 * technical type and usage each appear three ways: as the choice element, as its meaning text and
 * as its numeric Long value. Other columns hold references to an FSM, a choice list, a unit of
 * measure or a tag group definition.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 * This interface represents the data model of AT X_EquipmentPropertyType. AT is auto-generated.
 */
public interface IMESGeneratedEquipmentPropertyType extends IMESATObject {

	/**
	 * Name of the AT definition whose rows this interface models.
	 */
	public final static String ATDEFINITION_NAME = "X_EquipmentPropertyType";
	/**
	 * The SQL table name is the AT definition name with the AT_ prefix, so X_EquipmentPropertyType
	 * becomes AT_X_EquipmentPropertyType.
	 */
	public final static String SQL_TABLE_NAME = "AT_X_EquipmentPropertyType";

	public FlexibleStateModel getAutomaticFSM();
	public void setAutomaticFSM(FlexibleStateModel value);

	/**
	 * The capability choice element; the AsMeaning and AsValue pairs below give its text and its
	 * numeric value.
	 */
	public IMESChoiceElement getCapability();
	public void setCapability(IMESChoiceElement value);

	public String getCapabilityAsMeaning();
	public void setCapabilityAsMeaning(String value);

	public Long getCapabilityAsValue();
	public void setCapabilityAsValue(Long value);

	/**
	 * The choice list is held both as an object and, below, by name.
	 */
	public IMESChoiceList getChoiceList();
	public void setChoiceList(IMESChoiceList value);

	public String getChoiceListName();
	public void setChoiceListName(String value);

	public String getClassName();
	public void setClassName(String value);

	public String getDescription();
	public void setDescription(String value);

	public UnitOfMeasure getEngineeringUnit();
	public void setEngineeringUnit(UnitOfMeasure value);

	/**
	 * The FSM relationship name is stored as text next to the automatic FSM reference.
	 */
	public String getFsmRelationshipName();
	public void setFsmRelationshipName(String value);

	public String getIdentifier();
	public void setIdentifier(String value);

	public IMESChoiceElement getLiveDateType();
	public void setLiveDateType(IMESChoiceElement value);

	public String getLiveDateTypeAsMeaning();
	public void setLiveDateTypeAsMeaning(String value);

	public Long getLiveDateTypeAsValue();
	public void setLiveDateTypeAsValue(Long value);

	public String getObjectIdentifier();
	public void setObjectIdentifier(String value);

	/**
	 * Object type is a raw Long, not a choice element.
	 */
	public Long getObjectType();
	public void setObjectType(Long value);

	public IMESChoiceElement getPurpose();
	public void setPurpose(IMESChoiceElement value);

	public String getPurposeAsMeaning();
	public void setPurposeAsMeaning(String value);

	public Long getPurposeAsValue();
	public void setPurposeAsValue(Long value);

	public String getShortDescription();
	public void setShortDescription(String value);

	public String getStringValue();
	public void setStringValue(String value);

	public IMESTagGroupDefinition getTagGroupDefinition();
	public void setTagGroupDefinition(IMESTagGroupDefinition value);

	public IMESChoiceElement getTechnicalType();
	public void setTechnicalType(IMESChoiceElement value);

	public String getTechnicalTypeAsMeaning();
	public void setTechnicalTypeAsMeaning(String value);

	public Long getTechnicalTypeAsValue();
	public void setTechnicalTypeAsValue(Long value);

	public IMESChoiceElement getUsage();
	public void setUsage(IMESChoiceElement value);

	public String getUsageAsMeaning();
	public void setUsageAsMeaning(String value);

	public Long getUsageAsValue();
	public void setUsageAsValue(Long value);

}
