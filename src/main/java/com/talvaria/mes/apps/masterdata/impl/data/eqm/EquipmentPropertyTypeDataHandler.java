/*
 * Turns equipment property types into card proxies, either from one SQL row or from a backend
 * property type. The numeric purpose, technical type and usage values are resolved to localized
 * texts through choice lists. A proxy created from a row is also registered in an equipment load
 * context, where the class handler looks up type identifiers by key. As in the class handler, the
 * static column indexes come from createBasicSQLStatement, which the default constructor calls.
 * Existence checks, creation, duplication and key lookup go through the S88 equipment service.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.awt.Color;
import java.util.Collection;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * The data handler for equipment property types. Every proxy loaded from the database is also
 * registered in the load context, so that classes and entities can name the types of their
 * properties.
 */
public class EquipmentPropertyTypeDataHandler
		extends AbstractEquipmentDataHandler<EquipmentPropertyTypeDataHolder, IMESEquipmentPropertyType, EquipmentPropertyTypeProxy> {

	/** The background color of all property type cards. */
	public static final Color PROPERTY_TYPE_BACKGROUND_COLOR = UIManager
			.getColor("RA-TileableComponent.PropertyType.background.color");

	/** The table of the property types. */
	public static final String PROPERTY_TYPE_TABLE_NAME = "AT_X_EquipmentPropertyType";

	// Each statement made by createBasicSQLStatement adds the same columns in the same order, so
	// these indexes hold for all of them.
	private static int keyColumn;
	private static int identifierColumn;
	private static int shortDescriptionColumn;
	private static int descriptionColumn;
	private static int purposeColumn;
	private static int technicalTypeColumn;
	private static int usageColumn;

	public EquipmentPropertyTypeDataHandler() {
		// Building the statement here sets the static column indexes that createProxy uses to read
		// rows.
		super(createBasicSQLStatement());
	}

	protected EquipmentPropertyTypeDataHandler(final ISqlStatement sqlStatement) {
		// Rows are still read through the static indexes, so a given statement must use the same
		// column positions.
		super(sqlStatement);
	}

	/**
	 * Creates the statement selecting all property types with the columns read by
	 * {@link #createProxy(String[], ILoadMasterDataProxiesContext)}.
	 */
	public static ISqlStatement createBasicSQLStatement() {
		final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement(PROPERTY_TYPE_TABLE_NAME,
				"Get equipment property types");
		// addColumn returns the column's position in each result row, stored for createProxy.
		keyColumn = sqlStatement.addColumn("atr_key", PROPERTY_TYPE_TABLE_NAME);
		identifierColumn = sqlStatement.addColumn("X_identifier_S", PROPERTY_TYPE_TABLE_NAME);
		shortDescriptionColumn = sqlStatement.addColumn("X_shortDescription_S", PROPERTY_TYPE_TABLE_NAME);
		descriptionColumn = sqlStatement.addColumn("X_description_S", PROPERTY_TYPE_TABLE_NAME);
		// Purpose, technical type and usage are stored as numeric choice values and turned into
		// text only when a proxy is created.
		purposeColumn = sqlStatement.addColumn("X_purpose_I", PROPERTY_TYPE_TABLE_NAME);
		technicalTypeColumn = sqlStatement.addColumn("X_technicalType_I", PROPERTY_TYPE_TABLE_NAME);
		usageColumn = sqlStatement.addColumn("X_usage_I", PROPERTY_TYPE_TABLE_NAME);
		return sqlStatement;
	}

	private static IS88EquipmentService getS88EqmService() {
		return ServiceFactory.getService(IS88EquipmentService.class);
	}

	@Override
	public IMasterDataObjectType getObjectTypeOfHandledObjects() {
		return EquipmentObjectType.EQM_PROPERTY_TYPE;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Counts property types through the identifier column, using the same where clause as
		// loading.
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentPropertyTypeProxy> loadAllDataFromDB(final ILoadMasterDataProxiesContext context) {
		return loadAllDataFromDB("X_identifier_S", context);
	}

	@Override
	protected EquipmentPropertyTypeProxy createProxy(final String[] sqlResult, final ILoadMasterDataProxiesContext context) {
		// The key must be numeric; a null or non-numeric key throws NumberFormatException out of
		// this method.
		final EquipmentPropertyTypeProxy proxy = newProxy();
		proxy.initDBKey(Long.parseLong(sqlResult[keyColumn]));
		proxy.initIdentifier(sqlResult[identifierColumn]);
		proxy.initShortDescription(sqlResult[shortDescriptionColumn]);
		proxy.initDescription(sqlResult[descriptionColumn]);
		// An empty choice column gives a null text, so that field of the proxy stays unset.
		proxy.initPurpose(getChoiceText("S88EquipmentPropertyTypePurpose", sqlResult[purposeColumn]));
		proxy.initTechnicalType(getChoiceText("TechnicalEquipmentPropertyType", sqlResult[technicalTypeColumn]));
		proxy.initUsage(getChoiceText("EqmPropertyTypeUsage", sqlResult[usageColumn]));
		// The proxy is complete before it is registered, so context lookups never see a partly
		// filled proxy.
		proxy.setInitialized();
		// Any other context type only gets no registration.
		if (context instanceof EqmLoadMasterDataProxiesContext) {
			((EqmLoadMasterDataProxiesContext) context).addPropertyTypeProxy(proxy);
		}
		return proxy;
	}

	@Override
	public EquipmentPropertyTypeProxy createProxy(final IMESEquipmentPropertyType propertyType) {
		// Backend path: the proxy is not registered in any load context here.
		final EquipmentPropertyTypeProxy proxy = newProxy();
		proxy.initDBKey(propertyType.getKey());
		proxy.initIdentifier(propertyType.getIdentifier());
		proxy.initShortDescription(propertyType.getShortDescription());
		proxy.initDescription(propertyType.getDescription());
		proxy.initPurpose(getChoiceText(propertyType.getPurpose()));
		proxy.initTechnicalType(getChoiceText(propertyType.getTechnicalType()));
		proxy.initUsage(getChoiceText(propertyType.getUsage()));
		proxy.setInitialized();
		return proxy;
	}

	/**
	 * Every property type card has the same background, the default font color and the object
	 * type's icon.
	 */
	private EquipmentPropertyTypeProxy newProxy() {
		return new EquipmentPropertyTypeProxy((IEquipmentObjectType) getObjectTypeOfHandledObjects(), null,
				PROPERTY_TYPE_BACKGROUND_COLOR, DEFAULT_FONT_COLOR, getObjectTypeOfHandledObjects().getIcon());
	}

	/** @return the localized text of the choice element with the given value, or null for an empty value */
	private static String getChoiceText(final String choiceListName, final String choiceValue) {
		// Empty or null values give null without a lookup; for example "3" is parsed to 3 and
		// looked up in the named choice list.
		if (StringUtils.isEmpty(choiceValue)) {
			return null;
		}
		// A non-numeric, non-empty value throws NumberFormatException here.
		return getChoiceText(MESChoiceListHelper.getChoiceElement(choiceListName, Long.parseLong(choiceValue)));
	}

	private static String getChoiceText(final IMESChoiceElement element) {
		// A missing choice element yields null instead of text.
		return element != null ? element.getLocalizedMessage() : null;
	}

	@Override
	public boolean existsData(final String identifier) {
		return getS88EqmService().existsEquipmentPropertyType(identifier);
	}

	@Override
	public EquipmentPropertyTypeDataHolder createNewObject(final String identifier) {
		// The service creates the backend property type, which getDataHolder then wraps.
		return getDataHolder(getS88EqmService().createEquipmentPropertyType(identifier));
	}

	@Override
	public EquipmentPropertyTypeDataHolder createDuplicate(final EquipmentPropertyTypeDataHolder objectToCopy,
			final String identifier) {
		// The copy from createCopy is cast to a property type, so any other result would throw
		// ClassCastException.
		return getDataHolder((IMESEquipmentPropertyType) objectToCopy.getObject().createCopy(identifier));
	}

	@Override
	protected IMESEquipmentPropertyType getBackendObjectByKey(final long key) {
		// Resolves a key to a backend property type through the service's
		// newEquipmentPropertyType.
		return getS88EqmService().newEquipmentPropertyType(key);
	}

	@Override
	protected EquipmentPropertyTypeDataHolder buildDataHolder(final IMESEquipmentPropertyType propertyType) {
		return new EquipmentPropertyTypeDataHolderImpl(propertyType);
	}

	/**
	 * Concrete holder built by buildDataHolder, because EquipmentPropertyTypeDataHolder cannot be
	 * instantiated itself.
	 */
	private static class EquipmentPropertyTypeDataHolderImpl extends EquipmentPropertyTypeDataHolder {
		public EquipmentPropertyTypeDataHolderImpl(final IMESEquipmentPropertyType propertyType) {
			super(propertyType);
		}
	}
}
