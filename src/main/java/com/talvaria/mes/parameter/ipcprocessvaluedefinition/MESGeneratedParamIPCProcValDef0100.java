/*
 * Wraps one row of the RS_ParamIPCProcValDef0100 AT definition and exposes its unit of measure,
 * precision and value-editable flag as typed properties. Each setter reads the old value, writes
 * the new one into dgtATRow, then fires a property change on pcs with both values. Construction,
 * refresh, save preparation and Save pass straight to BulkSaveableMESATObject, so persistence
 * behaviour comes from that base class.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamIPCProcValDef0100 extends BulkSaveableMESATObject
{
   /**
    * Returned by getATDefinitionName. A subclass that declares its own constant only hides this
    * field, so callers should go through the getter rather than read the field.
    */
   protected static final String ATDEFINITION_NAME = "RS_ParamIPCProcValDef0100";

   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESGeneratedParamIPCProcValDef0100(long key)
   {
      super(key);
   }

   public MESGeneratedParamIPCProcValDef0100(MESGeneratedParamIPCProcValDef0100 source)
   {
      super(source);
   }

   public MESGeneratedParamIPCProcValDef0100(ATRow baseATRow)
   {
      super(baseATRow);
   }

   /**
    * Default Constructor
    */
   public MESGeneratedParamIPCProcValDef0100()
   {
   }

   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      super.synchronizeAfterATRowRefresh();
   }

   // methods to get/set parameter UoM
   public String getUoM()
   {
      // The cast assumes the column holds a String; an unset column comes back as null.
      return (String) dgtATRow.getValue("RS_UoM");
   }

   public void setUoM(String value)
   {
      // The old value must be read before setValue; otherwise the event would carry the new value
      // as both old and new.
      String uoM = getUoM();
      dgtATRow.setValue("RS_UoM", value);
      pcs.firePropertyChange("uoM", uoM, value);
   }

   // methods to get/set parameter precision
   public Long getPrecision()
   {
      // The column must hold a Long, or this cast throws ClassCastException.
      return (Long) dgtATRow.getValue("RS_Precision");
   }

   public void setPrecision(Long value)
   {
      Long precision = getPrecision();
      dgtATRow.setValue("RS_Precision", value);
      pcs.firePropertyChange("precision", precision, value);
   }

   // methods to get/set parameter editable flag
   public Boolean getValueEditable()
   {
      // Can be null here; MESParamIPCProcValDef0100 overrides this to substitute TRUE.
      return (Boolean) dgtATRow.getValue("RS_ValueEditable");
   }

   public void setValueEditable(Boolean value)
   {
      Boolean valueEditable = getValueEditable();
      dgtATRow.setValue("RS_ValueEditable", value);
      pcs.firePropertyChange("valueEditable", valueEditable, value);
   }

   @Override
   public Response prepareATRowForSave(boolean isBulkSave)
   {
      return super.prepareATRowForSave(isBulkSave);
   }

   @Override
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
   {
      super.Save(time, comment, accessPrivilege);
   }
}
