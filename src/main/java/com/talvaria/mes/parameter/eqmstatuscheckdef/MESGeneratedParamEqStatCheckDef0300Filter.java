package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * GENERATED CLASS. DO NOT MANUALLY MODIFY THIS CLASS.
 */
public abstract class MESGeneratedParamEqStatCheckDef0300Filter extends MESATObjectFilter
{
   private static final long serialVersionUID = 1L;

   /**
    * The AT name as defined in AT Management tool.
    */
   private static final String ATDEFINITION_NAME = "RS_ParamEqStatCheckDef0300";

   /**
    * Initializes a new instance of this class.
    */
   public MESGeneratedParamEqStatCheckDef0300Filter(Server aSession)
   {
      // Binds this filter to the AT named in this class, the same name the object class uses.
      super(aSession, ATDEFINITION_NAME);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESGeneratedParamEqStatCheckDef0300Filter()
   {
      // Takes the session from PCContext when the filter is built, not when it runs.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Lets a subclass query another AT with the same columns while reusing every condition method
    * below.
    */
   protected MESGeneratedParamEqStatCheckDef0300Filter(Server aSession, String atDefinitionName)
   {
      super(aSession, atDefinitionName);
   }

   /**
    * Rows this filter selects are turned into MESParamEqStatCheckDef0300 instances; the runtime
    * filter overrides this to build MESRtParamEqStatCheckDef0300.
    */
   public List<MESParamEqStatCheckDef0300> getFilteredObjects() 
   {
      return MESATObject.getFilteredMESATObjectList(this,MESParamEqStatCheckDef0300.class);
   }
 
   /**
    * Defines a equality condition for field "RS_MinimumClassStatus"
    * 
    * @param value 
    *            the value which the field must be equal to
    * @return a filter with an added equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumClassStatusEqualTo( String value) throws DatasweepException
   {
     // The cast always holds: the filter returns itself, typed as the generated base so
     // runtime filters can chain too.
     return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameEqualTo("RS_MinimumClassStatus", value);
   }

   /**
    * Defines a non equality condition for field "RS_MinimumClassStatus"
    * 
    * @param value 
    *            the value which the field must not be equal to
    * @return a filter with an added non equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumClassStatusNotEqualTo(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameNotEqualTo("RS_MinimumClassStatus", value);
   }

   /**
    * Defines a contains condition for field "RS_MinimumClassStatus"
    * 
    * @param value 
    *            the value which the field must contain
    * @return a filter with an added contains condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumClassStatusContaining(String value) throws DatasweepException
   {
      // Containing and starting-with conditions exist only for the String fields; RiskAssessment
      // is a Long and offers only equal and not-equal.
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameContaining("RS_MinimumClassStatus", value);
   }

   /**
    * Defines a starts with condition for field "RS_MinimumClassStatus"
    *
    * @param value
    *            the value which the field must start with
    * @return a filter with an added starts with condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumClassStatusStartingWith(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameStartingWith("RS_MinimumClassStatus", value);
   }
 
   /**
    * Defines a equality condition for field "RS_MinimumEntityStatus"
    * 
    * @param value 
    *            the value which the field must be equal to
    * @return a filter with an added equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumEntityStatusEqualTo( String value) throws DatasweepException
   {
     return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameEqualTo("RS_MinimumEntityStatus", value);
   }

   /**
    * Defines a non equality condition for field "RS_MinimumEntityStatus"
    * 
    * @param value 
    *            the value which the field must not be equal to
    * @return a filter with an added non equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumEntityStatusNotEqualTo(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameNotEqualTo("RS_MinimumEntityStatus", value);
   }

   /**
    * Defines a contains condition for field "RS_MinimumEntityStatus"
    * 
    * @param value 
    *            the value which the field must contain
    * @return a filter with an added contains condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumEntityStatusContaining(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameContaining("RS_MinimumEntityStatus", value);
   }

   /**
    * Defines a starts with condition for field "RS_MinimumEntityStatus"
    *
    * @param value
    *            the value which the field must start with
    * @return a filter with an added starts with condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forMinimumEntityStatusStartingWith(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameStartingWith("RS_MinimumEntityStatus", value);
   }
 
   /**
    * Defines a equality condition for field "RS_RiskAssessment"
    * 
    * @param value 
    *            the value which the field must be equal to
    * @return a filter with an added equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forRiskAssessmentEqualTo( Long value) throws DatasweepException
   {
     // Takes a Long to match the column type read by getRiskAssessment, so a risk class value can
     // be passed straight in.
     return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameEqualTo("RS_RiskAssessment", value);
   }

   /**
    * Defines a non equality condition for field "RS_RiskAssessment"
    * 
    * @param value 
    *            the value which the field must not be equal to
    * @return a filter with an added non equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameNotEqualTo("RS_RiskAssessment", value);
   }

 
   /**
    * Defines a equality condition for field "RS_ExceptionText"
    * 
    * @param value 
    *            the value which the field must be equal to
    * @return a filter with an added equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forExceptionTextEqualTo( String value) throws DatasweepException
   {
     return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameEqualTo("RS_ExceptionText", value);
   }

   /**
    * Defines a non equality condition for field "RS_ExceptionText"
    * 
    * @param value 
    *            the value which the field must not be equal to
    * @return a filter with an added non equality condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forExceptionTextNotEqualTo(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameNotEqualTo("RS_ExceptionText", value);
   }

   /**
    * Defines a contains condition for field "RS_ExceptionText"
    * 
    * @param value 
    *            the value which the field must contain
    * @return a filter with an added contains condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forExceptionTextContaining(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameContaining("RS_ExceptionText", value);
   }

   /**
    * Defines a starts with condition for field "RS_ExceptionText"
    *
    * @param value
    *            the value which the field must start with
    * @return a filter with an added starts with condition
    */
   public MESGeneratedParamEqStatCheckDef0300Filter forExceptionTextStartingWith(String value) throws DatasweepException
   {
      return (MESGeneratedParamEqStatCheckDef0300Filter) forColumnNameStartingWith("RS_ExceptionText", value);
   }
 
}
