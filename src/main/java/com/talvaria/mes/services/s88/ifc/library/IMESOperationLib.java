package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedOperationLib;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;

/**
 <h3>MESOperationLib</h3>

 <div>
 Operation objects are embedded into {@link IMESUnitProcedureLib}.
 </div>

 */
public interface IMESOperationLib extends IMESGeneratedOperationLib, IMESObject, ILibraryEntity, IEntityWithWeighAndDispenseFlag,
    IEntityWithExceptionTexts {

}
