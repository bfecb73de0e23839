/*
 * Loads equipment status graphs from the status graph table into tile proxies, and creates, copies
 * and looks up backend graphs through the status graph service. createBasicSQLStatement builds the
 * select and stores the result index of each column in static fields. createProxy reads every
 * result row by those indexes, so the statement must be built before any rows are read. Row
 * proxies also take their property type names and tile properties from the load context, which
 * ties them to the property type proxies loaded there. Proxies built from a backend graph skip
 * that context data.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmAssignedObjectDescription;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext.EqmLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.awt.Color;
import java.util.Collection;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * The data handler for equipment status graphs.
 */
public class EquipmentStatusGraphDataHandler
		extends AbstractEquipmentDataHandler<EquipmentStatusGraphDataHolder, IMESS88StatusGraph, EquipmentStatusGraphProxy> {

	/** The default background color of status graph cards without a tile color. */
	public static final Color DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR = UIManager
			.getColor("RA-TileableComponent.EquipmentStatusGraph.background.color");

	/** The table of the status graphs. */
	public static final String STATUS_GRAPH_TABLE_NAME = "AT_X_S88StatusGraph";

	/**
	 * Compared with the state name in the archived filter of getAdditionalWhereClause.
	 */
	private static final String ARCHIVED_STATE = "Archived";

	// Each statement made by createBasicSQLStatement adds the same columns in the same order, so
	// these indexes hold for all of them.
	private static int keyColumn;
	private static int identifierColumn;
	private static int shortDescriptionColumn;
	private static int descriptionColumn;
	private static int displayNameColumn;
	private static int purposeColumn;
	private static int tileColorColumn;
	private static int tileTextColorColumn;
	private static int stateColumn;

	public EquipmentStatusGraphDataHandler() {
		super(createBasicSQLStatement());
	}

	protected EquipmentStatusGraphDataHandler(final ISqlStatement sqlStatement) {
		super(sqlStatement);
	}

	/**
	 * Creates the statement selecting all status graphs with the columns read by
	 * {@link #createProxy(String[], ILoadMasterDataProxiesContext)}.
	 */
	public static ISqlStatement createBasicSQLStatement() {
		final ISqlStatement sqlStatement = SqlStatementFactory.createSqlStatement(STATUS_GRAPH_TABLE_NAME,
				"Get equipment status graphs");
		// Each index returned by addColumn is the position of that column in a result row, and
		// createProxy reads rows through these fields.
		keyColumn = sqlStatement.addColumn("atr_key", STATUS_GRAPH_TABLE_NAME);
		identifierColumn = sqlStatement.addColumn("X_identifier_S", STATUS_GRAPH_TABLE_NAME);
		shortDescriptionColumn = sqlStatement.addColumn("X_shortDescription_S", STATUS_GRAPH_TABLE_NAME);
		descriptionColumn = sqlStatement.addColumn("X_description_S", STATUS_GRAPH_TABLE_NAME);
		displayNameColumn = sqlStatement.addColumn("X_displayName_S", STATUS_GRAPH_TABLE_NAME);
		purposeColumn = sqlStatement.addColumn("X_purpose_I", STATUS_GRAPH_TABLE_NAME);
		tileColorColumn = sqlStatement.addColumn(IMESS88StatusGraph.SQL_COLUMN_NAME_TILECOLOR, STATUS_GRAPH_TABLE_NAME);
		tileTextColorColumn = sqlStatement.addColumn(IMESS88StatusGraph.SQL_COLUMN_NAME_TILETEXTCOLOR, STATUS_GRAPH_TABLE_NAME);
		// The state column is added after the object state joins, because state_name comes from
		// the joined table named state, which the archived filter also refers to.
		AbstractEquipmentEntityDataHandler.addObjectStateJoins(sqlStatement, STATUS_GRAPH_TABLE_NAME, "");
		stateColumn = sqlStatement.addColumn("state_name", "state");
		return sqlStatement;
	}

	private static IS88StatusGraphService getStatusGraphService() {
		return ServiceFactory.getService(IS88StatusGraphService.class);
	}

	@Override
	public IMasterDataObjectType getObjectTypeOfHandledObjects() {
		return EquipmentObjectType.EQM_STATUS_GRAPH;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		// Counts over the identifier column, the same column that the loading below is given.
		return countDataOnDB("X_identifier_S");
	}

	@Override
	public Collection<EquipmentStatusGraphProxy> loadAllDataFromDB(final ILoadMasterDataProxiesContext context) {
		return loadAllDataFromDB("X_identifier_S", context);
	}

	/**
	 * Archived status graphs are left out while the editor hides archived objects of this type.
	 */
	@Override
	protected String getAdditionalWhereClause() {
		if (MDTEditorMasterController.getInstance().isHideArchivedObjects(getObjectTypeOfHandledObjects())) {
			// Rows with a null state name stay in, so a graph without a state is still listed. For
			// example, a graph in state Archived is dropped while one with a null state name is
			// kept.
			return "(state.state_name IS NULL OR state.state_name <> '" + ARCHIVED_STATE + "')";
		}
		// While archived objects are shown, no extra condition is added.
		return null;
	}

	@Override
	protected EquipmentStatusGraphProxy createProxy(final String[] sqlResult, final ILoadMasterDataProxiesContext context) {
		// The context must be an EqmLoadMasterDataProxiesContext, otherwise this cast throws
		// ClassCastException.
		return createProxy(sqlResult, (EqmLoadMasterDataProxiesContext) context);
	}

	private EquipmentStatusGraphProxy createProxy(final String[] sqlResult, final EqmLoadMasterDataProxiesContext context) {
		Color backgroundColor = DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR;
		Color foregroundColor = DEFAULT_FONT_COLOR;
		try {
			backgroundColor = calculateColor(DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR, sqlResult[tileColorColumn]);
			// The two assignments happen in order, so if the tile color parses but the text color
			// throws, the background keeps the parsed color and only the foreground falls back.
			foregroundColor = calculateColor(DEFAULT_FONT_COLOR, sqlResult[tileTextColorColumn]);
		} catch (final NumberFormatException ex) {
			// the default colors stay
		}
		final EquipmentStatusGraphProxy proxy = new EquipmentStatusGraphProxy(
				(IEquipmentObjectType) getObjectTypeOfHandledObjects(), null, backgroundColor, foregroundColor,
				getObjectTypeOfHandledObjects().getIcon());

		// The key must be numeric, otherwise Long.parseLong throws a NumberFormatException that is
		// not caught here; the same key drives the context lookups below.
		final long dbKey = Long.parseLong(sqlResult[keyColumn]);
		proxy.initDBKey(dbKey);
		proxy.initIdentifier(sqlResult[identifierColumn]);
		proxy.initShortDescription(sqlResult[shortDescriptionColumn]);
		proxy.initDescription(sqlResult[descriptionColumn]);
		proxy.initDisplayName(sqlResult[displayNameColumn]);
		// The raw state name from the row is stored here, whereas the other createProxy stores the
		// backend graph's localized status.
		proxy.initStatus(sqlResult[stateColumn]);
		// The purpose column holds a number that is looked up in the S88StatusGraphPurpose choice
		// list, and the element's localized text is stored. An empty column leaves the purpose
		// null.
		if (!StringUtils.isEmpty(sqlResult[purposeColumn])) {
			proxy.initPurpose(MESChoiceListHelper
					.getChoiceElement("S88StatusGraphPurpose", Long.parseLong(sqlResult[purposeColumn])).getLocalizedMessage());
		}

		// the property types referenced by the graph, named through the loaded property type proxies
		final Collection<String> propertyTypeNames = context.getPropertyTypeRefsForStatusGraph(dbKey);
		// A null collection means that no property types are added.
		if (propertyTypeNames != null) {
			for (String propertyTypeName : propertyTypeNames) {
				proxy.initPropertyType(propertyTypeName);
			}
		}
		final Collection<Long> propertyTypeKeysOnTile = context.getPropertyTypeRefsDisplayedOnTilesForGraph(dbKey);
		if (propertyTypeKeysOnTile != null) {
			for (Long propertyTypeKey : propertyTypeKeysOnTile) {
				final EqmAssignedObjectDescription description = context
						.getPropertyTypeRefsDisplayedOnTile(propertyTypeKey.longValue());
				final EquipmentPropertyTypeProxy propertyTypeProxy = context.getPropertyTypeProxy(propertyTypeKey.longValue());
				// A tile property is added only when both the description and the loaded property
				// type proxy exist for the key; any other key is skipped. The description is only
				// checked for null.
				if (description != null && propertyTypeProxy != null) {
					proxy.initProperty(propertyTypeProxy.getIdentifier(), propertyTypeProxy.getShortDescription());
				}
			}
		}

		// Ends initialization, so every init call has to come before this one.
		proxy.setInitialized();
		return proxy;
	}

	@Override
	public EquipmentStatusGraphProxy createProxy(final IMESS88StatusGraph statusGraph) {
		// Null colors of the backend graph fall back to the same defaults as the row path.
		final Color backgroundColor = statusGraph.getUiBackgroundColor() != null ? statusGraph.getUiBackgroundColor()
				: DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR;
		final Color foregroundColor = statusGraph.getUiForegroundColor() != null ? statusGraph.getUiForegroundColor()
				: DEFAULT_FONT_COLOR;
		final EquipmentStatusGraphProxy proxy = new EquipmentStatusGraphProxy(
				(IEquipmentObjectType) getObjectTypeOfHandledObjects(), null, backgroundColor, foregroundColor,
				getObjectTypeOfHandledObjects().getIcon());

		proxy.initDBKey(statusGraph.getKey());
		proxy.initIdentifier(statusGraph.getIdentifier());
		proxy.initShortDescription(statusGraph.getShortDescription());
		proxy.initDescription(statusGraph.getDescription());
		proxy.initDisplayName(statusGraph.getDisplayName());
		proxy.initStatus(statusGraph.getLocalizedStatus());
		// Without a purpose the proxy's purpose stays null, and the card shows no purpose row.
		if (statusGraph.getPurpose() != null) {
			proxy.initPurpose(statusGraph.getPurpose().getLocalizedMessage());
		}

		// Unlike the row path, no property types or tile properties are added here.
		proxy.setInitialized();
		return proxy;
	}

	@Override
	public boolean existsData(final String identifier) {
		return getStatusGraphService().existsGraph(identifier);
	}

	@Override
	public EquipmentStatusGraphDataHolder createNewObject(final String identifier) {
		// The new graph comes from the service and is wrapped by getDataHolder, as is the copy in
		// createDuplicate.
		return getDataHolder(getStatusGraphService().createGraph(identifier));
	}

	@Override
	public EquipmentStatusGraphDataHolder createDuplicate(final EquipmentStatusGraphDataHolder objectToCopy,
			final String identifier) {
		// The backend object of the given holder makes the copy under the new identifier.
		return getDataHolder(objectToCopy.getObject().createCopy(identifier));
	}

	@Override
	protected IMESS88StatusGraph getBackendObjectByKey(final long key) {
		return getStatusGraphService().getGraphFromCache(key);
	}

	@Override
	protected EquipmentStatusGraphDataHolder buildDataHolder(final IMESS88StatusGraph statusGraph) {
		// Every holder this handler builds is an instance of the nested subclass below.
		return new EquipmentStatusGraphDataHolderImpl(statusGraph);
	}

	/**
	 * Concrete holder built by buildDataHolder, because EquipmentStatusGraphDataHolder cannot be
	 * instantiated itself.
	 */
	private static class EquipmentStatusGraphDataHolderImpl extends EquipmentStatusGraphDataHolder {
		public EquipmentStatusGraphDataHolderImpl(final IMESS88StatusGraph statusGraph) {
			super(statusGraph);
		}
	}
}
