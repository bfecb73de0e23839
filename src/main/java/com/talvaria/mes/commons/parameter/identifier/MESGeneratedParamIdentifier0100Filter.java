package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated class for AT-Definition: RS_ParamIdentifier0100.<br>
 * For use with {@link DataserverFilter}.<br><br>
 *
 * Generated Filter for Class <code>ParamIdentifier0100</code>.<br><br>
 *
 * Do not modify this class !!! <br>
 * Any changes to this class will be lost when the code is next generated.<br>
 * For details see {@link DataserverFilter}.<br><br>
 */
public abstract class MESGeneratedParamIdentifier0100Filter extends MESATObjectFilter {
    
  /** Serialization UID. */
  private static final long serialVersionUID = 1L;

	/** Name of the AT-definition which this class represents. */
	private static final String ATDEFINITION_NAME = "RS_ParamIdentifier0100";

    ////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor for prepared filter with given RSserver.
     * @param server Given RSserver.
     */
    public MESGeneratedParamIdentifier0100Filter (Server server) {
        // Uses the private constant, so this filter queries RS_ParamIdentifier0100.
        super(server, ATDEFINITION_NAME);
    }

    /** Constructor for prepared filter. */
    public MESGeneratedParamIdentifier0100Filter () {
      // Takes the server from PCContext. A server context must already be available when this
      // constructor runs.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Protected Constructor to be used for derived classes with other at-definitions.
     * @param server Given RSserver.
     * @param atDefinitionName The at-definition name to be used for the ***Filter.
     */
    protected MESGeneratedParamIdentifier0100Filter (Server server, String atDefinitionName) {
      // Lets a subclass reuse the RS_Identifier conditions against another AT-definition. That
      // definition must also have an RS_Identifier column.
      super(server, atDefinitionName);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // datasweep command wrappers
    ////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Execute DgtCmd "Filter" and return a {@link List} of {@link MESParamIdentifier0100} objects
     * for all {@link ATRow} objects that fulfill the condition of this filter object.
     * @return A {@link List} of {@link MESParamIdentifier0100} objects.
     */
    public List<MESParamIdentifier0100> getFilteredObjects() {
      // The element class is MESParamIdentifier0100; the runtime filter overrides this to build
      // MESRtParamIdentifier0100.
      return MESATObject.getFilteredMESATObjectList(this, MESParamIdentifier0100.class);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // datasweep column name conditions 
    ////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////
    // properties RS_Identifier
    ///////////////////////////////////////////////////

    /**
     * Restricts one ore more properties to Identifier.
     * @see #forColumnNameEqualTo(String, java.lang.Object).
     * @param identifier Given value which has to be equal to.
     * @return This filter object with the added condition.
     * @throws DatasweepException In case of any DGT error. 
     */
    public MESGeneratedParamIdentifier0100Filter forIdentifierEqualTo(String identifier) throws DatasweepException {
      // Conditions accumulate on this filter, which is returned as the generated base type so
      // runtime filters can chain too.
      return (MESGeneratedParamIdentifier0100Filter)forColumnNameEqualTo("RS_Identifier", identifier);
    }
    
    /**
     * Restricts one ore more properties to IdentifierNot.
     * @see #forColumnNameNotEqualTo(String, java.lang.Object).
     * @param identifier Given value which has to be not equal to.
     * @return This filter object with the added condition.
     * @throws DatasweepException In case of any DGT error. 
     */
    public MESGeneratedParamIdentifier0100Filter forIdentifierNotEqualTo(String identifier) throws DatasweepException {
      return (MESGeneratedParamIdentifier0100Filter)forColumnNameNotEqualTo("RS_Identifier", identifier);
    }
    
    /**
     * Restricts one ore more properties to IdentifierContaining (fuzzy search).
     * @see #forColumnNameContaining(String, java.lang.Object).
     * @param identifier Given substring the value of the property has to contain.
     * @return This filter object with the added condition.
     * @throws DatasweepException In case of any DGT error. 
     */
    public MESGeneratedParamIdentifier0100Filter forIdentifierContaining(String identifier) throws DatasweepException {
      // Matches any value that contains the given text as a substring. Unlike the EqualTo
      // condition, this is not an exact match.
      return (MESGeneratedParamIdentifier0100Filter)forColumnNameContaining("RS_Identifier", identifier);
    }
    
    /**
     * Restricts one ore more properties to IdentifierStartWith.
     * @see #forColumnNameStartingWith(String, java.lang.Object).
     * @param identifier Given substring the value of the property has to start with.
     * @return This filter object with the added condition.
     * @throws DatasweepException In case of any DGT error. 
     */
    public MESGeneratedParamIdentifier0100Filter forIdentifierStartingWith(String identifier) throws DatasweepException {
      // Matches only values that begin with the given text. Combine it with other conditions to
      // narrow the result further.
      return (MESGeneratedParamIdentifier0100Filter)forColumnNameStartingWith("RS_Identifier", identifier);
    }
}
