/*
 * Technical property type whose values are the current states of a flexible state model on an
 * equipment. Saving a new type links a relationship name to the type's automatic FSM through a
 * configuration item in the "StateProxy" FSM configuration, deriving a default name when none is
 * set. Deleting removes that item only while the type still uses the default name. Values are read
 * live from the parent equipment's state proxy under that name, so they cannot be parsed from
 * strings and no fixed attribute is writable. The type is offered for every usage except
 * automation and historian.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IFSMEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.IllegalPropertyTypeStateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FSMEquipmentPropertyType
		extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<ObjectState> {

	/**
	 * Name of the FSM configuration that beforeSave and beforeDelete look up to add or remove
	 * relationship items.
	 */
	public static final String PROXY_CLASS_NAME = "StateProxy";

	@Override
	public short getDataType() {
		return 8;
	}

	@Override
	public Class<ObjectState> getValueClass() {
		return ObjectState.class;
	}

	@Override
	public void initialize(final IEquipmentPropertyCommons epc) {
		epc.setDataType((long) this.getDataType());
		// object type of a flexible state model
		epc.setObjectType(136L);
	}

	@Override
	public IMESEquipmentProperty<ObjectState> createProperty(final IMESEquipmentPropertyType<ObjectState> propertyType) {
		// Creates the FSM-specific property through the equipment service and binds it to the
		// given type; nothing is saved here.
		final IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
		IMESFSMEquipmentProperty equipmentProperty = service.createFSMEquipmentProperty();
		equipmentProperty.setEquipmentPropertyType(propertyType);
		return equipmentProperty;
	}

	/**
	 * Yields an empty list when the automatic FSM is set, otherwise exactly one message whose
	 * parameter is the type identifier.
	 */
	@Override
	public List<IValidationMessage> validateBeforeSave(IMESEquipmentPropertyType<ObjectState> propertyType) {
		FlexibleStateModel fsm = propertyType.getAutomaticFSM();
		List<IValidationMessage> validationMessages = new ArrayList<>(1);

		if (fsm == null) {
			// FSM not set
			String[] params = new String[] { propertyType.getIdentifier() };
			StandardValidationMessage validationMessage = new StandardValidationMessage();
			validationMessage.setMessageID(
					IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_FSM_AUTOMATIC_FSM_UNDEFINED.getMessageID(), params);
			validationMessages.add(validationMessage);
		}

		return validationMessages;
	}

	@Override
	public void beforeSave(IMESEquipmentPropertyType<ObjectState> propertyType) throws DatasweepException {
		// Only new types are handled, so an existing type keeps its relationship name and
		// configuration item as they are. The automatic FSM is expected to be set, which
		// validateBeforeSave reports when it is not.
		if (propertyType.isNew()) {
			FlexibleStateModel fsm = propertyType.getAutomaticFSM();

			// - get the fsm configuration by config name "StateProxy"
			// - refresh !
			// - check whether a fsm configuration item exists for the given fsm
			// relationship name and fsm
			// - if it does not exist, create it
			// - if the fsm is not yet assigned to the property type, create a
			// unique relationship name
			// based on the property type name and assign it to the property
			// type.

			FSMConfiguration fsmConfiguration = PCContext.getFunctions().getFSMConfigurationByName(PROXY_CLASS_NAME);
			// Reloads the configuration before the existence check, so the check and the later
			// Save work on its stored items.
			fsmConfiguration.refresh();

			// An explicitly set relationship name is reused, and an item is created only when none
			// matches this name and FSM pair.
			if (propertyType.getFsmRelationshipName() != null) {
				String fsmRelationshipName = propertyType.getFsmRelationshipName();
				FSMConfigurationItem existing = FSMConfigHelper.getFsmConfigurationItem(fsmConfiguration,
						fsmRelationshipName, fsm);
				if (existing == null) {
					createFSMConfigurationItem(fsmConfiguration, fsmRelationshipName, fsm);
				}
				// else already exists -> we can reuse it
			} else {
				// The name is assigned to the type only after createFSMConfigurationItem has
				// saved, so a DatasweepException from the save leaves the type without a
				// relationship name.
				String fsmRelationshipName = getDefaultFsmRelationshipName(propertyType);
				// if we are here the automatic fsm name was not yet set for the
				// prop type,
				// so the configuration item does not yet exist. so simple save
				// it.
				createFSMConfigurationItem(fsmConfiguration, fsmRelationshipName, fsm);

				// link the prop type to the relationship name
				propertyType.setFsmRelationshipName(fsmRelationshipName);
			}
		}
	}

	@Override
	public void prepareReferencedObjectsForBulkSave(IMESEquipmentPropertyType<ObjectState> propertyType,
			SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException {
		// The bulk path delegates to beforeSave. The configuration item is therefore saved at once
		// rather than added to referencedObjectsByLevel, which this method leaves unchanged.
		this.beforeSave(propertyType);		
	}

	private void createFSMConfigurationItem(final FSMConfiguration fsmConfiguration, final String fsmRelationshipName,
			final FlexibleStateModel fsm) throws DatasweepException {
		// Each call adds one item and saves the whole configuration immediately with the default
		// access privilege.
		FSMConfigurationItem fsmConfigurationItem = fsmConfiguration.addConfigurationItem();
		fsmConfigurationItem.setFSMRelationshipName(fsmRelationshipName);
		// automatic relationship type
		fsmConfigurationItem.setFSMRelationshipType((short) 2);
		fsmConfigurationItem.setFlexibleStateModel(fsm);
		fsmConfiguration.Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	@Override
	public void beforeDelete(IMESEquipmentPropertyType<ObjectState> propertyType) throws DatasweepException {
		// The default name is recomputed from the current identifier and ATRow name. If either
		// changed since the save, it no longer equals the stored name and nothing is removed. A
		// type with a custom name likewise keeps its item, and a missing item is ignored.
		final String fsmRelationshipName = getDefaultFsmRelationshipName(propertyType);
		// only remove the configuration item if the property type uses the
		// default relationship name
		if (fsmRelationshipName.equals(propertyType.getFsmRelationshipName())) {
			// remove FSM configuration of Proxy class "StateProxy"
			FSMConfiguration fsmConfiguration = PCContext.getFunctions().getFSMConfigurationByName(PROXY_CLASS_NAME);
			fsmConfiguration.refresh();

			FSMConfigurationItem fsmConfigurationItem = FSMConfigHelper.getFsmConfigurationItem(fsmConfiguration,
					fsmRelationshipName, propertyType.getAutomaticFSM());
			if (fsmConfigurationItem != null) {
				fsmConfiguration.removeConfigurationItem(fsmConfigurationItem);
				fsmConfiguration.Save(null, null, PCContext.getDefaultAccessPrivilege());
			}
		}
	}

	private static String getDefaultFsmRelationshipName(final IMESEquipmentPropertyType<ObjectState> propertyType) {
		// PT_<PropertyTypeIdentifier><PropertyTypeName>, the identifier is
		// shortened so that the result fits into 64 characters
		final String propeqpIdentifier = propertyType.getIdentifier();
		
		final String propertyTypeName = propertyType.getATRow().getName();
		
		final String PROPEQPTYPEPREFIX = "PT_";

		// Example: identifier "ID123" and name "Mixer" give 64 - 3 - 5 = 56, the identifier fits,
		// and the result is "PT_ID123Mixer". A name of 61 or more characters leaves a length of
		// zero or less, for which StringUtils.left returns "", so the result is the prefix plus
		// the name.
		int maxLength = 64 - PROPEQPTYPEPREFIX.length() - propertyTypeName.length();
		String shortenedIdentifier = StringUtils.left(propeqpIdentifier, maxLength);
		return PROPEQPTYPEPREFIX + shortenedIdentifier + propertyTypeName;
	}

	@Override
	protected String getChoiceElementMeaningTechnicalType() {
		return EnumEqmPropertyTechnicalType.FLEXIBLE_STATE_MODEL.getMeaning();
	}

	@Override
	public List<String> getFixedAttributeIdentifiers() {
		// "value" is the only fixed attribute, and it is read-only because the writable list below
		// is empty.
		return Collections.singletonList("value");
	}

	@Override
	public List<String> getWritableFixedAttributeIdentifiers() {
		return Collections.<String>emptyList();
	}

	@Override
	public ObjectState getPropertyValue(final IValueMinMaxBean<ObjectState> object) {
		// Requirement beans and other non-property values are rejected. A property without a
		// parent equipment has no value, and otherwise the state is read from the equipment's
		// state proxy under the type's relationship name.
		if (!(object instanceof IMESEquipmentProperty)) {
			throw new IllegalArgumentException("Must be instance of IMESEquipmentProperty " + object);
		}
		IMESEquipmentProperty equipmentProperty = (IMESEquipmentProperty) object;
		IMESS88Equipment equipment = equipmentProperty.getParentEquipment();

		if (equipment == null)
			return null;

		IMESEquipmentPropertyType propertyType = equipmentProperty.getEquipmentPropertyType();

		return equipment.getStateProxy().getCurrentState(propertyType.getFsmRelationshipName());
	}

	@Override
	public ObjectState valueOf(final IMESEquipmentPropertyType eqpPropertyType, final String valueString) {
		// FSM values come only from the state proxy, so parsing from a string always throws.
		throw new IllegalStateException("valueOf not possible for FSM types");
	}

	@Override
	public String getDisplayString(final IMESEquipmentPropertyType propertyType) {
		return getDisplayString( propertyType.getAutomaticFSM() );
	}
	
	/**
	 * @param fsm the flexible state model
	 * @return The localized FSM name out of the FSM's message pack, or the FSM name
	 * if no such message exists; an empty string for no FSM.
	 */
	public static String getDisplayString(FlexibleStateModel fsm) {
		// Looks up "fsm_name" in the FSM's own message pack. When the pack name is null or the
		// lookup yields null, the plain FSM name is used; a null FSM gives "".
		if(fsm == null) {
			return "";
		}
		String localizedMessage = null;
		final String messagePackName = fsm.getMessagePackName();
		if (messagePackName != null) {
			localizedMessage = I18nMessageUtility.getLocalizedMessage( messagePackName, "fsm_name", false );
		}
		if(localizedMessage == null) {
			localizedMessage = fsm.getName();
		}
		return localizedMessage;
	}

	@Override
	protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() {
		return new FSMDisplayStringBuilder();
	}

    @Override
    public String getI18nErrorMessage(final IValueMinMaxBean<ObjectState> reqValue, final IValueMinMaxBean<ObjectState> actValue) {
    	// With no actual property the no-property message is returned. Otherwise actValue must be
    	// an IMESFSMEquipmentProperty and reqValue an IFSMEquipmentPropertyCommons, or the casts
    	// throw.
    	if(actValue == null) {
    		return getI18nErrorMessageNoProperty(reqValue);
    	}
    	final IMESFSMEquipmentProperty fsmEquipmentProperty = (IMESFSMEquipmentProperty) actValue;
    	final IFSMEquipmentPropertyCommons fsmFilterVal = (IFSMEquipmentPropertyCommons) reqValue;
    	final String semanticPropertyNameDisplayString = FSMDisplayStringBuilder.getDisplayStringForSemanticProperty( fsmFilterVal.getRequiredSemanticProperty() );
    	
    	ObjectState currentState = fsmEquipmentProperty.getCurrentState();
    	State objectState = null;
    	if(currentState != null) {
    		objectState = currentState.getState();
    	}
    	// The state name is left empty when the property has no current state or that state has no
    	// State.
    	final String objectStateName = objectState != null ? objectState.getLocalizedName() : "";
  
    	// Parameters, in order: the requirement identifier, the localized required semantic
    	// property, and the localized current state name.
    	final String errStr = I18nMessageUtility.getLocalizedMessage("eqm.validation",
				"eqmFSMPropertyNotMatch_ErrorMsg", 
				new String[] {reqValue.getIdentifier(), semanticPropertyNameDisplayString, objectStateName});
    	
    	return errStr;
    }
	
    @Override
	public IMESEquipmentProperty<ObjectState> reshape(final IMESEquipmentProperty<ObjectState> eqmProp) {
    	final IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
    	// Converts a generic property into the FSM-specific property through the equipment
    	// service.
    	return service.newFSMEquipmentProperty(eqmProp);
	}

    @Override
	public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage) {
		// True for every usage except automation and historian, the opposite of the usages that
		// get tag-path markers in EquipmentPropertyTypeUtil.
		return 
				(EnumEqmPropertyTypeUsage.AUTOMATION.equals(usage) == false && 
				 EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage) == false);
	}

}
