package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStation;

/**
 * Runtime station record stored in the X_RtStation AT row. Plain columns are read and written
 * directly on dgtATRow, while the station column goes through a reference field handler.
 */
public abstract class MESGeneratedRtStation extends MESATObject implements IMESGeneratedRtStation
{

	/**
	 * Column names must match the AT definition. MESGeneratedRtStationFilter builds its query
	 * conditions from these same constants.
	 */
	public static final String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";

	public static final String COL_NAME_STATION = "X_station";

	/**
	 * @return The AT definition name of this AT object.
	 */
	public String getATDefinitionName()
	{
		// Must equal ATDEFINITION_NAME in MESGeneratedRtStationFilter, or filters would query
		// different rows than this object saves to.
		return "X_RtStation";
	}

	/**
	 * The reference field handler for the station reference.
	 */
	private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, COL_NAME_STATION);

	public static final String COL_NAME_UNINTERRUPTIBLERTOP = "X_unInterruptibleRtOp";

	public static final String COL_NAME_UNINTERRUPTIBLERTUP = "X_unInterruptibleRtUp";

	/**
	 * Explicit public primary key constructor. Calls super.
	 */
	public MESGeneratedRtStation(long key)
	{
		super(key);
	}

	/**
	 * Explicit public copy constructor. Calls super.
	 */
	public MESGeneratedRtStation(MESGeneratedRtStation source)
	{
		super(source);
		// The handler field is initialized only after super(source) returns, so the station
		// reference state is copied here, after the superclass copy.
		refStation.initFromCopyConstructor(source.refStation);
	}

	/**
	 * Explicit public ATRow constructor. Calls super.
	 */
	public MESGeneratedRtStation(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Explicit public default constructor. Calls super.
	 */
	public MESGeneratedRtStation()
	{
		super();
	}

	/**
	 * Re-synchronizes the reference fields after the AT row was refreshed.
	 */
	protected void synchronizeAfterATRowRefresh()
	{
		// A reference handler added to this class needs a line here too, or its value is not
		// resynchronized after a refresh.
		refStation.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Gets the value of the {deviceIdentifier} property of this object.
	 */
	public String getDeviceIdentifier()
	{
		return (String) dgtATRow.getValue(COL_NAME_DEVICEIDENTIFIER);
	}

	/**
	 * Sets the value of the {deviceIdentifier} property of this object. Calls firePropertyChange.
	 */
	public void setDeviceIdentifier(String value)
	{
		// The old value is read before the write so the change event can carry both the previous
		// and the new value.
		String deviceIdentifier = getDeviceIdentifier();
		dgtATRow.setValue(COL_NAME_DEVICEIDENTIFIER, value);
		pcs.firePropertyChange("deviceIdentifier", deviceIdentifier, value);
	}

	/**
	 * Gets the value of the {station} property of this object. Description: The referenced station.
	 */
	public Station getStation()
	{
		return (Station) refStation.getReference();
	}

	/**
	 * Sets the value of the {station} property of this object. Calls firePropertyChange. Description: The referenced station.
	 */
	public void setStation(Station value)
	{
		refStation.setReference(value, pcs, "station");
	}

	/**
	 * Gets the value of the {unInterruptibleRtOp} property of this object.
	 */
	public Long getUnInterruptibleRtOp()
	{
		return (Long) dgtATRow.getValue(COL_NAME_UNINTERRUPTIBLERTOP);
	}

	/**
	 * Sets the value of the {unInterruptibleRtOp} property of this object. Calls firePropertyChange.
	 */
	public void setUnInterruptibleRtOp(Long value)
	{
		Long unInterruptibleRtOp = getUnInterruptibleRtOp();
		dgtATRow.setValue(COL_NAME_UNINTERRUPTIBLERTOP, value);
		pcs.firePropertyChange("unInterruptibleRtOp", unInterruptibleRtOp, value);
	}

	/**
	 * Gets the value of the {unInterruptibleRtUp} property of this object.
	 */
	public Long getUnInterruptibleRtUp()
	{
		return (Long) dgtATRow.getValue(COL_NAME_UNINTERRUPTIBLERTUP);
	}

	/**
	 * Sets the value of the {unInterruptibleRtUp} property of this object. Calls firePropertyChange.
	 */
	public void setUnInterruptibleRtUp(Long value)
	{
		Long unInterruptibleRtUp = getUnInterruptibleRtUp();
		dgtATRow.setValue(COL_NAME_UNINTERRUPTIBLERTUP, value);
		pcs.firePropertyChange("unInterruptibleRtUp", unInterruptibleRtUp, value);
	}

	/**
	 * Prepares the AT row for a save and returns a Response. The reference fields are synchronized with the AT row, too.
	 */
	protected Response prepareATRowForSave()
	{
		Response response = super.prepareATRowForSave();
		// Runs after the superclass has prepared the row; the handler writes the station reference
		// into the row and uses the same Response that is returned.
		refStation.prepareATRowForSave(response);
		return response;
	}
}
