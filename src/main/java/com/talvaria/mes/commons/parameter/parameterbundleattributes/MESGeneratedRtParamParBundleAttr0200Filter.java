/*
 * Reuses every description condition from the parent filter but points the query at the runtime AT
 * definition RS_RtParParBundleAttr0200, and has the results built as MESRtParamParBundleAttr0200.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same column conditions as the parent filter, but queries RS_RtParParBundleAttr0200.
 */
public abstract class MESGeneratedRtParamParBundleAttr0200Filter extends MESGeneratedParamParBundleAttr0200Filter {
   private static final long serialVersionUID = 1L;
   private static final String ATDEFINITION_NAME = "RS_RtParParBundleAttr0200";

   public MESGeneratedRtParamParBundleAttr0200Filter(Server server) {
      // Passes the runtime definition name to the parent's protected constructor, which replaces
      // the parent's own definition name.
      super(server, "RS_RtParParBundleAttr0200");
   }

   /**
    * Uses the server from PCContext, like the parent's no-argument constructor.
    */
   public MESGeneratedRtParamParBundleAttr0200Filter() {
      super(PCContext.getServerImpl(), "RS_RtParParBundleAttr0200");
   }

   @Override
   public List<MESParamParBundleAttr0200> getFilteredObjects() {
      // The declared list type stays the parent's so that this method overrides it; only the class
      // handed to the list builder changes.
      return MESATObject.getFilteredMESATObjectList(this, MESRtParamParBundleAttr0200.class);
   }
}
