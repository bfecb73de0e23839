/*
 * Holds the purpose, technical type and usage texts of one equipment property type beside the
 * common proxy data, and feeds them into the card view and the search texts. Each value is set
 * once through a package-private init method, which first calls assureNotInitialized with the
 * value's name. Callers set the values before setInitialized, as the status graph handler does for
 * its own proxies.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentPropertyTypeDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.UIConstants;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy class for equipment property types. Purpose, technical type and usage are kept as their
 * localized texts.
 */
public class EquipmentPropertyTypeProxy extends AbstractEquipmentProxy<IEquipmentPropertyTypeDataHolder> {

	private String purpose;
	private String technicalType;
	private String usage;

	public EquipmentPropertyTypeProxy(final IEquipmentObjectType theObjectType, final String inSubGroupId,
			final Color inBackgroundColor, final Color inForegroundColor, final String inIconName) {
		super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
	}

	/**
	 * Property types can be dragged onto classes, entities and status graphs.
	 */
	@Override
	public boolean isDraggable() {
		return true;
	}

	void initPurpose(final String thePurpose) {
		assureNotInitialized("Purpose");
		purpose = thePurpose;
	}

	void initTechnicalType(final String theTechnicalType) {
		assureNotInitialized("TechnicalType");
		technicalType = theTechnicalType;
	}

	void initUsage(final String theUsage) {
		assureNotInitialized("Usage");
		usage = theUsage;
	}

	@Override
	protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues) {
		super.addPropertyValuesForCardView(propertyValues);
		// The technical type row is added even when the value is null or empty, unlike purpose and
		// usage below, which are left out then.
		propertyValues.add(PropertyValue.createNameValuePair(UIConstants.TECHNICAL_TYPE_CARD_LABEL, technicalType));
		if (!StringUtils.isEmpty(purpose)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.PROPERTY_TYPE_PURPOSE_CARD_LABEL, purpose));
		}
		if (!StringUtils.isEmpty(usage)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.USAGE_CARD_LABEL, usage));
		}
		// Dynamic properties are appended after the fixed rows, so they close the card.
		addDynamicPropertiesForCardView(propertyValues);
	}

	@Override
	protected void addSearchTexts(final Collection<String> texts) {
		super.addSearchTexts(texts);
		// Null and empty values are skipped, so a proxy without purpose or usage adds only its
		// technical type, if that is set.
		for (String text : new String[] { purpose, technicalType, usage }) {
			if (!StringUtils.isEmpty(text)) {
				texts.add(text);
			}
		}
	}

	@Override
	public String toString() {
		return "[equipment property type proxy: identifier=" + getIdentifier() + ", dbKey=" + getDBKey() + ", technicalType="
				+ technicalType + ", purpose=" + purpose + ", usage=" + usage + "]";
	}
}
