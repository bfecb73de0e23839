package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * This class has been generated from the "automation tier layer".
 * It contains the domain data of a generic instruction block. 
 * 
 */
public class MESGeneratedParamInstruction0200 extends BulkSaveableMESATObject{

	/**
	 * Only read through getATDefinitionName. A subclass that targets another definition must
	 * override that method, because hiding this static field alone changes nothing for inherited
	 * code.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamInstruction0200";

	@Override
	public String getATDefinitionName(){
		return ATDEFINITION_NAME;
	}
	
	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row.
	 */
	public MESGeneratedParamInstruction0200(long oid) {
		super(oid);
	}

	/**
	 * The class copy constructor. Allows to create a wrapper from an existing object of that type.
	 */
	public MESGeneratedParamInstruction0200( MESGeneratedParamInstruction0200 obj) {
		super(obj);
	}

	/**
	 * The class constructor. Allows to create a wrapper from an existing AT row.
	 */
	public MESGeneratedParamInstruction0200(ATRow row) {
		super(row);
	}

	/**
	 * The class factory constructor. Allows to create a new wrapper and AT row in the database.
	 */
	public MESGeneratedParamInstruction0200() {
		super();
	}
	
	/**
	 * Creates and returns an empty filter for that type of object.
	 */
	public static MESParamInstruction0200Filter createFilter(Server s) {
		return new MESParamInstruction0200Filter(s);
	}

	/**
	 * Creates and returns an empty filter for that type of object.
	 */
	public static MESParamInstruction0200Filter createFilter() {
		return new MESParamInstruction0200Filter();
	}

	/**
	 * Creates and returns a list of wrappers matching the given filter.
	 */
	public static List<MESParamInstruction0200> getFilteredObjects( MESParamInstruction0200Filter filter) {
		// Always wraps matches as MESParamInstruction0200, the hand-written subclass, not as this
		// generated type.
		return MESATObject.getFilteredMESATObjectList( filter, MESParamInstruction0200.class);
	}

	/**
	 * Getter on field “The free-text parameter of process instruction”.
	 * 
	 * @return the field value
	 */
	public String getColumn1() {
		// The cast throws ClassCastException if the row holds a value in this column that is not a
		// String.
		return (String) dgtATRow.getValue( "RS_Column1");
	}
	
	/**
	 * Setter on field “The free-text parameter of process instruction”.
	 *
	 * @param value the field value to set
	 */
	public void setColumn1( String value) {
		// The old value must be read before writing, so the change event carries both the previous
		// and the new value. Reversing these steps would report the new value twice.
		String before = getColumn1();
		dgtATRow.setValue( "RS_Column1", value);
		pcs.firePropertyChange("column1", before, value);
	}

	/**
	 * Getter on field “The free-text parameter of process instruction”.
	 * 
	 * @return the field value
	 */
	public String getColumn2() {
		return (String) dgtATRow.getValue( "RS_Column2");
	}
	
	/**
	 * Setter on field “The free-text parameter of process instruction”.
	 *
	 * @param value the field value to set
	 */
	public void setColumn2( String value) {
		String before = getColumn2();
		dgtATRow.setValue( "RS_Column2", value);
		pcs.firePropertyChange("column2", before, value);
	}

	/**
	 * Getter on field “The free-text parameter of process instruction”.
	 * 
	 * @return the field value
	 */
	public String getColumn3() {
		return (String) dgtATRow.getValue( "RS_Column3");
	}
	
	/**
	 * Setter on field “The free-text parameter of process instruction”.
	 *
	 * @param value the field value to set
	 */
	public void setColumn3( String value) {
		String before = getColumn3();
		dgtATRow.setValue( "RS_Column3", value);
		pcs.firePropertyChange("column3", before, value);
	}

}
