/*
 * Builds queries over rows of the RS_ParamListOfChoices0100 AT definition, narrowed by the
 * RS_ChoiceItems column, and turns the matching rows into MESParamListOfChoices0100 objects. Each
 * for* method adds one condition to the same filter, and getFilteredObjects then runs it.
 * Subclasses pick another definition through the protected constructor and override
 * getFilteredObjects.
 */
package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

//GENERATED CODE, DO NOT CHANGE


public class MESGeneratedParamListOfChoices0100Filter extends ATRowFilter

{
   private static final long serialVersionUID = 1L;
   /**
    * Private, so the runtime subclass declares its own name and hands it in through the protected
    * constructor.
    */
   private static final String ATDEFINITION_NAME = "RS_ParamListOfChoices0100";
   
   public MESGeneratedParamListOfChoices0100Filter(Server server)
   {
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedParamListOfChoices0100Filter()
   {
      // Without an explicit server, the one from PCContext is used.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Only for subclasses: binds the filter to a different AT definition name while keeping the
    * RS_ChoiceItems conditions.
    */
   protected MESGeneratedParamListOfChoices0100Filter(Server server, String atDefinitionName)
   {
      super(server, atDefinitionName);
   }

   public List<MESParamListOfChoices0100> getFilteredObjects()
    {
        // Rows are built as MESParamListOfChoices0100; the runtime filter overrides this to build
        // MESRtParamListOfChoices0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamListOfChoices0100.class);
    }



    /**
     * The cast keeps the result typed as this filter so more for* calls can follow on it; it
     * throws ClassCastException if the base call returns some other type.
     */
    public MESGeneratedParamListOfChoices0100Filter forChoiceItemsEqualTo(String value) throws DatasweepException
    {
        return (MESGeneratedParamListOfChoices0100Filter) forColumnNameEqualTo("RS_ChoiceItems", value);
    }

    public MESGeneratedParamListOfChoices0100Filter forChoiceItemsNotEqualTo(String value) throws DatasweepException
    {
        return (MESGeneratedParamListOfChoices0100Filter) forColumnNameNotEqualTo("RS_ChoiceItems", value);
    }

    public MESGeneratedParamListOfChoices0100Filter forChoiceItemsContaining(String value) throws DatasweepException
    {
        return (MESGeneratedParamListOfChoices0100Filter) forColumnNameContaining("RS_ChoiceItems", value);
    }

    public MESGeneratedParamListOfChoices0100Filter forChoiceItemsStartingWith(String value) throws DatasweepException
    {
        return (MESGeneratedParamListOfChoices0100Filter) forColumnNameStartingWith("RS_ChoiceItems", value);
    }

}
