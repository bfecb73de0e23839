/*
 * Builds queries against the RS_ParamParBundleAttr0200 AT definition and returns the matches as
 * MESParamParBundleAttr0200 objects. Callers choose a server through a constructor, add conditions
 * on the RS_Description and RS_ShortDescription columns with the for... methods, then call
 * getFilteredObjects to run the query. Each condition hands off to a generic column method
 * inherited from MESATObjectFilter, and asConcreteFilter turns that result back into this type so
 * calls can be chained. Subclasses reuse every condition on another AT definition through the
 * protected constructor.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder for the description columns, returning MESParamParBundleAttr0200 objects.
 */
public abstract class MESGeneratedParamParBundleAttr0200Filter extends MESATObjectFilter {
   private static final long serialVersionUID = 1L;
   private static final String ATDEFINITION_NAME = "RS_ParamParBundleAttr0200";

   public MESGeneratedParamParBundleAttr0200Filter(Server server) {
      // The definition name is fixed here, so filters built this way always query
      // RS_ParamParBundleAttr0200.
      super(server, "RS_ParamParBundleAttr0200");
   }

   public MESGeneratedParamParBundleAttr0200Filter() {
      // Takes the server from PCContext, so the context must already provide one when this filter
      // is built.
      super(PCContext.getServerImpl(), "RS_ParamParBundleAttr0200");
   }

   /**
    * Lets subclasses query another AT definition that has the same columns, as the runtime filter
    * does.
    */
   protected MESGeneratedParamParBundleAttr0200Filter(Server server, String atdefinitionName) {
      super(server, atdefinitionName);
   }

   /**
    * The element type is MESParamParBundleAttr0200; the runtime filter overrides this to build
    * MESRtParamParBundleAttr0200.
    */
   public List<MESParamParBundleAttr0200> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESParamParBundleAttr0200.class);
   }

   /**
    * Each for... method returns this same filter as MESGeneratedParamParBundleAttr0200Filter so
    * conditions can be chained, on the runtime filter too.
    */
   public MESGeneratedParamParBundleAttr0200Filter forDescriptionEqualTo(String value) throws DatasweepException {
      // Only the column name differs between the condition methods; the value goes straight to the
      // inherited column method unchanged.
      return asConcreteFilter(this.forColumnNameEqualTo("RS_Description", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forDescriptionNotEqualTo(String value) throws DatasweepException {
      // Same as the equality condition on RS_Description, but through the inherited not-equal
      // column method.
      return asConcreteFilter(this.forColumnNameNotEqualTo("RS_Description", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forDescriptionContaining(String value) throws DatasweepException {
      return asConcreteFilter(this.forColumnNameContaining("RS_Description", value));
   }

   /**
    * Containing and StartingWith differ only in which inherited column method they call, so any
    * matching rules come from MESATObjectFilter.
    */
   public MESGeneratedParamParBundleAttr0200Filter forDescriptionStartingWith(String value) throws DatasweepException {
      return asConcreteFilter(this.forColumnNameStartingWith("RS_Description", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forShortDescriptionEqualTo(String value) throws DatasweepException {
      // The short-description conditions follow the same pattern, on the RS_ShortDescription
      // column.
      return asConcreteFilter(this.forColumnNameEqualTo("RS_ShortDescription", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forShortDescriptionNotEqualTo(String value) throws DatasweepException {
      return asConcreteFilter(this.forColumnNameNotEqualTo("RS_ShortDescription", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forShortDescriptionContaining(String value) throws DatasweepException {
      return asConcreteFilter(this.forColumnNameContaining("RS_ShortDescription", value));
   }

   public MESGeneratedParamParBundleAttr0200Filter forShortDescriptionStartingWith(String value) throws DatasweepException {
      return asConcreteFilter(this.forColumnNameStartingWith("RS_ShortDescription", value));
   }

   private static MESGeneratedParamParBundleAttr0200Filter asConcreteFilter(Object filter) {
      // A runtime subclass also passes the instanceof check, so chaining keeps working on it; any
      // other object becomes null.
      return filter instanceof MESGeneratedParamParBundleAttr0200Filter ? (MESGeneratedParamParBundleAttr0200Filter) filter : null;
   }
}
