package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Carrier;
import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Iterator;
import java.util.Vector;

/**
 * A helper class for storage locations.
 * 
 */
public class StorageLocationHelper {

	/**
	 * Deprecated tag used for intermediate bins
	 */
	private static final String INTERMEDIATE_BIN_COMMENT_DEPRECATED = "FTPS1.0";

	/**
	 * Returns the bin of the storage space.
	 * 
	 * @param storageLocation
	 *            the storage location
	 * @return the bin
	 * @throws MESRuntimeException
	 *             if no bin was found for the storage space
	 */
	public static Carrier getBinOfStorageLocation(final Location storageLocation) {
		// A location without any carriers fails here.
		Vector<?> carriers = storageLocation.getCarriers(false);
		if (carriers == null || carriers.size() == 0) {
			throw new MESRuntimeException("Storage location <" + storageLocation.getName() + "> has no bins");
		}
		Carrier bin = null;
		// The search stops at the first carrier that is an intermediate bin.
		for (Iterator<?> carrierIt = carriers.iterator(); carrierIt.hasNext();) {
			Carrier candidate = (Carrier) carrierIt.next();
			if (isIntermediateBin(candidate)) {
				bin = candidate;
				break;
			}
		}
		if (bin == null) {
			throw new MESRuntimeException("Storage location <" + storageLocation.getName()
					+ "> has no intermediate bin");
		}
		return bin;
	}

	/**
	 * Returns if the given bin is an intermediate bin.
	 * 
	 * @param bin
	 * @return true if is an intermediate bin
	 */
	public static boolean isIntermediateBin(final Carrier bin) {
		// Carriers that are not bins never count. A bin is recognized by its comment, which must
		// be either the current tag or the deprecated one.
		if (!bin.isTypeBin()){
			return false;
		}
		String comment = bin.getComment();
		return "PharmaSuiteIntermediateBin".equals(comment) ||
					INTERMEDIATE_BIN_COMMENT_DEPRECATED.equals(comment);
	}

	/**
	 * The constructor throws, so the class cannot be instantiated even through reflection.
	 */
	private StorageLocationHelper() {
		throw new MESRuntimeException(
				"StorageLocationHelper is a utility class" + " and must not be instantiated");
	}

}
