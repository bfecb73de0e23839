package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLibFilter;

/**
 <h3>MESOperationLibFilter</h3>
 <div>
 Filter for retrieval of {@link IMESOperationLib} objects by
 property nuts.
 </div>
 */
public interface IMESOperationLibFilter extends IMESGeneratedOperationLibFilter, ILibraryEntityFilter {

}
