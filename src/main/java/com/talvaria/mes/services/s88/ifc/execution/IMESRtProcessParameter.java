/*
 * Runtime process parameter that combines the generated accessors, the MES object base and the
 * recipe parameter-instance view. It adds a link to a runtime entity, which can be read, set or
 * populated, and the key of the referenced process parameter.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public interface IMESRtProcessParameter extends IMESGeneratedRtProcessParameter, IMESObject, IMESProcessParameterInstance
    {
    IRuntimeEntity getReferencedRuntimeEntity();
    void setReferencedRuntimeEntity( final IRuntimeEntity runtimeEntity );
    void populateRuntimeEntity( final IRuntimeEntity runtimeEntity );
    Long getRefProcessParameterKey();
    }
