package com.talvaria.mes.services.s88equipment.ifc.history.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistoryFilter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each for... method returns IMESS88EqmChangeHistoryFilter rather than this generated type, so a
 * call chain continues on the public filter interface and callers never need to name the generated
 * one.
 */
public interface IMESGeneratedS88EqmChangeHistoryFilter extends IMESATObjectFilter {


	/**
	 * The element type is narrowed to IMESS88EqmChangeHistory, so callers can use the records
	 * without casting.
	 */
	public List<IMESS88EqmChangeHistory> getFilteredObjects();

	
	// ***** filter by affected object 

	/**
	 * Filters the object if given affected object is contained within affected
	 * object value
	 * 
	 * @param affectedObject
	 *            string that has to be contained within affected object
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAffectedObjectContaining(
			String affectedObject) throws DatasweepException;

	/**
	 * Filters the object if given affected object is equal to affected object value
	 * 
	 * @param affectedObject
	 *            string that has to be equal to affected object
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAffectedObjectEqualTo(String affectedObject)
			throws DatasweepException;

	/**
	 * Filters the object if affected object value is not equal to given affected
	 * object
	 * 
	 * @param affectedObject
	 *            string that affected object has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAffectedObjectNotEqualTo(
			String affectedObject) throws DatasweepException;

	/**
	 * Filters the object if affected object value starts with given value
	 * 
	 * @param affectedObject
	 *            string that affected object has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAffectedObjectStartingWith(
			String affectedObject) throws DatasweepException;
	
	
	// ***** filter by attribute name 

	/**
	 * Filters the object if given attribute name is contained within attribute
	 * name value
	 * 
	 * @param attributeName
	 *            string that has to be contained within attribute name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameContaining(String attributeName)
			throws DatasweepException;

	/**
	 * Filters the object if given attribute name is equal to attribute name value
	 * 
	 * @param attributeName
	 *            string that has to be equal to attribute name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameEqualTo(String attributeName)
			throws DatasweepException;

	/**
	 * Filters the object if attribute name value is not equal to given attribute
	 * name
	 * 
	 * @param attributeName
	 *            string that attribute name has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameNotEqualTo(String attributeName)
			throws DatasweepException;

	/**
	 * Filters the object if attribute name value starts with given value
	 * 
	 * @param attributeName
	 *            string that attribute name has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameStartingWith(
			String attributeName) throws DatasweepException;
	
	
	// ***** filter by attribute name localized 

	/**
	 * Filters the object if given localized attribute name is contained within
	 * localized attribute name value
	 * 
	 * @param attributeNameLocalized
	 *            string that has to be contained within localized attribute name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedContaining(String attributeNameLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if given localized attribute name is equal to localized
	 * attribute name value
	 * 
	 * @param attributeNameLocalized
	 *            string that has to be equal to localized attribute name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedEqualTo(String attributeNameLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if localized attribute name value is not equal to given
	 * localized attribute name
	 * 
	 * @param attributeNameLocalized
	 *            string that localized attribute name has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedNotEqualTo(String attributeNameLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if localized attribute name value starts with given
	 * value
	 * 
	 * @param attributeNameLocalized
	 *            string that localized attribute name has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forAttributeNameLocalizedStartingWith(
			String attributeNameLocalized) throws DatasweepException;
	
	

	// ***** filter by changeType

	/**
	 * Filters the object if given changeType is equal to changeType value
	 * 
	 * @param changeType
	 *            integer value of the changeType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forChangeTypeEqualTo(Long changeType)
			throws DatasweepException;

	/**
	 * Filters the object if changeType value is greater or equal to given value
	 * 
	 * @param changeType
	 *            integer value of the changeType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forChangeTypeGreaterThanOrEqualTo(Long changeType)
			throws DatasweepException;

	/**
	 * Filters the object if changeType value is smaller than given value
	 * 
	 * @param changeType
	 *            integer value of the changeType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forChangeTypeLessThan(Long changeType)
			throws DatasweepException;

	/**
	 * Filters the object if changeType value is not equal to given value
	 * 
	 * @param changeType
	 *            integer value of the changeType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forChangeTypeNotEqualTo(Long changeType)
			throws DatasweepException;

	/**
	 * Sets order on creation time
	 * 
	 * @param order
	 *            Order direction (one of Filter.ORDER_...)
	 */
	void addOrderByCreationTime(short order);

	
	// ***** filter by dataType

