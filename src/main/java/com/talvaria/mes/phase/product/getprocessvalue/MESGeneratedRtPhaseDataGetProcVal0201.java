package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * generated persistent AT-Object
 * => DO NOT edit
 * */
public class MESGeneratedRtPhaseDataGetProcVal0201 extends MESRtPhaseData
{
   /**
    * The ATDefinition name for AT RS_PhDatGetProcVal0201.
    * See {@link #getATDefinitionName}
    */
   protected static final String ATDEFINITION_NAME = "RS_PhDatGetProcVal0201";

   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESGeneratedRtPhaseDataGetProcVal0201(long pKey)
   {
      super(pKey);
   }

   public MESGeneratedRtPhaseDataGetProcVal0201(MESGeneratedRtPhaseDataGetProcVal0201 pSource)
   {
      super(pSource);
   }

   public MESGeneratedRtPhaseDataGetProcVal0201(ATRow pATRow)
   {
      super(pATRow);
   }

   public MESGeneratedRtPhaseDataGetProcVal0201()
   {
      super();
   }

   public static MESRtPhaseDataGetProcVal0201Filter createFilter(Server server)
   {
      return new MESRtPhaseDataGetProcVal0201Filter(server);
   }

   public static MESRtPhaseDataGetProcVal0201Filter createFilter()
   {
      return new MESRtPhaseDataGetProcVal0201Filter();
   }

   @SuppressWarnings("unchecked")
   public static List<MESRtPhaseDataGetProcVal0201> getFilteredObjects(MESRtPhaseDataGetProcVal0201Filter filter)
   {
      return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataGetProcVal0201.class);
   }

   @Override
   public boolean refresh()
   {
      if (!super.refresh())
      {
         return false;
      }

      return true;
   }

   // --- BEGIN (GENERATED) ACCESS METHODS ---

   /**
    * Get the Datasweep column value of column RS_ProcessValue.
    *
    * @return the MeasuredValue
    */

   public MeasuredValue getProcessValue()
   {
      return (MeasuredValue) dgtATRow.getValue( "RS_ProcessValue" );
   }

   /**
    * Set the Datasweep column value of column RS_ProcessValue. A property
    * change event is fired to update listeners. No datasweep server roundtrip
    * necessary.
    *
    * @param pNewValue the new MeasuredValue value
    */

   public void setProcessValue(MeasuredValue pNewValue)
   {
      MeasuredValue 
         pOldValue = this.getProcessValue();
      dgtATRow.setValue( "RS_ProcessValue", pNewValue );
      pcs.firePropertyChange("processValue", pOldValue, pNewValue);
   }

   @Override
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification="super class")
   public void Save(final Time time, final String reason, final AccessPrivilege oAccessPrivilege) throws DatasweepException
   {
      Response oResponse = new Response();
      if (oResponse.isError())
      {
         throw new DatasweepException(oResponse);
      }
      super.Save(time, reason, oAccessPrivilege);
   }

   // --- END (GENERATED) ACCESS METHODS ---
}
