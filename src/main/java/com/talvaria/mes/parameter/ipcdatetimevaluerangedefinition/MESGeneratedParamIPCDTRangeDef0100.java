package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Definition object for parameters to define a range of datetime values.<br>
 * This object is used for both parameter variations with a constant value and with changeable recipe-value.<br>
 * An object of this type is usually referenced from within a object PARAMDEFINITION or from within a object RTPARDEFIN.<br>
 * <b>Objecttype codename:</b> RS_ParamIPCDTRangeDef0100
 * <br><br>
 * Source table: RS_ParamIPCDTRangeDef0100<br>
 */
public abstract class MESGeneratedParamIPCDTRangeDef0100 extends com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject
{

    /** The codename for the custom type. */
    protected static final String ATDEFINITION_NAME = "RS_ParamIPCDTRangeDef0100";

    /**
     * Returns the AT definition name ("codename") assigned to this class.
     */
    public String getATDefinitionName()
    {
        // Static fields are not polymorphic, so a subclass that hides ATDEFINITION_NAME must also
        // override this method to report its own codename.
        return ATDEFINITION_NAME;
    }

	/**
	 * Creates a wrapper object for an existing AT row in the database.
	 * 
	 * @param  id
	 *             the ID of an existing ATObject in the database
	 */
	public MESGeneratedParamIPCDTRangeDef0100(long id)
	{
		super(id);
	}

	/**
	 * Creates a new wrapper for an AT row.
	 */
	public MESGeneratedParamIPCDTRangeDef0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Creates an empty wrapper object.
	 */
	public MESGeneratedParamIPCDTRangeDef0100()
	{
		super();
    }

    /**
     * Default copy constructor.
     */
    public MESGeneratedParamIPCDTRangeDef0100( MESGeneratedParamIPCDTRangeDef0100 source )
    {
        super( source );
    }

	/**
	 * Causes the wrapper objects to update itself with the current values from the database.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The getters read straight from dgtATRow and this class keeps no cached copies, so a
		// refreshed row needs nothing more here than the superclass step.
		super.synchronizeAfterATRowRefresh();
	}

    // +++
    // Owned attribute: LLLLimit
    // +++

	/**
	 * Getter for property <b>Lower Lower Lower Limit</b> (RS_LLLLimit) of type <b>Time</b><br>
	 * <br/>
	 * The lower lower lower limit.
	 * This is the limit of the min alarm on PLC side.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getLLLLimit()
	{
		// The cast throws ClassCastException if the row holds anything other than a Time under
		// this column. The column names here must match those used by the filter classes.
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_LLLLimit");
	}
	/**
	 * Setter for property <b>Lower Lower Lower Limit</b> (RS_LLLLimit) of type <b>Time</b><br>
	 * <br/>
	 * The lower lower lower limit.
	 * This is the limit of the min alarm on PLC side.
	 * @param value the new value for the attribute.
	 */
	public void setLLLLimit( com.datasweep.compatibility.ui.Time value )
	{
		// The old value must be read before setValue; reading it afterwards would hand listeners
		// the new value as both old and new.
		com.datasweep.compatibility.ui.Time oldValue = getLLLLimit();
		dgtATRow.setValue("RS_LLLLimit", value);
		// Listeners must use this exact property name: the getter suffix with only its first
		// letter lowered, not the column name RS_LLLLimit.
		pcs.firePropertyChange("lLLLimit", oldValue, value);
	}

    // +++
    // Owned attribute: LLLimit
    // +++

	/**
	 * Getter for property <b>Lower Lower Limit</b> (RS_LLLimit) of type <b>Time</b><br>
	 * <br/>
	 * The lower lower limit.
	 * This is the limit of the min alarm on HMI side.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getLLLimit()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_LLLimit");
	}
	/**
	 * Setter for property <b>Lower Lower Limit</b> (RS_LLLimit) of type <b>Time</b><br>
	 * <br/>
	 * The lower lower limit.
	 * This is the limit of the min alarm on HMI side.
	 * @param value the new value for the attribute.
	 */
	public void setLLLimit( com.datasweep.compatibility.ui.Time value )
	{
		// Same order as the other setters: capture the old value, write the row, then notify with
		// the name "lLLimit".
		com.datasweep.compatibility.ui.Time oldValue = getLLLimit();
		dgtATRow.setValue("RS_LLLimit", value);
		pcs.firePropertyChange("lLLimit", oldValue, value);
	}

    // +++
    // Owned attribute: LLimit
    // +++

	/**
	 * Getter for property <b>Lower Limit</b> (RS_LLimit) of type <b>Time</b><br>
	 * <br/>
	 * The 'normal' lower limit  of the range.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getLLimit()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_LLimit");
	}
	/**
	 * Setter for property <b>Lower Limit</b> (RS_LLimit) of type <b>Time</b><br>
	 * <br/>
	 * The 'normal' lower limit  of the range.
	 * @param value the new value for the attribute.
	 */
	public void setLLimit( com.datasweep.compatibility.ui.Time value )
	{
		// Old value first, then write, then notify under "lLimit"; the event is fired after the
		// row already holds the new value.
		com.datasweep.compatibility.ui.Time oldValue = getLLimit();
		dgtATRow.setValue("RS_LLimit", value);
		pcs.firePropertyChange("lLimit", oldValue, value);
	}

