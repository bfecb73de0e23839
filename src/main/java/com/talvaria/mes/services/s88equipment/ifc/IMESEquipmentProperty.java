package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IBulkDeleteableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.util.List;
import java.util.Map;

/**
 * An equipment property whose value, min and max are of type T. It also carries attributes, tag
 * paths and tag verifications, and it can be deleted in bulk.
 */
public interface IMESEquipmentProperty<T> extends IEquipmentPropertyCommons, IAssignableEquipmentObject, IMESGeneratedEquipmentProperty,
								 IValueMinMaxBean<T>, IMESObject, IBulkDeleteableMESATObject {

	/**
	 * These names are used to reach bean properties by string, so renaming one changes every
	 * lookup that uses it.
	 */
	public static final String PROP_NAME_DECIMALVALUE = "decimalValue";
	public static final String PROP_NAME_DECIMALVALUEMAX = "decimalValueMax";
	public static final String PROP_NAME_DECIMALVALUEMIN = "decimalValueMin";
	public static final String PROP_NAME_TAG_PATHS = "tagPaths";
	public static final String PROP_NAME_TAG_PATH = "tagPath";
	public static final String PROP_NAME_ALL_TAG_VERIFICATIONS = "allTagVerifications";
	/**
	 * A dotted path that reaches verificationSchemeID through the allTagVerifications property
	 * named above.
	 */
	public static final String PROP_NAME_VERIFICATION_SCHEME_ID = "allTagVerifications.verificationSchemeID";
	public static final String PROP_NAME_VERIFICATION_TAG_PATH = "allTagVerifications.indicatorTagPath";

	public boolean requiresSave();

	public boolean refresh();

	public void cleanup();

   /**
    * Unlike cleanup, finalCleanup declares DatasweepException, so callers must handle it.
    */
   public void finalCleanup() throws DatasweepException;

	public void setParent(IEquipmentPropertyHolder holder);

	public void addTagGroup();

	public boolean hasAssignedTagGroup();

	/**
	 * One of four kind checks; the property type holds a separate technical type for automation,
	 * specification, runtime and historian.
	 */
	public boolean isAutomationProperty();

    public abstract boolean isSpecificationProperty();

    public abstract boolean isRuntimeProperty();
    
    public abstract boolean isHistorianProperty();


	public List<String> getTagIdentifiers();


	public void setTagPaths(Map<String, String> tagPaths);
	public Map<String, String> getTagPaths();

	public void setTagPath(String tagPath);
	public String getTagPath();

	/**
	 * Returns the java class of the attribute's value
	 * @param attributeIdentifier The attribute that is used.
	 */
	public Class<?> getAttributeValueClass(String attributeIdentifier) throws S88UnknownAttribute;

	/**
	 * Retrieves the value of the attribute with given identifier
	 *
	 * @param attributeIdentifier
	 * @return The value held by the attribute
	 * @throws S88UnknownAttribute
	 */
	public T getAttributeValue(String attributeIdentifier) throws S88UnknownAttribute;

	/**
	 * Sets the value of the attribute with given identifier
	 *
	 * @param attributeIdentifier the property identifier
	 * @param value the value to be set
	 *
	 * @throws S88UnknownAttribute
	 */
	public void setAttributeValue(String attributeIdentifier, T value) throws S88UnknownAttribute;

	public String getUiInternalValuesAsString();

	public IMESEqmPropTagVerification setTagVerification(VerificationSchemeTypes verSchemeTypes, String tagVerSchemeID,
			String indicatorTagPath);

	/**
	 * Keyed by scheme type, so a property holds at most one verification per
	 * VerificationSchemeTypes value.
	 */
	public Map<VerificationSchemeTypes, IMESEqmPropTagVerification> getTagVerification();

	public List<IMESEqmPropTagVerification> getTagVerificationsAsList();

	public IMESEqmPropTagVerification getTagVerification(VerificationSchemeTypes schemeType);
	
	public boolean isEmpty();

	IS88EquipmentEntityBase getActualParentEntity();

	/**
	 * Determines whether the property belongs to a template entity
	 */
	public boolean belongsToTemplateEntity();
}
