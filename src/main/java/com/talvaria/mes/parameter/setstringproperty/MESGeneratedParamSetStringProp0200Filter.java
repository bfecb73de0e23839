package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * <pre>
 * <code>MESGeneratedParamSetStringProp0200Filter</code>
 * Set parameters what set a single string property in an 
 * Automation System. Parameter is used for any kind of 
 * MES resource
 * </pre>
 */
public abstract class MESGeneratedParamSetStringProp0200Filter extends MESATObjectFilter {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /** the name of the icssd AT definition */
  private static final String ATDEFINITION_NAME = "RS_ParamSetStringProp0200";

  /**
   * Constructor - sets datasweep server connection.
   * @param aServer Datasweep server connection
   */
  public MESGeneratedParamSetStringProp0200Filter(Server aServer) {
    // Always binds this filter to the "RS_ParamSetStringProp0200" AT definition.
    super(aServer, ATDEFINITION_NAME);
  }

	/**
	 * uses the server of the current PCContext
	 *
	 */
	public MESGeneratedParamSetStringProp0200Filter() {
	    // Requires the current PCContext to supply a server when the filter is constructed.
	    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * for subclasses with another AT definition
	 *
	 * @param server
	 * @param atDefinitionName
	 */
  protected MESGeneratedParamSetStringProp0200Filter(Server server, String atDefinitionName) {
    // Lets a runtime filter query "RS_RtParSetStringProp0200" while reusing all criteria methods
    // below, since both definitions share the same column names.
    super(server, atDefinitionName);
	}

	/**
	 * Executes the filter in the Datasweep server and wraps the real AT objects.
	 *
	 * @return filtered objects as a List
	 */
	@SuppressWarnings("unchecked")
	public List<MESParamSetStringProp0200> getFilteredObjects() {
		// Rows are wrapped as MESParamSetStringProp0200; the runtime filter overrides this method
		// to build MESRtParamSetStringProp0200.
		return MESATObject.getFilteredMESATObjectList(this, MESParamSetStringProp0200.class);
	}

	//Filter for Property
  /**
   * Creates a filter criteria, which checks for an exact match of the column {@code property}.
   * @param property the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forPropertyEqualTo(String property) throws DatasweepException {
    // The result, this filter, is cast to MESGeneratedParamSetStringProp0200Filter, so runtime
    // filters can chain too. The column name must match the one read by getProperty.
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameEqualTo("RS_Property", property);
  }

  /**
   * Creates a filter criteria, which checks to ensure there is no exact match of the column {@code property}.
   * @param property the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forPropertyNotEqualTo(String property) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameNotEqualTo("RS_Property", property);
  }

  /**
   * Creates a filter criteria, which checks for a partial match of the column {@code property}.
   * @param property the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forPropertyContaining(String property) throws DatasweepException {
    // Partial match on the stored string. A null or empty argument is passed through unchanged.
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameContaining("RS_Property", property);
  }

  /**
   * Creates a filter criteria, which checks if the column {@code property} starts with.
   * @param property the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forPropertyStartingWith(String property) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameStartingWith("RS_Property", property);
  }

	//Filter for Value
  /**
   * Creates a filter criteria, which checks for an exact match of the column {@code value}.
   * @param value the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forValueEqualTo(String value) throws DatasweepException {
    // The column name must match "RS_Value" as used by getValue and setValue.
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameEqualTo("RS_Value", value);
  }

  /**
   * Creates a filter criteria, which checks to ensure there is no exact match of the column {@code value}.
   * @param value the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forValueNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameNotEqualTo("RS_Value", value);
  }

  /**
   * Creates a filter criteria, which checks for a partial match of the column {@code value}.
   * @param value the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forValueContaining(String value) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameContaining("RS_Value", value);
  }

  /**
   * Creates a filter criteria, which checks if the column {@code value} starts with.
   * @param value the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forValueStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameStartingWith("RS_Value", value);
  }

	//Filter for Source
  /**
   * Creates a filter criteria, which checks for an exact match of the column {@code source}.
   * @param source the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forSourceEqualTo(Long source) throws DatasweepException {
    // Source is a Long, so only equal and not-equal criteria are offered, with no containing or
    // starting-with variants.
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameEqualTo("RS_Source", source);
  }

  /**
   * Creates a filter criteria, which checks to ensure there is no exact match of the column {@code source}.
   * @param source the comparison object of the filter criteria
   * @return a filter containing this filter criteria
   *
   * @throws DatasweepException 
   */
  public MESGeneratedParamSetStringProp0200Filter forSourceNotEqualTo(Long source) throws DatasweepException {
    return (MESGeneratedParamSetStringProp0200Filter) forColumnNameNotEqualTo("RS_Source", source);
  }

}
