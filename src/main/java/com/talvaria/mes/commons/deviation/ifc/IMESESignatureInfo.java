/*
 * Signature info type that adds nothing to its generated base.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureInfo;

public interface IMESESignatureInfo extends IMESGeneratedESignatureInfo {

}
