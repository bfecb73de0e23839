/*
 * Declares capability parameter operations that each return a Response rather than a typed value.
 * They cover attribute children found by ID or internal identifier, dynamic children that can be
 * added, populated and removed, and the linked capability and its localized identifier.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameterPNuts;

import java.util.List;

/**
 *
 *         Interface definition for proxy capability parameters.
 *         
 *
 */
public interface IMESCapabilityParameterPNuts extends IMESGeneratedCapabilityParameterPNuts {
	Response getAttributeChildByID(CapabilityAttributeID identifier);
	Response getParentEntity();
	
	Response getAttributeChildByInternalIdentifier(String identifier);
	
	Response getChildByInternalIdentifier(String identifier);
	
	Response addChild();
	
	Response addChild(String childType);
	
	Response getCapability();
	
	Response getLocalizedCapabilityIdentifier();
	
	Response getAttributeChildren();
	
	Response getChildren();
	
	/**
	 * Takes a raw List, so the types of its elements are not checked at compile time.
	 */
	Response populateChildren(List capabilityParameterDynamicChildAttributes);
	
	Response removeChild(IMESCapabilityParameterDynamicChild child);
	
	Response setCapability(IRecipeEntityCapability capability);
}
