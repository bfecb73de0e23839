/*
 * Adds no members; the ctxKey, ctxName and signedAction accessors and the column constants all
 * come from IMESGeneratedSignedActionRelation.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelation;

public interface IMESSignedActionRelation extends IMESGeneratedSignedActionRelation
{

}
