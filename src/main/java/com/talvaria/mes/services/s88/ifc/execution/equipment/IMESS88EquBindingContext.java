package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Binds an S88 equipment to its execution context. It adds key getters to the generated accessors
 * and can also be locked.
 */
public interface IMESS88EquBindingContext extends IMESGeneratedS88EquBindingContext, IMESObject, IMESLockable
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/

    @Override
    public void setS88Equipment(IMESS88Equipment p_s88Equipment);
    
    public Long getS88EquipmentKey();
    
    public Long getProcessOrderItemKey();
    
    public Long getRtProcedureKey();
    
    public Long getRtUnitProcedureKey();
    
    /**
     * This method is deprecated as it does not return null if there is no runtime phase bound to the binding context but the constant -1l!
     * @deprecated This method is deprecated as it does not return null if there is no runtime phase bound to the binding context but the constant -1l! Please use getRuntimePhaseKey() instead!
     */
    @Deprecated
    public long getRtPhaseKey();
    
    /**
     * Compare the result with null, not with -1. Unboxing it into a long throws
     * NullPointerException when no phase is bound.
     */
    public Long getRuntimePhaseKey();
}
