/*
 * Wraps one row of the RS_ParamRangeLong0100 application table as a typed object holding a Long
 * minimum and a Long maximum. The accessors read and write the RS_Minimum and RS_Maximum columns
 * of the inherited dgtATRow. Each setter reports its change through the inherited pcs.
 * getATDefinitionName ties the object to its table, and the save and refresh hooks only delegate
 * to the base class.
 */
package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressWarnings("unused")
public abstract class MESGeneratedParamRangeLong0100 extends BulkSaveableMESATObject
{
   /*__________________________________________________[ATTRIBUTES]___________________________________________________*/
   protected static final String ATDEFINITION_NAME = "RS_ParamRangeLong0100";
   
   /*_________________________________________________[CONSTRUCTOR]____________________________________________________*/
   @Override
   public String getATDefinitionName()
   {
      // Subclasses can override this to bind the same columns to another table, as
      // MESRtParamRangeLong0100 does.
      return ATDEFINITION_NAME;
   }

   public MESGeneratedParamRangeLong0100(long l)
   {
      super(l);
   }

   public MESGeneratedParamRangeLong0100(MESGeneratedParamRangeLong0100 mesatobject)
   {
      super(mesatobject);
   }

   public MESGeneratedParamRangeLong0100(ATRow dgtatrow)
   {
      super(dgtatrow);
   }

   public MESGeneratedParamRangeLong0100()
   {
   }

   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      super.synchronizeAfterATRowRefresh();
   }

   /*__________________________________________________[ACCESSORS]____________________________________________________*/
   //Domain: Long Property: minimum - Description: minimum Value
   public Long getMinimum() 
   {
      // An empty column gives null. A value that is not a Long throws ClassCastException at this
      // cast.
      return (Long) dgtATRow.getValue("RS_Minimum");
   }

   public void setMinimum(Long value)
   {
      // The old value is read before the write so listeners get both values. For example, setting
      // the minimum from 5 to 10 reports 5 and then 10.
      Long oldValue = getMinimum();
      dgtATRow.setValue("RS_Minimum", value);
      // Listeners register on "minimum", not on the column name RS_Minimum.
      pcs.firePropertyChange("minimum", oldValue, value);
   }

   //Domain: Long Property: maximum - Description: maximum Value
   public Long getMaximum() 
   {
      return (Long) dgtATRow.getValue("RS_Maximum");
   }

   public void setMaximum(Long value)
   {
      Long oldValue = getMaximum();
      dgtATRow.setValue("RS_Maximum", value);
      pcs.firePropertyChange("maximum", oldValue, value);
   }


   /*_________________________________________________[SERVER METHODS]__________________________________________________*/
   @Override
   public Response prepareATRowForSave(boolean isBulkSave)
   {
      return super.prepareATRowForSave(isBulkSave);
   }

   @Override
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   public final void Save(Time time, String comment, AccessPrivilege privilege) throws DatasweepException
   {
      super.Save(time, comment, privilege);
   }
}
