package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Static helper class for working with Named UDAs.
 */
public class MESNamedUDAOrderStep
{
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /** UDA Name */
    public static final String UDA_ACTUALFINISHDATE = "X_actualFinishDate";

    /** UDA Name */
    public static final String UDA_ACTUALQUANTITY = "X_actualQuantity";

    /** UDA Name */
    public static final String UDA_ACTUALSTARTDATE = "X_actualStartDate";

    /** UDA Name */
    public static final String UDA_COMMENT = "X_comment";

    /** UDA Name */
    public static final String UDA_ERPFINISH = "X_erpFinish";

    /** UDA Name */
    public static final String UDA_ERPPHASENUMBER = "X_erpPhaseNumber";

    /** UDA Name */
    public static final String UDA_ERPSTART = "X_erpStart";

    /** UDA Name */
    public static final String UDA_NUMBER = "X_number";

    /** UDA Name */
    public static final String UDA_PLANNEDQUANTITY = "X_plannedQuantity";

    /** UDA Name */
    public static final String UDA_STATUS = "X_status";

    /** UDA Name */
    public static final String UDA_TARGETMATERIAL = "X_targetMaterial";

    /** UDA Name */
    public static final String UDA_TYPE = "X_type";

    /** UDA Name */
    public static final String UDA_UPSTARTABLE = "X_upStartable";

    /** UDA Name */
    public static final String UDA_WORKCENTER = "X_workCenter";

