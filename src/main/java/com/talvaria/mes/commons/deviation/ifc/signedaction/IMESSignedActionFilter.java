/*
 * Adds no members, so it is exactly the parent filter, whose for-methods already return this type
 * for chaining.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionFilter;

public interface IMESSignedActionFilter extends IMESGeneratedSignedActionFilter
{

}
