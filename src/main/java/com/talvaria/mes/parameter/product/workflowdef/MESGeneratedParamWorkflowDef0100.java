package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Business object and constructors for MES ParamWorkflowDef0100
 * <p>
 * THIS IS A GENERATED CLASS! All manual changes will be lost on generation.
 */
public abstract class MESGeneratedParamWorkflowDef0100 extends BulkSaveableMESATObject {

    /**
	 * Property Map Name: Identifier
	 */
	public static final String PROP_NAME_RS_IDENTIFIER = "RS_Identifier";
	

    /**
     * Subclasses hide this static constant with their own value, so they must also override
     * getATDefinitionName to report it.
     */
    protected final static String ATDEFINITION_NAME = "RS_ParamWorkflowDef0100";
  
    /**
     * <p>
     * Get AT-Definition-Name
     * <p>
     *
     * @return at definition name
     */
    public String getATDefinitionName() {
        // A static field is bound at compile time, so this always returns the constant of this
        // class, even when called on a subclass instance.
        return this.ATDEFINITION_NAME;
    }
    
	/**
	 * Creates a new instance with the given {@link MESGeneratedParamWorkflowDef0100} key.
	 *
	 * @param objectKey
	 *            the {@link MESGeneratedParamWorkflowDef0100} primary key
	 */
	public MESGeneratedParamWorkflowDef0100(long objectKey) {
		super(objectKey);
	}


	/**
	 * Creates a new instance based on the given {@link MESGeneratedParamWorkflowDef0100}
	 * object.
	 *
	 * @param otherInstance
	 *            the source {@link MESGeneratedParamWorkflowDef0100} object
	 *            to copy the data from
	 */
	public MESGeneratedParamWorkflowDef0100(MESGeneratedParamWorkflowDef0100 otherInstance) {
		super(otherInstance);
	}

	/**
	 * Creates a new instance based on the given row.
	 *
	 * @param baseATRow
	 *            the row used to copy the data from
	 */
	public MESGeneratedParamWorkflowDef0100(ATRow baseATRow) {
		super(baseATRow);
	}

	

	/**
	 * Creates a new {@link MESGeneratedParamWorkflowDef0100} instance.
	 */
	public MESGeneratedParamWorkflowDef0100() {

    }		
 
   /**
    *
    * @return value of Identifier
    */
    public String getIdentifier() {
        // Reads the row column named by PROP_NAME_RS_IDENTIFIER.
        return (String) dgtATRow.getValue(PROP_NAME_RS_IDENTIFIER);
    }
    /**
     * @param value of Identifier
     */
    public void setIdentifier(String value) {
        // The old value is read before the write so that listeners receive the previous
        // identifier.
        String oldVal = this.getIdentifier();
        dgtATRow.setValue(PROP_NAME_RS_IDENTIFIER, value);
        // The event uses the property name "identifier", not the column name "RS_Identifier".
        pcs.firePropertyChange("identifier", oldVal, value);
    }
	/**
	 * Saves this object by delegating to the super class.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time time,
			String comment,
			AccessPrivilege priviledge) throws DatasweepException {
		// Declared final so no subclass can change how the object is saved. The capitalised name
		// is fixed by the superclass.
		super.Save(time, comment, priviledge);
	}  
}