    /** UDA Name */
    public static final String UDA_WORKCENTERS = "X_workCenters";

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     */
    private MESNamedUDAOrderStep()
    {
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static Time getActualFinishDate(OrderStep obj)
    {
        try
        {
            // The cast only checks the stored type. A UDA with no value comes back as null, and a
            // value of another class throws ClassCastException, which the catch below wraps.
            return (Time) obj.getUDA(UDA_ACTUALFINISHDATE);
        } catch (Exception e)
        {
            // Every exception is wrapped again, including unchecked ones such as
            // ClassCastException or a NullPointerException from a null obj. Callers must look at
            // getCause() to tell them apart.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setActualFinishDate(OrderStep obj, Time val)
    {
        try
        {
            // A null val is passed through unchanged to setUDA. The same wrapping applies to any
            // failure raised by the write.
            obj.setUDA(val, UDA_ACTUALFINISHDATE);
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
    public static MeasuredValue getActualQuantity(OrderStep obj)
    {
        try
        {
            // Quantities are stored as MeasuredValue objects, not plain numbers. A Number stored
            // under this name fails the cast.
            return (MeasuredValue) obj.getUDA(UDA_ACTUALQUANTITY);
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
    public static void setActualQuantity(OrderStep obj, MeasuredValue val)
    {
        try
        {
            obj.setUDA(val, UDA_ACTUALQUANTITY);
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
    public static Time getActualStartDate(OrderStep obj)
    {
        try
        {
            return (Time) obj.getUDA(UDA_ACTUALSTARTDATE);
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
    public static void setActualStartDate(OrderStep obj, Time val)
    {
        try
        {
            obj.setUDA(val, UDA_ACTUALSTARTDATE);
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
    public static String getComment(OrderStep obj)
    {
        try
        {
            // Only a String passes the cast. Any other stored type surfaces as a wrapped
            // ClassCastException.
            return (String) obj.getUDA(UDA_COMMENT);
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
    public static void setComment(OrderStep obj, String val)
    {
        try
        {
            // The value comes first and the UDA name second. With a String value, swapping the two
            // arguments still compiles, so keep the order.
            obj.setUDA(val, UDA_COMMENT);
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
    public static Long getErpFinish(OrderStep obj)
    {
        try
        {
            // ERP start and finish are held as Long, unlike the actual dates, which are Time.
            // Mixing the two types on these names breaks the cast on read.
            return (Long) obj.getUDA(UDA_ERPFINISH);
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
    public static void setErpFinish(OrderStep obj, Long val)
    {
        try
        {
            obj.setUDA(val, UDA_ERPFINISH);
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
    public static String getErpPhaseNumber(OrderStep obj)
    {
        try
        {
            // The ERP phase number is a String, unlike the ERP start and finish, which are Long.
            return (String) obj.getUDA(UDA_ERPPHASENUMBER);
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
    public static void setErpPhaseNumber(OrderStep obj, String val)
    {
        try
        {
            obj.setUDA(val, UDA_ERPPHASENUMBER);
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
    public static Long getErpStart(OrderStep obj)
    {
        try
        {
            return (Long) obj.getUDA(UDA_ERPSTART);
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
    public static void setErpStart(OrderStep obj, Long val)
    {
        try
        {
            obj.setUDA(val, UDA_ERPSTART);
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
    public static String getNumber(OrderStep obj)
    {
        try
        {
            // "X_number" is also a UDA name on OrderStepOutput. The two constants share the string
            // but address different object types.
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
    public static void setNumber(OrderStep obj, String val)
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
    public static MeasuredValue getPlannedQuantity(OrderStep obj)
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
    public static void setPlannedQuantity(OrderStep obj, MeasuredValue val)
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
    public static Long getStatus(OrderStep obj)
    {
        try
        {
            // Status is read as a raw Long with no choice-list lookup, unlike X_type.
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
    public static void setStatus(OrderStep obj, Long val)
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
    public static Part getTargetMaterial(OrderStep obj)
    {
        try
        {
            // A non-null value must already be a Part. The UDA holds the object, not an
            // identifier.
            return (Part) obj.getUDA(UDA_TARGETMATERIAL);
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
    public static void setTargetMaterial(OrderStep obj, Part val)
    {
        try
        {
            obj.setUDA(val, UDA_TARGETMATERIAL);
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
    public static IMESChoiceElement getType(OrderStep obj)
    {
        try
        {
            // The UDA holds only the numeric value. It is resolved here against the "StepType"
            // choice list on every call.
            return MESChoiceListHelper.getChoiceElement("StepType", (Long) obj.getUDA(UDA_TYPE));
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
    public static String getTypeAsMeaning(OrderStep obj)
    {
        try
        {
            // getType runs twice, so the UDA is read and the choice list is consulted twice. A
            // null element gives null rather than an exception.
            return null == getType(obj) ? null : getType(obj).getMeaning();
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
    public static Long getTypeAsValue(OrderStep obj)
    {
        try
        {
            // The raw stored number is returned without consulting the choice list. Values absent
            // from "StepType" come back unchanged.
            return (Long) obj.getUDA(UDA_TYPE);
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
    public static void setType(OrderStep obj, IMESChoiceElement val)
    {
        try
        {
            // Only the element's numeric value is stored, never the element itself. A null val
            // clears the UDA instead of failing.
            obj.setUDA(null == val ? null : val.getValue(), UDA_TYPE);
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
    public static void setTypeAsMeaning(OrderStep obj, String val)
    {
        try
        {
            // The meaning is turned into its numeric value before storing. If the lookup yields
            // null for an unknown meaning, getValue throws, and the catch wraps that exception.
            obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("StepType", val).getValue(), UDA_TYPE);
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
    public static void setTypeAsValue(OrderStep obj, Long val)
    {
        try
        {
            // Nothing checks that val exists in "StepType", so a later getType may find no
            // matching element.
            obj.setUDA(val, UDA_TYPE);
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
    public static Long getUpStartable(OrderStep obj)
    {
        try
        {
            // This flag is a Long rather than a Boolean. A Boolean stored under this name fails
            // the cast.
            return (Long) obj.getUDA(UDA_UPSTARTABLE);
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
    public static void setUpStartable(OrderStep obj, Long val)
    {
        try
        {
            obj.setUDA(val, UDA_UPSTARTABLE);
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
    public static WorkCenter getWorkCenter(OrderStep obj)
    {
        try
        {
            // Only the single work center is read here; the plural UDA X_workCenters is separate.
            return (WorkCenter) obj.getUDA(UDA_WORKCENTER);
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
    public static void setWorkCenter(OrderStep obj, WorkCenter val)
    {
        try
        {
            obj.setUDA(val, UDA_WORKCENTER);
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
    public static java.util.List getWorkCenters(OrderStep obj)
    {
        try
        {
            // A raw List is returned and its element types are not checked. A wrong element type
            // only fails where the caller casts it.
            return (java.util.List) obj.getUDA(UDA_WORKCENTERS);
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
    public static void setWorkCenters(OrderStep obj, java.util.List val)
    {
        try
        {
            // The list is handed to setUDA as given, and its contents are not checked here.
            obj.setUDA(val, UDA_WORKCENTERS);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

}
