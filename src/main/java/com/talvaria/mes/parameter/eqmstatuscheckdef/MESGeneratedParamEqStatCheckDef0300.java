package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * GENERATED CLASS. DO NOT MANUALLY MODIFY THIS CLASS.
 */
public abstract class MESGeneratedParamEqStatCheckDef0300 extends BulkSaveableMESATObject
{
   /**
    * The AT name as defined in AT Management tool.
    */
   protected static final String ATDEFINITION_NAME = "RS_ParamEqStatCheckDef0300";

   /**
    * Subclasses override this to bind the same fields to another AT, so code needing the AT name
    * should call this getter rather than read ATDEFINITION_NAME, since fields are not overridden.
    */
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   /**
    * Initializes a new instance of this class.
    * 
    * @param id
    *        the id of the AT object in the ATRow
    */
   public MESGeneratedParamEqStatCheckDef0300(final long id)
   {
      super(id);
   }

   /**
    * Initializes a new instance of this class.
    * 
    * @param def
    *        the AT object initialized with some data to pass the data to the new AT object
    */
   public MESGeneratedParamEqStatCheckDef0300(final MESGeneratedParamEqStatCheckDef0300 def)
   {
      super(def);
   }

   /**
    * Initializes a new instance of this class.
    *
    * @param row
    *        ATRow of the AT
    */
   public MESGeneratedParamEqStatCheckDef0300(final ATRow row)
   {
      super(row);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESGeneratedParamEqStatCheckDef0300()
   {
      super();
   }

   /**
    * Adds nothing beyond the superclass; any state derived from the row would have to be rebuilt
    * here after a refresh.
    */
   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      super.synchronizeAfterATRowRefresh();
   }

   /**
    * Returns the value of field minimumClassStatus / "Minimum Class Status"
    * 
    * @return value of field minimumClassStatus / "Minimum Class Status".
    */
   public String getMinimumClassStatus()
   {
      return (String) dgtATRow.getValue("RS_MinimumClassStatus");
   }

   /**
    * Sets the value of field minimumClassStatus / "Minimum Class Status".
    * 
    * @param minimumClassStatus
    *        the value to set.
    */
   public void setMinimumClassStatus( String minimumClassStatus)
   {
      // The old value is read before the write so listeners receive the previous value; reading it
      // afterwards would report the new value as the old one.
      String oldMinimumClassStatus = getMinimumClassStatus();
      dgtATRow.setValue("RS_MinimumClassStatus", minimumClassStatus);
      pcs.firePropertyChange("minimumClassStatus", oldMinimumClassStatus, minimumClassStatus);
   }
    
   /**
    * Returns the value of field minimumEntityStatus / "Minimum Entity Status"
    * 
    * @return value of field minimumEntityStatus / "Minimum Entity Status".
    */
   public String getMinimumEntityStatus()
   {
      return (String) dgtATRow.getValue("RS_MinimumEntityStatus");
   }

   /**
    * Sets the value of field minimumEntityStatus / "Minimum Entity Status".
    * 
    * @param minimumEntityStatus
    *        the value to set.
    */
   public void setMinimumEntityStatus( String minimumEntityStatus)
   {
      String oldMinimumEntityStatus = getMinimumEntityStatus();
      dgtATRow.setValue("RS_MinimumEntityStatus", minimumEntityStatus);
      pcs.firePropertyChange("minimumEntityStatus", oldMinimumEntityStatus, minimumEntityStatus);
   }
    
   /**
    * Returns the value of field riskAssessment / "Risk Assessment"
    * 
    * @return value of field riskAssessment / "Risk Assessment".
    */
   public Long getRiskAssessment()
   {
      // The stored value must be a Long or null; any other numeric type in the column makes this
      // cast throw ClassCastException.
      return (Long) dgtATRow.getValue("RS_RiskAssessment");
   }

   /**
    * Sets the value of field riskAssessment / "Risk Assessment".
    * 
    * @param riskAssessment
    *        the value to set.
    */
   public void setRiskAssessment( Long riskAssessment)
   {
      Long oldRiskAssessment = getRiskAssessment();
      dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
      pcs.firePropertyChange("riskAssessment", oldRiskAssessment, riskAssessment);
   }
    
   /**
    * Returns the value of field exceptionText / "Exception Text"
    * 
    * @return value of field exceptionText / "Exception Text".
    */
   public String getExceptionText()
   {
      return (String) dgtATRow.getValue("RS_ExceptionText");
   }

   /**
    * Sets the value of field exceptionText / "Exception Text".
    * 
    * @param exceptionText
    *        the value to set.
    */
   public void setExceptionText( String exceptionText)
   {
      String oldExceptionText = getExceptionText();
      dgtATRow.setValue("RS_ExceptionText", exceptionText);
      pcs.firePropertyChange("exceptionText", oldExceptionText, exceptionText);
   }
    

   @Override
   public Response prepareATRowForSave(boolean isBulkSave)
   {
      Response response = super.prepareATRowForSave(isBulkSave);
         return response;
   }   		
   	
   	/**
   	 * Final, so no subclass, including the runtime variant, can change how the object is saved.
   	 * The capitalised name comes from the superclass, hence both suppressions.
   	 */
   	@Override
	@SuppressWarnings("nm")
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time timeStamp,
							String comment,
							AccessPrivilege accessPrivilege)
							throws DatasweepException
	{
	 	super.Save(timeStamp, comment, accessPrivilege);
	}
	
}
