package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;

/**
 * Static accessors for the named UDAs of a Sublot. Each UDA is found by the string in its
 * constant, so the text must match the UDA name exactly. Changing a constant's text makes both its
 * getter and setter work on a different UDA. Every accessor turns any exception, checked or
 * unchecked, into a RuntimeException with the original as its cause, so callers need no throws
 * clause.
 */
public class MESNamedUDASublot {
   /** The named UDA for:  accountStatus. */
   public static final String UDA_ACCOUNTSTATUS = "X_accountStatus";

   /** The named UDA for:  allocatedForOSI. */
   public static final String UDA_ALLOCATEDFOROSI = "X_allocatedForOSI";

   /** The named UDA for:  creatorRActivitySetKey. */
   public static final String UDA_CREATORRACTIVITYSETKEY = "X_creatorRActivitySetKey";

   /** The named UDA for:  identificationMode. */
   public static final String UDA_IDENTIFICATIONMODE = "X_identificationMode";

   /** The named UDA for:  identifiedForOSI. */
   public static final String UDA_IDENTIFIEDFOROSI = "X_identifiedForOSI";

   /** The named UDA for:  isTransfer. */
   public static final String UDA_ISTRANSFER = "X_isTransfer";

   /** The named UDA for:  labelID. */
   public static final String UDA_LABELID = "X_labelID";

   /** The named UDA for:  loadCarrierKey. */
   public static final String UDA_LOADCARRIERKEY = "X_loadCarrierKey";

   /** The named UDA for:  logicallyDeleted. */
   public static final String UDA_LOGICALLYDELETED = "X_logicallyDeleted";

   /** The named UDA for:  orgScaleAndUoM. */
   public static final String UDA_ORGSCALEANDUOM = "X_orgScaleAndUoM";

   /** The named UDA for:  producedInOrderStep. */
   public static final String UDA_PRODUCEDINORDERSTEP = "X_producedInOrderStep";

   /** The named UDA for:  tare. */
   public static final String UDA_TARE = "X_tare";

   /** The named UDA for:  temporary. */
   public static final String UDA_TEMPORARY = "X_temporary";

   /** The named UDA for:  useByDate. */
   public static final String UDA_USEBYDATE = "X_useByDate";

   /** The named UDA for:  wasReplaced. */
   public static final String UDA_WASREPLACED = "X_wasReplaced";

   /**
    * Disallowed constructor to disallow object instantiation.
    */
   private MESNamedUDASublot() {
      // The private constructor stops callers from creating instances, since every member is
      // static.
      super();
   } // MESNamedUDASublot