    // +++
    // Owned attribute: HLimit
    // +++

	/**
	 * Getter for property <b>High Limit</b> (RS_HLimit) of type <b>Time</b><br>
	 * <br/>
	 * The 'normal' upper limit of the range.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getHLimit()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_HLimit");
	}
	/**
	 * Setter for property <b>High Limit</b> (RS_HLimit) of type <b>Time</b><br>
	 * <br/>
	 * The 'normal' upper limit of the range.
	 * @param value the new value for the attribute.
	 */
	public void setHLimit( com.datasweep.compatibility.ui.Time value )
	{
		// Old value first, then write, then notify under "hLimit".
		com.datasweep.compatibility.ui.Time oldValue = getHLimit();
		dgtATRow.setValue("RS_HLimit", value);
		pcs.firePropertyChange("hLimit", oldValue, value);
	}

    // +++
    // Owned attribute: HHLimit
    // +++

	/**
	 * Getter for property <b>High High Limit</b> (RS_HHLimit) of type <b>Time</b><br>
	 * <br/>
	 * The upper upper limit of the range.
	 * This is the limit of the max alarm on HMI side.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getHHLimit()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_HHLimit");
	}
	/**
	 * Setter for property <b>High High Limit</b> (RS_HHLimit) of type <b>Time</b><br>
	 * <br/>
	 * The upper upper limit of the range.
	 * This is the limit of the max alarm on HMI side.
	 * @param value the new value for the attribute.
	 */
	public void setHHLimit( com.datasweep.compatibility.ui.Time value )
	{
		// Old value first, then write, then notify under "hHLimit".
		com.datasweep.compatibility.ui.Time oldValue = getHHLimit();
		dgtATRow.setValue("RS_HHLimit", value);
		pcs.firePropertyChange("hHLimit", oldValue, value);
	}

    // +++
    // Owned attribute: HHHLimit
    // +++

	/**
	 * Getter for property <b>High High High Limit</b> (RS_HHHLimit) of type <b>Time</b><br>
	 * <br/>
	 * The upper upper upper limit of the range.
	 * This is the limit of the max alarm on PLC side.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getHHHLimit()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_HHHLimit");
	}
	/**
	 * Setter for property <b>High High High Limit</b> (RS_HHHLimit) of type <b>Time</b><br>
	 * <br/>
	 * The upper upper upper limit of the range.
	 * This is the limit of the max alarm on PLC side.
	 * @param value the new value for the attribute.
	 */
	public void setHHHLimit( com.datasweep.compatibility.ui.Time value )
	{
		// Old value first, then write, then notify under "hHHLimit".
		com.datasweep.compatibility.ui.Time oldValue = getHHHLimit();
		dgtATRow.setValue("RS_HHHLimit", value);
		pcs.firePropertyChange("hHHLimit", oldValue, value);
	}

    // +++
    // Owned attribute: DefaultValue
    // +++

	/**
	 * Getter for property <b>Default Value</b> (RS_DefaultValue) of type <b>Time</b><br>
	 * <br/>
	 * The default value for this definition.
	 * This value is used only for changeable parameters,
	 * i.e. only by objects of type RS_RtParIPCDTRangeDef0100.
	 * @return the value of the attribute.
	 */
	public com.datasweep.compatibility.ui.Time getDefaultValue()
	{
		return (com.datasweep.compatibility.ui.Time)dgtATRow.getValue("RS_DefaultValue");
	}
	/**
	 * Setter for property <b>Default Value</b> (RS_DefaultValue) of type <b>Time</b><br>
	 * <br/>
	 * The default value for this definition.
	 * This value is used only for changeable parameters,
	 * i.e. only by objects of type RS_RtParIPCDTRangeDef0100.
	 * @param value the new value for the attribute.
	 */
	public void setDefaultValue( com.datasweep.compatibility.ui.Time value )
	{
		// Old value first, then write, then notify under "defaultValue". This value is not part of
		// the text built by getDataAsString in the subclass.
		com.datasweep.compatibility.ui.Time oldValue = getDefaultValue();
		dgtATRow.setValue("RS_DefaultValue", value);
		pcs.firePropertyChange("defaultValue", oldValue, value);
	}

    /**
     * Prepares the AT record for the save by delegating to the super class.
     *
     * @param   bulkSave  if set to true, indicates, that this method has been called for a bulk save.
     * @return  the response of the super class
     */
    @Override
    public Response prepareATRowForSave( boolean bulkSave )
    {
        // Adds no preparation of its own; the response from the superclass is returned unchanged,
        // whether or not this is a bulk save.
        Response resp = super.prepareATRowForSave( bulkSave );
        return resp;
    }

	/**
	 * Performs a save by delegating to the super class.
	 *
	 * @param  modificationTime
	 *             the time passed on to the save
	 * @param  comment
	 *             the text passed on to the save
	 * @param  accessPrivileges
	 *             the access privileges passed on to the save
	 * @throws DatasweepException
	 *             if some error occurred
	 */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save( Time modificationTime, String comment,
                            AccessPrivilege accessPrivileges ) throws DatasweepException
    {
        // The capital-S name must match the superclass method, which is why the naming warning is
        // suppressed. Because it is final, no subclass, including the runtime variant, can change
        // how a save is done.
        super.Save( modificationTime, comment, accessPrivileges );
    }

}
