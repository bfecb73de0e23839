/*
 * Holds the single direct accessor for batch values, keyed by its dotted path.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import org.mesa.xml.b2MMLV0600.BatchValueType;

/**
 * Fast access mapping definitions for class {@link org.mesa.xml.b2MMLV0600.BatchValueType}.
 */
enum EnumBatchValueType implements IFastBeanPropertyAccessor<BatchValueType>
{
    /**
     * Reads element 0 of the value string array, so an empty array makes the indexed getter throw
     * rather than return null.
     */
    ID_STRING("valueStringArray(0).stringValue")
    {
        @Override
        public String getPropertyValue(BatchValueType currentBean)
        {
            return currentBean.getValueStringArray(0).getStringValue();
        }
    };

    private final String accessPath;

    EnumBatchValueType(String bmlAccessPath)
    {
        this.accessPath = bmlAccessPath;
    }

    @Override
    public String getAccessPath()
    {
        return accessPath;
    }
}
