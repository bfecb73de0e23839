/*
 * Row bean for one affected equipment entity in the mass-change result table. The identifier,
 * short description, localized status name and template flag are copied from the entity at
 * construction and never change. The table model sets the validation message and additional
 * information afterwards. The public constructor also keeps the source entity, which the protected
 * one leaves null.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange.EqmMassChangeUtility;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

/**
 * Represents one affected entity and all it's property- and graph-related changes.
 * 
 */
public class EqmMassChangeAffectedEntity
{
	/** Binding properties */
	public static final String IDENTIFIER = "identifier";

	public static final String SHORT_DESCRIPTION = "shortDescription";

	public static final String STATE = "state";
	
	/**
	 * Matches getIsTemplate, whose bean property name is isTemplate.
	 */
	public static final String IS_TEMPLATE = "isTemplate";

	private final String entityIdentifier;
	private final String shortDescription;
	/**
	 * Holds the status's localized name as text rather than the status object, so it is fixed at
	 * construction.
	 */
	private final String status;
	private final boolean isTemplate;

	private String validationMessage;
	private String additionalInformation;

	/** The affected entity */
	private IS88EquipmentEntityBase affectedEntity;

	/**
	 * Constructs a EqmMassChangeAffectedEntity instance.
	 */
	protected EqmMassChangeAffectedEntity(final String theIdentifier, final String theShortDescription, final String theStatus, final boolean isTemplateEntity)
	{
		this.entityIdentifier = theIdentifier;
		this.shortDescription = theShortDescription;
		this.status = theStatus;
		this.isTemplate = isTemplateEntity;
	}

	public EqmMassChangeAffectedEntity(IS88EquipmentEntityBase theAffectedEntityBase)
	{
		// Calls getStatus on the entity and dereferences the result, so both the entity and its
		// status must be non-null.
		this(theAffectedEntityBase.getIdentifier(), theAffectedEntityBase.getShortDescription(), theAffectedEntityBase.getStatus().getLocalizedName(), EqmMassChangeUtility.isTemplate(theAffectedEntityBase));
		this.affectedEntity = theAffectedEntityBase;
	}

	public String getIdentifier()
	{
		return entityIdentifier;
	}

	public String getShortDescription()
	{
		return shortDescription;
	}

	public String getStatus()
	{
		return status;
	}

	public String getValidationMessage()
	{
		return validationMessage;
	}

	public void setValidationMessage(String theValidationMessage)
	{
		this.validationMessage = theValidationMessage;
	}

	public String getAdditionalInformation()
	{
		return additionalInformation;
	}

	public void setAdditionalInformation(String theAdditionalinformation)
	{
		this.additionalInformation = theAdditionalinformation;
	}

	public boolean getIsTemplate()
	{
		return isTemplate;
	}
	
	public IS88EquipmentEntityBase getAffectedEntity()
	{
		return affectedEntity;
	}

	@Override
	public String toString()
	{
		// Joins the four fixed fields with underscores: E1, Mixer, Active and false give
		// E1_Mixer_Active_false. The validation message and additional information are left out.
		StringBuilder builder = new StringBuilder();
		builder.append(entityIdentifier);
		builder.append("_");
		builder.append(shortDescription);
		builder.append("_");
		builder.append(status);
		builder.append("_");
		builder.append(isTemplate);
		return builder.toString();
	}
}
