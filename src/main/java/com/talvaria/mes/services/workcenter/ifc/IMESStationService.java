/*
 * Defines the service for stations: listing them, finding one by key or barcode, checking that an
 * identifier exists, and creating or copying a station. It also supplies the station barcode
 * parser and writes a schema migration event into a history owner's change history.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

public interface IMESStationService extends IMESService
{

	/**
	 * IStationBarcodeParser also exposes this value as a deprecated constant.
	 */
	public static final String STATION_CONFIG_PATH = "Station/";

	public List<IMESStation> getAllStations();

	public IMESStation getStationByKey(long key);

	public boolean existsStation(String stationIdentifier);

	public IMESStation createStation(String identifier);

	public IMESStation copyStation(String identifier, IMESStation sourceStation);

	public IStationBarcodeParser getStationBarcodeParser();
	
	public IMESStation getStationByBarcode(String barcode);
	
	public void createMigrationChangeHistoryEvent(IWkcHistoryOwner stationHistoryOwner, String sourceSchemaVersion, String targetSchemaVersion);
}
