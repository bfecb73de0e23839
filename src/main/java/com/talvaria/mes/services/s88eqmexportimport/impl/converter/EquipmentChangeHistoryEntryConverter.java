/*
 * Converts one equipment change history record into a b2MML change history entry. It copies the
 * identifier, creation time, affected object, change type, property name and user data, fetching
 * identifier, choice element and date-time converters from ServiceFactory on each call. The
 * old/new content section is added only when the record has a data type. The data type then
 * decides between object-reference content, which carries keys and display names, and string
 * content, which carries localized values. Each old or new side that is absent is written as an
 * explicit nil element rather than left out.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.MESB2MMLConstants;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentChangeHistoryEntryConverter;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentChangeHistoryContentObjectType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentChangeHistoryContentStringValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentChangeHistoryContentType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentChangeHistoryEntryType;

/**
 * Converts {@link IMESS88EqmChangeHistory} into
 * {@link EquipmentChangeHistoryEntryType}
 */
public class EquipmentChangeHistoryEntryConverter implements IEquipmentChangeHistoryEntryConverter {

	@Override
	public EquipmentChangeHistoryEntryType convert(final IMESS88EqmChangeHistory changeHistory) {
		// The converters are looked up on every call and not cached in fields.
		final IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
		final IChoiceElementConverter choiceElementConverter = ServiceFactory.getService(IChoiceElementConverter.class);
		final IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
		final EquipmentChangeHistoryEntryType equipmentChangeHistoryEntry = EquipmentChangeHistoryEntryType.Factory.newInstance();
		equipmentChangeHistoryEntry.setIdentifier(identifierConverter.convert(changeHistory));
		equipmentChangeHistoryEntry.setCreationTime(dateTimeConverter.convert(changeHistory.getCreationTime()));
		equipmentChangeHistoryEntry.setAffectedObject(changeHistory.getAffectedObject());
		equipmentChangeHistoryEntry.setChangeType(choiceElementConverter.convert(changeHistory.getChangeType()));
		// Without a data type the entry gets neither a DataType nor a content element, and it
		// carries only the metadata fields.
		if (changeHistory.getDataType() != null) {
			// The data type is narrowed to short and mapped to its b2MML name by MESB2MMLConstants
			// before it is written.
			final String dataTypeName = MESB2MMLConstants.determineB2MMLDataTypeAsString(changeHistory.getDataType().shortValue());
			equipmentChangeHistoryEntry.addNewDataType().setStringValue(dataTypeName);
			// The content element is added here, and initOldNewValues then fills it with exactly
			// one child of the matching kind.
			final EquipmentChangeHistoryContentType equipmentChangeHistoryContent = equipmentChangeHistoryEntry.addNewEquipmentChangeHistoryContent();
			initOldNewValues(changeHistory, equipmentChangeHistoryContent);
		}

		equipmentChangeHistoryEntry.setPropertyName(changeHistory.getPropertyName());
		// getUser() is dereferenced directly, so each record must have a user. The UserFullName
		// field receives the record's user identifier.
		equipmentChangeHistoryEntry.setUserName(changeHistory.getUser().getName());
		equipmentChangeHistoryEntry.setUserFullName(changeHistory.getUserIdentifier());

		return equipmentChangeHistoryEntry;
	}


	/**
	 * Initializes the old/new value of the associated
	 * {@link EquipmentChangeHistoryContentType} of given
	 * {@link IMESS88EqmChangeHistory}
	 * 
	 * @param changeHistory
	 * @param equipmentChangeHistoryContent
	 */
	private void initOldNewValues(final IMESS88EqmChangeHistory changeHistory, final EquipmentChangeHistoryContentType equipmentChangeHistoryContent) {
		// data type 11 holds object references, all others string values
		if (changeHistory.getDataType().shortValue() == 11) {
			// The data type is read again here, which relies on the caller having checked it for
			// null.
			setOldNewObjectValues(changeHistory, equipmentChangeHistoryContent);
		} else {
			setOldNewStringValues(changeHistory, equipmentChangeHistoryContent);
		}
	}

	/**
	 * Set the old/new values as
	 * {@link EquipmentChangeHistoryContentObjectType} of given
	 * {@link IMESS88EqmChangeHistory}
	 * 
	 * @param changeHistory
	 * @param equipmentChangeHistoryContent
	 */
	private void setOldNewObjectValues(final IMESS88EqmChangeHistory changeHistory, final EquipmentChangeHistoryContentType equipmentChangeHistoryContent) {
		// Each side is handled on its own, and the display name is written only together with its
		// key. For example, a newly set reference has a null old key and gets nil old key and
		// name, while the new key and name are filled.
		final EquipmentChangeHistoryContentObjectType objectContent = equipmentChangeHistoryContent.addNewEquipmentChangeHistoryContentObject();
		if (changeHistory.getOldObjectKey() == null) {
			objectContent.setNilOldObjectKey();
			objectContent.setNilOldObjectName();
		} else {
			objectContent.setOldObjectKey(changeHistory.getOldObjectKey());
			objectContent.setOldObjectName(changeHistory.getOldObjectDisplayName());
		}
		if (changeHistory.getNewObjectKey() == null) {
			objectContent.setNilNewObjectKey();
			objectContent.setNilNewObjectName();
		} else {
			objectContent.setNewObjectKey(changeHistory.getNewObjectKey());
			objectContent.setNewObjectName(changeHistory.getNewObjectDisplayName());
		}

	}

	/**
	 * Set the old/new values as
	 * {@link EquipmentChangeHistoryContentStringValueType} of given
	 * {@link IMESS88EqmChangeHistory}
	 * 
	 * @param changeHistory
	 * @param equipmentChangeHistoryContent
	 */
	private void setOldNewStringValues(final IMESS88EqmChangeHistory changeHistory, final EquipmentChangeHistoryContentType equipmentChangeHistoryContent) {
		// Localized values are exported, so the text matches what the history shows to users.
		final EquipmentChangeHistoryContentStringValueType stringValueContent = equipmentChangeHistoryContent.addNewEquipmentChangeHistoryContentStringValue();
		if (changeHistory.getOldValueLocalized() == null) {
			// An explicit nil marks a missing value instead of leaving out the element, so a
			// reader can tell cleared from absent.
			stringValueContent.setNilOldStringValue();
		} else {
			stringValueContent.setOldStringValue(changeHistory.getOldValueLocalized());
		}
		if (changeHistory.getNewValueLocalized() == null) {
			stringValueContent.setNilNewStringValue();
		} else {
			stringValueContent.setNewStringValue(changeHistory.getNewValueLocalized());
		}
	}
}
