/*
 * Reads and writes user-defined attributes on an MFC. These hold Long flags and keys,
 * MeasuredValue conversion factors, and two choice-list attributes. The choice-list attributes,
 * ContainerType and ContainerUsage, store a Long in the UDA. MESChoiceListHelper turns that Long
 * into an IMESChoiceElement by list name, and turns a meaning string back into an element whose
 * value is then stored. Getters and setters come in three flavours: the element itself, its
 * meaning, and the raw value. Every method wraps any Exception in a RuntimeException. No state is
 * kept between calls.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Static accessors for the named UDAs of an MFC. Exceptions thrown by the
 * underlying UDA access are rethrown as RuntimeException.
 */
public class MESNamedUDAMFC {


  /**
   * The attribute is held as a Long, and callers decide how to interpret the number.
   */
  public static final String UDA_AUTOMATEDCONSUMPTION             = "X_automatedConsumption";

  public static Long getAutomatedConsumption( MFC obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDAMFC.UDA_AUTOMATEDCONSUMPTION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  /**
   * setUDA receives the value first and the attribute name second.
   */
  public static void setAutomatedConsumption( MFC obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDAMFC.UDA_AUTOMATEDCONSUMPTION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  // choicelistelement UDA "ContainerType"
  // Return choice element for ContainerType
  public static final String UDA_CONTAINERTYPE                    = "X_containerType";

  /**
   * The UDA holds only the number. This method casts it to Long and asks the helper for the
   * matching element of the "ContainerType" list. For example, a stored 2 is looked up as the
   * element with value 2 in that list.
   */
  public static IMESChoiceElement getContainerType( MFC theRoot ) {
      try {
          return MESChoiceListHelper.getChoiceElement("ContainerType", (Long) theRoot.getUDA(MESNamedUDAMFC.UDA_CONTAINERTYPE));
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  // Return meaning of the choicelistelement for ContainerType
    public static String getContainerTypeAsMeaning( MFC theRoot )
    {
        try
        {
            // getContainerType runs twice here, so the UDA read and the list lookup both happen
            // twice. The null test keeps getMeaning from being called on a missing element. A
            // RuntimeException from getContainerType is wrapped a second time by the catch below.
            return null == MESNamedUDAMFC.getContainerType( theRoot ) ? null :  MESNamedUDAMFC.getContainerType( theRoot ).getMeaning();
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Return value of the choicelistelement for ContainerType
    public static Long getContainerTypeAsValue( MFC theRoot )
    {
        try
        {
            // This skips the choice-list lookup and returns the stored number exactly as held.
            return (Long) theRoot.getUDA(MESNamedUDAMFC.UDA_CONTAINERTYPE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set choice element for ContainerType
    public static void setContainerType( MFC theRoot, IMESChoiceElement value )
    {
        try
        {
            // A null element stores null. Otherwise only the element's numeric value is written,
            // not the element itself.
            theRoot.setUDA( null == value ? null :  value.getValue() , MESNamedUDAMFC.UDA_CONTAINERTYPE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set string for ContainerType
    public static void setContainerTypeAsMeaning( MFC theRoot, String value )
    {
        try
        {
            // The meaning is resolved through the helper to an element, and that element's value
            // is stored. If the helper returns null for the meaning, calling getValue throws
            // NullPointerException, which is wrapped below.
            theRoot.setUDA( null == value ? null : MESChoiceListHelper.getChoiceElement("ContainerType", value).getValue(), MESNamedUDAMFC.UDA_CONTAINERTYPE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set value for ContainerType
    public static void setContainerTypeAsValue( MFC theRoot, Long value )
    {
        try
        {
            // The number is written without any check against the ContainerType list.
            theRoot.setUDA( value, MESNamedUDAMFC.UDA_CONTAINERTYPE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };



  // choicelistelement UDA "ContainerUsage"
  // Return choice element for ContainerUsage
  public static final String UDA_CONTAINERUSAGE                   = "X_containerUsage";

  /**
   * This follows the ContainerType pattern but uses the "ContainerUsage" list. The literal list
   * name here and in setContainerUsageAsMeaning must match the helper's list, and it is not
   * derived from UDA_CONTAINERUSAGE.
   */
  public static IMESChoiceElement getContainerUsage( MFC theRoot ) {
      try {
          return MESChoiceListHelper.getChoiceElement("ContainerUsage", (Long) theRoot.getUDA(MESNamedUDAMFC.UDA_CONTAINERUSAGE));
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  // Return meaning of the choicelistelement for ContainerUsage
    public static String getContainerUsageAsMeaning( MFC theRoot )
    {
        try
        {
            // As with ContainerType, two reads and lookups happen, and a null element gives a null
            // meaning.
            return null == MESNamedUDAMFC.getContainerUsage( theRoot ) ? null :  MESNamedUDAMFC.getContainerUsage( theRoot ).getMeaning();
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Return value of the choicelistelement for ContainerUsage
    public static Long getContainerUsageAsValue( MFC theRoot )
    {
        try
        {
            return (Long) theRoot.getUDA(MESNamedUDAMFC.UDA_CONTAINERUSAGE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set choice element for ContainerUsage
    public static void setContainerUsage( MFC theRoot, IMESChoiceElement value )
    {
        try
        {
            theRoot.setUDA( null == value ? null :  value.getValue() , MESNamedUDAMFC.UDA_CONTAINERUSAGE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set string for ContainerUsage
    public static void setContainerUsageAsMeaning( MFC theRoot, String value )
    {
        try
        {
            // A meaning the helper cannot resolve to an element with a value surfaces as a wrapped
            // exception, not as a stored null.
            theRoot.setUDA( null == value ? null : MESChoiceListHelper.getChoiceElement("ContainerUsage", value).getValue(), MESNamedUDAMFC.UDA_CONTAINERUSAGE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };

  // Set value for ContainerUsage
    public static void setContainerUsageAsValue( MFC theRoot, Long value )
    {
        try
        {
            theRoot.setUDA( value, MESNamedUDAMFC.UDA_CONTAINERUSAGE);
        }
        catch ( Exception e )
        {
            throw new RuntimeException( e );
        }
    };



  public static final String UDA_CONVFACTORTOCAPACITY             = "X_convFactorToCapacity";

  public static MeasuredValue getConvFactorToCapacity( MFC obj ) {
      try {
          // The conversion factor is a MeasuredValue, which carries its unit with it. A value
          // stored under any other type fails the cast and is wrapped.
          return (MeasuredValue) obj.getUDA(MESNamedUDAMFC.UDA_CONVFACTORTOCAPACITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setConvFactorToCapacity( MFC obj, MeasuredValue val ) {
      try {
          obj.setUDA( val, MESNamedUDAMFC.UDA_CONVFACTORTOCAPACITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_CONVERSIONTOOUTPUT               = "X_conversionToOutput";

  public static MeasuredValue getConversionToOutput( MFC obj ) {
      try {
          return (MeasuredValue) obj.getUDA(MESNamedUDAMFC.UDA_CONVERSIONTOOUTPUT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setConversionToOutput( MFC obj, MeasuredValue val ) {
      try {
          obj.setUDA( val, MESNamedUDAMFC.UDA_CONVERSIONTOOUTPUT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * This key is a plain Long, and nothing here checks that it refers to an existing parameter.
   */
  public static final String UDA_MATERIALINPARAMETERKEY           = "X_materialInParameterKey";

  public static Long getMaterialInParameterKey( MFC obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDAMFC.UDA_MATERIALINPARAMETERKEY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setMaterialInParameterKey( MFC obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDAMFC.UDA_MATERIALINPARAMETERKEY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_MUSTNOTBEIDENTIFIED             = "X_mustNotBeIdentified";

  public static Long getMustNotBeIdentified( MFC obj ) {
      try {
          // The flag is a Long, so callers decide which numbers count as set.
          return (Long) obj.getUDA(MESNamedUDAMFC.UDA_MUSTNOTBEIDENTIFIED);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setMustNotBeIdentified( MFC obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDAMFC.UDA_MUSTNOTBEIDENTIFIED);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }




/**
 * Make constructor private, so class MUST be static only
 */
  private MESNamedUDAMFC () {}

}
