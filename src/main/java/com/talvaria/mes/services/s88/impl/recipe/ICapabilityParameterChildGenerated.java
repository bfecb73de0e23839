/*
 * Declares the single accessor that returns the IMESCapabilityParameter linked to an implementing
 * object.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

interface ICapabilityParameterChildGenerated {

  IMESCapabilityParameter getCapabilityParameter();

}
