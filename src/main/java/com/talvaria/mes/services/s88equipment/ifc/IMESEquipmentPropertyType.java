package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyType;

import java.util.List;

/**
 * Type of an equipment property with value type T. It creates properties and supplies their
 * validator, tag definitions and attribute definitions, and it can be copied and validated as a
 * bean.
 */
public interface IMESEquipmentPropertyType<T> extends IValueMinMax<T>, IMESGeneratedEquipmentPropertyType,
              IMESObject, ICopyable<IMESEquipmentPropertyType<T>>, IValidatableBean {

	/**
	 * Names of the four technical type properties, one for each usage with its own getter and
	 * setter below.
	 */
	String PROP_NAME_TECHNICALTYPE_FOR_AUTOMATION = "technicalTypeForAutomation";
	String PROP_NAME_TECHNICALTYPE_FOR_SPECIFICATION = "technicalTypeForSpecification";
	String PROP_NAME_TECHNICALTYPE_FOR_RUNTIME = "technicalTypeForRuntime";
    String PROP_NAME_TECHNICALTYPE_FOR_HISTORIAN = "technicalTypeForHistorian";

	String PROP_NAME_TAGDEFINITIONS = "tagDefinitions";
   String PROP_NAME_ATTRIBUTEDEFINITIONS = "attributeDefinitions";

	/**
	 * The technical type can be set either as an instance or as a class.
	 */
	AbstractTechnicalEquipmentPropertyType<T> getTechnicalEquipmentPropertyType();
	void setTechnicalEquipmentPropertyType(AbstractTechnicalEquipmentPropertyType<T> technicalType);
	void setTechnicalEquipmentPropertyTypeClass(Class<? extends AbstractTechnicalEquipmentPropertyType<T>> technicalTypeClass);

	/**
	 * The new property shares this type's T.
	 */
	IMESEquipmentProperty<T> createProperty();

	/**
	 * Returns the validator for this equipment property type
	 */
	IEquipmentPropertyValidator<T> getValidator();

	/**
	 * Returns text description with some values.
	 */
	String getDisplayString();

	/**
	 * Returns an internationalized error message, reporting a specific problem that occurred with
	 * certain values.
	 * <p>
	 * @param value the new value for the property
	 * @param limitsHolder the object which contains the min and max values for the value
	 * @return the error message
	 */
	String getI18nErrorMessage(final IValueMinMaxBean<T> value, final IValueMinMaxBean<T> limitsHolder);

	/**
	 * whether the tag group definition exists
	 */
    boolean hasTagGroupDefinition();

    /**
     * Technical types are held as Long values, one each for automation, specification, runtime and
     * historian.
     */
    Long getTechnicalTypeForAutomation();
	void setTechnicalTypeForAutomation(Long technicalType);

	Long getTechnicalTypeForSpecification();
	void setTechnicalTypeForSpecification(Long technicalType);

	Long getTechnicalTypeForRuntime();
    /**
     * Getters and setters pair by name, not by position; this setter is for historian.
     */
    void setTechnicalTypeForHistorian(Long technicalType);

    Long getTechnicalTypeForHistorian();
	void setTechnicalTypeForRuntime(Long technicalType);

    List<TagDefinition> getTagDefinitions();
	List<String> getTagIdentifiers();

	/**
	 * Declares exceptions for tag identifiers that are not unique or are empty, and for
	 * unsupported live data types.
	 */
	void setTagDefinitions(List<TagDefinition> tagDefinitions)
					throws S88NonUniqueIdentifierException,
						   S88UnsupportedLiveDataTypeException,
						   S88EquEmptyTagIdentifierException;

	/**
	 * Sets a new usage.
	 */
	@Override
	void setUsage(IMESChoiceElement choiceElement);

	boolean isAutomationPropertyType();

	boolean isRuntimePropertyType();

	boolean isHistorianPropertyType();

	boolean isSpecificationPropertyType();

	/**
	 * Declares exceptions for attribute identifiers that are not unique or are empty, and for
	 * unsupported data types.
	 */
	void setAttributeDefinitions(final List<AttributeDefinition> attributeDefinitions)
	throws S88NonUniqueAttributeIdentifierException,
	S88EquEmptyAttributeIdentifierException,
	S88UnsupportedDataTypeException;
	List<AttributeDefinition> getAttributeDefinitions();

   Class<?> getAttributeValueClass(String attributeIdentifier) throws S88UnknownAttribute;

	/**
	 * Returns the dataType of the attribute.
	 */
	short getAttributeDataType(String attributeIdentifier) throws S88UnknownAttribute;

	List<String> getAttributeIdentifiers();

	/**
	 * Allows a PropertyType to provide the value for an attribute.
	 */
   T getAttributeValue(IMESEquipmentProperty<T> property, String attributeIdentifier) throws S88UnknownAttribute;

   /**
    * Allows a PropertyType to handle the value for an attribute.
    */
   void setAttributeValue(IMESEquipmentProperty<T> property, String attributeIdentifier, T value) throws S88UnknownAttribute;

    /**
     * Localized and unlocalized string forms of the same attribute value; both declare
     * S88UnknownAttribute.
     */
    String getAttributeValueAsLocalizedString(T attributeValue, String attributeIdentifier) throws S88UnknownAttribute;

    String getAttributeValueAsUnlocalizedString(T attributeValue, String attributeIdentifier) throws S88UnknownAttribute;

	/**
	 * Loads attribute definition records, whereas getAttributeDefinitions returns
	 * AttributeDefinition beans.
	 */
	public List<IMESEquipmentPropertyAttrDef> loadPropertyAttrDef();
}
