/*
 * Builds live-data group descriptors and their item lists for an S88 equipment from its
 * properties, the tag groups of those properties and their tag verification schemes. Both
 * descriptor builders take their group details from createLDGroupDetails. That method makes one
 * LDItem per tag in each property's tag group, then appends one item per verification scheme of
 * the same property types. Update rates come from the properties' OPC update rates and fall back
 * to IAutomationService.UPDATE_RATE when none is set. The remaining getters return equipment
 * attributes unchanged.
 */
package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInvalidTagException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationTagVerificationException;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class to get LiveDataGroupDescriptor for an equipment
 */
public class S88EquipmentAutomationHelper {
	public static String getLDTemplateIdentifier(final IMESS88Equipment equipment) {
		return equipment.getLDTemplateName();
	}

	public static String getLDAreaPath(final IMESS88Equipment equipment) {
		return equipment.getLDAreaPath();
	}

	public static String getAIServerName(final IMESS88Equipment equipment) {
		return equipment.getAIServerName();
	}

	public String getHistorianAccessServer(final IMESS88Equipment imsEquipment) {
		return imsEquipment.getHistorianAccessServer();
	}

	public String getHistorianServer(final IMESS88Equipment imsEquipment) {
		return imsEquipment.getHistorianServer();
	}

	public String getHistorianProvider(final IMESS88Equipment imsEquipment) {
		return imsEquipment.getHistorianProvider();
	}

	
	/**
	 * Creates a LiveDataGroupDescriptor for the equipment with all properties
	 */
	public static LiveDataGroupDescriptor createLDGroupDescriptor(final IMESS88Equipment equipment) {
		// A null property type makes the group name the equipment identifier, so an identifier
		// "Mixer1" yields "Mixer1_TAG_GROUP_DEFINITION" and "Mixer1_TAG_GROUP". The update rate is
		// the smallest OPC rate over all properties.
		final String groupName = getGroupName(equipment, null);
		return LiveDataGroupDescriptor.createHolder(equipment.getLDAreaPath(), getGroupName(equipment, null))
				.ldTagSetDefName(groupName + "_TAG_GROUP_DEFINITION").ldTagSetName(groupName + "_TAG_GROUP")
				.ldTemplateName(getLDTemplateIdentifier(equipment)).updateRate(getUpdateRateInMillis(equipment))
				.groupDetails(LDGroupDetails.createValidOnly(createLDGroupDetails(equipment))).build();
	}

	/**
	 * Creates a LiveDataGroupDescriptor for one property type of the equipment
	 *
	 * @param equipment
	 *            containing the property type
	 */
	public static LiveDataGroupDescriptor createLDGroupDescriptorForPropertyType(final IMESS88Equipment equipment,
			final IMESEquipmentPropertyType<?> propertyType) {
		// The group name is the identifier of the tag group on the equipment's property of this
		// type, so the equipment must hold such a property. The group details still cover every
		// property of the equipment, not only this type, while the update rate comes from this one
		// property.
		final String groupName = getGroupName(equipment, propertyType);
		final IMESTagGroupDefinition tagGroupDefinition = propertyType.getTagGroupDefinition();
		return LiveDataGroupDescriptor.createHolder(equipment.getLDAreaPath(), groupName)
				.ldTagSetDefName(tagGroupDefinition.getIdentifier()).ldTagSetName(groupName)
				.ldTemplateName(getLDTemplateIdentifier(equipment)).objectName(equipment.getIdentifier())
				.function(propertyType.getIdentifier())
				.updateRate(getUpdateRateInMilliSecs(equipment.getPropertyOfType(propertyType)))
				.groupDetails(LDGroupDetails.createValidOnly(createLDGroupDetails(equipment))).build();
	}

	private static String getGroupName(final IMESS88Equipment equipment,
			final IMESEquipmentPropertyType<?> propertyType) {
		// Null selects the equipment-level name; otherwise the property's tag group is
		// dereferenced, so a property without a tag group fails here.
		return (propertyType == null) ? equipment.getIdentifier()
				: getTagGroupFromEquipment(equipment, propertyType).getIdentifier();
	}

