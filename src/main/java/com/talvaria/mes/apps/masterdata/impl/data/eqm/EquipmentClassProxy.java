/*
 * Holds what a class card shows and what the search matches: status, equipment level, and the
 * names of member entities and assigned status graphs. The handler fills these fields once through
 * the package-private init methods before calling setInitialized, and every init first calls
 * assureNotInitialized. Name lists are kept sorted as they are filled. The card view adds level
 * and status after the inherited values, followed by the dynamic tile properties; the search also
 * matches every stored name.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.UIConstants;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy class for equipment classes. The names of the member entities and of the assigned status
 * graphs are kept as plain strings for the card view and the search.
 */
public class EquipmentClassProxy extends AbstractEquipmentProxy<IEquipmentClassDataHolder> {

	private String status;
	private String equipmentLevel;
	private final List<String> entityNames = new ArrayList<String>();
	private final List<String> statusGraphNames = new ArrayList<String>();

	public EquipmentClassProxy(final IEquipmentObjectType theObjectType, final String inSubGroupId,
			final Color inBackgroundColor, final Color inForegroundColor, final String inIconName) {
		super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
	}

	/**
	 * Classes can be dragged onto entities.
	 */
	@Override
	public boolean isDraggable() {
		return true;
	}

	/**
	 * Package-private and one-time: each init is rejected after setInitialized, with its label
	 * naming the field in the check.
	 */
	void initStatus(final String theStatus) {
		assureNotInitialized("Status");
		status = theStatus;
	}

	void initEquipmentLevel(final String theEquipmentLevel) {
		assureNotInitialized("EquipmentLevel");
		equipmentLevel = theEquipmentLevel;
	}

	/**
	 * A null collection is ignored; otherwise the names are appended and the whole list is
	 * re-sorted alphabetically, so ["b", "a"] is stored as ["a", "b"].
	 */
	void initEntityNames(final Collection<String> names) {
		assureNotInitialized("EntityNames");
		if (names != null) {
			entityNames.addAll(names);
			Collections.sort(entityNames);
		}
	}

	void initStatusGraphNames(final Collection<String> names) {
		assureNotInitialized("StatusGraphNames");
		if (names != null) {
			statusGraphNames.addAll(names);
			Collections.sort(statusGraphNames);
		}
	}

	@Override
	public String getStatus() {
		// Null becomes "" so callers need no null check; the SQL path can store null when a class
		// has no state row.
		return status != null ? status : "";
	}

	@Override
	protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues) {
		super.addPropertyValuesForCardView(propertyValues);
		// Card order is inherited values, then level, then status, then the dynamic tile
		// properties; an empty level or status adds no line.
		if (!StringUtils.isEmpty(equipmentLevel)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.LEVEL_CARD_LABEL, equipmentLevel));
		}
		if (!StringUtils.isEmpty(status)) {
			propertyValues.add(PropertyValue.createNameValuePair(UIConstants.STATUS_CARD_LABEL, status));
		}
		addDynamicPropertiesForCardView(propertyValues);
	}

	@Override
	protected void addSearchTexts(final Collection<String> texts) {
		super.addSearchTexts(texts);
		if (!StringUtils.isEmpty(status)) {
			texts.add(status);
		}
		if (!StringUtils.isEmpty(equipmentLevel)) {
			texts.add(equipmentLevel);
		}
		// Each member entity and status graph name is a search text of its own, so a class can be
		// found by the name of any of its members.
		texts.addAll(entityNames);
		texts.addAll(statusGraphNames);
	}

	@Override
	public String toString() {
		return "[equipment class proxy: identifier=" + getIdentifier() + ", dbKey=" + getDBKey() + ", status=" + status
				+ ", entities=" + entityNames + ", statusGraphs=" + statusGraphNames + "]";
	}
}
