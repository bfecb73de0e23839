/*
 * Adds no members; every ctxKey, ctxName and signedAction predicate is inherited and returns a
 * Response.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelationFilterPNuts;

public interface IMESSignedActionRelationFilterPNuts extends IMESGeneratedSignedActionRelationFilterPNuts
{

}
