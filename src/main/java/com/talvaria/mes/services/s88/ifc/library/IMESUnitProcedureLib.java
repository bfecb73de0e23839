package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;

/**
 <h3>MESUnitProcedureLib</h3>
 <div>
 Unit Procedure objects are embedded into {@link IMESProcedureLib}.
 </div>
 */
public interface IMESUnitProcedureLib extends IMESGeneratedUnitProcedureLib, IMESObject, ILibraryEntity, IEntityWithWeighAndDispenseFlag,
    IEntityWithExceptionTexts {

}