	private static int getUpdateRateInMillis(final IMESS88Equipment equipment) {
		// Integer.MAX_VALUE acts as a marker for "no rate found yet".
		int updateRate = Integer.MAX_VALUE;
		for (final IMESEquipmentProperty property : equipment.getProperties()) {
			final Long opcUpdateRate = property.getOPCUpdateRate();
			// For example, rates 500, null and 250 give 250; if no property or no non-null rate
			// exists, the marker survives and the default is returned.
			if ((opcUpdateRate != null) && (opcUpdateRate < updateRate)) {
				updateRate = opcUpdateRate.intValue();
			}
		}
		return (updateRate != Integer.MAX_VALUE) ? updateRate : IAutomationService.UPDATE_RATE;
	}

	private static int getUpdateRateInMilliSecs(final IMESEquipmentProperty property) {
		// A missing property or a property without an OPC rate both yield the default rate.
		int updateRate = IAutomationService.UPDATE_RATE;
		if (property == null) {
			return updateRate;
		}
		final Long opcUpdateRate = property.getOPCUpdateRate();
		if (opcUpdateRate != null) {
			updateRate = opcUpdateRate.intValue();
		}
		return updateRate;
	}

	/**
	 * Collects the live data items of the equipment
	 *
	 * @return the list of all live data items
	 */
	public static LDGroupDetails createLDGroupDetails(final IMESS88Equipment equipment) {
		final List<LDItem> ldItems = new ArrayList<>();
		final List<IMESEquipmentProperty<?>> properties = equipment.getProperties();

		// List to collect IMESEquipmentPropertyType needed for verification schemes
		final List<IMESEquipmentPropertyType<?>> propertyTypes = new ArrayList<>();

		// Properties whose tag group is null are skipped entirely, so their types are also left
		// out of the verification scheme items added below.
		for (final IMESEquipmentProperty equipmentProperty : properties) {
			final IMESEquipmentPropertyType<?> equipmentPropertyType = (IMESEquipmentPropertyType<?>) equipmentProperty
					.getEquipmentPropertyType();
			final IMESTagGroup tagGroup = getTagGroupFromEquipment(equipment, equipmentPropertyType);
			if (tagGroup != null) {
				propertyTypes.add(equipmentPropertyType);
				final List<IMESLDTag> tags = tagGroup.getLDTags();
				for (final IMESLDTag mesLdTag : tags) {
					// The tag ID is taken from the same list passed to createLDItem, so the lookup
					// finds a match unless the list changes between calls; the checked exception
					// is wrapped because this method declares none.
					final EquipmentPropertyTag eqmPropertyTag = new EquipmentPropertyTag(equipmentPropertyType,
							mesLdTag.getTagIdentifier());
					try {
						final LDItem createLDItem = createLDItem(tags, eqmPropertyTag);
						ldItems.add(createLDItem);
					} catch (final AutomationInvalidTagException e) {
						throw new MESRuntimeException(e);
					}
				}
			}
		}
		// Verification items are appended after all tag items, following the order of the property
		// types collected above.
		ldItems.addAll(getLDItemsOfVerificationScheme(equipment, propertyTypes));

		return LDGroupDetails.create(ldItems);
	}

	private static IMESTagGroup getTagGroupFromEquipment(final IMESS88Equipment equipment,
			final IMESEquipmentPropertyType<?> propertyType) {
		// The result is dereferenced without a null check, so the type must have a property on
		// this equipment.
		final IMESEquipmentProperty propertyOfType = equipment.getPropertyOfType(propertyType);
		final IMESTagGroup tagGroup = propertyOfType.getTagGroup();
		return tagGroup;
	}

