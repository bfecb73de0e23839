package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedProcedureLib;

/**
 <h3>MESProcedureLib</h3>
 <div>
 Procedure objects are embedded into recipes.
 </div>
 */
public interface IMESProcedureLib extends IMESGeneratedProcedureLib, IMESObject, ILibraryEntity {
}
