/*
 * Mirrors each IMESStationService operation with the same parameters but returns a datasweep
 * Response in place of the typed value.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IMESStationServicePNuts extends IMESServicePNuts
{
	public Response existsStation(String stationIdentifier);
	
	public Response copyStation(String identifier, IMESStation sourceStation);
	
	public Response createStation(String identifier);
	
	public Response getStationByBarcode(String barcode);
	
	public Response getStationByKey(long key);
	
	public Response getStationBarcodeParser();
	
	public Response getAllStations();
	
	/**
	 * Takes the broader IWkcHistoryOwner type, so a work center can be passed here as well as a
	 * station.
	 */
	public Response createMigrationChangeHistoryEvent(IWkcHistoryOwner stationHistoryOwner, String sourceSchemaVersion, String targetSchemaVersion);
}
