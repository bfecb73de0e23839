/*
 * Turns equipment classes into card proxies for the master data editor, either from one flat SQL
 * row or from a backend class object fetched through the S88 equipment service. In the SQL path, a
 * load context supplies what the row lacks, keyed by class key: member entities, status graphs,
 * property types and the values shown on the tile. Both paths fill an EquipmentClassProxy through
 * its init calls and then call setInitialized. createBasicSQLStatement builds the statement and
 * also stores the static column indexes, so row reading depends on it having run first, which the
 * default constructor ensures. The service also creates, duplicates and looks up classes, and each
 * backend object is wrapped in a private holder subclass.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmAssignedObjectDescription;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmAssignedObjectDescriptionComparator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * The data handler for equipment classes. The cards of classes are styled with the tile colors
 * and the tile icon of the class itself.
 */
public class EquipmentClassDataHandler
		extends AbstractEquipmentDataHandler<EquipmentClassDataHolder, IMESS88EquipmentClass, EquipmentClassProxy> {

	/** The default background color of class cards without a tile color. */
	public static final Color DEFAULT_CLASS_BACKGROUND_COLOR = UIManager
			.getColor("RA-TileableComponent.EquipmentClass.background.color");

	/** The table of the equipment classes. */
	public static final String CLASS_TABLE_NAME = "AT_X_S88EquipmentClass";

	/**
	 * Status name hidden by getAdditionalWhereClause; it is compared against state.state_name,
	 * which the object state joins provide.
	 */
	private static final String ARCHIVED_STATE = "Archived";

	// Each statement made by createBasicSQLStatement adds the same columns in the same order, so
	// these indexes hold for all of them.
	private static int keyColumn;
	private static int identifierColumn;
	private static int shortDescriptionColumn;
	private static int descriptionColumn;
	private static int equipmentLevelColumn;
	private static int tileColorColumn;
	private static int tileTextColorColumn;
	private static int tileIconColumn;
	private static int stateColumn;

	/**
	 * Building the default statement here also sets the static column indexes that createProxy
	 * reads rows with.
	 */
	public EquipmentClassDataHandler() {
		super(createBasicSQLStatement());
	}

	/**
	 * createProxy still reads rows through the static indexes, so a given statement must put its
	 * columns at those positions.
	 */
	protected EquipmentClassDataHandler(final ISqlStatement sqlStatement) {
		super(sqlStatement);
	}

	/**
	 * Creates the statement selecting all equipment classes with the columns read by
	 * {@link #createProxy(String[], ILoadMasterDataProxiesContext)}.
	 */
	public static ISqlStatement createBasicSQLStatement() {
		final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement(CLASS_TABLE_NAME, "Get equipment classes");
		// addColumn returns the column's position in each result row; createProxy indexes the
		// String[] rows with these positions.
		keyColumn = sqlStatement.addColumn("atr_key", CLASS_TABLE_NAME);
		identifierColumn = sqlStatement.addColumn("X_identifier_S", CLASS_TABLE_NAME);
		shortDescriptionColumn = sqlStatement.addColumn("X_shortDescription_S", CLASS_TABLE_NAME);
		descriptionColumn = sqlStatement.addColumn("X_description_S", CLASS_TABLE_NAME);
		equipmentLevelColumn = sqlStatement.addColumn("X_equipmentLevel_I", CLASS_TABLE_NAME);
		tileColorColumn = sqlStatement.addColumn(IMESS88EquipmentClass.SQL_COLUMN_NAME_TILECOLOR, CLASS_TABLE_NAME);
		tileTextColorColumn = sqlStatement.addColumn(IMESS88EquipmentClass.SQL_COLUMN_NAME_TILETEXTCOLOR, CLASS_TABLE_NAME);
		tileIconColumn = sqlStatement.addColumn(IMESS88EquipmentClass.SQL_COLUMN_NAME_TILEICON, CLASS_TABLE_NAME);
		// The joins introduce the "state" alias that the state_name column and the archived filter
		// both refer to.
		addEquipmentClassObjectStateJoinsToSQLStatement(sqlStatement);
		// Classes without object state get no state row, which is why the archived filter also
		// accepts NULL.
		stateColumn = sqlStatement.addColumn("state_name", "state");
		return sqlStatement;
	}

	/**
	 * Joins the status of the classes (aliases "objstate" and "state") to a statement that selects
	 * from the class table.
	 */
	public static void addEquipmentClassObjectStateJoinsToSQLStatement(final ISqlStatement sqlStatement) {
		addEquipmentClassObjectStateJoinsToSQLStatement(sqlStatement, CLASS_TABLE_NAME);
	}

	/**
	 * Joins the status of the classes (aliases "objstate" and "state") to a statement in which the
	 * class table has the given alias.
	 */
	public static void addEquipmentClassObjectStateJoinsToSQLStatement(final ISqlStatement sqlStatement,
			final String classTableAlias) {
		// An empty prefix keeps the plain aliases "objstate" and "state" that the state column and
		// the where clause expect.
		AbstractEquipmentEntityDataHandler.addObjectStateJoins(sqlStatement, classTableAlias, "");
	}

	/**
	 * Joins the status of the classes with aliases prefixed by the given prefix (e.g. "ec" gives
	 * "ecobjstate" and "ecstate").
	 */
	public static void addEquipmentClassObjectStateJoinsToSQLStatementWithAliasPrefix(final ISqlStatement sqlStatement,
			final String aliasPrefix) {
		// Only the join aliases get the prefix; the class table is still referenced by its own
		// name, not an alias.
		AbstractEquipmentEntityDataHandler.addObjectStateJoins(sqlStatement, CLASS_TABLE_NAME, aliasPrefix);
	}

	private static IS88EquipmentService getS88EqmService() {
		return ServiceFactory.getService(IS88EquipmentService.class);
	}

	@Override
	public IMasterDataObjectType getObjectTypeOfHandledObjects() {
		return EquipmentObjectType.EQM_CLASS;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Counts classes through the identifier column of the basic statement, with the same where
		// clause as loading.
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentClassProxy> loadAllDataFromDB(final ILoadMasterDataProxiesContext context) {
		return loadAllDataFromDB("X_identifier_S", context);
	}

	/**
	 * Archived classes are left out while the editor hides archived objects of this type.
	 */
	@Override
	protected String getAdditionalWhereClause() {
		// The editor setting is read each time a where clause is built, so a change affects the
		// next count or load.
		if (MDTEditorMasterController.getInstance().isHideArchivedObjects(getObjectTypeOfHandledObjects())) {
			// Only an exact "Archived" state drops a class; classes with no state stay visible
			// because of the NULL test.
			return "(state.state_name IS NULL OR state.state_name <> '" + ARCHIVED_STATE + "')";
		}
		return null;
	}

	/**
	 * @return the data handler of the entities that can be assigned to classes
	 */
	public IDataHandler getDataHandlerForEntities() {
		return EquipmentObjectType.EQM_ENTITY.getDataHandler();
	}

	/**
	 * @return the data handler of the template entities that can be assigned to classes
	 */
	public IDataHandler getDataHandlerForTemplateEntities() {
		return EquipmentObjectType.EQM_TEMPLATE_ENTITY.getDataHandler();
	}

	@Override
	protected EquipmentClassProxy createProxy(final String[] sqlResult, final ILoadMasterDataProxiesContext context) {
		// The context must be an EqmLoadMasterDataProxiesContext, otherwise this cast throws
		// ClassCastException.
		return createProxy(sqlResult, (EqmLoadMasterDataProxiesContext) context);
	}

	/**
	 * Builds the card from one row, then adds the context data for the same dbKey; row values map
	 * one to one to init calls.
	 */
	private EquipmentClassProxy createProxy(final String[] sqlResult, final EqmLoadMasterDataProxiesContext context) {
		Color backgroundColor = DEFAULT_CLASS_BACKGROUND_COLOR;
		Color foregroundColor = DEFAULT_FONT_COLOR;
		// Both colors share one try: if the tile color fails to parse, both stay default; if only
		// the text color fails, the parsed background is kept.
		try {
			backgroundColor = calculateColor(DEFAULT_CLASS_BACKGROUND_COLOR, sqlResult[tileColorColumn]);
			foregroundColor = calculateColor(DEFAULT_FONT_COLOR, sqlResult[tileTextColorColumn]);
		} catch (final NumberFormatException ex) {
			// the default colors stay
		}
		// A null or empty icon column falls back to the object type's default icon.
		final String iconName = StringUtils.isEmpty(sqlResult[tileIconColumn]) ? getObjectTypeOfHandledObjects().getIcon()
				: sqlResult[tileIconColumn];
		final EquipmentClassProxy proxy = new EquipmentClassProxy((IEquipmentObjectType) getObjectTypeOfHandledObjects(),
				null, backgroundColor, foregroundColor, iconName);

		// Unlike the colors, a non-numeric or null key is not caught, so a NumberFormatException
		// leaves this method.
		final long dbKey = Long.parseLong(sqlResult[keyColumn]);
		proxy.initDBKey(dbKey);
		proxy.initIdentifier(sqlResult[identifierColumn]);
		proxy.initShortDescription(sqlResult[shortDescriptionColumn]);
		proxy.initDescription(sqlResult[descriptionColumn]);
		proxy.initStatus(sqlResult[stateColumn]);
		// The level column holds a numeric value of the "EquipmentHierarchy" choice list; for
		// example "2" selects element 2, whose localized text becomes the level.
		if (!StringUtils.isEmpty(sqlResult[equipmentLevelColumn])) {
			proxy.initEquipmentLevel(MESChoiceListHelper
					.getChoiceElement("EquipmentHierarchy", Long.parseLong(sqlResult[equipmentLevelColumn])).getLocalizedMessage());
		}
		// Null collections from the context leave the name lists empty, since the proxy's init
		// methods ignore null.
		proxy.initEntityNames(context.getEntitiesForClass(dbKey));
		proxy.initStatusGraphNames(context.getStatusGraphsForClass(dbKey));

		// Keys are resolved to identifiers through property type proxies registered in the same
		// context while property types load; a key with no registered proxy is skipped.
		final Collection<Long> propertyTypeKeys = context.getPropertiesPropertyTypesForClass(dbKey);
		if (propertyTypeKeys != null) {
			for (Long propertyTypeKey : propertyTypeKeys) {
				final EquipmentPropertyTypeProxy propertyTypeProxy = context.getPropertyTypeProxy(propertyTypeKey.longValue());
				if (propertyTypeProxy != null) {
					proxy.initPropertyType(propertyTypeProxy.getIdentifier());
				}
			}
		}

		// properties and status graphs shown on the tile, in their UI order
		final List<EqmAssignedObjectDescription> shownOnTile = new ArrayList<EqmAssignedObjectDescription>();
		// Properties and status graphs are merged into one list so that one sort decides their
		// order on the tile.
		final Collection<Long> propertyKeys = context.getPropertiesDisplayedOnTilesForClass(dbKey);
		if (propertyKeys != null) {
			for (Long propertyKey : propertyKeys) {
				final EqmAssignedObjectDescription description = context.getPropertyDisplayedOnTile(propertyKey.longValue());
				if (description != null) {
					shownOnTile.add(description);
				}
			}
		}
		final Collection<EqmAssignedObjectDescription> statusGraphs = context.getStatusGraphsDisplayedOnTileForClass(dbKey);
		if (statusGraphs != null) {
			shownOnTile.addAll(statusGraphs);
		}
		// The comparator gives the combined order; init order then decides the order in which
		// dynamic properties appear on the card.
		Collections.sort(shownOnTile, new EqmAssignedObjectDescriptionComparator());
		for (EqmAssignedObjectDescription description : shownOnTile) {
			proxy.initProperty(description.getIdentifier(), description.getUiInternalValues(),
					description.getUiInternalValuesFormatting());
		}

		// After this, any further init call on the proxy fails in assureNotInitialized.
		proxy.setInitialized();
		return proxy;
	}

	@Override
	public EquipmentClassProxy createProxy(final IMESS88EquipmentClass classObject) {
		// Backend path: null UI colors fall back to the same defaults as the SQL path; no parsing
		// is involved.
		final Color backgroundColor = classObject.getUiBackgroundColor() != null ? classObject.getUiBackgroundColor()
				: DEFAULT_CLASS_BACKGROUND_COLOR;
		final Color foregroundColor = classObject.getUiForegroundColor() != null ? classObject.getUiForegroundColor()
				: DEFAULT_FONT_COLOR;
		final String iconName = StringUtils.isEmpty(classObject.getUiIconName()) ? getObjectTypeOfHandledObjects().getIcon()
				: classObject.getUiIconName();
		final EquipmentClassProxy proxy = new EquipmentClassProxy((IEquipmentObjectType) getObjectTypeOfHandledObjects(),
				null, backgroundColor, foregroundColor, iconName);

		proxy.initDBKey(classObject.getKey());
		proxy.initIdentifier(classObject.getIdentifier());
		proxy.initShortDescription(classObject.getShortDescription());
		proxy.initDescription(classObject.getDescription());
		// This path uses the localized status, while the SQL path stores the raw state_name.
		proxy.initStatus(classObject.getLocalizedStatus());
		if (classObject.getEquipmentLevel() != null) {
			proxy.initEquipmentLevel(classObject.getEquipmentLevel().getLocalizedMessage());
		}
		// Names come straight from the backend object rather than from a load context, and this
		// path adds no tile properties.
		final List<String> entityNames = new ArrayList<String>();
		for (IMESS88Equipment entity : classObject.getEquipments()) {
			entityNames.add(entity.getIdentifier());
		}
		proxy.initEntityNames(entityNames);
		final List<String> statusGraphNames = new ArrayList<String>();
		for (IMESS88StatusGraphAssignment assignment : classObject.getStatusGraphAssignments()) {
			// Assignments without a status graph are skipped, so they add no null name.
			if (assignment.getStatusGraph() != null) {
				statusGraphNames.add(assignment.getStatusGraph().getIdentifier());
			}
		}
		proxy.initStatusGraphNames(statusGraphNames);
		for (IMESEquipmentProperty<?> property : classObject.getProperties()) {
			// Properties without a type contribute no type identifier.
			if (property.getEquipmentPropertyType() != null) {
				proxy.initPropertyType(property.getEquipmentPropertyType().getIdentifier());
			}
		}

		proxy.setInitialized();
		return proxy;
	}

	@Override
	public boolean existsData(final String identifier) {
		return getS88EqmService().existsEquipmentClass(identifier);
	}

	@Override
	public EquipmentClassDataHolder createNewObject(final String identifier) {
		// The service creates the backend class, which getDataHolder then wraps in a holder.
		return getDataHolder(getS88EqmService().createEquipmentClass(identifier));
	}

	@Override
	public EquipmentClassDataHolder createDuplicate(final EquipmentClassDataHolder objectToCopy, final String identifier) {
		// The copy is made by the backend object under the new identifier and then wrapped like a
		// new object.
		return getDataHolder(objectToCopy.getObject().createCopy(identifier));
	}

	@Override
	protected IMESS88EquipmentClass getBackendObjectByKey(final long key) {
		// Resolves a key to a backend class through the service's newEquipmentClass.
		return getS88EqmService().newEquipmentClass(key);
	}

	@Override
	protected EquipmentClassDataHolder buildDataHolder(final IMESS88EquipmentClass eqmClass) {
		return new EquipmentClassDataHolderImpl(eqmClass);
	}

	/**
	 * Concrete holder built by buildDataHolder, because EquipmentClassDataHolder cannot be
	 * instantiated itself.
	 */
	private static class EquipmentClassDataHolderImpl extends EquipmentClassDataHolder {
		public EquipmentClassDataHolderImpl(final IMESS88EquipmentClass eqmClass) {
			super(eqmClass);
		}
	}
}
