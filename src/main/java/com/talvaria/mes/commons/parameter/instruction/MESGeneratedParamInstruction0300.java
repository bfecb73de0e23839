/*
 * Wraps one row of the RS_ParamInstruction0300 application table as a typed object with three
 * string columns. Getters read straight from the underlying row and setters write to it, then
 * raise a change notification. Static helpers build a filter for this table and turn a filter's
 * matches into objects.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

@SuppressWarnings("serial")
public class MESGeneratedParamInstruction0300 extends BulkSaveableMESATObject {

	/**
	 * The base class reads this through getATDefinitionName to decide which table the row belongs
	 * to.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamInstruction0300";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamInstruction0300(long id) {
		super(id);
	}

	public MESGeneratedParamInstruction0300(MESGeneratedParamInstruction0300 mesParamInstruc0300) {
		super(mesParamInstruc0300);
	}

	public MESGeneratedParamInstruction0300(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedParamInstruction0300() {
		super();
	}
	
	/**
	 * Takes an explicit server, where the no-argument variant below leaves the choice to the
	 * filter's own default constructor.
	 */
	public static MESParamInstruction0300Filter createFilter(Server server) {
		return new MESParamInstruction0300Filter(server);
	}

	public static MESParamInstruction0300Filter createFilter() {
		return new MESParamInstruction0300Filter();
	}

	public static List<MESParamInstruction0300> getFilteredObjects(MESParamInstruction0300Filter filter) {
		// The class argument decides what objects are built, so any filter passed here yields
		// MESParamInstruction0300 instances, not the generated base type.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamInstruction0300.class);
	}
/**
* Attribute RS_Column1
*/
	public String getColumn1() {
		return (String) this.dgtATRow.getValue("RS_Column1");
	}
	public void setColumn1(String column1) {
		// The old value is read before the write so the notification can carry both the previous
		// and the new value.
		String oldColumn1 = getColumn1();
		this.dgtATRow.setValue("RS_Column1", column1);
		// Listeners see the property name "column1", not the table column name "RS_Column1".
		this.pcs.firePropertyChange("column1", oldColumn1, column1);
	}

/**
* Attribute RS_Column2
*/
	public String getColumn2() {
		return (String) this.dgtATRow.getValue("RS_Column2");
	}
	public void setColumn2(String column2) {
		String oldColumn2 = getColumn2();
		this.dgtATRow.setValue("RS_Column2", column2);
		this.pcs.firePropertyChange("column2", oldColumn2, column2);
	}

/**
* Attribute RS_Column3
*/
	public String getColumn3() {
		return (String) this.dgtATRow.getValue("RS_Column3");
	}
	public void setColumn3(String column3) {
		String oldColumn3 = getColumn3();
		this.dgtATRow.setValue("RS_Column3", column3);
		this.pcs.firePropertyChange("column3", oldColumn3, column3);
	}

}
