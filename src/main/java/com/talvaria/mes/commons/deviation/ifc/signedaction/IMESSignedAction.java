/*
 * Links a signed action to its signature record: getESignature returns the typed IMESSignature,
 * while the PNuts counterpart returns a Response.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedAction;

public interface IMESSignedAction extends IMESGeneratedSignedAction
{
	IMESSignature getESignature();
}
