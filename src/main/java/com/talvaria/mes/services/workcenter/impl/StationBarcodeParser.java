package com.talvaria.mes.services.workcenter.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.services.commons.ifc.barcode.BaseBarcodeParser;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IStationBarcodeParser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Station barcodes use the prefix read under KEY_BARCODE_PREFIX, with DEFAULT_BARCODE_PREFIX as
 * default. A scan without the prefix is reported as NO_STATION_PREFIX.
 */
public class StationBarcodeParser extends BaseBarcodeParser implements IStationBarcodeParser
{

	private static final Log LOGGER = LogFactory.getLog(StationBarcodeParser.class);

	final static String KEY_BARCODE_PREFIX = "Station/stationBarcode.prefix";

	final static String DEFAULT_BARCODE_PREFIX = "&";

	/**
	 * Since PS 8.3 barcodes of stations shall store the prefix within the barcode stored in database.<br>
	 * In previous releases then the prefix was not stored and has stayed during barcode scan.<br>
	 * To support old (and migrated) barcodes then the key {@link #KEY_BARCODE_PREFIX} has to be adapted in configuration via a customer specific
	 * patch.
	 */
	public StationBarcodeParser()
	{
		this(true);
	}

	/**
	 * @param pStorePrefixInBarcode
	 *           the storePrefixInDatabase to set
	 */
	public StationBarcodeParser(final boolean pStorePrefixInBarcode)
	{
		super(KEY_BARCODE_PREFIX, DEFAULT_BARCODE_PREFIX, pStorePrefixInBarcode, MESInvalidBarcodeException.Reason.NO_STATION_PREFIX);
	}

	/**
	 * @see com.talvaria.mes.services.workcenter.ifc.IStationBarcodeParser#generateBarcodeString(com.talvaria.mes.services.workcenter.ifc.IMESStation)
	 */
	public String generateBarcodeString(final IMESStation station)
	{
		// A null station yields an empty barcode instead of failing.
		if (station == null)
		{
			return "";
		}
		final String barcode = station.getBarcode();
		// When the prefix is stored in the database, the stored barcode already carries it and is
		// returned unchanged. Otherwise the base parser builds the barcode from the stored value.
		if (storePrefixInDatabase())
		{
			LOGGER.debug("Attention: Since PS 8.3 the prefix of station barcode is stored in database "
					+ " and no more added as in previous releases");
			return barcode;
		}
		else
		{
			return super.generateBarcodeString(barcode);
		}
	}
}