	/**
	 * Filters the object if given dataType is equal to dataType value
	 * 
	 * @param dataType
	 *            integer value of the dataType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forDataTypeEqualTo(Long dataType)
			throws DatasweepException;

	/**
	 * Filters the object if dataType value is greater or equal to given value
	 * 
	 * @param dataType
	 *            integer value of the dataType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forDataTypeGreaterThanOrEqualTo(Long dataType)
			throws DatasweepException;

	/**
	 * Filters the object if dataType value is smaller than given value
	 * 
	 * @param dataType
	 *            integer value of the dataType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forDataTypeLessThan(Long dataType)
			throws DatasweepException;

	/**
	 * Filters the object if dataType value is not equal to given value
	 * 
	 * @param dataType
	 *            integer value of the dataType type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forDataTypeNotEqualTo(Long dataType)
			throws DatasweepException;

	
	// ***** filter by information

	/**
	 * Filters the object if given information is contained within information
	 * value
	 * 
	 * @param information
	 *            string that has to be contained within information
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forInformationContaining(String information)
			throws DatasweepException;

	/**
	 * Filters the object if given information is equal to information value
	 * 
	 * @param information
	 *            string that has to be equal to information
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forInformationEqualTo(String information)
			throws DatasweepException;

	/**
	 * Filters the object if information value is not equal to given information
	 * 
	 * @param information
	 *            string that information has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forInformationNotEqualTo(String information)
			throws DatasweepException;

	/**
	 * Filters the object if information value starts with given value
	 * 
	 * @param information
	 *            string that information has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forInformationStartingWith(String information)
			throws DatasweepException;

	
	// ***** filter by newBooleanValue

	/**
	 * Filters the object if given newBooleanValue is equal to newBooleanValue value
	 * 
	 * @param newBooleanValue
	 *            boolean value of the newBooleanValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewBooleanValueEqualTo(Boolean newBooleanValue)
			throws DatasweepException;
	
	/**
	 * Filters the object if newBooleanValue value is not equal to given value
	 * 
	 * @param newBooleanValue
	 *            boolean value of the newBooleanValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewBooleanValueNotEqualTo(Boolean newBooleanValue)
			throws DatasweepException;
	
	
	// ***** filter by newDatetimeValue

	/**
	 * Filters the object if given newDatetimeValue is equal to newDatetimeValue value
	 * 
	 * @param newDatetimeValue
	 *            Time value of the newDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDatetimeValueEqualTo(Time newDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDatetimeValue value is greater or equal to given value
	 * 
	 * @param newDatetimeValue
	 *            Time value of the newDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDatetimeValueGreaterThanOrEqualTo(Time newDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDatetimeValue value is smaller than given value
	 * 
	 * @param newDatetimeValue
	 *            Time value of the newDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDatetimeValueLessThan(Time newDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDatetimeValue value is not equal to given value
	 * 
	 * @param newDatetimeValue
	 *            Time value of the newDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDatetimeValueNotEqualTo(Time newDatetimeValue)
			throws DatasweepException;
	
	
	// ***** filter by newDecimalValue

	/**
	 * Filters the object if given newDecimalValue is equal to newDecimalValue value
	 * 
	 * @param newDecimalValue
	 *            BigDecimal value of the newDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDecimalValueEqualTo(BigDecimal newDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDecimalValue value is greater or equal to given value
	 * 
	 * @param newDecimalValue
	 *            BigDecimal value of the newDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDecimalValueGreaterThanOrEqualTo(BigDecimal newDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDecimalValue value is smaller than given value
	 * 
	 * @param newDecimalValue
	 *            BigDecimal value of the newDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDecimalValueLessThan(BigDecimal newDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if newDecimalValue value is not equal to given value
	 * 
	 * @param newDecimalValue
	 *            BigDecimal value of the newDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewDecimalValueNotEqualTo(BigDecimal newDecimalValue)
			throws DatasweepException;
	
	
	// ***** filter by newFloatValue

	/**
	 * Filters the object if given newFloatValue is equal to newFloatValue value
	 * 
	 * @param newFloatValue
	 *            float value of the newFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewFloatValueEqualTo(Float newFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if newFloatValue value is greater or equal to given value
	 * 
	 * @param newFloatValue
	 *            float value of the newFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewFloatValueGreaterThanOrEqualTo(Float newFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if newFloatValue value is smaller than given value
	 * 
	 * @param newFloatValue
	 *            float value of the newFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewFloatValueLessThan(Float newFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if newFloatValue value is not equal to given value
	 * 
	 * @param newFloatValue
	 *            float value of the newFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewFloatValueNotEqualTo(Float newFloatValue)
			throws DatasweepException;
	
	
	// ***** filter by newLongValue

	/**
	 * Filters the object if given newLongValue is equal to newLongValue value
	 * 
	 * @param newLongValue
	 *            integer value of the newLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewLongValueEqualTo(Long newLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if newLongValue value is greater or equal to given value
	 * 
	 * @param newLongValue
	 *            integer value of the newLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewLongValueGreaterThanOrEqualTo(Long newLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if newLongValue value is smaller than given value
	 * 
	 * @param newLongValue
	 *            integer value of the newLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewLongValueLessThan(Long newLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if newLongValue value is not equal to given value
	 * 
	 * @param newLongValue
	 *            integer value of the newLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewLongValueNotEqualTo(Long newLongValue)
			throws DatasweepException;
	
	
	// ***** filter by newMeasuredValue

	/**
	 * Filters the object if given newMeasuredValue is equal to newMeasuredValue value
	 * 
	 * @param newMeasuredValue
	 *            MeasuredValue value of the newMeasuredValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewMeasuredValueEqualTo(MeasuredValue newMeasuredValue)
			throws DatasweepException;
	
	/**
	 * Filters the object if newMeasuredValue value is not equal to given value
	 * 
	 * @param newMeasuredValue
	 *            MeasuredValue value of the newMeasuredValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewMeasuredValueNotEqualTo(MeasuredValue newMeasuredValue)
			throws DatasweepException;
	
	
	// ***** filter by new obj display name

	/**
	 * Filters the object if given obj display name is contained within obj
	 * display name value
	 * 
	 * @param newObjectDisplayName
	 *            string that has to be contained within obj display name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameContaining(String newObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if given obj display name is equal to obj display name value
	 * 
	 * @param newObjectDisplayName
	 *            string that has to be equal to obj display name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameEqualTo(String newObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if obj display name value is not equal to given obj
	 * display name
	 * 
	 * @param newObjectDisplayName
	 *            string that obj display name has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameNotEqualTo(String newObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if obj display name value starts with given value
	 * 
	 * @param newObjectDisplayName
	 *            string that obj display name has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectDisplayNameStartingWith(
			String newObjectDisplayName) throws DatasweepException;
	
	
	// ***** filter by newObjectKey

	/**
	 * Filters the object if given newObjectKey is equal to newObjectKey value
	 * 
	 * @param newObjectKey
	 *            integer value of the newObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectKeyEqualTo(Long newObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if newObjectKey value is greater or equal to given value
	 * 
	 * @param newObjectKey
	 *            integer value of the newObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectKeyGreaterThanOrEqualTo(Long newObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if newObjectKey value is smaller than given value
	 * 
	 * @param newObjectKey
	 *            integer value of the newObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectKeyLessThan(Long newObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if newObjectKey value is not equal to given value
	 * 
	 * @param newObjectKey
	 *            integer value of the newObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewObjectKeyNotEqualTo(Long newObjectKey)
			throws DatasweepException;
	
	
	// ***** filter by newStringValue

	/**
	 * Filters the object if given newStringValue is contained within newStringValue
	 * value
	 * 
	 * @param newStringValue
	 *            string that has to be contained within newStringValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewStringValueContaining(String newStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if given newStringValue is equal to newStringValue value
	 * 
	 * @param newStringValue
	 *            string that has to be equal to newStringValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewStringValueEqualTo(String newStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if newStringValue value is not equal to given newStringValue
	 * 
	 * @param newStringValue
	 *            string that newStringValue has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewStringValueNotEqualTo(String newStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if newStringValue value starts with given value
	 * 
	 * @param newStringValue
	 *            string that newStringValue has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewStringValueStartingWith(
			String newStringValue) throws DatasweepException;
	
	
	// ***** filter by newValue

	/**
	 * Filters the object if given newValue is contained within newValue
	 * value
	 * 
	 * @param newValue
	 *            string that has to be contained within newValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueContaining(String newValue)
			throws DatasweepException;

	/**
	 * Filters the object if given newValue is equal to newValue value
	 * 
	 * @param newValue
	 *            string that has to be equal to newValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueEqualTo(String newValue)
			throws DatasweepException;

	/**
	 * Filters the object if newValue value is not equal to given newValue
	 * 
	 * @param newValue
	 *            string that newValue has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueNotEqualTo(String newValue)
			throws DatasweepException;

	/**
	 * Filters the object if newValue value starts with given value
	 * 
	 * @param newValue
	 *            string that newValue has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueStartingWith(
			String newValue) throws DatasweepException;
	
	

	// ***** filter by newValueLocalized

	/**
	 * Filters the object if given newValueLocalized is contained within newValueLocalized
	 * value
	 * 
	 * @param newValueLocalized
	 *            string that has to be contained within newValueLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueLocalizedContaining(String newValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if given newValueLocalized is equal to newValueLocalized value
	 * 
	 * @param newValueLocalized
	 *            string that has to be equal to newValueLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueLocalizedEqualTo(String newValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if newValueLocalized value is not equal to given newValueLocalized
	 * 
	 * @param newValueLocalized
	 *            string that newValueLocalized has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueLocalizedNotEqualTo(String newValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if newValueLocalized value starts with given value
	 * 
	 * @param newValueLocalized
	 *            string that newValueLocalized has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueLocalizedStartingWith(
			String newValueLocalized) throws DatasweepException;

			

	// ***** filter by newValueNotLocalized

	/**
	 * Filters the object if given newValueNotLocalized is contained within newValueNotLocalized
	 * value
	 * 
	 * @param newValueNotLocalized
	 *            string that has to be contained within newValueNotLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedContaining(String newValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if given newValueNotLocalized is equal to newValueNotLocalized value
	 * 
	 * @param newValueNotLocalized
	 *            string that has to be equal to newValueNotLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedEqualTo(String newValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if newValueNotLocalized value is not equal to given newValueNotLocalized
	 * 
	 * @param newValueNotLocalized
	 *            string that newValueNotLocalized has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedNotEqualTo(String newValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if newValueNotLocalized value starts with given value
	 * 
	 * @param newValueNotLocalized
	 *            string that newValueNotLocalized has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forNewValueNotLocalizedStartingWith(
			String newValueNotLocalized) throws DatasweepException;
			

	// ***** filter by oldBooleanValue

	/**
	 * Filters the object if given oldBooleanValue is equal to oldBooleanValue value
	 * 
	 * @param oldBooleanValue
	 *            boolean value of the oldBooleanValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldBooleanValueEqualTo(Boolean oldBooleanValue)
			throws DatasweepException;
	
	/**
	 * Filters the object if oldBooleanValue value is not equal to given value
	 * 
	 * @param oldBooleanValue
	 *            boolean value of the oldBooleanValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldBooleanValueNotEqualTo(Boolean oldBooleanValue)
			throws DatasweepException;
	
	
	// ***** filter by oldDatetimeValue

	/**
	 * Filters the object if given oldDatetimeValue is equal to oldDatetimeValue value
	 * 
	 * @param oldDatetimeValue
	 *            Time value of the oldDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDatetimeValueEqualTo(Time oldDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDatetimeValue value is greater or equal to given value
	 * 
	 * @param oldDatetimeValue
	 *            Time value of the oldDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDatetimeValueGreaterThanOrEqualTo(Time oldDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDatetimeValue value is smaller than given value
	 * 
	 * @param oldDatetimeValue
	 *            Time value of the oldDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDatetimeValueLessThan(Time oldDatetimeValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDatetimeValue value is not equal to given value
	 * 
	 * @param oldDatetimeValue
	 *            Time value of the oldDatetimeValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDatetimeValueNotEqualTo(Time oldDatetimeValue)
			throws DatasweepException;
	
	
	// ***** filter by oldDecimalValue

	/**
	 * Filters the object if given oldDecimalValue is equal to oldDecimalValue value
	 * 
	 * @param oldDecimalValue
	 *            BigDecimal value of the oldDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDecimalValueEqualTo(BigDecimal oldDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDecimalValue value is greater or equal to given value
	 * 
	 * @param oldDecimalValue
	 *            BigDecimal value of the oldDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDecimalValueGreaterThanOrEqualTo(BigDecimal oldDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDecimalValue value is smaller than given value
	 * 
	 * @param oldDecimalValue
	 *            BigDecimal value of the oldDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDecimalValueLessThan(BigDecimal oldDecimalValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldDecimalValue value is not equal to given value
	 * 
	 * @param oldDecimalValue
	 *            BigDecimal value of the oldDecimalValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldDecimalValueNotEqualTo(BigDecimal oldDecimalValue)
			throws DatasweepException;
	
	
	// ***** filter by oldFloatValue

	/**
	 * Filters the object if given oldFloatValue is equal to oldFloatValue value
	 * 
	 * @param oldFloatValue
	 *            float value of the oldFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldFloatValueEqualTo(Float oldFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldFloatValue value is greater or equal to given value
	 * 
	 * @param oldFloatValue
	 *            float value of the oldFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldFloatValueGreaterThanOrEqualTo(Float oldFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldFloatValue value is smaller than given value
	 * 
	 * @param oldFloatValue
	 *            float value of the oldFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldFloatValueLessThan(Float oldFloatValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldFloatValue value is not equal to given value
	 * 
	 * @param oldFloatValue
	 *            float value of the oldFloatValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldFloatValueNotEqualTo(Float oldFloatValue)
			throws DatasweepException;
	
	
	// ***** filter by oldLongValue

	/**
	 * Filters the object if given oldLongValue is equal to oldLongValue value
	 * 
	 * @param oldLongValue
	 *            integer value of the oldLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldLongValueEqualTo(Long oldLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldLongValue value is greater or equal to given value
	 * 
	 * @param oldLongValue
	 *            integer value of the oldLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldLongValueGreaterThanOrEqualTo(Long oldLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldLongValue value is smaller than given value
	 * 
	 * @param oldLongValue
	 *            integer value of the oldLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldLongValueLessThan(Long oldLongValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldLongValue value is not equal to given value
	 * 
	 * @param oldLongValue
	 *            integer value of the oldLongValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldLongValueNotEqualTo(Long oldLongValue)
			throws DatasweepException;
	
	
	// ***** filter by oldMeasuredValue

	/**
	 * Filters the object if given oldMeasuredValue is equal to oldMeasuredValue value
	 * 
	 * @param oldMeasuredValue
	 *            MeasuredValue value of the oldMeasuredValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldMeasuredValueEqualTo(MeasuredValue oldMeasuredValue)
			throws DatasweepException;
	
	/**
	 * Filters the object if oldMeasuredValue value is not equal to given value
	 * 
	 * @param oldMeasuredValue
	 *            MeasuredValue value of the oldMeasuredValue type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldMeasuredValueNotEqualTo(MeasuredValue oldMeasuredValue)
			throws DatasweepException;
	
	
	// ***** filter by old obj display name

	/**
	 * Filters the object if given obj display name is contained within obj
	 * display name value
	 * 
	 * @param oldObjectDisplayName
	 *            string that has to be contained within obj display name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameContaining(String oldObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if given obj display name is equal to obj display name value
	 * 
	 * @param oldObjectDisplayName
	 *            string that has to be equal to obj display name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameEqualTo(String oldObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if obj display name value is not equal to given obj
	 * display name
	 * 
	 * @param oldObjectDisplayName
	 *            string that obj display name has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameNotEqualTo(String oldObjectDisplayName)
			throws DatasweepException;

	/**
	 * Filters the object if obj display name value starts with given value
	 * 
	 * @param oldObjectDisplayName
	 *            string that obj display name has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectDisplayNameStartingWith(
			String oldObjectDisplayName) throws DatasweepException;
	
	
	// ***** filter by oldObjectKey

	/**
	 * Filters the object if given oldObjectKey is equal to oldObjectKey value
	 * 
	 * @param oldObjectKey
	 *            integer value of the oldObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectKeyEqualTo(Long oldObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if oldObjectKey value is greater or equal to given value
	 * 
	 * @param oldObjectKey
	 *            integer value of the oldObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectKeyGreaterThanOrEqualTo(Long oldObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if oldObjectKey value is smaller than given value
	 * 
	 * @param oldObjectKey
	 *            integer value of the oldObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectKeyLessThan(Long oldObjectKey)
			throws DatasweepException;

	/**
	 * Filters the object if oldObjectKey value is not equal to given value
	 * 
	 * @param oldObjectKey
	 *            integer value of the oldObjectKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldObjectKeyNotEqualTo(Long oldObjectKey)
			throws DatasweepException;
	
	
	// ***** filter by oldStringValue

	/**
	 * Filters the object if given oldStringValue is contained within oldStringValue
	 * value
	 * 
	 * @param oldStringValue
	 *            string that has to be contained within oldStringValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldStringValueContaining(String oldStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if given oldStringValue is equal to oldStringValue value
	 * 
	 * @param oldStringValue
	 *            string that has to be equal to oldStringValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldStringValueEqualTo(String oldStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldStringValue value is not equal to given oldStringValue
	 * 
	 * @param oldStringValue
	 *            string that oldStringValue has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldStringValueNotEqualTo(String oldStringValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldStringValue value starts with given value
	 * 
	 * @param oldStringValue
	 *            string that oldStringValue has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldStringValueStartingWith(
			String oldStringValue) throws DatasweepException;



	// ***** filter by oldValue

	/**
	 * Filters the object if given oldValue is contained within oldValue
	 * value
	 * 
	 * @param oldValue
	 *            string that has to be contained within oldValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueContaining(String oldValue)
			throws DatasweepException;

	/**
	 * Filters the object if given oldValue is equal to oldValue value
	 * 
	 * @param oldValue
	 *            string that has to be equal to oldValue
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueEqualTo(String oldValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldValue value is not equal to given oldValue
	 * 
	 * @param oldValue
	 *            string that oldValue has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueNotEqualTo(String oldValue)
			throws DatasweepException;

	/**
	 * Filters the object if oldValue value starts with given value
	 * 
	 * @param oldValue
	 *            string that oldValue has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueStartingWith(
			String oldValue) throws DatasweepException;

	
	// ***** filter by oldValueLocalized

	/**
	 * Filters the object if given oldValueLocalized is contained within oldValueLocalized
	 * value
	 * 
	 * @param oldValueLocalized
	 *            string that has to be contained within oldValueLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueLocalizedContaining(String oldValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if given oldValueLocalized is equal to oldValueLocalized value
	 * 
	 * @param oldValueLocalized
	 *            string that has to be equal to oldValueLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueLocalizedEqualTo(String oldValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if oldValueLocalized value is not equal to given oldValueLocalized
	 * 
	 * @param oldValueLocalized
	 *            string that oldValueLocalized has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueLocalizedNotEqualTo(String oldValueLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if oldValueLocalized value starts with given value
	 * 
	 * @param oldValueLocalized
	 *            string that oldValueLocalized has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueLocalizedStartingWith(
			String oldValueLocalized) throws DatasweepException;



	// ***** filter by oldValueNotLocalized

	/**
	 * Filters the object if given oldValueNotLocalized is contained within oldValueNotLocalized
	 * value
	 * 
	 * @param oldValueNotLocalized
	 *            string that has to be contained within oldValueNotLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedContaining(String oldValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if given oldValueNotLocalized is equal to oldValueNotLocalized value
	 * 
	 * @param oldValueNotLocalized
	 *            string that has to be equal to oldValueNotLocalized
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedEqualTo(String oldValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if oldValueNotLocalized value is not equal to given oldValueNotLocalized
	 * 
	 * @param oldValueNotLocalized
	 *            string that oldValueNotLocalized has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedNotEqualTo(String oldValueNotLocalized)
			throws DatasweepException;

	/**
	 * Filters the object if oldValueNotLocalized value starts with given value
	 * 
	 * @param oldValueNotLocalized
	 *            string that oldValueNotLocalized has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forOldValueNotLocalizedStartingWith(
			String oldValueNotLocalized) throws DatasweepException;

	
	// ***** filter by property name

	/**
	 * Filters the object if given property name is contained within property
	 * name value
	 * 
	 * @param propertyName
	 *            string that has to be contained within property name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forPropertyNameContaining(String propertyName)
			throws DatasweepException;

	/**
	 * Filters the object if given property name is equal to property name value
	 * 
	 * @param propertyName
	 *            string that has to be equal to property name
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forPropertyNameEqualTo(String propertyName)
			throws DatasweepException;

	/**
	 * Filters the object if property name value is not equal to given property
	 * name
	 * 
	 * @param propertyName
	 *            string that property name has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forPropertyNameNotEqualTo(String propertyName)
			throws DatasweepException;

	/**
	 * Filters the object if property name value starts with given value
	 * 
	 * @param propertyName
	 *            string that property name has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forPropertyNameStartingWith(
			String propertyName) throws DatasweepException;
	
	

	// ***** filter by refKey

	/**
	 * Filters the object if given refKey is equal to refKey value
	 * 
	 * @param refKey
	 *            integer value of the refKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefKeyEqualTo(Long refKey)
			throws DatasweepException;

	/**
	 * Filters the object if refKey value is greater or equal to given value
	 * 
	 * @param refKey
	 *            integer value of the refKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefKeyGreaterThanOrEqualTo(Long refKey)
			throws DatasweepException;

	/**
	 * Filters the object if refKey value is smaller than given value
	 * 
	 * @param refKey
	 *            integer value of the refKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefKeyLessThan(Long refKey)
			throws DatasweepException;

	/**
	 * Filters the object if refKey value is not equal to given value
	 * 
	 * @param refKey
	 *            integer value of the refKey type
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefKeyNotEqualTo(Long refKey)
			throws DatasweepException;

	

	// ***** filter by refType

	/**
	 * Filters the object if given refType is contained within refType
	 * value
	 * 
	 * @param refType
	 *            string that has to be contained within refType
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefTypeContaining(String refType)
			throws DatasweepException;

	/**
	 * Filters the object if given refType is equal to refType value
	 * 
	 * @param refType
	 *            string that has to be equal to refType
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefTypeEqualTo(String refType)
			throws DatasweepException;

	/**
	 * Filters the object if refType value is not equal to given refType
	 * 
	 * @param refType
	 *            string that refType has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefTypeNotEqualTo(String refType)
			throws DatasweepException;

	/**
	 * Filters the object if refType value starts with given value
	 * 
	 * @param refType
	 *            string that refType has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forRefTypeStartingWith(
			String refType) throws DatasweepException;
	
	
	// ***** filter by signature

	/**
	 * Filters the object if given signature is set
	 * 
	 * @param signature
	 *            signature that has to be set
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureEqualTo(
	        IMESSignature signature) throws DatasweepException;

	/**
	 * Filters the object if given signature is not set
	 * 
	 * @param signature
	 *            signature that must not be set
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureNotEqualTo(
	        IMESSignature signature) throws DatasweepException;
	
	// ***** filter by signatureComment

	/**
	 * Filters the object if given signatureComment is contained within signature Comment
	 * value
	 * 
	 * @param signatureComment
	 *            string that has to be contained within signature Comment
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureCommentContaining(String signatureComment)
			throws DatasweepException;

	/**
	 * Filters the object if given signatureComment is equal to signature Comment value
	 * 
	 * @param signatureComment
	 *            string that has to be equal to signature Comment
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureCommentEqualTo(String signatureComment)
			throws DatasweepException;

	/**
	 * Filters the object if signature Comment value is not equal to given signatureComment
	 * 
	 * @param signatureComment
	 *            string that signature Comment has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureCommentNotEqualTo(String signatureComment)
			throws DatasweepException;

	/**
	 * Filters the object if signatureComment value starts with given value
	 * 
	 * @param signatureComment
	 *            string that signature Comment has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureCommentStartingWith(
			String signatureComment) throws DatasweepException;
	
	
	// ***** filter by signatureIdentifier

	/**
	 * Filters the object if given signatureIdentifier is contained within signature Identifier
	 * value
	 * 
	 * @param signatureIdentifier
	 *            string that has to be contained within signature Identifier
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureIdentifierContaining(String signatureIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if given signatureIdentifier is equal to signature Identifier value
	 * 
	 * @param signatureIdentifier
	 *            string that has to be equal to signature Identifier
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureIdentifierEqualTo(String signatureIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if signature Identifier value is not equal to given signatureIdentifier
	 * 
	 * @param signatureIdentifier
	 *            string that signature Identifier has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureIdentifierNotEqualTo(String signatureIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if signatureIdentifier value starts with given value
	 * 
	 * @param signatureIdentifier
	 *            string that signature Identifier has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forSignatureIdentifierStartingWith(
			String signatureIdentifier) throws DatasweepException;
	
	
	// ***** user

	/**
	 * Filters the object if given user is associated with the history object
	 * 
	 * @param user user which changed a property
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserEqualTo(User user)
			throws DatasweepException;

	/**
	 * Filters the object if given user is not associated with the history object
	 * 
	 * @param user user which changed a property
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserNotEqualTo(User user)
			throws DatasweepException;
	
	
	// ***** filter by userIdentifier

	/**
	 * Filters the object if given userIdentifier is contained within userIdentifier
	 * value
	 * 
	 * @param userIdentifier
	 *            string that has to be contained within userIdentifier
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserIdentifierContaining(String userIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if given userIdentifier is equal to userIdentifier value
	 * 
	 * @param userIdentifier
	 *            string that has to be equal to userIdentifier
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserIdentifierEqualTo(String userIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if userIdentifier value is not equal to given userIdentifier
	 * 
	 * @param userIdentifier
	 *            string that userIdentifier has to differ from
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserIdentifierNotEqualTo(String userIdentifier)
			throws DatasweepException;

	/**
	 * Filters the object if userIdentifier value starts with given value
	 * 
	 * @param userIdentifier
	 *            string that userIdentifier has to start with
	 * @return object with all filters for this object set
	 * @throws DatasweepException
	 */
	IMESS88EqmChangeHistoryFilter forUserIdentifierStartingWith(
			String userIdentifier) throws DatasweepException;


}
