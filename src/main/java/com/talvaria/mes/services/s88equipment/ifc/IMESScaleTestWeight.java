/*
 * Declares a single scale test weight that joins the generated type with IScaleTestWeight and bulk
 * save and delete support, adding an unsaved-change check, an equivalence test against any
 * IScaleTestWeight and three display string variants.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IBulkDeleteableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeight;

public interface IMESScaleTestWeight extends IMESGeneratedScaleTestWeight, IScaleTestWeight, IBulkSaveableMESATObject, IBulkDeleteableMESATObject {


    boolean hasUnsavedChanges();

    boolean isEquivalent(IScaleTestWeight other);

    String toDisplayString();

    String toExtendedDisplayString();

    String toExtendedUnlocalizedDisplayString();
}
