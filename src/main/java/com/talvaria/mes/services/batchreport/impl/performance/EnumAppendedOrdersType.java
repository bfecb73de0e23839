/*
 * Maps report properties of an appended order bean to direct getter calls, with one enum constant
 * per property. Each constant pairs a dotted property path, as a report names it, with an override
 * of getPropertyValue that reaches the same value without reflection. getAccessPath hands that
 * path back unchanged.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

enum EnumAppendedOrdersType implements IFastBeanPropertyAccessor<AppendedOrderType>
{
    /**
     * The path 'appendedOrderID.stringValue' is walked as getAppendedOrderID().getStringValue().
     * There is no null check, so a missing ID element throws NullPointerException instead of
     * returning null.
     */
    ORDER_ID("appendedOrderID.stringValue")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getAppendedOrderID().getStringValue();
        }
    },

    PROCESSING_NAME("processingName")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getProcessingName();
        }
    },

    MASTER_RECIPE_ID("masterRecipeID")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getMasterRecipeID();
        }
    },

    MASTER_RECIPE_VERSION("masterRecipeVersion")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getMasterRecipeVersion();
        }
    },

    MASTER_RECIPE_SHORT_DESCRIPTION("masterRecipeShortDesc")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getMasterRecipeShortDesc();
        }
    },

    /**
     * Returns a Date rather than a String. As with the finish date, a missing date element throws
     * NullPointerException on the getDateValue call.
     */
    START_DATE("appendedOrderStartDate.dateValue")
    {
        @Override
        public Date getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getAppendedOrderStartDate().getDateValue();
        }
    },

    FINISH_DATE("appendedOrderFinishDate.dateValue")
    {
        @Override
        public Date getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getAppendedOrderFinishDate().getDateValue();
        }
    },

    ORDER_STATUS("appendedOrderStatus")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getAppendedOrderStatus();
        }
    },

    UNIT_PROCEDURE_NAME_ASSIGNED_TO("assignedToUP")
    {
        @Override
        public String getPropertyValue(AppendedOrderType currentBean)
        {
            return currentBean.getAssignedToUP();
        }
    };

    /**
     * Fixed per constant at construction. Single-segment paths such as 'processingName' name one
     * direct getter of the bean.
     */
    private final String accessPath;

    EnumAppendedOrdersType(String bmlAccessPath)
    {
        this.accessPath = bmlAccessPath;
    }

    @Override
    public String getAccessPath()
    {
        return accessPath;
    }
}
