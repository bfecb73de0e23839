/*
 * Mirrors the four methods that IMESERPBomHeader declares itself, each returning a Response. The
 * setter also returns a Response instead of void.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeaderPNuts;

/**
 *         BOM header (Material to be produced, ...).
 *         
 *
 */
public interface IMESERPBomHeaderPNuts extends IMESGeneratedERPBomHeaderPNuts {
	Response getAccessPrivilegeConfidentialObject();
	
	Response getIdentifier();
	
	Response getShortDescription();

	Response setAccessPrivilegeConfidentialObject(
			AccessPrivilege accessPrivilege);
}