   /**
    * Get the accountStatus UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getAccountStatus(Sublot obj) {
      // The try also covers the cast. If the stored value is not a Long, the ClassCastException
      // comes out wrapped in a RuntimeException. A null obj gives a wrapped NullPointerException
      // in the same way.
      try {
         // If getUDA returns null, the cast lets it through and the caller gets null, not an
         // exception.
         return (Long) obj.getUDA(UDA_ACCOUNTSTATUS);
      }
      catch (Exception e) {
         // The original exception is kept as the cause, so its type and message stay in the stack
         // trace.
         throw new RuntimeException(e);
      }
   } // getAccountStatus(UDAOwner)
   
   /**
    * Set the accountStatus UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setAccountStatus(Sublot obj, Long val) {
      // The parameter type is the only check on what gets stored. getAccountStatus casts back to
      // Long, so the two signatures must stay in step or reads will fail.
      try {
         // The value comes first and the UDA name second.
         obj.setUDA(val, UDA_ACCOUNTSTATUS);
      }
      catch (Exception e) {
         // Failures from setUDA reach the caller unchecked. Whether any change was made before the
         // failure is not shown here.
         throw new RuntimeException(e);
      }
   } // setAccountStatus(UDAOwner, Long)
     
   /**
    * Get the allocatedForOSI UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getAllocatedForOSI(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_ALLOCATEDFOROSI);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getAllocatedForOSI(UDAOwner)
   
   /**
    * Set the allocatedForOSI UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setAllocatedForOSI(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_ALLOCATEDFOROSI);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } //setAllocatedForOSI(UDAOwner, Long)
     
   /**
    * Get the creatorRActivitySetKey UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getCreatorRActivitySetKey(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_CREATORRACTIVITYSETKEY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getCreatorRActivitySetKey(UDAOwner)
   
   /**
    * Set the creatorRActivitySetKey UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setCreatorRActivitySetKey(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_CREATORRACTIVITYSETKEY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setCreatorRActivitySetKey(UDAOwner, Long)
     
   /**
    * Get the identificationMode UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getIdentificationMode(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_IDENTIFICATIONMODE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getIdentificationMode(UDAOwner)
   
   /**
    * Set the identificationMode UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setIdentificationMode(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_IDENTIFICATIONMODE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setIdentificationMode(UDAOwner, Long)
     
   /**
    * Get the identifiedForOSI UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getIdentifiedForOSI(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_IDENTIFIEDFOROSI);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getIdentifiedForOSI(UDAOwner)
   
   /**
    * Set the identifiedForOSI UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setIdentifiedForOSI(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_IDENTIFIEDFOROSI);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setIdentifiedForOSI(UDAOwner, Long)
     
   /**
    * Get the isTransfer UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getIsTransfer(Sublot obj) {
      try {
         // This UDA is held as a Long, not a Boolean. Comparing the result with equals avoids a
         // NullPointerException that unboxing a null result would throw outside this wrapper.
         return (Long) obj.getUDA(UDA_ISTRANSFER);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getIsTransfer(UDAOwner)
   
   /**
    * Set the isTransfer UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setIsTransfer(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_ISTRANSFER);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setIsTransfer(UDAOwner, Long)
     
   /**
    * Get the labelID UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static String getLabelID(Sublot obj) {
      try {
         // This UDA holds a String, unlike most keys here, which hold Long. setLabelID takes a
         // String, so a value written there reads back with the same type.
         return (String) obj.getUDA(UDA_LABELID);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getLabelID(UDAOwner)
   
   /**
    * Set the labelID UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setLabelID(Sublot obj, String val) {
      try {
         obj.setUDA(val, UDA_LABELID);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setLabelID(UDAOwner, String)  
   
   /**
    * Get the loadCarrierKey UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getLoadCarrierKey(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_LOADCARRIERKEY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getLoadCarrierKey(UDAOwner)
   
   /**
    * Set the loadCarrierKey UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setLoadCarrierKey(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_LOADCARRIERKEY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setLoadCarrierKey(UDAOwner, Long)      
   
   /**
    * Get the logicallyDeleted UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getLogicallyDeleted(Sublot obj) {
      try {
         // This value is a Long like the others. Unboxing a null result in the caller throws
         // NullPointerException.
         return (Long) obj.getUDA(UDA_LOGICALLYDELETED);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getLogicallyDeleted(UDAOwner)
   
   /**
    * Set the logicallyDeleted UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setLogicallyDeleted(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_LOGICALLYDELETED);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setLogicallyDeleted(UDAOwner, Long)
     
   /**
    * Get the orgScaleAndUoM UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static MeasuredValue getOrgScaleAndUoM(Sublot obj) {
      try {
         // The cast expects a MeasuredValue. setOrgScaleAndUoM stores only that type, so values
         // written through this class always read back.
         return (MeasuredValue) obj.getUDA(UDA_ORGSCALEANDUOM);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getOrgScaleAndUoM(UDAOwner)
   
   /**
    * Set the orgScaleAndUoM UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setOrgScaleAndUoM(Sublot obj, MeasuredValue val) {
      try {
         obj.setUDA(val, UDA_ORGSCALEANDUOM);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setOrgScaleAndUoM(UDAOwner, MeasuredValue)
     
   /**
    * Get the producedInOrderStep UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static String getProducedInOrderStep(Sublot obj) {
      try {
         // This UDA holds a String, matching setProducedInOrderStep.
         return (String) obj.getUDA(UDA_PRODUCEDINORDERSTEP);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getProducedInOrderStep(UDAOwner)
   
   /**
    * Set the producedInOrderStep UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setProducedInOrderStep(Sublot obj, String val) {
      try {
         obj.setUDA(val, UDA_PRODUCEDINORDERSTEP);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setProducedInOrderStep(UDAOwner, String)
     
   /**
    * Get the tare UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static MeasuredValue getTare(Sublot obj) {
      try {
         // The tare is read as a MeasuredValue, the same type setTare writes.
         return (MeasuredValue) obj.getUDA(UDA_TARE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getTare(UDAOwner)
   
   /**
    * Set the tare UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setTare(Sublot obj, MeasuredValue val) {
      try {
         obj.setUDA(val, UDA_TARE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setTare(UDAOwner,MeasuredValue)
     
   /**
    * Get the temporary UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getTemporary(Sublot obj) {
      try {
         // This value is a Long like the others. Unboxing a null result in the caller throws
         // NullPointerException.
         return (Long) obj.getUDA(UDA_TEMPORARY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getTemporary(UDAOwner)
   
   /**
    * Set the temporary UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setTemporary(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_TEMPORARY);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setTemporary(UDAOwner, Long)
     
   /**
    * Get the useByDate UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Time getUseByDate(Sublot obj) {
      try {
         // The cast is to the Time type from the compatibility ui package, matching setUseByDate.
         // A value of another date type stored under this key fails here.
         return (Time) obj.getUDA(UDA_USEBYDATE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getUseByDate(UDAOwner)
   
   /**
    * Set the useByDate UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setUseByDate(Sublot obj, Time val) {
      try {
         obj.setUDA(val, UDA_USEBYDATE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setUseByDate(UDAOwner, Time)
     
   /**
    * Get the wasReplaced UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getWasReplaced(Sublot obj) {
      try {
         return (Long) obj.getUDA(UDA_WASREPLACED);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getWasReplaced(UDAOwner)
   
   /**
    * Set the wasReplaced UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setWasReplaced(Sublot obj, Long val) {
      try {
         obj.setUDA(val, UDA_WASREPLACED);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setWasReplaced(UDAOwner, Long)
     

   
} //class MESNamedUDASublot
