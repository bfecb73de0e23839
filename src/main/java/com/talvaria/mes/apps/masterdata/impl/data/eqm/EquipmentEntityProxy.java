/*
 * Holds what an entity card shows and what the search matches: status, level, style class,
 * barcode, template, and the names of related classes, parent, children, indirect parents and
 * status graphs. A handler sets each value once through the package-private init methods; each
 * method calls assureNotInitialized, so all must run before setInitialized. List inits go through
 * addNames, which ignores null and keeps each list sorted. The card view shows level and status
 * ahead of the dynamic properties, and the search matches the non-empty single values and the
 * class, child and status graph names.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.ifc.ui.UIConstants;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Proxy class for equipment entities: the names of the assigned classes, of the parent and child
 * entities and of the assigned status graphs are kept as plain strings, so the card view and the
 * search need no data holder.
 */
public class EquipmentEntityProxy extends AbstractEquipmentProxy<IEquipmentEntityBaseDataHolder> {

	private String status;
	private String equipmentLevel;
	private String styleClassName;
	private String parentEntityName;
	private String templateUsed;
	private String barcode;
	private IMESChoiceElement expiryChangeErrorBehavior;
	private final List<String> classNames = new ArrayList<String>();
	private final List<String> childEntityNames = new ArrayList<String>();
	private final List<String> indirectParentEntityNames = new ArrayList<String>();
	private final List<String> statusGraphNames = new ArrayList<String>();

	public EquipmentEntityProxy(final IEquipmentObjectType theObjectType, final String inSubGroupId,
			final Color inBackgroundColor, final Color inForegroundColor, final String inIconName) {
		super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
	}

	/**
	 * Entities can be dragged onto classes and onto other entities (as children).
	 */
	@Override
	public boolean isDraggable() {
		return true;
	}

	/**
	 * Like every init here, this fails once setInitialized has been called and labels the failure
	 * with the field name.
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
	 * The style class name is kept only for toString; neither the card view nor the search reads
	 * it.
	 */
	void initStyleClassName(final String theStyleClassName) {
		assureNotInitialized("StyleClassName");
		styleClassName = theStyleClassName;
	}

	void initClassNames(final Collection<String> names) {
		assureNotInitialized("ClassNames");
		addNames(classNames, names);
	}

	void initStatusGraphNames(final Collection<String> names) {
		assureNotInitialized("StatusGraphNames");
		addNames(statusGraphNames, names);
	}

	void initParentEntityName(final String theParentEntityName) {
		assureNotInitialized("ParentEntityName");
		parentEntityName = theParentEntityName;
	}

	void initChildEntityNames(final Collection<String> names) {
		assureNotInitialized("ChildEntityNames");
		addNames(childEntityNames, names);
	}

	/**
	 * Indirect parent names appear in toString; addSearchTexts does not add them.
	 */
	void initIndirectParentEntityNames(final Collection<String> names) {
		assureNotInitialized("IndirectParentEntityNames");
		addNames(indirectParentEntityNames, names);
	}

	void initBarcode(final String theBarcode) {
		assureNotInitialized("Barcode");
		barcode = theBarcode;
	}

	/**
	 * A choice element is stored rather than text; none of the methods shown here read it.
	 */
	void initExpiryChangeErrorBehavior(final IMESChoiceElement behavior) {
		assureNotInitialized("ExpiryChangeErrorBehavior");
		expiryChangeErrorBehavior = behavior;
	}

	void initTemplateUsed(final String templateEntityName) {
		assureNotInitialized("TemplateUsed");
		templateUsed = templateEntityName;
	}

	/** A null collection (nothing loaded for the entity) adds nothing. */
	private static void addNames(final List<String> target, final Collection<String> names) {
		if (names != null) {
			target.addAll(names);
			Collections.sort(target);
		}
	}

	@Override
	public String getStatus() {
		// Null becomes "" so callers never see a null status.
		return status != null ? status : "";
	}

	@Override
	protected void addPropertyValuesForCardView(final List<PropertyValue> propertyValues) {
		super.addPropertyValuesForCardView(propertyValues);
		// Order on the card: inherited values, then level, then status, then the dynamic
		// properties; empty values add no line.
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
		// Single values are added only when non-empty, so neither null nor "" becomes a search
		// text.
		addIfNotEmpty(texts, status);
		addIfNotEmpty(texts, equipmentLevel);
		addIfNotEmpty(texts, parentEntityName);
		addIfNotEmpty(texts, templateUsed);
		addIfNotEmpty(texts, barcode);
		texts.addAll(classNames);
		texts.addAll(childEntityNames);
		texts.addAll(statusGraphNames);
	}

	private static void addIfNotEmpty(final Collection<String> texts, final String text) {
		if (!StringUtils.isEmpty(text)) {
			texts.add(text);
		}
	}

	/**
	 * @return the entity specific values of this proxy as text, for toString
	 */
	protected String propertiesToString() {
		// Lists print in their sorted form; unset single values print as "null".
		return "identifier=" + getIdentifier() + ", dbKey=" + getDBKey() + ", status=" + status + ", styleClass="
				+ styleClassName + ", classes=" + classNames + ", parent=" + parentEntityName + ", children="
				+ childEntityNames + ", indirectParents=" + indirectParentEntityNames + ", barcode=" + barcode
				+ ", template=" + templateUsed + ", statusGraphs=" + statusGraphNames;
	}

	@Override
	public String toString() {
		return "[equipment entity proxy: " + propertiesToString() + "]";
	}
}
