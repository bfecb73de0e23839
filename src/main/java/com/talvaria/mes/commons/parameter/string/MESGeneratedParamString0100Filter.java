package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/*******************************************************************************
 *
 * MESGeneratedParamString0100Filter - generated filter implementation.
 *
 * This has been generated as a Baseclass of the major filter MESParamString0100Filter.
 *
 * Object representing a filter for ATObjects if type MESParamString0100.
 *     
 *     This object represents a parameter of type string.
 */
public abstract class MESGeneratedParamString0100Filter extends MESATObjectFilter {

    // Constant declarations.
    private static final long serialVersionUID = 1L;
       /**
        * Used by both public constructors. The protected constructor lets subclasses reuse the
        * RS_Value filters against a different definition.
        */
       private static final String ATDEFINITION_NAME = "RS_ParamString0100";

    // Constructors

    public MESGeneratedParamString0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedParamString0100Filter() {
        // With no server given, the filter binds to the server supplied by PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    protected MESGeneratedParamString0100Filter(Server server, String atDefinitionName) {
        super(server, atDefinitionName);
    }

    /** Gets filtered instances from DB, using this filter.
     * @return List of MESParamString0100 instances
     */
    @SuppressWarnings("javadoc")
    public List<MESParamString0100> getFilteredObjects() {
        // Results are built as MESParamString0100 instances; the runtime filter overrides this to
        // build MESRtParamString0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamString0100.class);
    }

        
    /**
     * Every forValue method filters on the RS_Value column and casts the result, this filter, to
     * MESGeneratedParamString0100Filter, so the cast always holds, on runtime filters too.
     */
    @SuppressWarnings("javadoc")
        public MESGeneratedParamString0100Filter forValueEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamString0100Filter)forColumnNameEqualTo("RS_Value", value);
    }
    
    @SuppressWarnings("javadoc")
        public MESGeneratedParamString0100Filter forValueNotEqualTo(String value) throws DatasweepException {
      return (MESGeneratedParamString0100Filter)forColumnNameNotEqualTo("RS_Value", value);
    }

    @SuppressWarnings("javadoc")
        public MESGeneratedParamString0100Filter forValueContaining(String value) throws DatasweepException {
        // Containing and starting-with are substring and prefix matches, unlike the exact equal
        // and not-equal pair.
        return (MESGeneratedParamString0100Filter)forColumnNameContaining("RS_Value", value);
    }
    
    @SuppressWarnings("javadoc")
        public MESGeneratedParamString0100Filter forValueStartingWith(String value) throws DatasweepException {
        return (MESGeneratedParamString0100Filter)forColumnNameStartingWith("RS_Value", value);
    }
    
    
}