	/**
	 * Creates the LDItem for an EquipmentPropertyTag
	 *
	 * @return the item, or null if there are no tags
	 * @throws AutomationInvalidTagException
	 *             if no tag matches the tag ID of the EquipmentPropertyTag
	 */
	public static LDItem createLDItem(final List<IMESLDTag> tags, final EquipmentPropertyTag eqmPropertyTag)
			throws AutomationInvalidTagException {
		LDItem item = null;
		// An empty tag list returns null without throwing, which is the only way this method
		// returns null.
		if (!tags.isEmpty()) {
			final List<String> identifierList = new ArrayList<>();
			// Identifiers are collected only until a match; on a miss the loop runs to the end, so
			// the exception carries every identifier in the list.
			for (final IMESLDTag idSLDTag : tags) {
				identifierList.add(idSLDTag.getTagIdentifier());
				// The first tag with an equal identifier wins, so a duplicate identifier later in
				// the list is never used.
				if (eqmPropertyTag.getTagID().equals(idSLDTag.getTagIdentifier())) {
					item = new LDItem();
					item.setLdTagName(idSLDTag.getTagIdentifier());
					item.setTagPath(idSLDTag.getTagName());
					item.setDataType(idSLDTag.getLDType());
					break;
				}
			}
			if (item == null) {
				throw new AutomationInvalidTagException(eqmPropertyTag.getTagID(), identifierList);
			}
		}
		return item;
	}

	private static List<LDItem> getLDItemsOfVerificationScheme(final IMESS88Equipment equipment,
			final List<IMESEquipmentPropertyType<?>> propertyTypes) {
		Map<LDItem, EquipmentPropertyTag> ldItemMap;
		try {
			// Passing true skips schemes without an indicator tag path instead of throwing, so the
			// checked exception cannot arise on this path.
			ldItemMap = getLDItemMapOfVerificationScheme(equipment, propertyTypes, true);
		} catch (AutomationTagVerificationException e) {
			throw new IllegalStateException("AutomationTagVerificationException must not be thrown", e);
		}
		// The map is a LinkedHashMap, so the returned items keep the order in which schemes were
		// visited.
		return new ArrayList<>(ldItemMap.keySet());
	}
	
	public static Map<LDItem, EquipmentPropertyTag> getLDItemMapOfVerificationScheme(final IMESS88Equipment equipment,
				final List<IMESEquipmentPropertyType<?>> propertyTypes,
				final boolean ignoreTagPathNull) throws AutomationTagVerificationException {
		// Insertion order is kept so callers see items in property type order, then in the order
		// each property's verification map yields its schemes.
		final Map<LDItem, EquipmentPropertyTag> ldItemMap = new LinkedHashMap<>();

		for (final IMESEquipmentPropertyType<?> propertyType : propertyTypes) {
			// The property is dereferenced directly, so every listed type must have a property on
			// the equipment.
			final IMESEquipmentProperty equipmentProperty = equipment.getPropertyOfType(propertyType);
			final Map<VerificationSchemeTypes, IMESEqmPropTagVerification> map = equipmentProperty
					.getTagVerification();

			for (final Map.Entry<VerificationSchemeTypes, IMESEqmPropTagVerification> entry : map.entrySet()) {
				// The tag name joins the property type identifier and the scheme key name with
				// "#", e.g. type "Temp" and key K give "Temp#K".
				final String tagID = propertyType.getIdentifier() + "#" + entry.getKey().name();
				final EquipmentPropertyTag eqmPropertyTagForVerification = new EquipmentPropertyTagForVerification(
						propertyType, tagID, entry.getKey(), entry.getValue());

				final LDItem item = new LDItem();
				item.setLdTagName(tagID);

				// Only schemes with an indicator tag path become items; without one, the flag
				// decides between skipping the scheme and failing with the scheme ID in the
				// message.
				if (entry.getValue().getIndicatorTagPath() != null) {
					item.setTagPath(entry.getValue().getIndicatorTagPath());
					item.setDataType((short) 4);
					ldItemMap.put(item, eqmPropertyTagForVerification);
				} else if (!ignoreTagPathNull) {
					throw new AutomationTagVerificationException(
							"Bad configuation of verification scheme! " + "For property type: "
									+ propertyType.getIdentifier() + " and scheme ID: "
									+ entry.getValue().getVerificationSchemeID());
				}
			}
		}
		return ldItemMap;
	}



}
