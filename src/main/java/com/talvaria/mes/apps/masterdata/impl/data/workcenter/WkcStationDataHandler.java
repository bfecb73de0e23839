/*
 * Loads stations for the workcenter master data and turns them into proxies, data holders and
 * backend objects. One shared SQL statement selects station key, identifier and description,
 * left-outer-joins the work center for its name and the station UDA table for access privilege and
 * barcode. Database rows become proxies through the row-based createProxy, while a backend station
 * maps to a proxy with the same fields directly. Lookup, existence checks, creation and copying go
 * through the station service obtained from ServiceFactory on each call.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext.WkcLoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IPrintBarcodeExecutor;
import com.talvaria.mes.apps.masterdata.impl.frame.print.MDTPrintBarcodeExecutor;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESStationService;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class WkcStationDataHandler
		extends
			AbstractWkcDataHandler<WkcStationDataHolder, IMESStation, WkcStationProxy> {

	/** The default background color of a station */
	private static final Color DEFAULT_STATION_BACKGROUND_COLOR = UIManager
			.getColor("RA-TileableComponent.Station.background.color");

	private static final String ICON_NAME = "mdt_Station";

	/**
	 * Static fields are initialized in textual order, so this statement exists before the column
	 * constants below register their columns on it.
	 */
	private static final ISqlStatement SQL_STATEMENT = SqlStatementFactory
			.createSqlStatement("STATION", "ST", "Get Stations");

	/**
	 * Each addColumn call returns the index under which that column appears in a result row, which
	 * createProxy uses to read sqlResult.
	 */
	private static final int KEY_COLUMN = SQL_STATEMENT
			.addColumn("station_key");

	private static final int IDENTIFIER_COLUMN = SQL_STATEMENT.addColumn(
			"station", "ST");

	private static final int DESCRIPTION_COLUMN = SQL_STATEMENT.addColumn(
			"description", "ST");

	private static final int WORKCENTER_NAME_COLUMN = SQL_STATEMENT
			.addColumn("wc_name");

	private static final int ACCESSPRIVILEGE_KEY_COLUMN;

	private static final int BARCODE_COLUMN;

	static {
		// The work center join is added before the access privilege and barcode columns are
		// registered, and the station UDA table is then joined by matching station_key with
		// object_key.
		SQL_STATEMENT.addLeftOuterJoin("WORK_CENTER", "WC", "wc_key", "ST",
				"wc_key", "WC");
		ACCESSPRIVILEGE_KEY_COLUMN = SQL_STATEMENT
				.addColumn("X_accessPrivilege_98");
		BARCODE_COLUMN = SQL_STATEMENT
				.addColumn("X_barcode_S");
		SQL_STATEMENT.addLeftOuterJoin(
				TransactionInfo.getUDATableName("Station"),
				"station_key", "object_key");
	}

	/**
	 * Constructs a data handler for instances of WkcStationDataHolder.
	 */
	public WkcStationDataHandler() {
		super(SQL_STATEMENT);
	}

	@Override
	public IMasterDataObjectType getObjectTypeOfHandledObjects() {
		return WkcObjectType.WKC_STATION_TYPE;
	}

	@Override
	public long getNumberOfSelectedObjects() {
		return countDataOnDB("ST.station");
	}

	@Override
	public Collection<WkcStationProxy> loadAllDataFromDB(
			ILoadMasterDataProxiesContext context) {
		return loadAllDataFromDB("ST.station", context);
	}

	@Override
	protected WkcStationProxy createProxy(String[] sqlResult,
			ILoadMasterDataProxiesContext context) {
		// The context must be a WkcLoadMasterDataProxiesContext; any other implementation makes
		// this cast throw ClassCastException.
		return createProxy(sqlResult, (WkcLoadMasterDataProxiesContext) context);
	}

	private WkcStationProxy createProxy(String[] sqlResult,
			WkcLoadMasterDataProxiesContext context) {
		Color backgroundColor = DEFAULT_STATION_BACKGROUND_COLOR;
		Color fontColor = DEFAULT_FONT_COLOR;

		WkcStationProxy proxy = new WkcStationProxy(backgroundColor, fontColor,
				ICON_NAME);
		// The key column must hold a decimal long; a null or non-numeric value makes parseLong
		// throw NumberFormatException.
		proxy.initDBKey(Long.parseLong(sqlResult[KEY_COLUMN]));
		proxy.initIdentifier(sqlResult[IDENTIFIER_COLUMN]);
		proxy.initShortDescription(sqlResult[DESCRIPTION_COLUMN]);
		proxy.initWorkCenter(sqlResult[WORKCENTER_NAME_COLUMN]);
		String accessPrivilegeKey = sqlResult[ACCESSPRIVILEGE_KEY_COLUMN];
		// A null or empty key leaves the access privilege unset; otherwise a key such as "42" is
		// parsed to 42 and resolved to a name through the context, and a null name also leaves it
		// unset.
		if (!StringUtils.isEmpty(accessPrivilegeKey)) {
			String accessPrivilegeName = context
					.getAccessPrivilegeName(Long.parseLong(accessPrivilegeKey));
			if (accessPrivilegeName != null) {
				proxy.initAccessPrivilege(accessPrivilegeName);
			}
		}
		// The barcode is converted from its database string form with DataBaseUtility before it
		// reaches the proxy.
		proxy.initBarcode(DataBaseUtility
				.dbStringToUIString(sqlResult[BARCODE_COLUMN]));
		// Marked initialized only after every field has been set.
		proxy.setInitialized();
		return proxy;
	}

	@Override
	public WkcStationProxy createProxy(IMESStation stationObject) {
		Color backgroundColor = DEFAULT_STATION_BACKGROUND_COLOR;
		Color fontColor = DEFAULT_FONT_COLOR;

		WkcStationProxy proxy = new WkcStationProxy(backgroundColor, fontColor,
				ICON_NAME);
		proxy.initDBKey(stationObject.getKey());
		proxy.initIdentifier(stationObject.getIdentifier());
		proxy.initShortDescription(stationObject.getDescription());
		proxy.initWorkCenter(stationObject.getWorkCenter());
		// Unlike the row-based variant, values come from the station as returned, with no access
		// privilege key lookup or barcode conversion.
		proxy.initAccessPrivilege(stationObject.getAccessPrivilege());
		proxy.initBarcode(stationObject.getBarcode());
		proxy.setInitialized();

		return proxy;
	}

	@Override
	public boolean existsData(String identifier) {
		return getStationService().existsStation(identifier);
	}

	@Override
	public String getErrorMessageIDForPCError(com.datasweep.compatibility.client.Error mainError,
			List<String> outAdditionalArgs) {
		// Three mappings are tried in turn and the first non-null message ID wins: the DAKStation
		// constraint, the unique barcode constraint, then the object-is-referenced error; null is
		// returned when none matches.
		String constraintErrorMessageID = super.getConstraintErrorMessageID(
				mainError, "DAKStation");
		if (constraintErrorMessageID == null) {
			constraintErrorMessageID = getUniqueConstraintErrorMessageID(
					mainError, "FTPS_STATION_BARCODE_UNIQUE",
					"barcodeNotUnique_Station_ErrorMsg");
		}
		if (constraintErrorMessageID == null) {
			constraintErrorMessageID = super
					.getObjectIsReferencedErrorMessageID(mainError);
		}
		return constraintErrorMessageID;
	}

	@Override
	protected IMESStation getBackendObjectByKey(long key) {
		return getStationService().getStationByKey(key);
	}

	@Override
	protected WkcStationDataHolder buildDataHolder(IMESStation stationObject) {
		return new WkcStationDataHolder(stationObject);
	}

	private static IMESStationService getStationService() {
		return ServiceFactory.getService(IMESStationService.class);
	}

	@Override
	public WkcStationDataHolder createNewObject(String identifier) {
		// The station created by the service is wrapped through the inherited getDataHolder.
		return getDataHolder(ServiceFactory
				.getService(IMESStationService.class)
				.createStation(identifier));
	}

	@Override
	public WkcStationDataHolder createDuplicate(
			WkcStationDataHolder objectToCopy, String identifier) {
		// The backend object of the given holder is copied by the service under the new
		// identifier, and the copy is wrapped the same way.
		return getDataHolder(getStationService().copyStation(identifier,
				objectToCopy.getObject()));
	}
	
	static IPrintBarcodeExecutor getPrintBarcodeExecutor(){
		// The executor is created on the first call and the same instance is returned on later
		// calls.
		if(printBarcodeExecutor == null){
	        printBarcodeExecutor = new MDTPrintBarcodeExecutor("Station/", "station", "station");
		}
		return printBarcodeExecutor;
	}
	
	private static IPrintBarcodeExecutor printBarcodeExecutor;
}
