/*
 * Extends the shared barcode parser with generation of a station's barcode string. Its two
 * deprecated constants only alias values defined in IMESStationService and IMESStation.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.talvaria.mes.services.commons.ifc.barcode.IBaseBarcodeParser;

public interface IStationBarcodeParser extends IBaseBarcodeParser
{

	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String STATION_CONFIG_PATH = IMESStationService.STATION_CONFIG_PATH;

	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String UNIQUE_CONSTRAINT_NAME = IMESStation.UNIQUE_BARCODE_CONSTRAINT_NAME;
	
	public String generateBarcodeString(IMESStation station);
	
}
