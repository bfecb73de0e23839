/*
 * Equipment entity flagged as a template that holds the settings used when entities are generated
 * from it: identifier prefix, barcode prefix, length of the numeric identifier part and barcode
 * prefix policy. Defaults for these come from MES configuration entries under a common path, each
 * with a built-in fallback. Copies are made by the equipment service, and every identifier change
 * also overwrites the barcode. isAllowedForGeneration gates generation on the template's own
 * status and rank.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.impl.history.MESS88EqmTemplateEntityChangeHistoryCreator;

/**
 *
 * MES equipment template entity.
 *
 */
public class S88TemplateEntity extends S88EquipmentEntityBase implements IS88TemplateEntity
{
	private static final String CONFIG_PATH = "LibraryHolder/services-s88equipment-impl.jar/";
	/**
	 * Fallback for the numeric identifier length when the configuration has no entry.
	 */
	private static final int DEFAULT_GENERATED_IDENTIFIER_LENGTH = 10;


	/**
	 * Creates a new template entity with all persistence handlers needed.
	 */
	public S88TemplateEntity()
	{
		super();
		// The template flag is set here; the keyed and copying constructors do not set it
		// themselves.
		setIsTemplate(true);
		init(true);
	}

	public S88TemplateEntity(final long key)
	{
		super(key);
		// A new state proxy is requested only for a negative key: key -1 gives true, key 42 gives
		// false and reuses the existing proxy.
		init(key < 0);
	}

	public S88TemplateEntity(S88TemplateEntity source)
	{
		super(source);
		// A copy always gets its own new state proxy.
		init(true);
	}

	private void init(final boolean newProxy)
	{
		// The property holder reports changes under "equipmentProperties"; the history creator
		// type passed here is what the cast in getChangeHistoryCreator relies on.
		init(newProxy, new EquipmentPropertyHolder(this, getPropertyChangeSupport(), "equipmentProperties"),
				new MESS88EqmTemplateEntityChangeHistoryCreator(this), null);
	}

	@Override
	public IS88TemplateEntity getActualObject()
	{
		return this;
	}

	@Override
	protected MESS88EqmTemplateEntityChangeHistoryCreator getChangeHistoryCreator()
	{
		return (MESS88EqmTemplateEntityChangeHistoryCreator) super.getChangeHistoryCreator();
	}

	@Override
	public IS88TemplateEntity createCopy(final String newIdentifier)
	{
		// Duplication is delegated to the equipment service, which receives the new identifier and
		// this template as source.
		return ServiceFactory.getService(IS88EquipmentService.class).duplicateTemplateEntity(
			newIdentifier, this);
	}

	@Override
	public String getDefaultIdentifierPrefix()
	{
		// Falls back to "EQ" when no prefix is configured.
		return MESConfiguration.getMESConfiguration().getString(
			CONFIG_PATH + "GeneratedEntityIdentifierPrefix", "EQ",
			"Default prefix of generated identifiers for entities generated from a template entity");
	}

	@Override
	public String getIdentifierPrefix()
	{
		return super.getIdentifierPrefix();
	}

	@Override
	public void setIdentifierPrefix(final String newPrefix)
	{
		super.setIdentifierPrefix(newPrefix);
	}

	@Override
	public String getDefaultBarcodePrefix()
	{
		return MESConfiguration.getMESConfiguration().getString(
			CONFIG_PATH + "GeneratedEntityBarcodePrefix", "",
			"Default barcode prefix for entities generated from a template entity.");
	}

	@Override
	public String getBarcodePrefix()
	{
		// A stored null prefix is reported as an empty string, matching the empty default barcode
		// prefix.
		final String existingPrefix = super.getBarcodePrefix();
		if (existingPrefix != null)
		{
			return existingPrefix;
		}
		else
		{
			return "";
		}
	}

	@Override
	public void setBarcodePrefix(final String newPrefix)
	{
		super.setBarcodePrefix(newPrefix);
	}

	@Override
	public Long getDefaultGeneratedIdentifierLength()
	{
		return MESConfiguration.getMESConfiguration().getLong(
			CONFIG_PATH + "GeneratedEntityLengthOfNumericPartOfIdentifier", (long) DEFAULT_GENERATED_IDENTIFIER_LENGTH,
			"Default length of the numeric part of generated "
					+ "identifiers for entities generated from a template entity.");
	}

	@Override
	public Long getGeneratedIdentifierLength()
	{
		return super.getGenIdentifierLength();
	}

	public void setGeneratedIdentifierLength(final Long newLength)
	{
		// The old value is read before the change so listeners receive both values.
		final Long oldValue = getGenIdentifierLength();
		super.setGenIdentifierLength(newLength);
		firePropertyChange("generatedIdentifierLength", oldValue, newLength);
	}

	@Override
	public Long getBarcodePrefixPolicyAsValue()
	{
		return super.getBarcodePrefixPolicyAsValue();
	}

	@Override
	public String getBarcodePrefixPolicyAsMeaning()
	{
		return super.getBarcodePrefixPolicyAsMeaning();
	}

	@Override
	public void setBarcodePrefixPolicyAsValue(final Long barcodePrefixPolicyValue)
	{
		super.setBarcodePrefixPolicyAsValue(barcodePrefixPolicyValue);
	}

	@Override
	public void setIdentifier(final String newValue)
	{
		// Setting the identifier always overwrites the barcode with the same value, so a barcode
		// set earlier does not survive an identifier change.
		super.setIdentifier(newValue);
		/* Barcode has to be set to the generated identifier */
		setBarcode(newValue);
	}

	public boolean isAllowedForGeneration(final State minimumState)
	{
		// Both conditions must hold: the current status allows identification and its rank is at
		// least the rank of minimumState; example: current rank 3 and minimum rank 2 gives true if
		// identification is allowed.
		return getStatusManager().isAllowedForIdentification()
				&& getStatusManager().getRank() >= ((Integer) FSMHelper.getSemanticPropertyValue(minimumState,
					"mes.S88EquipmentStatus.rank"));
	}

	@Override
	public String toString()
	{
		// Example: identifier TANK1 and key 42 give "Template entity 'TANK1' (42)".
		return "Template entity '" + this.getIdentifier() + "' (" + getKey() + ")";
	}
	
	@Override
	public String getLocalizedObjectTypeTerm()
	{
		return I18nMessageUtility.getLocalizedMessage("eqm.validation", "EqmTemplateEntity_LowerCase_Label");
	}
}
