/*
 * Decides whether named operations may run on sublots. checkIfOperationAllowed is void, so its
 * only outcome besides returning normally is a thrown exception such as
 * MESSublotOperationNotAllowedException. The filter queries take the same operation name with a
 * SublotFilter and, in one overload, a WorkCenter.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;

import java.util.List;

public interface ISublotOperationPermissionService extends IMESService {
    /**
     * Callers pass these string values as operationName. Because the parameter is a plain String,
     * the type system does not reject a value outside this set.
     */
    public static final String OP_NAME_QUANTITY_CORRECTION = "quantityCorrection";

    public static final String OP_NAME_CONSUMPTION = "consumption";

    public static final String OP_NAME_QUANTITY_INCREASE = "quantityIncrease";

    public static final String OP_NAME_CHANGE_RELEASE_STATUS = "changeReleaseStatus";

    public static final String OP_NAME_RELOCATION = "relocation";

    public static final String OP_NAME_SPLIT = "split";

    public static final String OP_NAME_LABEL_PRINTING = "printLabel";

    void checkIfOperationAllowed(final String operationName, final Sublot s, final OrderStepInput osi)
            throws MESSublotOperationNotAllowedException;

    /**
     * Returns a raw List, so callers must cast its elements.
     */
    List getFilteredSublotsAllowedForOperation(final String operationName, final SublotFilter filter);

    List getFilteredSublotsAllowedForOperation(final String operationName, final SublotFilter filter,
            final WorkCenter wc);

}
