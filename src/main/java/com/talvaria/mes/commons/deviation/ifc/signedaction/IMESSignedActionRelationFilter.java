/*
 * Adds no members; it is the return type of each for-method in
 * IMESGeneratedSignedActionRelationFilter, so chained calls stay on this interface.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelationFilter;

public interface IMESSignedActionRelationFilter extends IMESGeneratedSignedActionRelationFilter
{

}
