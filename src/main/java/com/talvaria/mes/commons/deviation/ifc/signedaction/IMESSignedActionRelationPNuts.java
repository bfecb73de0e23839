/*
 * Adds no members; its getters and setters are inherited, and each returns a Response rather than
 * a value.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelationPNuts;

public interface IMESSignedActionRelationPNuts extends IMESGeneratedSignedActionRelationPNuts
{

}
