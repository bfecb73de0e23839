package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLibFilterPNuts;

/**
 * MESOperationLibFilterPNuts
 *
 * Filter for retrieval of {@link IMESOperationLib} objects by
 * property nuts.
 */
public interface IMESOperationLibFilterPNuts extends IMESGeneratedOperationLibFilterPNuts {

}
