/*
 * Builds FSM equipment property display strings from one value, the required semantic property
 * name. populateFrom(property) stores that name, turning null into an empty string. The
 * unlocalized representation writes and reads it back as a single string. It is shown either raw
 * or as its localized name from the semantic property message pack, falling back to the name
 * itself.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IFSMEquipmentPropertyCommons;

import org.apache.commons.lang3.StringUtils;

public class FSMDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

	/**
	 * Set by either populateFrom overload and read by the append methods; it is empty, not null,
	 * when filled from a property without a required semantic property.
	 */
	private String requiredSemanticPropertyName;
	
	@Override
	public void populateFrom(final IEquipmentPropertyCommons equipmentProperty) {
		// Throws ClassCastException for properties that are not IFSMEquipmentPropertyCommons.
		final IFSMEquipmentPropertyCommons fsmEquipmentPropertyCommons = (IFSMEquipmentPropertyCommons) equipmentProperty;
		final String requiredSemanticProperty = fsmEquipmentPropertyCommons.getRequiredSemanticProperty();
		this.requiredSemanticPropertyName = StringUtils.defaultString( requiredSemanticProperty );
	}

	@Override
	protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedRep) {
		unlocalizedRep.append( this.requiredSemanticPropertyName );
	}

	@Override
	protected void populateFrom(final StringDisassembler unlocalizedRep) {
		this.requiredSemanticPropertyName = unlocalizedRep.nextString();
	}

	@Override
	protected void appendDisplayString(final StringBuilder displayString) {
		displayString.append( getDisplayStringForSemanticProperty(this.requiredSemanticPropertyName) );
	}
	
	/**
	 * @param semanticPropertyName the semantic property name
	 * @return The localized name out of the message pack 'fsm_SemanticProperties'
	 * or if no such message exists the semantic property name itself is returned.
	 */
	public static String getDisplayStringForSemanticProperty(final String semanticPropertyName) {
		// Null or empty names skip the message lookup and yield an empty display string.
		if(StringUtils.isEmpty(semanticPropertyName)) {
			return "";
		}
		// The key is the name plus "_name", e.g. "Cleaned" looks up "Cleaned_name"; a null result
		// means no message matched and the raw name is returned below.
		String localizedMessage = I18nMessageUtility.getLocalizedMessage("fsm_SemanticProperties", semanticPropertyName + "_name", false);
		if(localizedMessage != null) {
			return localizedMessage;
		}
		return StringUtils.defaultString( semanticPropertyName );
	}

	@Override
	protected void appendUnlocalizedDisplayString(final StringBuilder displayString) {
		displayString.append(this.requiredSemanticPropertyName);
	}

}
