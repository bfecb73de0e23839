package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.ProcessBillOfMaterials;

/**
 * Static helper class for working with Named UDAs.
 */
public class MESNamedUDAProcessBom
{
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /** UDA Name */
    public static final String UDA_METHOD = "X_method";

    /** UDA Name */
    public static final String UDA_METHODDESCRIPTION = "X_methodDescription";

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     */
    private MESNamedUDAProcessBom()
    {
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Get the value of the UDA.
     * 
     * @param obj the object to retrieve the value from
     * @return the value of the UDA
     */
    public static String getMethod(ProcessBillOfMaterials obj)
    {
        try
        {
            // Only a String passes the cast. A null UDA value is returned as null.
            return (String) obj.getUDA(UDA_METHOD);
        } catch (Exception e)
        {
            // All failures, including a null obj or a wrong stored type, are wrapped in an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the value of the UDA.
     * 
     * @param obj the object to set the value on
     * @param val the value
     */
    public static void setMethod(ProcessBillOfMaterials obj, String val)
    {
        try
        {
            // The value comes first and the name second. Both are Strings here, so swapping them
            // would still compile.
            obj.setUDA(val, UDA_METHOD);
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
    public static String getMethodDescription(ProcessBillOfMaterials obj)
    {
        try
        {
            return (String) obj.getUDA(UDA_METHODDESCRIPTION);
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
    public static void setMethodDescription(ProcessBillOfMaterials obj, String val)
    {
        try
        {
            obj.setUDA(val, UDA_METHODDESCRIPTION);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

}
