/*
 * Exposes getIdentifier from the equipment parameter as a Response, and takes every other
 * operation from the generated interface.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameterPNuts;

/**
 * Equipment parameter definition interface (S88).
 *
 *
 */
public interface IMESEquipmentParameterPNuts extends IMESGeneratedEquipmentParameterPNuts {
	Response getIdentifier();
	
}
