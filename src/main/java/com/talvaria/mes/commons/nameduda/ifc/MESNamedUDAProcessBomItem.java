/*
 * Gives typed static read and write access to named user-defined attributes (UDAs) of a
 * ProcessBomItem. Each accessor passes one of the X_ name constants to getUDA or setUDA and casts
 * the result to the attribute's Java type. Every method wraps any exception, including a failed
 * cast, in an unchecked RuntimeException, so callers need no checked-exception handling. Three
 * attributes hold a Long code from a choice list; extra variants turn that code into an
 * IMESChoiceElement or its meaning through MESChoiceListHelper, and turn an element or a meaning
 * back into the stored Long. The class keeps no state: all data lives on the item passed in.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class MESNamedUDAProcessBomItem // NOSONAR
{
   /**
    * Attribute names used as keys; a getter and its setter pass the same constant, so each pair
    * always reads and writes the same attribute.
    */
   public static final String UDA_CONVFACTOR = "X_ConvFactor";
   public static final String UDA_CONVOFFSET = "X_ConvOffset";
   public static final String UDA_CONVSOURCEUOM = "X_ConvSourceUoM";
   public static final String UDA_CONVTARGETUOM = "X_ConvTargetUoM";
   public static final String UDA_UNITOFMEASURE = "X_UnitOfMeasure";
   /**
    * Stored and returned as a plain Long with no choice-list lookup, unlike
    * X_defaultWeighingMethod, X_materialType and X_weighingType.
    */
   public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
   public static final String UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption";
   /**
    * Holds the Long value of a "WeighingMethod" choice element, reached through element, meaning
    * and raw-value variants below.
    */
   public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
   public static final String UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute";
   public static final String UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative";
   public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
   public static final String UDA_MATERIALTYPE = "X_materialType";
   public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
   public static final String UDA_POSITION = "X_position";
   public static final String UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed";
   public static final String UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated";
   public static final String UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished";
   public static final String UDA_QUANTITYFIXED = "X_quantityFixed";
   public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
   public static final String UDA_WEIGHINGTYPE = "X_weighingType";

   /**
    * Private so the class cannot be instantiated and only serves its static accessors.
    */
   private MESNamedUDAProcessBomItem()
   {
   }

   /**
    * If getUDA returns null the cast passes and null is returned; a value of another type raises
    * ClassCastException inside the try, so it reaches the caller as a RuntimeException too.
    */
   public static MeasuredValue getConvFactor( ProcessBomItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_CONVFACTOR );
      }
      catch ( Exception e )
      {
         // Checked and unchecked exceptions alike are wrapped here and in every accessor below, so
         // the original exception type is only reachable through getCause().
         throw new RuntimeException( e );
      }
   }

   /**
    * setUDA takes the value first and the attribute name second, the reverse of this method's
    * parameters; a null value is handed to setUDA unchanged.
    */
   public static void setConvFactor( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_CONVFACTOR );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getConvOffset( ProcessBomItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_CONVOFFSET );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setConvOffset( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_CONVOFFSET );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   /**
    * Returns the attribute cast to UnitOfMeasure, with the same null and wrong-type behaviour as
    * getConvFactor.
    */
   public static UnitOfMeasure getConvSourceUoM( ProcessBomItem obj )
   {
      try
      {
         return (UnitOfMeasure) obj.getUDA( UDA_CONVSOURCEUOM );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setConvSourceUoM( ProcessBomItem obj, UnitOfMeasure val )
   {
      try
      {
         obj.setUDA( val, UDA_CONVSOURCEUOM );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static UnitOfMeasure getConvTargetUoM( ProcessBomItem obj )
   {
      try
      {
         return (UnitOfMeasure) obj.getUDA( UDA_CONVTARGETUOM );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setConvTargetUoM( ProcessBomItem obj, UnitOfMeasure val )
   {
      try
      {
         obj.setUDA( val, UDA_CONVTARGETUOM );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static UnitOfMeasure getUnitOfMeasure( ProcessBomItem obj )
   {
      try
      {
         return (UnitOfMeasure) obj.getUDA( UDA_UNITOFMEASURE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setUnitOfMeasure( ProcessBomItem obj, UnitOfMeasure val )
   {
      try
      {
         obj.setUDA( val, UDA_UNITOFMEASURE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   /**
    * Returned as the raw Long; no decoding of the stored number is done here.
    */
   public static Long getAllowedWeighingMethods( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_ALLOWEDWEIGHINGMETHODS );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setAllowedWeighingMethods( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_ALLOWEDWEIGHINGMETHODS );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getAutomatedConsumption( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_AUTOMATEDCONSUMPTION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setAutomatedConsumption( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_AUTOMATEDCONSUMPTION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   /**
    * Reads the raw Long code and resolves it in the "WeighingMethod" list; that list name must
    * stay identical to the one in setDefaultWeighingMethodAsMeaning, or a meaning written there
    * would not read back here. A null code is passed to the helper unchanged.
    */
   public static IMESChoiceElement getDefaultWeighingMethod( ProcessBomItem obj )
   {
      try
      {
         return MESChoiceListHelper.getChoiceElement( "WeighingMethod", (Long) obj.getUDA( UDA_DEFAULTWEIGHINGMETHOD ) );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static String getDefaultWeighingMethodAsMeaning( ProcessBomItem obj )
   {
      try
      {
         // getDefaultWeighingMethod runs twice, so the attribute is read and looked up twice; a
         // null element yields null instead of a NullPointerException on getMeaning.
         return null == getDefaultWeighingMethod( obj ) ? null : getDefaultWeighingMethod( obj ).getMeaning(); 
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   /**
    * Returns the stored code itself, skipping the choice-list lookup that getDefaultWeighingMethod
    * performs.
    */
   public static Long getDefaultWeighingMethodAsValue( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_DEFAULTWEIGHINGMETHOD );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setDefaultWeighingMethod( ProcessBomItem obj, IMESChoiceElement val )
   {
      try
      {
         // A null element clears the attribute by writing null; otherwise only the element's Long
         // value is stored, and getDefaultWeighingMethod later looks an element up again from that
         // code.
         obj.setUDA( null == val ? null : val.getValue(), UDA_DEFAULTWEIGHINGMETHOD );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setDefaultWeighingMethodAsMeaning( ProcessBomItem obj, String val )
   {
      try
      {
         // A null meaning clears the attribute; otherwise the meaning is looked up in
         // "WeighingMethod" and its value stored. If the lookup yields null, getValue throws
         // NullPointerException, which the catch rethrows wrapped.
         obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement( "WeighingMethod", val ).getValue(), UDA_DEFAULTWEIGHINGMETHOD );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setDefaultWeighingMethodAsValue( ProcessBomItem obj, Long val )
   {
      try
      {
         // Writes the code without consulting the choice list, so any Long, including null, is
         // passed through to setUDA.
         obj.setUDA( val, UDA_DEFAULTWEIGHINGMETHOD );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getExpectedScrapAbsolute( ProcessBomItem obj )
   {
      try
      {
         // Returned as a MeasuredValue just like the relative scrap attribute; the two are
         // separate attributes and nothing here keeps them consistent.
         return (MeasuredValue) obj.getUDA( UDA_EXPECTEDSCRAPABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setExpectedScrapAbsolute( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_EXPECTEDSCRAPABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getExpectedScrapRelative( ProcessBomItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_EXPECTEDSCRAPRELATIVE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setExpectedScrapRelative( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_EXPECTEDSCRAPRELATIVE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getLowerToleranceAbsolute( ProcessBomItem obj )
   {
      try
      {
         // Lower bound of a pair with X_upperToleranceAbsolute; both are plain MeasuredValue
         // attributes and are not compared against each other here.
         return (MeasuredValue) obj.getUDA( UDA_LOWERTOLERANCEABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setLowerToleranceAbsolute( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_LOWERTOLERANCEABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static IMESChoiceElement getMaterialType( ProcessBomItem obj )
   {
      try
      {
         // Same pattern as the weighing method accessors, but resolving the code in the
         // "MaterialType" list; that name is repeated in setMaterialTypeAsMeaning and the two must
         // match.
         return MESChoiceListHelper.getChoiceElement( "MaterialType", (Long) obj.getUDA( UDA_MATERIALTYPE ) );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static String getMaterialTypeAsMeaning( ProcessBomItem obj )
   {
      try
      {
         // Reads and resolves the attribute twice, as getDefaultWeighingMethodAsMeaning does; a
         // null element gives null.
         return null == getMaterialType( obj ) ? null : getMaterialType( obj ).getMeaning(); 
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getMaterialTypeAsValue( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_MATERIALTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setMaterialType( ProcessBomItem obj, IMESChoiceElement val )
   {
      try
      {
         // Null clears the attribute; otherwise the element's Long value is stored.
         obj.setUDA( null == val ? null : val.getValue(), UDA_MATERIALTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setMaterialTypeAsMeaning( ProcessBomItem obj, String val )
   {
      try
      {
         // Null clears the attribute; a non-null meaning is looked up in "MaterialType", and a
         // failed lookup surfaces as a wrapped NullPointerException.
         obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement( "MaterialType", val ).getValue(), UDA_MATERIALTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setMaterialTypeAsValue( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_MATERIALTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getPlannedPotency( ProcessBomItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_PLANNEDPOTENCY );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPlannedPotency( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_PLANNEDPOTENCY );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static String getPosition( ProcessBomItem obj )
   {
      try
      {
         // Position is held as a String and returned as stored, with no numeric parsing.
         return (String) obj.getUDA( UDA_POSITION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPosition( ProcessBomItem obj, String val )
   {
      try
      {
         obj.setUDA( val, UDA_POSITION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getPrintLabelSourceConsumed( ProcessBomItem obj )
   {
      try
      {
         // The three print-label attributes are plain Long values with no choice-list lookup.
         return (Long) obj.getUDA( UDA_PRINTLABELSOURCECONSUMED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPrintLabelSourceConsumed( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_PRINTLABELSOURCECONSUMED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getPrintLabelTargetCreated( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_PRINTLABELTARGETCREATED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPrintLabelTargetCreated( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_PRINTLABELTARGETCREATED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getPrintLabelTargetFinished( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_PRINTLABELTARGETFINISHED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPrintLabelTargetFinished( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_PRINTLABELTARGETFINISHED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getQuantityFixed( ProcessBomItem obj )
   {
      try
      {
         // Returned as a raw Long; no conversion to a boolean is done here.
         return (Long) obj.getUDA( UDA_QUANTITYFIXED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setQuantityFixed( ProcessBomItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_QUANTITYFIXED );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static MeasuredValue getUpperToleranceAbsolute( ProcessBomItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_UPPERTOLERANCEABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setUpperToleranceAbsolute( ProcessBomItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_UPPERTOLERANCEABSOLUTE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static IMESChoiceElement getWeighingType( ProcessBomItem obj )
   {
      try
      {
         // Resolves the stored code in the "WeighingType" list; setWeighingTypeAsMeaning uses the
         // same list name and must keep it in step.
         return MESChoiceListHelper.getChoiceElement( "WeighingType", (Long) obj.getUDA( UDA_WEIGHINGTYPE ) );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static String getWeighingTypeAsMeaning( ProcessBomItem obj )
   {
      try
      {
         // Two reads and two lookups, as in the other AsMeaning getters; null element gives null.
         return null == getWeighingType( obj ) ? null : getWeighingType( obj ).getMeaning(); 
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getWeighingTypeAsValue( ProcessBomItem obj )
   {
      try
      {
         return (Long) obj.getUDA( UDA_WEIGHINGTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setWeighingType( ProcessBomItem obj, IMESChoiceElement val )
   {
      try
      {
         // Null clears the attribute; otherwise only the element's Long value is written.
         obj.setUDA( null == val ? null : val.getValue(), UDA_WEIGHINGTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setWeighingTypeAsMeaning( ProcessBomItem obj, String val )
   {
      try
      {
         // Null clears the attribute; a meaning is turned into its Long through the "WeighingType"
         // list, and a failed lookup surfaces as a wrapped NullPointerException.
         obj.setUDA( null == val ? null : MESChoiceListHelper.getChoiceElement( "WeighingType", val ).getValue(), UDA_WEIGHINGTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setWeighingTypeAsValue( ProcessBomItem obj, Long val )
   {
      try
      {
         // Stores the code directly, bypassing the choice list.
         obj.setUDA( val, UDA_WEIGHINGTYPE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

}
