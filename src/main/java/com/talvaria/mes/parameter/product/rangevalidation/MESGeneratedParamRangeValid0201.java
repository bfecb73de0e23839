package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Row-backed object for AT definition RS_ParamRangeValid0201. Getters cast the raw row value;
 * setters write the row and then fire a property change event.
 */
public class MESGeneratedParamRangeValid0201 extends BulkSaveableMESATObject {

/**
 * A subclass that uses another AT definition must also override getATDefinitionName, because the
 * getter here reads this static field, not a hidden one.
 */
protected static final String ATDEFINITION_NAME = "RS_ParamRangeValid0201";

public String getATDefinitionName() {
return ATDEFINITION_NAME;
}

public MESGeneratedParamRangeValid0201(long id) {
super(id);
}
public MESGeneratedParamRangeValid0201(MESGeneratedParamRangeValid0201 other) {
super(other);
}
public MESGeneratedParamRangeValid0201(ATRow row) {
super(row);
}
public MESGeneratedParamRangeValid0201() {
super();
}
/**
  * Create a filter based on server
  * @param server server
  * @return MESParamRangeValid0201Filter 
  */
public static MESParamRangeValid0201Filter createFilter(
	Server server) {
	return new MESParamRangeValid0201Filter(server);
}
/**
  * Create a filter based on PCContext
  * @return MESParamRangeValid0201Filter 
  */
public static MESParamRangeValid0201Filter createFilter() {
	return new MESParamRangeValid0201Filter();
}
/**
  * get list of MESParamRangeValid0201 objects
  * @param paramrangevalid0201filter MESParamRangeValid0201Filter
  * @return List<MESParamRangeValid0201>
  */
public static List<MESParamRangeValid0201> getFilteredObjects(
	MESParamRangeValid0201Filter paramrangevalid0201filter) {
	// Elements are built as MESParamRangeValid0201, the subclass, not as this class.
	return MESATObject.getFilteredMESATObjectList(paramrangevalid0201filter, MESParamRangeValid0201.class);
}
/**
  * refresh the object
  * @return boolean 
  */
@Override
public boolean refresh() {
	// Adds nothing to super.refresh(); the result is always the same as the parent's.
	if (!super.refresh()) {
		return false;
	}
	return true;
}
// RS_ReferenceValue
/**
  * Returns the data of the attribute RS_ReferenceValue
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getReferenceValue() {
	// A null row value is returned as null. A stored value of another type throws
	// ClassCastException.
	return (MeasuredValue) dgtATRow.getValue("RS_ReferenceValue");
	}
/**
  * Set the data of the attribute RS_ReferenceValue
  * @param referencevalue MeasuredValue
  */
public void setReferenceValue(MeasuredValue referencevalue) {
	// The old value is read before the write so listeners receive both values.
	MeasuredValue oldValue = this.getReferenceValue();
	dgtATRow.setValue("RS_ReferenceValue", referencevalue);
	// Event names differ from attribute names: the RS_ prefix is dropped and only the first letter
	// is lowered, e.g. "lLLLimit" for RS_LLLLimit. Listeners must use these names.
	pcs.firePropertyChange("referenceValue", oldValue, referencevalue);
	}

// RS_LLLLimit
/**
  * Returns the data of the attribute RS_LLLLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getLLLLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_LLLLimit");
	}
/**
  * Set the data of the attribute RS_LLLLimit
  * @param llllimit MeasuredValue
  */
public void setLLLLimit(MeasuredValue llllimit) {
	MeasuredValue oldValue = this.getLLLLimit();
	dgtATRow.setValue("RS_LLLLimit", llllimit);
	pcs.firePropertyChange("lLLLimit", oldValue, llllimit);
	}

// RS_LLLimit
/**
  * Returns the data of the attribute RS_LLLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getLLLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_LLLimit");
	}
/**
  * Set the data of the attribute RS_LLLimit
  * @param lllimit MeasuredValue
  */
public void setLLLimit(MeasuredValue lllimit) {
	MeasuredValue oldValue = this.getLLLimit();
	dgtATRow.setValue("RS_LLLimit", lllimit);
	pcs.firePropertyChange("lLLimit", oldValue, lllimit);
	}

// RS_LLimit
/**
  * Returns the data of the attribute RS_LLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getLLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_LLimit");
	}
/**
  * Set the data of the attribute RS_LLimit
  * @param llimit MeasuredValue
  */
public void setLLimit(MeasuredValue llimit) {
	MeasuredValue oldValue = this.getLLimit();
	dgtATRow.setValue("RS_LLimit", llimit);
	pcs.firePropertyChange("lLimit", oldValue, llimit);
	}

// RS_HLimit
/**
  * Returns the data of the attribute RS_HLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getHLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_HLimit");
	}
/**
  * Set the data of the attribute RS_HLimit
  * @param hlimit MeasuredValue
  */
public void setHLimit(MeasuredValue hlimit) {
	MeasuredValue oldValue = this.getHLimit();
	dgtATRow.setValue("RS_HLimit", hlimit);
	pcs.firePropertyChange("hLimit", oldValue, hlimit);
	}

// RS_HHLimit
/**
  * Returns the data of the attribute RS_HHLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getHHLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_HHLimit");
	}
/**
  * Set the data of the attribute RS_HHLimit
  * @param hhlimit MeasuredValue
  */
public void setHHLimit(MeasuredValue hhlimit) {
	MeasuredValue oldValue = this.getHHLimit();
	dgtATRow.setValue("RS_HHLimit", hhlimit);
	pcs.firePropertyChange("hHLimit", oldValue, hhlimit);
	}

// RS_HHHLimit
/**
  * Returns the data of the attribute RS_HHHLimit
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getHHHLimit() {
	return (MeasuredValue) dgtATRow.getValue("RS_HHHLimit");
	}
/**
  * Set the data of the attribute RS_HHHLimit
  * @param hhhlimit MeasuredValue
  */
public void setHHHLimit(MeasuredValue hhhlimit) {
	MeasuredValue oldValue = this.getHHHLimit();
	dgtATRow.setValue("RS_HHHLimit", hhhlimit);
	pcs.firePropertyChange("hHHLimit", oldValue, hhhlimit);
	}

// RS_LHType
/**
  * Returns the data of the attribute RS_LHType
  * @return Long Long
  */
public Long getLHType() {
	// Stored as a Long code. MESParamRangeValid0201 reads it through LimitType.valueOf to decide
	// whether the L and H limits are relative.
	return (Long) dgtATRow.getValue("RS_LHType");
	}
/**
  * Set the data of the attribute RS_LHType
  * @param lhtype Long
  */
public void setLHType(Long lhtype) {
	Long oldValue = this.getLHType();
	dgtATRow.setValue("RS_LHType", lhtype);
	pcs.firePropertyChange("lHType", oldValue, lhtype);
	}

// RS_LLHHType
/**
  * Returns the data of the attribute RS_LLHHType
  * @return Long Long
  */
public Long getLLHHType() {
	// Same role for the LL and HH limits.
	return (Long) dgtATRow.getValue("RS_LLHHType");
	}
/**
  * Set the data of the attribute RS_LLHHType
  * @param llhhtype Long
  */
public void setLLHHType(Long llhhtype) {
	Long oldValue = this.getLLHHType();
	dgtATRow.setValue("RS_LLHHType", llhhtype);
	pcs.firePropertyChange("lLHHType", oldValue, llhhtype);
	}

// RS_LLLHHHType
/**
  * Returns the data of the attribute RS_LLLHHHType
  * @return Long Long
  */
public Long getLLLHHHType() {
	// Same role for the LLL and HHH limits.
	return (Long) dgtATRow.getValue("RS_LLLHHHType");
	}
/**
  * Set the data of the attribute RS_LLLHHHType
  * @param lllhhhtype Long
  */
public void setLLLHHHType(Long lllhhhtype) {
	Long oldValue = this.getLLLHHHType();
	dgtATRow.setValue("RS_LLLHHHType", lllhhhtype);
	pcs.firePropertyChange("lLLHHHType", oldValue, lllhhhtype);
	}

// RS_DefaultValue
/**
  * Returns the data of the attribute RS_DefaultValue
  * @return MeasuredValue MeasuredValue
  */
public MeasuredValue getDefaultValue() {
	return (MeasuredValue) dgtATRow.getValue("RS_DefaultValue");
	}
/**
  * Set the data of the attribute RS_DefaultValue
  * @param defaultvalue MeasuredValue
  */
public void setDefaultValue(MeasuredValue defaultvalue) {
	MeasuredValue oldValue = this.getDefaultValue();
	dgtATRow.setValue("RS_DefaultValue", defaultvalue);
	pcs.firePropertyChange("defaultValue", oldValue, defaultvalue);
	}

}
