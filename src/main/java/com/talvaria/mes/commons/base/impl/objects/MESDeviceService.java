/*
 * Finds or creates device records by identifier string, and reports which other device, if any,
 * holds the object lock on a station. getCurrentDevice gets this workplace's identifier from
 * IDeviceIdentificationService and resolves it by identifier, which returns the single matching
 * row or inserts a new one through createDevice. The key-based lookup reads X_Device by row key
 * and returns null instead of creating a device. The station check searches the lock service by
 * object type and station, then compares the first lock's device id with the given device.
 */
package com.talvaria.mes.commons.base.impl.objects;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockFilter;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESDeviceService implements IMESDeviceService {

	private static final Log LOGGER = LogFactory.getLog(MESDeviceService.class);
	
	@Override
	public IMESDevice getCurrentDevice() throws DatasweepException {
		IDeviceIdentificationService svc = ServiceFactory.getService(IDeviceIdentificationService.class);
		String identifier = svc.getDeviceIdentifier();
		// StringUtils.isEmpty treats both null and "" as empty, so either one stops here before
		// any query or insert.
		if(StringUtils.isEmpty(identifier)) {
			throw new MESRuntimeException("current DeviceIdentifier must not be empty");
		}
		return getDevice(identifier);
	}

	/**
	 * Loads the device for the given identifier.
	 * If not existing, a new device will be created and inserted.
	 * The operation is thread-safe.
	 *
	 * @param deviceIdentifier the device identifier
	 * @return the existing device or a new created instance
	 * @throws DatasweepException
	 */
	@Override
	@Transactional
	public synchronized IMESDevice getDevice(final String deviceIdentifier) throws DatasweepException {
		// synchronized uses this service instance's monitor, so the lookup followed by an insert
		// is serialized only among calls on the same instance. If a second row for an identifier
		// ever exists, later calls fail at the size check below.
		IMESDevice device;
		IMESDeviceFilter filter=new MESDeviceFilter();
		filter.forDeviceIdentifierEqualTo(deviceIdentifier);
		List<IMESDevice> list=filter.getFilteredObjects();
		// Several rows for one identifier count as an error rather than picking one of them;
		// defaultString turns a null identifier into "" in the message.
		if (list.size()>1) {
			throw new MESRuntimeException("Multiple Device objects found for "+StringUtils.defaultString(deviceIdentifier));
		}
		// No row found means insert one. A null or empty identifier reaches createDevice and is
		// rejected there, so nothing is inserted for it.
		if (list.isEmpty()) {
			device=createDevice(deviceIdentifier);
		} else {
			device=list.get(0);
		}
		return device;
	}
	
	@Override
	public IMESDevice getDevice(long key) throws DatasweepException {
		// Uses a plain ATRowFilter on the row key instead of MESDeviceFilter. Only the first
		// result is used, and a missing key yields null rather than a new device.
		String tableName = "X_Device";
		IMESDevice device;
		ATRowFilter deviceFilter = new ATRowFilter(PCContext.getServerImpl(), tableName);
		deviceFilter.forATRowKeyEqualTo(key);
		List<IMESDevice> list=MESATObject.getFilteredMESATObjectList(deviceFilter, IMESDevice.class);
		device=list.isEmpty() ? null : list.get(0);
		return device;
	}
	
	private IMESDevice createDevice(String deviceIdentifier) throws DatasweepException {
		IMESDevice device;
		if(StringUtils.isEmpty(deviceIdentifier)) {
			throw new MESRuntimeException("deviceIdentifier must not be empty");
		}
		device=new MESDevice();
		device.setDeviceIdentifier(deviceIdentifier);
		try {
			device.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException ex) {
			String message=MESRuntimeException.buildMessage("Couldn't create device "+deviceIdentifier, ex);
			LOGGER.error(message, ex);
			throw ex;
		}
		return device;
	}
	
	/**
	 * Returns the deviceId which has locked the station of the specified Keyed
	 * if the device is not the same as theDevice.
	 * Calling this method triggers a request to the MESObjectLock table.
	 * 
	 * @param theDevice the current DeviceId (usually belongs to this Workplace)
	 * @param station the station to check on
	 * @return the existing lock deviceId of this station or null if no lock exists
	 */
	@Override
	public String isStationLocked4OtherDevice(IMESDevice theDevice, Station station) {
		// The device's lockable Keyed, not the device itself, decides which object type the locks
		// are searched for.
		Keyed keyed = theDevice.getLockableKeyed();
		
		IMESObjectLockService objectLockservice=ServiceFactory.getService(IMESObjectLockService.class);
		String objectType=objectLockservice.getObjectTypeName(keyed);

		IMESObjectLockFilter filter=objectLockservice.newObjectLockFilter();
		IMESObjectLockFilter filter2;
		try {
			// This method declares no checked exceptions, so a DatasweepException while building
			// the filter is rethrown as an unchecked MESRuntimeException.
			filter2 = filter.forObjectTypeEqualTo(objectType).forStationEqualTo(station);
		} catch (DatasweepException e2) {
			throw new MESRuntimeException("Error when filtering object locks", e2);
		}
		
		List<IMESObjectLock> lockList=filter2.getFilteredObjects();
		if (lockList.isEmpty()) {
			if (LOGGER.isInfoEnabled()) {
				String desc=ExtendedBeanUtility.getDisplayName(keyed);
				LOGGER.info(String.format("No lock for Keyed (%s: station=%s name='%s')", objectType, station.getName(), desc));
			}
			return null;
		} else {
			// Only the first lock is examined; when several match, which one comes first depends
			// on the order of the query results.
			IMESObjectLock existingLock=lockList.get(0);

			if (LOGGER.isInfoEnabled()) {
				// The session check only changes the log text; the result depends on device
				// identity alone.
				if (objectLockservice.belongsToCurrentSession(existingLock)) {
					LOGGER.info("Existing lock retrieved (same session): "+existingLock);
				} else {
					LOGGER.info("Existing lock retrieved (other session): "+existingLock);
				}
			}

			String currDeviceIdentifier=theDevice.getDeviceIdentifier();
			// A lock held by the same device returns null, as when there is no lock. Example:
			// current device "WP-01" with a lock held by "WP-02" returns "WP-02"; a lock held by
			// "WP-01" returns null.
			if (existingLock.getDeviceId().equals(currDeviceIdentifier)) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Existing lock retrieved (same device): "+currDeviceIdentifier);
				}
				return null;
			}
			
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Existing lock on station "+station.getName()+" retrieved (other device): "+existingLock.getDeviceId()+" / Current device "+currDeviceIdentifier);
			}
			return existingLock.getDeviceId();
		}
	}

}
