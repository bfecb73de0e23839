package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * <pre>
 * Set parameters what set a single string property in an 
 * Automation System. Parameter is used for any kind of 
 * MES resource
 * </pre>
 */
public abstract class MESGeneratedParamSetStringProp0200 extends BulkSaveableMESATObject {
  /** the name of the icssd AT Definition */
  protected static final String ATDEFINITION_NAME = "RS_ParamSetStringProp0200";

	/**
	 * Gets the icssd AT Definition Name
	 *
	 * @return the icssd AT Definition Name
	 */
	public String getATDefinitionName() {
		// Subclasses for another AT definition must override this method. Redeclaring the static
		// constant alone does not change what this method returns.
		return ATDEFINITION_NAME;
	}

	/**********************************************************************************************
	 * constructors
	 **********************************************************************************************/

	/**
	 * @param id the key of the object
	 */
	public MESGeneratedParamSetStringProp0200(long id) {
		super(id);
	}

	/**
	 * @param atobject the object to copy from
	 */
	public MESGeneratedParamSetStringProp0200(MESGeneratedParamSetStringProp0200 atobject) {
		super(atobject);
	}

	/**
	 * @param atRow the wrapped AT row
	 */
	public MESGeneratedParamSetStringProp0200(ATRow atRow) {
		super(atRow);
	}

	/**
	 * Leaves the AT row setup entirely to the super class.
	 */
	public MESGeneratedParamSetStringProp0200() {
	}

	/**********************************************************************************************
	 * configure ATRow
	 **********************************************************************************************/

	/**
	 * delegates to the super class after an ATRow refresh
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

  /**
   * Gets the property defining the complete name of the bean in the automation system which should be set
   * - Usually a TAG 
   * 
   * @return Returns String - a string
   */
  public String getProperty()
  {
  	// The column must hold a String, otherwise the cast throws. It returns null when the column is
  	// unset.
  	return (String) dgtATRow.getValue("RS_Property");
  }

  /**
   * Sets the property defining the complete name of the bean in the automation system which should be set
   * - Usually a TAG 
   * 
   * @param newProperty
   */
  public void setProperty(String newProperty)
  {
  	// The old value is read before the write, so the change event carries both the previous and
  	// the new value.
  	String oldProperty = getProperty();
  	dgtATRow.setValue("RS_Property", newProperty);
  	pcs.firePropertyChange("property", oldProperty, newProperty);
  }

  /**
   * Gets the value what should be set via this process parameter.
   * 
   * @return Returns String - a string
   */
  public String getValue()
  {
  	return (String) dgtATRow.getValue("RS_Value");
  }

  /**
   * Sets the value what should be set via this process parameter.
   * 
   * @param newValue
   */
  public void setValue(String newValue)
  {
  	String oldValue = getValue();
  	dgtATRow.setValue("RS_Value", newValue);
  	pcs.firePropertyChange("value", oldValue, newValue);
  }

  /**
   * Gets the source - Defines the kind of import and execution of this process parameter
   * 
   * @return Returns Long - a long
   */
  public Long getSource()
  {
  	// Returns null when the column is unset. MESParamSetStringProp0200 relies on this to apply its
  	// default source.
  	return (Long) dgtATRow.getValue("RS_Source");
  }

  /**
   * Sets the source - Defines the kind of import and execution of this process parameter
   * 
   * @param newSource
   */
  public void setSource(Long newSource)
  {
  	Long oldSource = getSource();
  	dgtATRow.setValue("RS_Source", newSource);
  	pcs.firePropertyChange("source", oldSource, newSource);
  }

	@Override
	public Response prepareATRowForSave(boolean isSaveWithBulk) {

		return super.prepareATRowForSave(isSaveWithBulk);
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION",justification = "super class")
	public final void Save(Time atTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {

		super.Save(atTime, comment, accessPrivilege);
	}

}
