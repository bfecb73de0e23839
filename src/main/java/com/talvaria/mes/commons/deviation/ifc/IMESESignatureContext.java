/*
 * Signature context type that adds nothing to its generated base.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureContext;

public interface IMESESignatureContext extends IMESGeneratedESignatureContext {

}
