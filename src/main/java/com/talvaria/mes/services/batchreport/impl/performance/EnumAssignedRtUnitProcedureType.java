/*
 * Gives each report property of an assigned runtime unit procedure a direct getter chain, keyed by
 * the dotted path a bean accessor would follow. Four of the six constants read a wrapped element
 * and then its string value. The other two return a plain string property straight from the bean.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

enum EnumAssignedRtUnitProcedureType implements IFastBeanPropertyAccessor<AssignedRtUnitProcedureType>
{

    /**
     * None of the two-step chains checks the middle element, so a missing rtUnitProcedure, order,
     * batch or part element throws NullPointerException.
     */
    RUNTIME_UNIT_PROCEDURE("rtUnitProcedure.stringValue")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getRtUnitProcedure().getStringValue();
        }
    },

    ORDER_ID("order.stringValue")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getOrder().getStringValue();
        }
    },

    ORDER_STATUS("orderStatus")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getOrderStatus();
        }
    },

    BATCH_NUMBER("batch.stringValue")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getBatch().getStringValue();
        }
    },

    PART_NUMBER("part.stringValue")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getPart().getStringValue();
        }
    },

    PART_SHORT_DESCRIPTION("partShortDescription")
    {
        @Override
        public String getPropertyValue(AssignedRtUnitProcedureType currentBean)
        {
            return currentBean.getPartShortDescription();
        }
    };

    /**
     * Set once in the constructor from the constant's argument and returned unchanged by
     * getAccessPath.
     */
    private final String accessPath;

    EnumAssignedRtUnitProcedureType(String bmlAccessPath)
    {
        this.accessPath = bmlAccessPath;
    }

    @Override
    public String getAccessPath()
    {
        return accessPath;
    }

}
