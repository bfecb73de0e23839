/*
 * Backs the load check mode parameter with an AT row of definition RS_ParamLoadCheckMode0100. The
 * mode lives in the row's RS_Mode column as a Long and is read and written through dgtATRow, and
 * every write notifies listeners through pcs. The constructors only pass their argument on to
 * BulkSaveableMESATObject. The overrides of refresh, save preparation and Save add nothing of
 * their own and call the superclass, with Save made final.
 */
package com.talvaria.mes.parameter.product.loadcheckmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * INTERNAL only! -- Inherit from MESParamLoadCheckMode0100 in this package
 */
public abstract class MESGeneratedParamLoadCheckMode0100 extends BulkSaveableMESATObject
{
   /**
    * ATDEFINITION_NAME is static and read here directly.
    */
   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   protected static final String ATDEFINITION_NAME = "RS_ParamLoadCheckMode0100";

   public MESGeneratedParamLoadCheckMode0100(long atrowid)
   {
      super(atrowid);
   }
    
   public MESGeneratedParamLoadCheckMode0100(MESGeneratedParamLoadCheckMode0100 m)
   {
      super(m);
   }

   public MESGeneratedParamLoadCheckMode0100(ATRow atr)
   {
      super(atr);
   }
   
   /**
    * MESParamLoadCheckMode0100 reaches this constructor implicitly from its own no-argument
    * constructor.
    */
   public MESGeneratedParamLoadCheckMode0100()
   {
      super();
   }

   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      super.synchronizeAfterATRowRefresh();
   }

   /**
    * @return the mode as choice list value
   **/
   public Long getMode()
   {
      // RS_Mode holds the choice list long value and is null while unset.
      return (Long) dgtATRow.getValue( "RS_Mode");
   }

   /**
    * @param newMode the new mode as choice list value
   **/
   public void setMode(Long newMode)
   {
      // The old value is read before the write so listeners get the previous mode. The event
      // property is "mode", not the column name.
      final Long oldMode = getMode();
      dgtATRow.setValue( "RS_Mode", newMode);
      pcs.firePropertyChange( "mode", oldMode, newMode);
   }

   @Override
   public Response prepareATRowForSave(boolean isBulkSave)
   {
      final Response response = super.prepareATRowForSave(isBulkSave);
      return response;
   }

   @SuppressFBWarnings (value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   @Override
   public final void Save(Time saveTime, String comment, AccessPrivilege privilegeLevel) throws DatasweepException
   {
      // Declared final, so subclasses such as MESParamLoadCheckMode0100 cannot change saving
      // through this method.
      super.Save( saveTime, comment, privilegeLevel);
   }

}
