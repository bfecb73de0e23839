/*
 * Adds no members; all its predicates and getFilteredObjects are inherited from the parent PNuts
 * filter and return a Response.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionFilterPNuts;

public interface IMESSignedActionFilterPNuts extends IMESGeneratedSignedActionFilterPNuts
{

}
