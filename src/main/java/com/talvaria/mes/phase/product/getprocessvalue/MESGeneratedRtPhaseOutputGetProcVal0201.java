package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * generated persistent AT-Object
 * => DO NOT edit
 * */
public class MESGeneratedRtPhaseOutputGetProcVal0201 extends MESRtPhaseOutput
{
   /**
    * The ATDefinition name for AT RS_PhOutGetProcVal0201.
    * See {@link #getATDefinitionName}
    */
   protected static final String ATDEFINITION_NAME = "RS_PhOutGetProcVal0201";

   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESGeneratedRtPhaseOutputGetProcVal0201(long pKey)
   {
      super(pKey);
   }

   public MESGeneratedRtPhaseOutputGetProcVal0201(MESGeneratedRtPhaseOutputGetProcVal0201 pSource)
   {
      super(pSource);
   }

   public MESGeneratedRtPhaseOutputGetProcVal0201(ATRow pATRow)
   {
      super(pATRow);
   }

   public MESGeneratedRtPhaseOutputGetProcVal0201()
   {
      super();
   }

   public static MESRtPhaseOutputGetProcVal0201Filter createFilter(Server server)
   {
      return new MESRtPhaseOutputGetProcVal0201Filter(server);
   }

   public static MESRtPhaseOutputGetProcVal0201Filter createFilter()
   {
      return new MESRtPhaseOutputGetProcVal0201Filter();
   }

   @SuppressWarnings("unchecked")
   public static List<MESRtPhaseOutputGetProcVal0201> getFilteredObjects(MESRtPhaseOutputGetProcVal0201Filter filter)
   {
      return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputGetProcVal0201.class);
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
    * Get the Datasweep column value of column RS_uom, decoded for the UI.
    *
    * @return the String
    */

   public String getUom()
   {
      return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue( "RS_uom" ) );
   }

   /**
    * Set the Datasweep column value of column RS_uom. A property
    * change event is fired to update listeners. No datasweep server roundtrip
    * necessary.
    *
    * @param pNewValue the new String value
    */

   public void setUom(String pNewValue)
   {
      String 
         pOldValue = this.getUom();
      dgtATRow.setValue( "RS_uom", StringUtilsEx.encodeStringForDB(pNewValue) );
      pcs.firePropertyChange("uom", pOldValue, pNewValue);
   }

   /**
    * Get the Datasweep column value of column RS_mval.
    *
    * @return the MeasuredValue
    */

   public MeasuredValue getMval()
   {
      return (MeasuredValue) dgtATRow.getValue( "RS_mval" );
   }

   /**
    * Set the Datasweep column value of column RS_mval. A property
    * change event is fired to update listeners. No datasweep server roundtrip
    * necessary.
    *
    * @param pNewValue the new MeasuredValue value
    */

   public void setMval(MeasuredValue pNewValue)
   {
      MeasuredValue 
         pOldValue = this.getMval();
      dgtATRow.setValue( "RS_mval", pNewValue );
      pcs.firePropertyChange("mval", pOldValue, pNewValue);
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
   /**
    * The cached list of {@link IBuildingBlockOutputDescriptor}, handed out as an unmodifiable List
    */
   private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<>();

   static
   {
      IBuildingBlockOutputDescriptor oDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class }, new Object[] { "uom", "Unit of measure", String.class });
      OUTPUT_DESCRIPTORS.add(oDescriptor);

      oDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class, Class.class }, new Object[] { "mval", "Value", MeasuredValue.class });
      OUTPUT_DESCRIPTORS.add(oDescriptor);

   }

   /**
    * Get the cached list of {@link IBuildingBlockOutputDescriptor} as an unmodifiable List
    *
    * @return List<IBuildingBlockOutputDescriptor> the cached list of {@link IBuildingBlockOutputDescriptor} as an unmodifiable List
    */
   public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
   {
      return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
   }

   @Override
   public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
   {
      return getOutputDescriptorsOfClass();
   }
}
