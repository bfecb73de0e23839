/*
 * Records purged objects as rows of X_PurgedObjectIdentifier and queries them, using the generated
 * wrapper and filter classes. storeIdentifier fills a new row from its arguments and saves it. The
 * two lookups build the same filter, on identifier and type plus revision when one is given, and
 * then either test the match count or return the first match. Each method rethrows
 * DatasweepException as MESRuntimeException.
 */
package com.talvaria.mes.services.commons.impl.purge;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.purge.IMESPurgedObjectIdentifier;
import com.talvaria.mes.services.commons.ifc.purge.IPurgedObjectsIdentifierService;

import java.util.List;

public class PurgedObjectsIdentifierService implements IPurgedObjectsIdentifierService {

	@Transactional
	@Override
	public void storeIdentifier(String type, String identifier, String rev, String subType,
			IMESChoiceElement objectDisplayType, String status, long objectKey) {
		// Each call builds a new row and does not look for an existing entry, so storing the same
		// identifier twice gives two rows.
		MESPurgedObjectIdentifier existingobject = new MESPurgedObjectIdentifier();
		existingobject.setObjectIdentifier(identifier);
		existingobject.setObjectType(type);
		existingobject.setObjectRevision(rev);
		existingobject.setObjectSubtype(subType);
		existingobject.setObjectDisplayType(objectDisplayType);
		existingobject.setObjectStatus(status);
		existingobject.setObjectKey(objectKey);		
		try {
			// The save uses the default access privilege taken from PCContext.
			existingobject.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public boolean wasObjectEverPurged(String typeName, String identifier, String rev) {
		
		MESPurgedObjectIdentifierFilter purgedObjectFilter = new MESPurgedObjectIdentifierFilter();
		long count = 0;
		try {
			purgedObjectFilter.forObjectIdentifierEqualTo(identifier);
			purgedObjectFilter.forObjectTypeEqualTo(typeName);
			// A null or empty rev leaves revision unconstrained, so rows for any revision match;
			// rev "" finds both "A" and "B" rows.
			if(StringUtilsEx.isNotEmpty(rev)){
				purgedObjectFilter.forObjectRevisionEqualTo(rev);
			}
			count = purgedObjectFilter.getCount();	
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}	
		
		return count > 0;
	}

	@Override
	public IMESPurgedObjectIdentifier getMetaDataOfPurgedObject(String typeName, String identifier, String rev) {
		MESPurgedObjectIdentifierFilter purgedObjectFilter = new MESPurgedObjectIdentifierFilter();		
		try {
			purgedObjectFilter.forObjectIdentifierEqualTo(identifier);
			purgedObjectFilter.forObjectTypeEqualTo(typeName);
			if(StringUtilsEx.isNotEmpty(rev)){
				purgedObjectFilter.forObjectRevisionEqualTo(rev);
			}
			List<IMESPurgedObjectIdentifier> filteredObjects = purgedObjectFilter.getFilteredObjects();
			// When several rows match, as with no revision, only the first one in the returned
			// list is used; no match gives null.
			if(filteredObjects.size() > 0) {
				return filteredObjects.get(0);
			}
			return null;
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
}
