/*
 * Builds and reads the SQL statement shared by the equipment entity and template entity handlers,
 * and fills their proxies either from a result row plus mappings loaded into an
 * EqmLoadMasterDataProxiesContext, or from a live entity object. createBasicSQLStatement adds the
 * entity columns, joins the status tables and records each column index in static fields. The
 * row-reading methods use those fields, so that call must have run before any row is read. Styling
 * comes from the entity's style class wherever that class sets a value, otherwise from the UI
 * defaults, and archived entities can be left out through the where clause.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmAssignedObjectDescription;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmAssignedObjectDescriptionComparator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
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
 * Common base of the data handlers for equipment entities and equipment template entities. Both
 * are rows of the same table; the statement built here selects the columns that every entity proxy
 * shows, the styling comes from the style class of the entity.
 */
public abstract class AbstractEquipmentEntityDataHandler<HolderType extends IMasterDataHolder, EntityType extends IS88EquipmentEntityBase, ProxyType extends EquipmentEntityProxy>
		extends AbstractEquipmentDataHandler<HolderType, EntityType, ProxyType> {

	/** The default background color of entity cards without a style class. */
	public static final Color DEFAULT_ENTITY_BACKGROUND_COLOR = UIManager
			.getColor("RA-TileableComponent.EquipmentEntity.background.color");

	/** The table of the equipment entities. */
	public static final String ENTITY_TABLE_NAME = "AT_X_S88Equipment";

	/** The column that refers to the object holding the status of an equipment object. */
	public static final String STATE_PROXY_COLUMN = "X_stateProxy_231";

	private static final String ARCHIVED_STATE = "Archived";

	// Each statement made by createBasicSQLStatement adds the same columns in the same order, so
	// these indexes hold for all of them.
	private static int keyColumn;
	/**
	 * Static, so shared by all handlers: each createBasicSQLStatement call overwrites them, and
	 * until the first call they are all 0.
	 */
	private static int identifierColumn;
	private static int shortDescriptionColumn;
	private static int descriptionColumn;
	private static int equipmentLevelColumn;
	private static int barcodeColumn;
	private static int expiryChangeErrorBehaviorColumn;
	private static int stateColumn;

	public AbstractEquipmentEntityDataHandler(final ISqlStatement sqlStatementForProxy) {
		super(sqlStatementForProxy);
	}

	/**
	 * Creates the statement selecting all entity rows (templates and non-templates) with the
	 * columns read by {@link #initCommonProxyProperties}.
	 *
	 * @param statementName the name of the statement (for logging)
	 */
	public static ISqlStatement createBasicSQLStatement(final String statementName) {
		final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement(ENTITY_TABLE_NAME, statementName);
		keyColumn = sqlStatement.addColumn("atr_key", ENTITY_TABLE_NAME);
		identifierColumn = sqlStatement.addColumn("X_identifier_S", ENTITY_TABLE_NAME);
		shortDescriptionColumn = sqlStatement.addColumn("X_shortDescription_S", ENTITY_TABLE_NAME);
		descriptionColumn = sqlStatement.addColumn("X_description_S", ENTITY_TABLE_NAME);
		equipmentLevelColumn = sqlStatement.addColumn("X_equipmentLevel_I", ENTITY_TABLE_NAME);
		barcodeColumn = sqlStatement.addColumn("X_barcode_S", ENTITY_TABLE_NAME);
		expiryChangeErrorBehaviorColumn = sqlStatement.addColumn("X_expiryChgErrBehavior_I", ENTITY_TABLE_NAME);
		// The state alias used by the next column is created by these joins.
		addEquipmentEntityObjectStateJoinsToSQLStatement(sqlStatement);
		// Added last; initCommonProxyProperties reads this index as the status text.
		stateColumn = sqlStatement.addColumn("state_name", "state");
		return sqlStatement;
	}

	/**
	 * Entities are fetched through the equipment service; the template entity handler fetches
	 * template entities instead.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected EntityType getBackendObjectByKey(final long objectKey) {
		// The cast is unchecked, so a result that is not an EntityType only fails where it is used
		// as one.
		return (EntityType) ServiceFactory.getService(IS88EquipmentService.class).newEquipment(objectKey);
	}

	protected int getBarcodeColumnIndex() {
		return barcodeColumn;
	}

	protected int getExpiryChangeErrorBehaviorColumnIndex() {
		return expiryChangeErrorBehaviorColumn;
	}

	/**
	 * Joins the status of the entities (aliases "objstate" and "state") to a statement that
	 * selects from the entity table.
	 */
	public static void addEquipmentEntityObjectStateJoinsToSQLStatement(final ISqlStatement sqlStatement) {
		addEquipmentEntityObjectStateJoinsToSQLStatement(sqlStatement, ENTITY_TABLE_NAME);
	}

	/**
	 * Joins the status of the entities (aliases "objstate" and "state") to a statement in which the
	 * entity table has the given alias.
	 */
	public static void addEquipmentEntityObjectStateJoinsToSQLStatement(final ISqlStatement sqlStatement,
			final String entityTableAlias) {
		// Without a prefix the aliases are objstate and state, the ones getAdditionalWhereClause
		// refers to.
		addObjectStateJoins(sqlStatement, entityTableAlias, "");
	}

	/**
	 * Joins the status of the entities with aliases prefixed by the given prefix (e.g. "ee" gives
	 * "eeobjstate" and "eestate"), so that it can be used beside the status of other objects.
	 */
	public static void addEquipmentEntityObjectStateJoinsToSQLStatementWithAliasPrefix(
			final ISqlStatement sqlStatement, final String aliasPrefix) {
		addObjectStateJoins(sqlStatement, ENTITY_TABLE_NAME, aliasPrefix);
	}

	/**
	 * Joins OBJECT_STATE through the state proxy column of the given table and STATE after it.
	 * Left outer joins keep objects without a status.
	 */
	static void addObjectStateJoins(final ISqlStatement sqlStatement, final String tableAliasOrName,
			final String aliasPrefix) {
		final String objectStateAlias = aliasPrefix + "objstate";
		final String stateAlias = aliasPrefix + "state";
		// objstate is joined on the entity's state proxy column and state then on the state key of
		// objstate; an entity without a status gets nulls in both.
		sqlStatement.addLeftOuterJoin(tableAliasOrName, "OBJECT_STATE", objectStateAlias,
				objectStateAlias + ".object_key = " + tableAliasOrName + "." + STATE_PROXY_COLUMN);
		sqlStatement.addLeftOuterJoin(tableAliasOrName, "STATE", stateAlias,
				stateAlias + ".state_key = " + objectStateAlias + ".state_key");
	}

	/**
	 * Archived entities are left out while the editor hides archived objects of this type.
	 */
	@Override
	protected String getAdditionalWhereClause() {
		if (MDTEditorMasterController.getInstance().isHideArchivedObjects(getObjectTypeOfHandledObjects())) {
			// The IS NULL branch keeps entities without a status, whose left outer joined
			// state_name is null and would fail the inequality on its own.
			return "(state.state_name IS NULL OR state.state_name <> '" + ARCHIVED_STATE + "')";
		}
		return null;
	}

	/**
	 * Determines key and styling of an entity from a result row: the styling is the one of the
	 * entity's style class, or the default one without a style class.
	 */
	protected BasicProxyStylingAttributes determineBasicProxyAttributes(final ISqlStatement sqlStatement,
			final String[] sqlResult, final EqmLoadMasterDataProxiesContext context) {
		// The key column must hold a number; Long.parseLong throws on null or empty text.
		final long dbKey = Long.parseLong(sqlResult[keyColumn]);
		final String styleClassName = context.getStyleClassForEntity(dbKey);
		Color backgroundColor = DEFAULT_ENTITY_BACKGROUND_COLOR;
		Color foregroundColor = DEFAULT_FONT_COLOR;
		String iconName = getObjectTypeOfHandledObjects().getIcon();
		// Each attribute of the style class replaces its default on its own: a class with only a
		// background color keeps the default font color and the type's icon, and a class with no
		// attributes in the context keeps all defaults.
		if (styleClassName != null) {
			final BasicProxyStylingAttributes classAttributes = context.getStyleClassAttributes(styleClassName);
			if (classAttributes != null) {
				backgroundColor = classAttributes.getBackgroundColor() != null ? classAttributes.getBackgroundColor() : backgroundColor;
				foregroundColor = classAttributes.getForegroundColor() != null ? classAttributes.getForegroundColor() : foregroundColor;
				iconName = !StringUtils.isEmpty(classAttributes.getIconName()) ? classAttributes.getIconName() : iconName;
			}
		}
		return new BasicProxyStylingAttributes(dbKey, styleClassName, backgroundColor, foregroundColor, iconName);
	}

	/**
	 * Determines key and styling of a live entity object.
	 */
	protected BasicProxyStylingAttributes determineBasicProxyAttributesFromEntity(final EntityType entity) {
		// Same fallback rules as the row-based variant, but read from the style class object
		// itself rather than from the context.
		final IMESS88EquipmentClass styleClass = entity.getStyleClass();
		Color backgroundColor = DEFAULT_ENTITY_BACKGROUND_COLOR;
		Color foregroundColor = DEFAULT_FONT_COLOR;
		String iconName = getObjectTypeOfHandledObjects().getIcon();
		String styleClassName = null;
		if (styleClass != null) {
			styleClassName = styleClass.getIdentifier();
			backgroundColor = styleClass.getUiBackgroundColor() != null ? styleClass.getUiBackgroundColor() : backgroundColor;
			foregroundColor = styleClass.getUiForegroundColor() != null ? styleClass.getUiForegroundColor() : foregroundColor;
			iconName = !StringUtils.isEmpty(styleClass.getUiIconName()) ? styleClass.getUiIconName() : iconName;
		}
		// styleClassName stays null when there is no style class.
		return new BasicProxyStylingAttributes(entity.getKey(), styleClassName, backgroundColor, foregroundColor, iconName);
	}

	/**
	 * Sets the proxy values that entities and template entities share from a result row and the
	 * mappings loaded into the context.
	 */
	protected void initCommonProxyProperties(final ISqlStatement sqlStatement, final ProxyType proxy,
			final String[] sqlResult, final long dbKey, final EqmLoadMasterDataProxiesContext context) {
		proxy.initDBKey(dbKey);
		proxy.initIdentifier(sqlResult[identifierColumn]);
		proxy.initShortDescription(sqlResult[shortDescriptionColumn]);
		proxy.initDescription(sqlResult[descriptionColumn]);
		// The row path passes state_name as read, while the entity path passes the entity's
		// localized status.
		proxy.initStatus(sqlResult[stateColumn]);
		final String equipmentLevel = sqlResult[equipmentLevelColumn];
		// An empty level column is skipped, since parsing it would fail; otherwise the number is
		// looked up in the EquipmentHierarchy choice list and its localized text stored.
		if (!StringUtils.isEmpty(equipmentLevel)) {
			proxy.initEquipmentLevel(com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper
					.getChoiceElement("EquipmentHierarchy", Long.parseLong(equipmentLevel)).getLocalizedMessage());
		}
		// Style class name, classes and status graphs come from the context maps by entity key,
		// not from the row.
		proxy.initStyleClassName(context.getStyleClassForEntity(dbKey));
		proxy.initClassNames(context.getClassesForEntity(dbKey));
		proxy.initStatusGraphNames(context.getStatusGraphsForEntity(dbKey));

		// property types of all properties, for searching
		final Collection<Long> propertyTypeKeys = context.getPropertiesPropertyTypesForEntity(dbKey);
		// An entity with no entry in a context map gets null and is skipped, and property types
		// unknown to the context are ignored.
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
		// Same null handling for the tile properties; descriptions missing from the context are
		// dropped.
		final Collection<Long> propertyKeys = context.getPropertiesDisplayedOnTilesForEntity(dbKey);
		if (propertyKeys != null) {
			for (Long propertyKey : propertyKeys) {
				final EqmAssignedObjectDescription description = context.getPropertyDisplayedOnTile(propertyKey.longValue());
				if (description != null) {
					shownOnTile.add(description);
				}
			}
		}
		final Collection<EqmAssignedObjectDescription> statusGraphs = context.getStatusGraphsDisplayedOnTileForEntity(dbKey);
		if (statusGraphs != null) {
			shownOnTile.addAll(statusGraphs);
		}
		// Properties and status graphs are merged before sorting, so the comparator orders them
		// together rather than putting properties first.
		Collections.sort(shownOnTile, new EqmAssignedObjectDescriptionComparator());
		for (EqmAssignedObjectDescription description : shownOnTile) {
			// initProperty is called in the sorted order, so the proxy receives the tile values in
			// that order.
			proxy.initProperty(description.getIdentifier(), description.getUiInternalValues(),
					description.getUiInternalValuesFormatting());
		}
	}

	/**
	 * Sets the proxy values that entities and template entities share from a live entity object.
	 */
	protected void initCommonProxyPropertiesFromEntity(final ProxyType proxy, final EntityType entity) {
		proxy.initDBKey(entity.getKey());
		proxy.initIdentifier(entity.getIdentifier());
		proxy.initShortDescription(entity.getShortDescription());
		proxy.initDescription(entity.getDescription());
		proxy.initStatus(entity.getLocalizedStatus());
		// The level is optional; without one the proxy's level is not set.
		if (entity.getEquipmentLevel() != null) {
			proxy.initEquipmentLevel(entity.getEquipmentLevel().getLocalizedMessage());
		}
		final IMESS88EquipmentClass styleClass = entity.getStyleClass();
		proxy.initStyleClassName(styleClass != null ? styleClass.getIdentifier() : null);
		final List<String> classNames = new ArrayList<String>();
		// Class names are listed in the order getEquipmentClasses returns them.
		for (IMESS88EquipmentClass equipmentClass : entity.getEquipmentClasses()) {
			classNames.add(equipmentClass.getIdentifier());
		}
		proxy.initClassNames(classNames);
		final List<String> statusGraphNames = new ArrayList<String>();
		for (IMESS88StatusGraphAssignment assignment : entity.getStatusGraphAssignments()) {
			// Assignments without a status graph add no name.
			if (assignment.getStatusGraph() != null) {
				statusGraphNames.add(assignment.getStatusGraph().getIdentifier());
			}
		}
		proxy.initStatusGraphNames(statusGraphNames);
		for (IMESEquipmentProperty<?> property : entity.getProperties()) {
			// Properties without a property type add nothing, and a type shared by several
			// properties is passed once per property.
			if (property.getEquipmentPropertyType() != null) {
				proxy.initPropertyType(property.getEquipmentPropertyType().getIdentifier());
			}
		}
	}
}
