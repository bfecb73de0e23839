/*
 * Declares the contract for a station that has an identifier, an editable description, a barcode
 * and an access privilege. It wraps a datasweep Station and can be tied to at most one work center
 * at a time. Through the interfaces it extends, it also offers named UDA access and owns entries
 * in the workcenter change history.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

public interface IMESStation extends INamedMESObject, INamedUDA, IWkcHistoryOwner
{
	/**
	 * Holds the JavaBeans property name that goes with getBarcode and setBarcode below, as
	 * ACCESS_PRIVILEGE_PROPERTY_NAME does for the access privilege accessors.
	 */
	public static final String BARCODE_PROPERTY_NAME = "barcode";
	
	public static final String ACCESS_PRIVILEGE_PROPERTY_NAME = "accessPrivilege";
	
	/**
	 * IStationBarcodeParser also exposes this value as its deprecated UNIQUE_CONSTRAINT_NAME.
	 */
	public static final String UNIQUE_BARCODE_CONSTRAINT_NAME = "FTPS_STATION_BARCODE_UNIQUE";
	
	public String getIdentifier();

	public String getDescription();

	public void setDescription(String descr);
	
	public String getBarcode();
	
	public void setBarcode(String barcode);
	
	public Station getPCStation();
	
	public boolean isAssignedToWorkCenter();
	
	public IMESWorkCenter getWorkCenter();
	
	/**
	 * If the station already belongs to a work center, this throws
	 * MESStationAlreadyAssignedToWorkCenterException, and getExistingWorkCenter on that exception
	 * returns the current assignment.
	 */
	public void setWorkCenter(IMESWorkCenter wc) throws MESStationAlreadyAssignedToWorkCenterException;
	
	public AccessPrivilege getAccessPrivilege();
	
	public void setAccessPrivilege(AccessPrivilege aPriv);

}
