/*
 * Defines direct accessors for batch parameter beans, each keyed by a dotted property path.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import org.mesa.xml.b2MMLV0600.BatchParameterType;

/**
 * Fast access mapping definitions for class {@link org.mesa.xml.b2MMLV0600.BatchParameterType}.
 */
enum EnumBatchParameterType implements IFastBeanPropertyAccessor<BatchParameterType>
{
    /**
     * The pseudo-path 'me' returns the bean itself, so the whole parameter object can be reached
     * through the same path lookup as its properties.
     */
    ME("me")
    {

        @Override
        public BatchParameterType getPropertyValue(BatchParameterType currentBean)
        {
            return currentBean;
        }
    },

    /**
     * Both processParameter paths call getProcessParameter() without a null check, so a parameter
     * without one throws NullPointerException.
     */
    INTERNAL_NAME("processParameter.internalName")
    {
        @Override
        public String getPropertyValue(BatchParameterType currentBean)
        {
            return currentBean.getProcessParameter().getInternalName();
        }
    },

    PARAMETER_CLASS_NAME("processParameter.parameterClassName")
    {
        @Override
        public String getPropertyValue(BatchParameterType currentBean)
        {
            return currentBean.getProcessParameter().getParameterClassName();
        }
    };

    private final String accessPath;

    EnumBatchParameterType(String bmlAccessPath)
    {
        this.accessPath = bmlAccessPath;
    }

    @Override
    public String getAccessPath()
    {
        return accessPath;
    }

}
