/*
 * Signature context counterpart that adds nothing to its generated base.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureContextPNuts;

public interface IMESESignatureContextPNuts extends IMESGeneratedESignatureContextPNuts {

}
