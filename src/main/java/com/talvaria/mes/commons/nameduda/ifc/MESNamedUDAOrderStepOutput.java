package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Static helper class for working with Named UDAs.
 */
public class MESNamedUDAOrderStepOutput
{
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /** UDA Name */
    public static final String UDA_CONTAINERTYPE = "X_containerType";

    /** UDA Name */
    public static final String UDA_CONTAINERUSAGE = "X_containerUsage";

    /** UDA Name */
    public static final String UDA_NUMBER = "X_number";

    /** UDA Name */
    public static final String UDA_PLANNEDQUANTITY = "X_plannedQuantity";

    /** UDA Name */
    public static final String UDA_STATUS = "X_status";

    /** UDA Name */
    public static final String UDA_ALTERNATIVEOSO = "X_alternativeOSO";

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     */
    private MESNamedUDAOrderStepOutput()
    {
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static IMESChoiceElement getContainerType(OrderStepOutput obj)
    {
        try
        {
            // The stored Long is resolved against the "ContainerType" choice list. The UDA never
            // holds the element itself.
            return MESChoiceListHelper.getChoiceElement("ContainerType", (Long) obj.getUDA(UDA_CONTAINERTYPE));
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static String getContainerTypeAsMeaning(OrderStepOutput obj)
    {
        try
        {
            // getContainerType runs twice, reading the UDA and consulting the list twice. A null
            // element yields null.
            return null == getContainerType(obj) ? null : getContainerType(obj).getMeaning();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static Long getContainerTypeAsValue(OrderStepOutput obj)
    {
        try
        {
            // The raw number is returned even if "ContainerType" has no matching element.
            return (Long) obj.getUDA(UDA_CONTAINERTYPE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerType(OrderStepOutput obj, IMESChoiceElement val)
    {
        try
        {
            // Only the element's numeric value is stored. A null val clears the UDA.
            obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERTYPE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerTypeAsMeaning(OrderStepOutput obj, String val)
    {
        try
        {
            // An unknown meaning whose lookup yields null makes getValue throw. The catch wraps
            // that as a RuntimeException.
            obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ContainerType", val).getValue(),
                    UDA_CONTAINERTYPE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerTypeAsValue(OrderStepOutput obj, Long val)
    {
        try
        {
            // Nothing checks that val is defined in "ContainerType".
            obj.setUDA(val, UDA_CONTAINERTYPE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static IMESChoiceElement getContainerUsage(OrderStepOutput obj)
    {
        try
        {
            // Same scheme as container type, but resolved against the "ContainerUsage" list.
            return MESChoiceListHelper.getChoiceElement("ContainerUsage", (Long) obj.getUDA(UDA_CONTAINERUSAGE));
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static String getContainerUsageAsMeaning(OrderStepOutput obj)
    {
        try
        {
            // Two lookups per call, as with getContainerTypeAsMeaning. A null element yields null.
            return null == getContainerUsage(obj) ? null : getContainerUsage(obj).getMeaning();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static Long getContainerUsageAsValue(OrderStepOutput obj)
    {
        try
        {
            return (Long) obj.getUDA(UDA_CONTAINERUSAGE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerUsage(OrderStepOutput obj, IMESChoiceElement val)
    {
        try
        {
            // Stores the numeric value only. A null val clears the UDA.
            obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERUSAGE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerUsageAsMeaning(OrderStepOutput obj, String val)
    {
        try
        {
            // An unknown meaning fails here and is wrapped, just as for container type.
            obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ContainerUsage", val).getValue(),
                    UDA_CONTAINERUSAGE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setContainerUsageAsValue(OrderStepOutput obj, Long val)
    {
        try
        {
            // The raw value is stored without checking the "ContainerUsage" list.
            obj.setUDA(val, UDA_CONTAINERUSAGE);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static String getNumber(OrderStepOutput obj)
    {
        try
        {
            // The UDA names X_number, X_plannedQuantity and X_status match those on OrderStep.
            // They are separate UDAs on a different object type.
            return (String) obj.getUDA(UDA_NUMBER);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setNumber(OrderStepOutput obj, String val)
    {
        try
        {
            obj.setUDA(val, UDA_NUMBER);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static MeasuredValue getPlannedQuantity(OrderStepOutput obj)
    {
        try
        {
            return (MeasuredValue) obj.getUDA(UDA_PLANNEDQUANTITY);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setPlannedQuantity(OrderStepOutput obj, MeasuredValue val)
    {
        try
        {
            obj.setUDA(val, UDA_PLANNEDQUANTITY);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static Long getStatus(OrderStepOutput obj)
    {
        try
        {
            // Status is a plain Long with no choice-list resolution.
            return (Long) obj.getUDA(UDA_STATUS);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setStatus(OrderStepOutput obj, Long val)
    {
        try
        {
            obj.setUDA(val, UDA_STATUS);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static Long getAlternativeOSO(OrderStepOutput obj)
    {
        try
        {
            // Held as a Long. Any other stored type fails the cast and is wrapped.
            return (Long) obj.getUDA(UDA_ALTERNATIVEOSO);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setAlternativeOSO(OrderStepOutput obj, Long val)
    {
        try
        {
            obj.setUDA(val, UDA_ALTERNATIVEOSO);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

}
