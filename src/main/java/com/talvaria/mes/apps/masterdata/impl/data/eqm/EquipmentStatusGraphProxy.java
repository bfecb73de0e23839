/*
 * Holds the display name, purpose and status texts of one equipment status graph beside the common
 * proxy data, and adds them to the card view and the search texts. Each value is set once through
 * a package-private init method, which first calls assureNotInitialized with the value's name.
 * EquipmentStatusGraphDataHandler calls these methods before setInitialized in both of its load
 * paths.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.UIConstants;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy class for equipment status graphs.
 */
public class EquipmentStatusGraphProxy extends AbstractEquipmentProxy<IEquipmentStatusGraphDataHolder> {

	private String status;
	private String displayName;
	private String purpose;

	public EquipmentStatusGraphProxy(final IEquipmentObjectType theObjectType, final String inSubGroupId,
			final Color inBackgroundColor, final Color inForegroundColor, final String inIconName) {
		super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
	}

	/**
	 * Status graphs can be dragged onto classes and entities.
	 */
	@Override
	public boolean isDraggable() {
		return true;
	}

	void initStatus(final String theStatus) {
		assureNotInitialized("Status");
		status = theStatus;
	}

	void initDisplayName(final String theDisplayName) {
		assureNotInitialized("DisplayName");
		displayName = theDisplayName;
	}

	void initPurpose(final String thePurpose) {
		assureNotInitialized("Purpose");
		purpose = thePurpose;
	}

	@Override
	public String getStatus() {
		// Never returns null: an unset status reads as an empty string.
		return status != null ? status : "";
	}

	@Override
	protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues) {
		super.addPropertyValuesForCardView(propertyValues);
		// Card rows appear in the order display name, purpose, status, each only when its text is
		// non-empty, and dynamic properties follow them.
		if (!StringUtils.isEmpty(displayName)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.DISPLAY_NAME_CARD_LABEL, displayName));
		}
		if (!StringUtils.isEmpty(purpose)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.STATUS_GRAPH_PURPOSE_CARD_LABEL, purpose));
		}
		if (!StringUtils.isEmpty(status)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.STATUS_CARD_LABEL, status));
		}
		addDynamicPropertiesForCardView(propertyValues);
	}

	@Override
	protected void addSearchTexts(final Collection<String> texts) {
		super.addSearchTexts(texts);
		// Null and empty texts are skipped, so an unset status adds nothing here, even though
		// getStatus would return an empty string.
		for (String text : new String[] { status, displayName, purpose }) {
			if (!StringUtils.isEmpty(text)) {
				texts.add(text);
			}
		}
	}

	@Override
	public String toString() {
		return "[equipment status graph proxy: identifier=" + getIdentifier() + ", dbKey=" + getDBKey() + ", displayName="
				+ displayName + ", purpose=" + purpose + ", status=" + status + "]";
	}
}
