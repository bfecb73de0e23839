package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLibPNuts;

/**
 * MESOperationLibPNuts
 * <div>
 * Retrieves property nuts for an instance of
 * {@link IMESOperationLib}.
 * </div>
 */
public interface IMESOperationLibPNuts extends IMESGeneratedOperationLibPNuts {

}
