/*
 * Describes an ERP bill-of-materials header as an MES object that also holds packaging levels. It
 * adds an identifier, a short description and a readable and writable access privilege for
 * confidential objects.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeader;

/**
 *         BOM header (Material to be produced, ...).
 *
 *
 */
public interface IMESERPBomHeader extends IMESGeneratedERPBomHeader, IMESObject, IPackagingLevelsHolder {
	String getShortDescription();
	
	String getIdentifier();
	
	/**
	 * Pairs with the setter below, and IMESERPBomHeaderPNuts exposes the same pair with Response
	 * returns.
	 */
	AccessPrivilege getAccessPrivilegeConfidentialObject();
	
	void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege);
}
