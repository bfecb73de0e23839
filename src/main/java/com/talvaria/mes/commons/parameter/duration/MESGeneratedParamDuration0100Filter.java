/*
 * Builds queries over duration parameter rows. Each constructor binds a server and an AT
 * definition name. The value conditions encode an MESDuration as a long before adding the X_Value
 * condition, and getFilteredObjects runs the finished filter and wraps each matching row as an
 * MESParamDuration0100.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over X_ParamDuration0100. Subclasses pass another AT definition through the
 * protected constructor to reuse the same column conditions.
 */
public abstract class MESGeneratedParamDuration0100Filter extends MESATObjectFilter {
   private static final long serialVersionUID = 1L;
   /**
    * Used by the two public constructors; subclasses pass their own name through the protected
    * constructor instead.
    */
   private static final String ATDEFINITION_NAME = "X_ParamDuration0100";

   public MESGeneratedParamDuration0100Filter(Server dgtServer) {
      super(dgtServer, ATDEFINITION_NAME);
   }

   /**
    * Takes the server from the current PCContext.
    */
   public MESGeneratedParamDuration0100Filter() {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   protected MESGeneratedParamDuration0100Filter(Server dgtServer, String atDefinitionName) {
      super(dgtServer, atDefinitionName);
   }

   public List<MESParamDuration0100> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESParamDuration0100.class);
   }

   /**
    * Matches rows whose X_Value column equals the given duration.
    */
   public MESGeneratedParamDuration0100Filter forValueEqualTo(MESDuration value) throws DatasweepException {
      // A null duration becomes a null condition value. Any other duration goes through
      // MESDuration.toLong, the same encoding setValue writes, so it matches the stored long. The
      // result is cast back to this filter type.
      return (MESGeneratedParamDuration0100Filter)forColumnNameEqualTo("X_Value", value != null ? Long.valueOf(MESDuration.toLong(value)) : null);
   }


   /**
    * Uses the same null handling and long encoding as the equality condition.
    */
   public MESGeneratedParamDuration0100Filter forValueNotEqualTo(MESDuration value) throws DatasweepException {
      return (MESGeneratedParamDuration0100Filter)forColumnNameNotEqualTo("X_Value", value != null ? Long.valueOf(MESDuration.toLong(value)) : null);
   }

}
