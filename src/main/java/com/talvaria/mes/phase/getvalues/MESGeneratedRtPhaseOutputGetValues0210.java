/*
 * Exposes the fields of one database row, reached through the inherited dgtATRow, as ninety typed
 * properties: ten numbered attributes with nine slots each. The nine slots are a string, a
 * measured value and its unit, a choice value and its display text, a boolean and its display
 * text, and a date-time and its display text. This class has no instance fields of its own, so
 * getters read the row on every call and setters write it at once. String slots are encoded on
 * write and decoded on read; the other slots pass through as stored. Each setter reads the old
 * value, writes the new one, then fires a change event under the same name as the matching entry
 * in the static descriptor list, which lists the same ninety values in the same order.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MESGeneratedRtPhaseOutputGetValues0210 is the base class for MES runtime
 * representation of the corresponding AT.
 * 
 * <p>This is generated code. Do not modify in any way.<br>
 */
public abstract class MESGeneratedRtPhaseOutputGetValues0210 extends MESRtPhaseOutput {
	/**
	 * AT definition/class name.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhOutGetValues0210";

	/**
	 * Return class/definition name of AT representation.
	 */
	public String getATDefinitionName() {
		// Returns the class constant rather than a per-instance value, so every instance of a
		// subclass that does not override this reports the same definition name.
		return ATDEFINITION_NAME;
	}
	
	/**
	 * Constructor.
	 * @param ppid key of the object
	 */
	public MESGeneratedRtPhaseOutputGetValues0210(long ppid){
		// Delegates entirely to the parent. This class adds no instance fields, so a keyed object
		// needs nothing more set up here.
		super(ppid);
	}
	
	/**
	 * Copy constructor.
	 * @param source object to copy from
	 */
	public MESGeneratedRtPhaseOutputGetValues0210 (final MESGeneratedRtPhaseOutputGetValues0210 source) {
		// Copying is left wholly to the parent constructor. Every value below lives in the
		// parent's row, so no field of this class needs copying here.
		super(source);
	}

	/**
	 * Constructor. Make new runtime object from
	 * "gateway to DGT" source.
	 * @param dgtSource <code>ATRow</code>
	 */
	public MESGeneratedRtPhaseOutputGetValues0210 (final ATRow dgtSource) {
		// The given row becomes, through the parent constructor, the source that every accessor
		// below reads and writes.
		super(dgtSource);
	}

	/**
	 * Constructor.
	 */
	public MESGeneratedRtPhaseOutputGetValues0210(){
		// The parent constructor alone decides how the backing row of a new object is set up.
		super();
	}
	
	/**
	 * Synchronize AT fields after AT refresh from DB.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {		
		// No cached copies exist here to resync, because each getter reads the row on every call;
		// the refreshed row is seen at once.
		super.synchronizeAfterATRowRefresh();
	}
	
	/**
	 * Accessor for attribute String value attribute 1.
	 * @see #setAttr1StringValue
	 */
	public String getAttr1StringValue ()
	{
		// Entry 0 of the output descriptor list describes this value. The stored text goes through
		// decodeStringForUI, the counterpart of the encodeStringForDB call in the setter. A
		// non-String value in the column fails the cast with ClassCastException.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 1.
	 * @see #getAttr1StringValue 
	 */
	public void setAttr1StringValue (String newAttr1StringValue)
	{
		// The old value is read before the write. If it were read afterwards it would equal the
		// new value, and listeners would see no change. It is fetched through the getter, so it is
		// in decoded form.
		String oldAttr1StringValue = getAttr1StringValue();
		// Only the encoded text reaches the row. No other field of this object holds the string,
		// so the row keeps the single stored copy.
		dgtATRow.setValue("RS_attr1StringValue", StringUtilsEx.encodeStringForDB(newAttr1StringValue));
		// The event carries the caller's unencoded string as the new value, so both sides of the
		// event are in UI form. If pcs is a java.beans.PropertyChangeSupport, no event is sent
		// when old and new are equal and non-null.
		pcs.firePropertyChange ("attr1StringValue",oldAttr1StringValue,newAttr1StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 1.
	 * @see #setAttr1MVValue
	 */
	public MeasuredValue getAttr1MVValue ()
	{
		// Entry 1 of the descriptor list, typed MeasuredValue. The object is returned as stored,
		// with no decoding. Its unit is kept in the separate RS_attr1MVUoM column and is not read
		// from here.
		return (MeasuredValue) dgtATRow.getValue("RS_attr1MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 1.
	 * @see #getAttr1MVValue 
	 */
	public void setAttr1MVValue (MeasuredValue newAttr1MVValue)
	{
		// Captured first so the event reports what the row held before this call. A column that
		// was never set gives whatever the row returns for it.
		MeasuredValue oldAttr1MVValue = getAttr1MVValue();
		// Non-string slots have no encoding step: the MeasuredValue goes into the row as given.
		// RS_attr1MVUoM is left untouched, so the unit has to be set on its own.
		dgtATRow.setValue("RS_attr1MVValue", newAttr1MVValue);
		// The property name attr1MVValue matches the name of descriptor 1, so listeners and
		// descriptor users refer to the same value by one name.
		pcs.firePropertyChange ("attr1MVValue", oldAttr1MVValue, newAttr1MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 1.
	 * @see #setAttr1MVUoM
	 */
	public String getAttr1MVUoM ()
	{
		// Entry 2 of the descriptor list. The unit text has its own column, and nothing here
		// checks that it agrees with the MeasuredValue in RS_attr1MVValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 1.
	 * @see #getAttr1MVUoM 
	 */
	public void setAttr1MVUoM (String newAttr1MVUoM)
	{
		// The old text is taken through the getter in decoded form, to match the decoded-form new
		// text in the event below.
		String oldAttr1MVUoM = getAttr1MVUoM();
		// Encoding applies only to the stored copy. The caller's string is passed on unchanged to
		// the event.
		dgtATRow.setValue("RS_attr1MVUoM", StringUtilsEx.encodeStringForDB(newAttr1MVUoM));
		pcs.firePropertyChange ("attr1MVUoM",oldAttr1MVUoM,newAttr1MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 1.
	 * @see #setAttr1ChoiceValue
	 */
	public String getAttr1ChoiceValue ()
	{
		// Entry 3 of the descriptor list. The choice value and its display text sit in two
		// columns, and this getter reads only the value.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 1.
	 * @see #getAttr1ChoiceValue 
	 */
	public void setAttr1ChoiceValue (String newAttr1ChoiceValue)
	{
		String oldAttr1ChoiceValue = getAttr1ChoiceValue();
		// Writes only the value column. RS_attr1ChoiceDValue keeps its old text until
		// setAttr1ChoiceDValue is called, so the two can disagree if only one is set.
		dgtATRow.setValue("RS_attr1ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr1ChoiceValue));
		// Event name attr1ChoiceValue is the same as the name of descriptor 3.
		pcs.firePropertyChange ("attr1ChoiceValue",oldAttr1ChoiceValue,newAttr1ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 1.
	 * @see #setAttr1ChoiceDValue
	 */
	public String getAttr1ChoiceDValue ()
	{
		// Entry 4 of the descriptor list. The display text is stored and decoded like any other
		// string slot. It is not computed from the choice value.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 1.
	 * @see #getAttr1ChoiceDValue 
	 */
	public void setAttr1ChoiceDValue (String newAttr1ChoiceDValue)
	{
		// Old display text is read before the write on the next line, so the event gets the real
		// previous text.
		String oldAttr1ChoiceDValue = getAttr1ChoiceDValue();
		dgtATRow.setValue("RS_attr1ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr1ChoiceDValue));
		pcs.firePropertyChange ("attr1ChoiceDValue",oldAttr1ChoiceDValue,newAttr1ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 1.
	 * @see #setAttr1BooleanValue
	 */
	public Boolean getAttr1BooleanValue ()
	{
		// Entry 5 of the descriptor list. The result is a Boolean object, not a primitive, so it
		// can be null as well as true or false. Unboxing a null result to boolean throws
		// NullPointerException.
		return (Boolean) dgtATRow.getValue("RS_attr1BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 1.
	 * @see #getAttr1BooleanValue 
	 */
	public void setAttr1BooleanValue (Boolean newAttr1BooleanValue)
	{
		Boolean oldAttr1BooleanValue = getAttr1BooleanValue();
		// The Boolean is stored with no conversion. The display text in RS_attr1BooleanDValue is
		// not updated by this call.
		dgtATRow.setValue("RS_attr1BooleanValue", newAttr1BooleanValue);
		// Old and new are Boolean objects, and either may be null. The name matches descriptor 5.
		pcs.firePropertyChange ("attr1BooleanValue", oldAttr1BooleanValue, newAttr1BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 1.
	 * @see #setAttr1BooleanDValue
	 */
	public String getAttr1BooleanDValue ()
	{
		// Entry 6 of the descriptor list. The text is kept separately from the Boolean in
		// RS_attr1BooleanValue and is not derived from it.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 1.
	 * @see #getAttr1BooleanDValue 
	 */
	public void setAttr1BooleanDValue (String newAttr1BooleanDValue)
	{
		String oldAttr1BooleanDValue = getAttr1BooleanDValue();
		// Encoded before storing, while the event on the next line gets the raw argument.
		dgtATRow.setValue("RS_attr1BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr1BooleanDValue));
		pcs.firePropertyChange ("attr1BooleanDValue",oldAttr1BooleanDValue,newAttr1BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 1.
	 * @see #setAttr1DateTimeValue
	 */
	public Time getAttr1DateTimeValue ()
	{
		// Entry 7 of the descriptor list, typed Time. The object is returned as the row holds it,
		// with no decoding.
		return (Time) dgtATRow.getValue("RS_attr1DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 1.
	 * @see #getAttr1DateTimeValue 
	 */
	public void setAttr1DateTimeValue (Time newAttr1DateTimeValue)
	{
		// Old Time captured before the write so that listeners receive the true previous value.
		Time oldAttr1DateTimeValue = getAttr1DateTimeValue();
		// The Time is stored without conversion. The matching display text in
		// RS_attr1DateTimeDValue is unaffected.
		dgtATRow.setValue("RS_attr1DateTimeValue", newAttr1DateTimeValue);
		pcs.firePropertyChange ("attr1DateTimeValue", oldAttr1DateTimeValue, newAttr1DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 1.
	 * @see #setAttr1DateTimeDValue
	 */
	public String getAttr1DateTimeDValue ()
	{
		// Entry 8, the last of attribute 1's nine slots; attribute 2 starts at entry 9. The
		// display text is decoded on read.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr1DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 1.
	 * @see #getAttr1DateTimeDValue 
	 */
	public void setAttr1DateTimeDValue (String newAttr1DateTimeDValue)
	{
		String oldAttr1DateTimeDValue = getAttr1DateTimeDValue();
		dgtATRow.setValue("RS_attr1DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr1DateTimeDValue));
		// Fires under attr1DateTimeDValue, the name of descriptor 8.
		pcs.firePropertyChange ("attr1DateTimeDValue",oldAttr1DateTimeDValue,newAttr1DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 2.
	 * @see #setAttr2StringValue
	 */
	public String getAttr2StringValue ()
	{
		// Descriptor index 9, the first slot of attribute 2. The nine slots repeat for each
		// attribute, so attribute n starts at 9 × (n − 1), and 9 × 1 = 9.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 2.
	 * @see #getAttr2StringValue 
	 */
	public void setAttr2StringValue (String newAttr2StringValue)
	{
		String oldAttr2StringValue = getAttr2StringValue();
		// Stored encoded. The event below still carries the raw argument, so listeners see the UI
		// form.
		dgtATRow.setValue("RS_attr2StringValue", StringUtilsEx.encodeStringForDB(newAttr2StringValue));
		pcs.firePropertyChange ("attr2StringValue",oldAttr2StringValue,newAttr2StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 2.
	 * @see #setAttr2MVValue
	 */
	public MeasuredValue getAttr2MVValue ()
	{
		// Descriptor index 10. Returned without conversion; a caller that needs the unit reads
		// getAttr2MVUoM separately.
		return (MeasuredValue) dgtATRow.getValue("RS_attr2MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 2.
	 * @see #getAttr2MVValue 
	 */
	public void setAttr2MVValue (MeasuredValue newAttr2MVValue)
	{
		MeasuredValue oldAttr2MVValue = getAttr2MVValue();
		dgtATRow.setValue("RS_attr2MVValue", newAttr2MVValue);
		// Named attr2MVValue, the same as descriptor 10, so a listener can map the event directly
		// to its descriptor.
		pcs.firePropertyChange ("attr2MVValue", oldAttr2MVValue, newAttr2MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 2.
	 * @see #setAttr2MVUoM
	 */
	public String getAttr2MVUoM ()
	{
		// Descriptor index 11. The unit text for attribute 2 is decoded on read, and the
		// MeasuredValue column is not consulted.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 2.
	 * @see #getAttr2MVUoM 
	 */
	public void setAttr2MVUoM (String newAttr2MVUoM)
	{
		// The old unit is read before the write, so listeners see the previous text rather than
		// the new one.
		String oldAttr2MVUoM = getAttr2MVUoM();
		dgtATRow.setValue("RS_attr2MVUoM", StringUtilsEx.encodeStringForDB(newAttr2MVUoM));
		pcs.firePropertyChange ("attr2MVUoM",oldAttr2MVUoM,newAttr2MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 2.
	 * @see #setAttr2ChoiceValue
	 */
	public String getAttr2ChoiceValue ()
	{
		// Descriptor index 12. Reads only the stored choice value; its display text lives in
		// RS_attr2ChoiceDValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 2.
	 * @see #getAttr2ChoiceValue 
	 */
	public void setAttr2ChoiceValue (String newAttr2ChoiceValue)
	{
		String oldAttr2ChoiceValue = getAttr2ChoiceValue();
		// Updates only the value column. The display text is not changed to match.
		dgtATRow.setValue("RS_attr2ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr2ChoiceValue));
		pcs.firePropertyChange ("attr2ChoiceValue",oldAttr2ChoiceValue,newAttr2ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 2.
	 * @see #setAttr2ChoiceDValue
	 */
	public String getAttr2ChoiceDValue ()
	{
		// Descriptor index 13. The display text for the choice is stored and decoded like the
		// other string slots.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 2.
	 * @see #getAttr2ChoiceDValue 
	 */
	public void setAttr2ChoiceDValue (String newAttr2ChoiceDValue)
	{
		String oldAttr2ChoiceDValue = getAttr2ChoiceDValue();
		dgtATRow.setValue("RS_attr2ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr2ChoiceDValue));
		// Event name attr2ChoiceDValue is identical to the name of descriptor 13.
		pcs.firePropertyChange ("attr2ChoiceDValue",oldAttr2ChoiceDValue,newAttr2ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 2.
	 * @see #setAttr2BooleanValue
	 */
	public Boolean getAttr2BooleanValue ()
	{
		// Descriptor index 14. The row value is only cast, not defaulted, so the result can be
		// null.
		return (Boolean) dgtATRow.getValue("RS_attr2BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 2.
	 * @see #getAttr2BooleanValue 
	 */
	public void setAttr2BooleanValue (Boolean newAttr2BooleanValue)
	{
		Boolean oldAttr2BooleanValue = getAttr2BooleanValue();
		// The Boolean is written as given. RS_attr2BooleanDValue keeps whatever text it had.
		dgtATRow.setValue("RS_attr2BooleanValue", newAttr2BooleanValue);
		pcs.firePropertyChange ("attr2BooleanValue", oldAttr2BooleanValue, newAttr2BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 2.
	 * @see #setAttr2BooleanDValue
	 */
	public String getAttr2BooleanDValue ()
	{
		// Descriptor index 15. The display text is kept separately and is not computed from
		// getAttr2BooleanValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 2.
	 * @see #getAttr2BooleanDValue 
	 */
	public void setAttr2BooleanDValue (String newAttr2BooleanDValue)
	{
		// The old text is fetched in decoded form before the write, to match the raw new text sent
		// in the event.
		String oldAttr2BooleanDValue = getAttr2BooleanDValue();
		dgtATRow.setValue("RS_attr2BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr2BooleanDValue));
		pcs.firePropertyChange ("attr2BooleanDValue",oldAttr2BooleanDValue,newAttr2BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 2.
	 * @see #setAttr2DateTimeValue
	 */
	public Time getAttr2DateTimeValue ()
	{
		// Descriptor index 16. The Time object is returned as stored, with no decoding step.
		return (Time) dgtATRow.getValue("RS_attr2DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 2.
	 * @see #getAttr2DateTimeValue 
	 */
	public void setAttr2DateTimeValue (Time newAttr2DateTimeValue)
	{
		Time oldAttr2DateTimeValue = getAttr2DateTimeValue();
		dgtATRow.setValue("RS_attr2DateTimeValue", newAttr2DateTimeValue);
		// Event name attr2DateTimeValue matches descriptor 16.
		pcs.firePropertyChange ("attr2DateTimeValue", oldAttr2DateTimeValue, newAttr2DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 2.
	 * @see #setAttr2DateTimeDValue
	 */
	public String getAttr2DateTimeDValue ()
	{
		// Descriptor index 17, the last of attribute 2's slots; attribute 3 begins at 18.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr2DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 2.
	 * @see #getAttr2DateTimeDValue 
	 */
	public void setAttr2DateTimeDValue (String newAttr2DateTimeDValue)
	{
		String oldAttr2DateTimeDValue = getAttr2DateTimeDValue();
		// Encoded before storing. Only the row sees the encoded text.
		dgtATRow.setValue("RS_attr2DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr2DateTimeDValue));
		pcs.firePropertyChange ("attr2DateTimeDValue",oldAttr2DateTimeDValue,newAttr2DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 3.
	 * @see #setAttr3StringValue
	 */
	public String getAttr3StringValue ()
	{
		// Descriptor index 18, from 9 × (3 − 1) + 0. A non-String value in this column fails the
		// cast before decoding.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 3.
	 * @see #getAttr3StringValue 
	 */
	public void setAttr3StringValue (String newAttr3StringValue)
	{
		// The previous value has to be taken before the write on the next line. Swapping the two
		// lines would make old and new identical in the event.
		String oldAttr3StringValue = getAttr3StringValue();
		dgtATRow.setValue("RS_attr3StringValue", StringUtilsEx.encodeStringForDB(newAttr3StringValue));
		pcs.firePropertyChange ("attr3StringValue",oldAttr3StringValue,newAttr3StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 3.
	 * @see #setAttr3MVValue
	 */
	public MeasuredValue getAttr3MVValue ()
	{
		// Descriptor index 19, from 9 × 2 + 1. The value comes back exactly as the row holds it.
		return (MeasuredValue) dgtATRow.getValue("RS_attr3MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 3.
	 * @see #getAttr3MVValue 
	 */
	public void setAttr3MVValue (MeasuredValue newAttr3MVValue)
	{
		MeasuredValue oldAttr3MVValue = getAttr3MVValue();
		// Measured values are not converted. RS_attr3MVUoM is not touched.
		dgtATRow.setValue("RS_attr3MVValue", newAttr3MVValue);
		pcs.firePropertyChange ("attr3MVValue", oldAttr3MVValue, newAttr3MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 3.
	 * @see #setAttr3MVUoM
	 */
	public String getAttr3MVUoM ()
	{
		// Descriptor index 20. The decoded unit text is independent of the MeasuredValue object in
		// RS_attr3MVValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 3.
	 * @see #getAttr3MVUoM 
	 */
	public void setAttr3MVUoM (String newAttr3MVUoM)
	{
		String oldAttr3MVUoM = getAttr3MVUoM();
		dgtATRow.setValue("RS_attr3MVUoM", StringUtilsEx.encodeStringForDB(newAttr3MVUoM));
		// Fires under attr3MVUoM, the name of descriptor 20.
		pcs.firePropertyChange ("attr3MVUoM",oldAttr3MVUoM,newAttr3MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 3.
	 * @see #setAttr3ChoiceValue
	 */
	public String getAttr3ChoiceValue ()
	{
		// Descriptor index 21. Returns the chosen value only; its display text is read by
		// getAttr3ChoiceDValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 3.
	 * @see #getAttr3ChoiceValue 
	 */
	public void setAttr3ChoiceValue (String newAttr3ChoiceValue)
	{
		// The old choice is read through the getter, so it is decoded, just as the new value in
		// the event is raw UI text.
		String oldAttr3ChoiceValue = getAttr3ChoiceValue();
		dgtATRow.setValue("RS_attr3ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr3ChoiceValue));
		pcs.firePropertyChange ("attr3ChoiceValue",oldAttr3ChoiceValue,newAttr3ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 3.
	 * @see #setAttr3ChoiceDValue
	 */
	public String getAttr3ChoiceDValue ()
	{
		// Descriptor index 22. Returns the decoded display text for attribute 3's choice.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 3.
	 * @see #getAttr3ChoiceDValue 
	 */
	public void setAttr3ChoiceDValue (String newAttr3ChoiceDValue)
	{
		String oldAttr3ChoiceDValue = getAttr3ChoiceDValue();
		// Stores only the display text and leaves the choice value column as it was.
		dgtATRow.setValue("RS_attr3ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr3ChoiceDValue));
		pcs.firePropertyChange ("attr3ChoiceDValue",oldAttr3ChoiceDValue,newAttr3ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 3.
	 * @see #setAttr3BooleanValue
	 */
	public Boolean getAttr3BooleanValue ()
	{
		// Descriptor index 23. Can return null as well as true or false.
		return (Boolean) dgtATRow.getValue("RS_attr3BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 3.
	 * @see #getAttr3BooleanValue 
	 */
	public void setAttr3BooleanValue (Boolean newAttr3BooleanValue)
	{
		Boolean oldAttr3BooleanValue = getAttr3BooleanValue();
		dgtATRow.setValue("RS_attr3BooleanValue", newAttr3BooleanValue);
		// Named attr3BooleanValue, like descriptor 23. Old and new may each be null.
		pcs.firePropertyChange ("attr3BooleanValue", oldAttr3BooleanValue, newAttr3BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 3.
	 * @see #setAttr3BooleanDValue
	 */
	public String getAttr3BooleanDValue ()
	{
		// Descriptor index 24. Display text only, not derived from the Boolean column.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 3.
	 * @see #getAttr3BooleanDValue 
	 */
	public void setAttr3BooleanDValue (String newAttr3BooleanDValue)
	{
		String oldAttr3BooleanDValue = getAttr3BooleanDValue();
		// Encoded for storage, while the event below gets the unencoded argument.
		dgtATRow.setValue("RS_attr3BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr3BooleanDValue));
		pcs.firePropertyChange ("attr3BooleanDValue",oldAttr3BooleanDValue,newAttr3BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 3.
	 * @see #setAttr3DateTimeValue
	 */
	public Time getAttr3DateTimeValue ()
	{
		// Descriptor index 25. Returned as the stored Time, with no decoding.
		return (Time) dgtATRow.getValue("RS_attr3DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 3.
	 * @see #getAttr3DateTimeValue 
	 */
	public void setAttr3DateTimeValue (Time newAttr3DateTimeValue)
	{
		// The old Time is captured before the write so listeners get the real previous value.
		Time oldAttr3DateTimeValue = getAttr3DateTimeValue();
		dgtATRow.setValue("RS_attr3DateTimeValue", newAttr3DateTimeValue);
		pcs.firePropertyChange ("attr3DateTimeValue", oldAttr3DateTimeValue, newAttr3DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 3.
	 * @see #setAttr3DateTimeDValue
	 */
	public String getAttr3DateTimeDValue ()
	{
		// Descriptor index 26, the last slot of attribute 3.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr3DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 3.
	 * @see #getAttr3DateTimeDValue 
	 */
	public void setAttr3DateTimeDValue (String newAttr3DateTimeDValue)
	{
		String oldAttr3DateTimeDValue = getAttr3DateTimeDValue();
		dgtATRow.setValue("RS_attr3DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr3DateTimeDValue));
		// Event name attr3DateTimeDValue is the same as the name of descriptor 26.
		pcs.firePropertyChange ("attr3DateTimeDValue",oldAttr3DateTimeDValue,newAttr3DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 4.
	 * @see #setAttr4StringValue
	 */
	public String getAttr4StringValue ()
	{
		// Descriptor index 27. As with every string slot, reading decodes and writing encodes, so
		// text written through this class is stored only in encoded form.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 4.
	 * @see #getAttr4StringValue 
	 */
	public void setAttr4StringValue (String newAttr4StringValue)
	{
		// Reads the old value first. The getter decodes it so it compares like for like with the
		// raw new value.
		String oldAttr4StringValue = getAttr4StringValue();
		dgtATRow.setValue("RS_attr4StringValue", StringUtilsEx.encodeStringForDB(newAttr4StringValue));
		pcs.firePropertyChange ("attr4StringValue",oldAttr4StringValue,newAttr4StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 4.
	 * @see #setAttr4MVValue
	 */
	public MeasuredValue getAttr4MVValue ()
	{
		// Descriptor index 28. Returned without decoding; the cast fails with ClassCastException
		// if the column holds another type.
		return (MeasuredValue) dgtATRow.getValue("RS_attr4MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 4.
	 * @see #getAttr4MVValue 
	 */
	public void setAttr4MVValue (MeasuredValue newAttr4MVValue)
	{
		MeasuredValue oldAttr4MVValue = getAttr4MVValue();
		dgtATRow.setValue("RS_attr4MVValue", newAttr4MVValue);
		// Fires attr4MVValue, the name of descriptor 28.
		pcs.firePropertyChange ("attr4MVValue", oldAttr4MVValue, newAttr4MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 4.
	 * @see #setAttr4MVUoM
	 */
	public String getAttr4MVUoM ()
	{
		// Descriptor index 29. The unit text for attribute 4 is decoded, not taken from the
		// MeasuredValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 4.
	 * @see #getAttr4MVUoM 
	 */
	public void setAttr4MVUoM (String newAttr4MVUoM)
	{
		String oldAttr4MVUoM = getAttr4MVUoM();
		// Only the stored copy is encoded. Setting the unit does not change RS_attr4MVValue.
		dgtATRow.setValue("RS_attr4MVUoM", StringUtilsEx.encodeStringForDB(newAttr4MVUoM));
		pcs.firePropertyChange ("attr4MVUoM",oldAttr4MVUoM,newAttr4MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 4.
	 * @see #setAttr4ChoiceValue
	 */
	public String getAttr4ChoiceValue ()
	{
		// Descriptor index 30, from 9 × (4 − 1) + 3: attribute 4, slot 3 of slots 0 to 8.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 4.
	 * @see #getAttr4ChoiceValue 
	 */
	public void setAttr4ChoiceValue (String newAttr4ChoiceValue)
	{
		String oldAttr4ChoiceValue = getAttr4ChoiceValue();
		// Writes the choice value alone. The display text column is a separate write through
		// setAttr4ChoiceDValue.
		dgtATRow.setValue("RS_attr4ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr4ChoiceValue));
		pcs.firePropertyChange ("attr4ChoiceValue",oldAttr4ChoiceValue,newAttr4ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 4.
	 * @see #setAttr4ChoiceDValue
	 */
	public String getAttr4ChoiceDValue ()
	{
		// Descriptor index 31. The display text for the choice is decoded on read.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 4.
	 * @see #getAttr4ChoiceDValue 
	 */
	public void setAttr4ChoiceDValue (String newAttr4ChoiceDValue)
	{
		// Old display text is read before it is overwritten.
		String oldAttr4ChoiceDValue = getAttr4ChoiceDValue();
		dgtATRow.setValue("RS_attr4ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr4ChoiceDValue));
		pcs.firePropertyChange ("attr4ChoiceDValue",oldAttr4ChoiceDValue,newAttr4ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 4.
	 * @see #setAttr4BooleanValue
	 */
	public Boolean getAttr4BooleanValue ()
	{
		// Descriptor index 32. Returns a Boolean that may be null; callers that unbox it need a
		// null check.
		return (Boolean) dgtATRow.getValue("RS_attr4BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 4.
	 * @see #getAttr4BooleanValue 
	 */
	public void setAttr4BooleanValue (Boolean newAttr4BooleanValue)
	{
		Boolean oldAttr4BooleanValue = getAttr4BooleanValue();
		dgtATRow.setValue("RS_attr4BooleanValue", newAttr4BooleanValue);
		// The event name matches descriptor 32. Boolean old and new values are passed as objects.
		pcs.firePropertyChange ("attr4BooleanValue", oldAttr4BooleanValue, newAttr4BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 4.
	 * @see #setAttr4BooleanDValue
	 */
	public String getAttr4BooleanDValue ()
	{
		// Descriptor index 33. The text is not derived from RS_attr4BooleanValue, so it can differ
		// from it.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 4.
	 * @see #getAttr4BooleanDValue 
	 */
	public void setAttr4BooleanDValue (String newAttr4BooleanDValue)
	{
		String oldAttr4BooleanDValue = getAttr4BooleanDValue();
		// Encoded for the row; the argument goes to the event unencoded.
		dgtATRow.setValue("RS_attr4BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr4BooleanDValue));
		pcs.firePropertyChange ("attr4BooleanDValue",oldAttr4BooleanDValue,newAttr4BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 4.
	 * @see #setAttr4DateTimeValue
	 */
	public Time getAttr4DateTimeValue ()
	{
		// Descriptor index 34. The Time comes back as stored.
		return (Time) dgtATRow.getValue("RS_attr4DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 4.
	 * @see #getAttr4DateTimeValue 
	 */
	public void setAttr4DateTimeValue (Time newAttr4DateTimeValue)
	{
		Time oldAttr4DateTimeValue = getAttr4DateTimeValue();
		// No conversion for Time values, and the display text column stays as it was.
		dgtATRow.setValue("RS_attr4DateTimeValue", newAttr4DateTimeValue);
		pcs.firePropertyChange ("attr4DateTimeValue", oldAttr4DateTimeValue, newAttr4DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 4.
	 * @see #setAttr4DateTimeDValue
	 */
	public String getAttr4DateTimeDValue ()
	{
		// Descriptor index 35, the last of attribute 4.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr4DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 4.
	 * @see #getAttr4DateTimeDValue 
	 */
	public void setAttr4DateTimeDValue (String newAttr4DateTimeDValue)
	{
		String oldAttr4DateTimeDValue = getAttr4DateTimeDValue();
		dgtATRow.setValue("RS_attr4DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr4DateTimeDValue));
		// Fires attr4DateTimeDValue, matching descriptor 35.
		pcs.firePropertyChange ("attr4DateTimeDValue",oldAttr4DateTimeDValue,newAttr4DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 5.
	 * @see #setAttr5StringValue
	 */
	public String getAttr5StringValue ()
	{
		// Descriptor index 36 = 9 × 4, the first slot of attribute 5.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 5.
	 * @see #getAttr5StringValue 
	 */
	public void setAttr5StringValue (String newAttr5StringValue)
	{
		// Old value taken through the getter so it is in decoded form, like the new value in the
		// event.
		String oldAttr5StringValue = getAttr5StringValue();
		dgtATRow.setValue("RS_attr5StringValue", StringUtilsEx.encodeStringForDB(newAttr5StringValue));
		pcs.firePropertyChange ("attr5StringValue",oldAttr5StringValue,newAttr5StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 5.
	 * @see #setAttr5MVValue
	 */
	public MeasuredValue getAttr5MVValue ()
	{
		// Descriptor index 37. The measured value object is returned without any decoding.
		return (MeasuredValue) dgtATRow.getValue("RS_attr5MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 5.
	 * @see #getAttr5MVValue 
	 */
	public void setAttr5MVValue (MeasuredValue newAttr5MVValue)
	{
		MeasuredValue oldAttr5MVValue = getAttr5MVValue();
		dgtATRow.setValue("RS_attr5MVValue", newAttr5MVValue);
		// Named attr5MVValue, the same as descriptor 37.
		pcs.firePropertyChange ("attr5MVValue", oldAttr5MVValue, newAttr5MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 5.
	 * @see #setAttr5MVUoM
	 */
	public String getAttr5MVUoM ()
	{
		// Descriptor index 38. The unit is read from its own column, not from the MeasuredValue.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 5.
	 * @see #getAttr5MVUoM 
	 */
	public void setAttr5MVUoM (String newAttr5MVUoM)
	{
		String oldAttr5MVUoM = getAttr5MVUoM();
		// The unit is encoded before storing, and the measured value column is left unchanged.
		dgtATRow.setValue("RS_attr5MVUoM", StringUtilsEx.encodeStringForDB(newAttr5MVUoM));
		pcs.firePropertyChange ("attr5MVUoM",oldAttr5MVUoM,newAttr5MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 5.
	 * @see #setAttr5ChoiceValue
	 */
	public String getAttr5ChoiceValue ()
	{
		// Descriptor index 39. Only the choice value is read; the display text is separate.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 5.
	 * @see #getAttr5ChoiceValue 
	 */
	public void setAttr5ChoiceValue (String newAttr5ChoiceValue)
	{
		// Old choice read before the write so the event shows what changed.
		String oldAttr5ChoiceValue = getAttr5ChoiceValue();
		dgtATRow.setValue("RS_attr5ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr5ChoiceValue));
		pcs.firePropertyChange ("attr5ChoiceValue",oldAttr5ChoiceValue,newAttr5ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 5.
	 * @see #setAttr5ChoiceDValue
	 */
	public String getAttr5ChoiceDValue ()
	{
		// Descriptor index 40. Choice display text, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 5.
	 * @see #getAttr5ChoiceDValue 
	 */
	public void setAttr5ChoiceDValue (String newAttr5ChoiceDValue)
	{
		String oldAttr5ChoiceDValue = getAttr5ChoiceDValue();
		dgtATRow.setValue("RS_attr5ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr5ChoiceDValue));
		// Event name attr5ChoiceDValue matches descriptor 40.
		pcs.firePropertyChange ("attr5ChoiceDValue",oldAttr5ChoiceDValue,newAttr5ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 5.
	 * @see #setAttr5BooleanValue
	 */
	public Boolean getAttr5BooleanValue ()
	{
		// Descriptor index 41. The result can be null, since the stored value is only cast.
		return (Boolean) dgtATRow.getValue("RS_attr5BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 5.
	 * @see #getAttr5BooleanValue 
	 */
	public void setAttr5BooleanValue (Boolean newAttr5BooleanValue)
	{
		Boolean oldAttr5BooleanValue = getAttr5BooleanValue();
		// Stores the Boolean as given without touching its display text.
		dgtATRow.setValue("RS_attr5BooleanValue", newAttr5BooleanValue);
		pcs.firePropertyChange ("attr5BooleanValue", oldAttr5BooleanValue, newAttr5BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 5.
	 * @see #setAttr5BooleanDValue
	 */
	public String getAttr5BooleanDValue ()
	{
		// Descriptor index 42. The Boolean display text is decoded on read.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 5.
	 * @see #getAttr5BooleanDValue 
	 */
	public void setAttr5BooleanDValue (String newAttr5BooleanDValue)
	{
		// The old display text is read before the write, in decoded form.
		String oldAttr5BooleanDValue = getAttr5BooleanDValue();
		dgtATRow.setValue("RS_attr5BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr5BooleanDValue));
		pcs.firePropertyChange ("attr5BooleanDValue",oldAttr5BooleanDValue,newAttr5BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 5.
	 * @see #setAttr5DateTimeValue
	 */
	public Time getAttr5DateTimeValue ()
	{
		// Descriptor index 43. Returns the Time as stored.
		return (Time) dgtATRow.getValue("RS_attr5DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 5.
	 * @see #getAttr5DateTimeValue 
	 */
	public void setAttr5DateTimeValue (Time newAttr5DateTimeValue)
	{
		Time oldAttr5DateTimeValue = getAttr5DateTimeValue();
		dgtATRow.setValue("RS_attr5DateTimeValue", newAttr5DateTimeValue);
		// Fires attr5DateTimeValue, the name of descriptor 43.
		pcs.firePropertyChange ("attr5DateTimeValue", oldAttr5DateTimeValue, newAttr5DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 5.
	 * @see #setAttr5DateTimeDValue
	 */
	public String getAttr5DateTimeDValue ()
	{
		// Descriptor index 44, closing attribute 5; attribute 6 starts at 45.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr5DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 5.
	 * @see #getAttr5DateTimeDValue 
	 */
	public void setAttr5DateTimeDValue (String newAttr5DateTimeDValue)
	{
		String oldAttr5DateTimeDValue = getAttr5DateTimeDValue();
		// Encoded for storage only; listeners get the raw text.
		dgtATRow.setValue("RS_attr5DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr5DateTimeDValue));
		pcs.firePropertyChange ("attr5DateTimeDValue",oldAttr5DateTimeDValue,newAttr5DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 6.
	 * @see #setAttr6StringValue
	 */
	public String getAttr6StringValue ()
	{
		// Descriptor index 45, from 9 × (6 − 1). Decoded string value.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 6.
	 * @see #getAttr6StringValue 
	 */
	public void setAttr6StringValue (String newAttr6StringValue)
	{
		String oldAttr6StringValue = getAttr6StringValue();
		// Only the encoded form reaches the row.
		dgtATRow.setValue("RS_attr6StringValue", StringUtilsEx.encodeStringForDB(newAttr6StringValue));
		pcs.firePropertyChange ("attr6StringValue",oldAttr6StringValue,newAttr6StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 6.
	 * @see #setAttr6MVValue
	 */
	public MeasuredValue getAttr6MVValue ()
	{
		// Descriptor index 46. The MeasuredValue is returned as stored.
		return (MeasuredValue) dgtATRow.getValue("RS_attr6MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 6.
	 * @see #getAttr6MVValue 
	 */
	public void setAttr6MVValue (MeasuredValue newAttr6MVValue)
	{
		// The old measured value is captured before the write, so the event compares real before
		// and after values.
		MeasuredValue oldAttr6MVValue = getAttr6MVValue();
		dgtATRow.setValue("RS_attr6MVValue", newAttr6MVValue);
		pcs.firePropertyChange ("attr6MVValue", oldAttr6MVValue, newAttr6MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 6.
	 * @see #setAttr6MVUoM
	 */
	public String getAttr6MVUoM ()
	{
		// Descriptor index 47. Unit text, decoded, separate from the MeasuredValue column.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 6.
	 * @see #getAttr6MVUoM 
	 */
	public void setAttr6MVUoM (String newAttr6MVUoM)
	{
		String oldAttr6MVUoM = getAttr6MVUoM();
		dgtATRow.setValue("RS_attr6MVUoM", StringUtilsEx.encodeStringForDB(newAttr6MVUoM));
		// Event name attr6MVUoM matches descriptor 47.
		pcs.firePropertyChange ("attr6MVUoM",oldAttr6MVUoM,newAttr6MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 6.
	 * @see #setAttr6ChoiceValue
	 */
	public String getAttr6ChoiceValue ()
	{
		// Descriptor index 48. The stored choice value, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 6.
	 * @see #getAttr6ChoiceValue 
	 */
	public void setAttr6ChoiceValue (String newAttr6ChoiceValue)
	{
		String oldAttr6ChoiceValue = getAttr6ChoiceValue();
		// Writes the value only. Display text for the choice is set separately.
		dgtATRow.setValue("RS_attr6ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr6ChoiceValue));
		pcs.firePropertyChange ("attr6ChoiceValue",oldAttr6ChoiceValue,newAttr6ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 6.
	 * @see #setAttr6ChoiceDValue
	 */
	public String getAttr6ChoiceDValue ()
	{
		// Descriptor index 49. The decoded display text for attribute 6's choice.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 6.
	 * @see #getAttr6ChoiceDValue 
	 */
	public void setAttr6ChoiceDValue (String newAttr6ChoiceDValue)
	{
		// The old text is read first so the event is not a no-op.
		String oldAttr6ChoiceDValue = getAttr6ChoiceDValue();
		dgtATRow.setValue("RS_attr6ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr6ChoiceDValue));
		pcs.firePropertyChange ("attr6ChoiceDValue",oldAttr6ChoiceDValue,newAttr6ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 6.
	 * @see #setAttr6BooleanValue
	 */
	public Boolean getAttr6BooleanValue ()
	{
		// Descriptor index 50. Returns a Boolean object that may be null.
		return (Boolean) dgtATRow.getValue("RS_attr6BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 6.
	 * @see #getAttr6BooleanValue 
	 */
	public void setAttr6BooleanValue (Boolean newAttr6BooleanValue)
	{
		Boolean oldAttr6BooleanValue = getAttr6BooleanValue();
		dgtATRow.setValue("RS_attr6BooleanValue", newAttr6BooleanValue);
		// Fires attr6BooleanValue, the name of descriptor 50.
		pcs.firePropertyChange ("attr6BooleanValue", oldAttr6BooleanValue, newAttr6BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 6.
	 * @see #setAttr6BooleanDValue
	 */
	public String getAttr6BooleanDValue ()
	{
		// Descriptor index 51. The Boolean display text is stored in its own column.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 6.
	 * @see #getAttr6BooleanDValue 
	 */
	public void setAttr6BooleanDValue (String newAttr6BooleanDValue)
	{
		String oldAttr6BooleanDValue = getAttr6BooleanDValue();
		// Encoded for the row; the event below carries the unencoded argument.
		dgtATRow.setValue("RS_attr6BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr6BooleanDValue));
		pcs.firePropertyChange ("attr6BooleanDValue",oldAttr6BooleanDValue,newAttr6BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 6.
	 * @see #setAttr6DateTimeValue
	 */
	public Time getAttr6DateTimeValue ()
	{
		// Descriptor index 52. The Time is returned without conversion.
		return (Time) dgtATRow.getValue("RS_attr6DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 6.
	 * @see #getAttr6DateTimeValue 
	 */
	public void setAttr6DateTimeValue (Time newAttr6DateTimeValue)
	{
		Time oldAttr6DateTimeValue = getAttr6DateTimeValue();
		// Stored as given; the date-time display text is not updated here.
		dgtATRow.setValue("RS_attr6DateTimeValue", newAttr6DateTimeValue);
		pcs.firePropertyChange ("attr6DateTimeValue", oldAttr6DateTimeValue, newAttr6DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 6.
	 * @see #setAttr6DateTimeDValue
	 */
	public String getAttr6DateTimeDValue ()
	{
		// Descriptor index 53, the last slot of attribute 6.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr6DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 6.
	 * @see #getAttr6DateTimeDValue 
	 */
	public void setAttr6DateTimeDValue (String newAttr6DateTimeDValue)
	{
		// The old display text is read in decoded form before the write.
		String oldAttr6DateTimeDValue = getAttr6DateTimeDValue();
		dgtATRow.setValue("RS_attr6DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr6DateTimeDValue));
		pcs.firePropertyChange ("attr6DateTimeDValue",oldAttr6DateTimeDValue,newAttr6DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 7.
	 * @see #setAttr7StringValue
	 */
	public String getAttr7StringValue ()
	{
		// Descriptor index 54, from 9 × (7 − 1). A non-String value here fails the cast.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 7.
	 * @see #getAttr7StringValue 
	 */
	public void setAttr7StringValue (String newAttr7StringValue)
	{
		String oldAttr7StringValue = getAttr7StringValue();
		dgtATRow.setValue("RS_attr7StringValue", StringUtilsEx.encodeStringForDB(newAttr7StringValue));
		// Fires attr7StringValue, matching descriptor 54. The old value is decoded and the new one
		// is the raw argument.
		pcs.firePropertyChange ("attr7StringValue",oldAttr7StringValue,newAttr7StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 7.
	 * @see #setAttr7MVValue
	 */
	public MeasuredValue getAttr7MVValue ()
	{
		// Descriptor index 55. Returned as stored, without decoding.
		return (MeasuredValue) dgtATRow.getValue("RS_attr7MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 7.
	 * @see #getAttr7MVValue 
	 */
	public void setAttr7MVValue (MeasuredValue newAttr7MVValue)
	{
		MeasuredValue oldAttr7MVValue = getAttr7MVValue();
		// The MeasuredValue is written without conversion, and its unit stays as it was.
		dgtATRow.setValue("RS_attr7MVValue", newAttr7MVValue);
		pcs.firePropertyChange ("attr7MVValue", oldAttr7MVValue, newAttr7MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 7.
	 * @see #setAttr7MVUoM
	 */
	public String getAttr7MVUoM ()
	{
		// Descriptor index 56. Unit text, decoded; its agreement with the measured value is not
		// checked.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 7.
	 * @see #getAttr7MVUoM 
	 */
	public void setAttr7MVUoM (String newAttr7MVUoM)
	{
		// Old unit read before the write on the next line.
		String oldAttr7MVUoM = getAttr7MVUoM();
		dgtATRow.setValue("RS_attr7MVUoM", StringUtilsEx.encodeStringForDB(newAttr7MVUoM));
		pcs.firePropertyChange ("attr7MVUoM",oldAttr7MVUoM,newAttr7MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 7.
	 * @see #setAttr7ChoiceValue
	 */
	public String getAttr7ChoiceValue ()
	{
		// Descriptor index 57. Reads the choice value only.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 7.
	 * @see #getAttr7ChoiceValue 
	 */
	public void setAttr7ChoiceValue (String newAttr7ChoiceValue)
	{
		String oldAttr7ChoiceValue = getAttr7ChoiceValue();
		dgtATRow.setValue("RS_attr7ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr7ChoiceValue));
		// Event name attr7ChoiceValue matches descriptor 57.
		pcs.firePropertyChange ("attr7ChoiceValue",oldAttr7ChoiceValue,newAttr7ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 7.
	 * @see #setAttr7ChoiceDValue
	 */
	public String getAttr7ChoiceDValue ()
	{
		// Descriptor index 58. Decoded choice display text.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 7.
	 * @see #getAttr7ChoiceDValue 
	 */
	public void setAttr7ChoiceDValue (String newAttr7ChoiceDValue)
	{
		String oldAttr7ChoiceDValue = getAttr7ChoiceDValue();
		// Only the display text column is written.
		dgtATRow.setValue("RS_attr7ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr7ChoiceDValue));
		pcs.firePropertyChange ("attr7ChoiceDValue",oldAttr7ChoiceDValue,newAttr7ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 7.
	 * @see #setAttr7BooleanValue
	 */
	public Boolean getAttr7BooleanValue ()
	{
		// Descriptor index 59. Can be null as well as true or false.
		return (Boolean) dgtATRow.getValue("RS_attr7BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 7.
	 * @see #getAttr7BooleanValue 
	 */
	public void setAttr7BooleanValue (Boolean newAttr7BooleanValue)
	{
		// The old Boolean is captured before the write; it may be null.
		Boolean oldAttr7BooleanValue = getAttr7BooleanValue();
		dgtATRow.setValue("RS_attr7BooleanValue", newAttr7BooleanValue);
		pcs.firePropertyChange ("attr7BooleanValue", oldAttr7BooleanValue, newAttr7BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 7.
	 * @see #setAttr7BooleanDValue
	 */
	public String getAttr7BooleanDValue ()
	{
		// Descriptor index 60. Display text independent of the Boolean column.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 7.
	 * @see #getAttr7BooleanDValue 
	 */
	public void setAttr7BooleanDValue (String newAttr7BooleanDValue)
	{
		String oldAttr7BooleanDValue = getAttr7BooleanDValue();
		dgtATRow.setValue("RS_attr7BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr7BooleanDValue));
		// Fires attr7BooleanDValue, the name of descriptor 60.
		pcs.firePropertyChange ("attr7BooleanDValue",oldAttr7BooleanDValue,newAttr7BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 7.
	 * @see #setAttr7DateTimeValue
	 */
	public Time getAttr7DateTimeValue ()
	{
		// Descriptor index 61. The stored Time is returned unchanged.
		return (Time) dgtATRow.getValue("RS_attr7DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 7.
	 * @see #getAttr7DateTimeValue 
	 */
	public void setAttr7DateTimeValue (Time newAttr7DateTimeValue)
	{
		Time oldAttr7DateTimeValue = getAttr7DateTimeValue();
		// The Time is stored as given; its display text column is a separate write.
		dgtATRow.setValue("RS_attr7DateTimeValue", newAttr7DateTimeValue);
		pcs.firePropertyChange ("attr7DateTimeValue", oldAttr7DateTimeValue, newAttr7DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 7.
	 * @see #setAttr7DateTimeDValue
	 */
	public String getAttr7DateTimeDValue ()
	{
		// Descriptor index 62, closing attribute 7; attribute 8 begins at 63.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr7DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 7.
	 * @see #getAttr7DateTimeDValue 
	 */
	public void setAttr7DateTimeDValue (String newAttr7DateTimeDValue)
	{
		// The old text is fetched decoded before being overwritten.
		String oldAttr7DateTimeDValue = getAttr7DateTimeDValue();
		dgtATRow.setValue("RS_attr7DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr7DateTimeDValue));
		pcs.firePropertyChange ("attr7DateTimeDValue",oldAttr7DateTimeDValue,newAttr7DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 8.
	 * @see #setAttr8StringValue
	 */
	public String getAttr8StringValue ()
	{
		// Descriptor index 63, from 9 × 7. The string is decoded on read.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 8.
	 * @see #getAttr8StringValue 
	 */
	public void setAttr8StringValue (String newAttr8StringValue)
	{
		String oldAttr8StringValue = getAttr8StringValue();
		// Encoded before it reaches the row.
		dgtATRow.setValue("RS_attr8StringValue", StringUtilsEx.encodeStringForDB(newAttr8StringValue));
		pcs.firePropertyChange ("attr8StringValue",oldAttr8StringValue,newAttr8StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 8.
	 * @see #setAttr8MVValue
	 */
	public MeasuredValue getAttr8MVValue ()
	{
		// Descriptor index 64. The MeasuredValue is returned as the row holds it.
		return (MeasuredValue) dgtATRow.getValue("RS_attr8MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 8.
	 * @see #getAttr8MVValue 
	 */
	public void setAttr8MVValue (MeasuredValue newAttr8MVValue)
	{
		MeasuredValue oldAttr8MVValue = getAttr8MVValue();
		dgtATRow.setValue("RS_attr8MVValue", newAttr8MVValue);
		// Named attr8MVValue, like descriptor 64.
		pcs.firePropertyChange ("attr8MVValue", oldAttr8MVValue, newAttr8MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 8.
	 * @see #setAttr8MVUoM
	 */
	public String getAttr8MVUoM ()
	{
		// Descriptor index 65. Unit text from its own column, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 8.
	 * @see #getAttr8MVUoM 
	 */
	public void setAttr8MVUoM (String newAttr8MVUoM)
	{
		// The old unit is captured in decoded form ahead of the write.
		String oldAttr8MVUoM = getAttr8MVUoM();
		dgtATRow.setValue("RS_attr8MVUoM", StringUtilsEx.encodeStringForDB(newAttr8MVUoM));
		pcs.firePropertyChange ("attr8MVUoM",oldAttr8MVUoM,newAttr8MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 8.
	 * @see #setAttr8ChoiceValue
	 */
	public String getAttr8ChoiceValue ()
	{
		// Descriptor index 66. Returns the choice value without its display text.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 8.
	 * @see #getAttr8ChoiceValue 
	 */
	public void setAttr8ChoiceValue (String newAttr8ChoiceValue)
	{
		String oldAttr8ChoiceValue = getAttr8ChoiceValue();
		// Updates the value column alone.
		dgtATRow.setValue("RS_attr8ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr8ChoiceValue));
		pcs.firePropertyChange ("attr8ChoiceValue",oldAttr8ChoiceValue,newAttr8ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 8.
	 * @see #setAttr8ChoiceDValue
	 */
	public String getAttr8ChoiceDValue ()
	{
		// Descriptor index 67. Choice display text, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 8.
	 * @see #getAttr8ChoiceDValue 
	 */
	public void setAttr8ChoiceDValue (String newAttr8ChoiceDValue)
	{
		String oldAttr8ChoiceDValue = getAttr8ChoiceDValue();
		dgtATRow.setValue("RS_attr8ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr8ChoiceDValue));
		// Event name attr8ChoiceDValue matches descriptor 67.
		pcs.firePropertyChange ("attr8ChoiceDValue",oldAttr8ChoiceDValue,newAttr8ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 8.
	 * @see #setAttr8BooleanValue
	 */
	public Boolean getAttr8BooleanValue ()
	{
		// Descriptor index 68. A null result is possible, so unboxing needs care.
		return (Boolean) dgtATRow.getValue("RS_attr8BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 8.
	 * @see #getAttr8BooleanValue 
	 */
	public void setAttr8BooleanValue (Boolean newAttr8BooleanValue)
	{
		Boolean oldAttr8BooleanValue = getAttr8BooleanValue();
		// The Boolean is written without conversion, and the display text is untouched.
		dgtATRow.setValue("RS_attr8BooleanValue", newAttr8BooleanValue);
		pcs.firePropertyChange ("attr8BooleanValue", oldAttr8BooleanValue, newAttr8BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 8.
	 * @see #setAttr8BooleanDValue
	 */
	public String getAttr8BooleanDValue ()
	{
		// Descriptor index 69. The display text is stored apart from the Boolean.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 8.
	 * @see #getAttr8BooleanDValue 
	 */
	public void setAttr8BooleanDValue (String newAttr8BooleanDValue)
	{
		// Old display text read before the write, so listeners see the real change.
		String oldAttr8BooleanDValue = getAttr8BooleanDValue();
		dgtATRow.setValue("RS_attr8BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr8BooleanDValue));
		pcs.firePropertyChange ("attr8BooleanDValue",oldAttr8BooleanDValue,newAttr8BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 8.
	 * @see #setAttr8DateTimeValue
	 */
	public Time getAttr8DateTimeValue ()
	{
		// Descriptor index 70. Returned as the stored Time.
		return (Time) dgtATRow.getValue("RS_attr8DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 8.
	 * @see #getAttr8DateTimeValue 
	 */
	public void setAttr8DateTimeValue (Time newAttr8DateTimeValue)
	{
		Time oldAttr8DateTimeValue = getAttr8DateTimeValue();
		dgtATRow.setValue("RS_attr8DateTimeValue", newAttr8DateTimeValue);
		// Fires attr8DateTimeValue, matching descriptor 70.
		pcs.firePropertyChange ("attr8DateTimeValue", oldAttr8DateTimeValue, newAttr8DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 8.
	 * @see #setAttr8DateTimeDValue
	 */
	public String getAttr8DateTimeDValue ()
	{
		// Descriptor index 71, the last of attribute 8's slots.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr8DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 8.
	 * @see #getAttr8DateTimeDValue 
	 */
	public void setAttr8DateTimeDValue (String newAttr8DateTimeDValue)
	{
		String oldAttr8DateTimeDValue = getAttr8DateTimeDValue();
		// Encoded for storage; the raw text goes to listeners.
		dgtATRow.setValue("RS_attr8DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr8DateTimeDValue));
		pcs.firePropertyChange ("attr8DateTimeDValue",oldAttr8DateTimeDValue,newAttr8DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 9.
	 * @see #setAttr9StringValue
	 */
	public String getAttr9StringValue ()
	{
		// Descriptor index 72, from 9 × (9 − 1). Decoded on read.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 9.
	 * @see #getAttr9StringValue 
	 */
	public void setAttr9StringValue (String newAttr9StringValue)
	{
		// The previous value is read first, decoded, to pair with the raw new value.
		String oldAttr9StringValue = getAttr9StringValue();
		dgtATRow.setValue("RS_attr9StringValue", StringUtilsEx.encodeStringForDB(newAttr9StringValue));
		pcs.firePropertyChange ("attr9StringValue",oldAttr9StringValue,newAttr9StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 9.
	 * @see #setAttr9MVValue
	 */
	public MeasuredValue getAttr9MVValue ()
	{
		// Descriptor index 73. The MeasuredValue comes back without conversion.
		return (MeasuredValue) dgtATRow.getValue("RS_attr9MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 9.
	 * @see #getAttr9MVValue 
	 */
	public void setAttr9MVValue (MeasuredValue newAttr9MVValue)
	{
		MeasuredValue oldAttr9MVValue = getAttr9MVValue();
		dgtATRow.setValue("RS_attr9MVValue", newAttr9MVValue);
		// Fires attr9MVValue, the name of descriptor 73.
		pcs.firePropertyChange ("attr9MVValue", oldAttr9MVValue, newAttr9MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 9.
	 * @see #setAttr9MVUoM
	 */
	public String getAttr9MVUoM ()
	{
		// Descriptor index 74. Unit text kept in its own column.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 9.
	 * @see #getAttr9MVUoM 
	 */
	public void setAttr9MVUoM (String newAttr9MVUoM)
	{
		String oldAttr9MVUoM = getAttr9MVUoM();
		// Encoded on write; the MeasuredValue column is not touched.
		dgtATRow.setValue("RS_attr9MVUoM", StringUtilsEx.encodeStringForDB(newAttr9MVUoM));
		pcs.firePropertyChange ("attr9MVUoM",oldAttr9MVUoM,newAttr9MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 9.
	 * @see #setAttr9ChoiceValue
	 */
	public String getAttr9ChoiceValue ()
	{
		// Descriptor index 75. The stored choice value, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 9.
	 * @see #getAttr9ChoiceValue 
	 */
	public void setAttr9ChoiceValue (String newAttr9ChoiceValue)
	{
		// The old choice is read before the write.
		String oldAttr9ChoiceValue = getAttr9ChoiceValue();
		dgtATRow.setValue("RS_attr9ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr9ChoiceValue));
		pcs.firePropertyChange ("attr9ChoiceValue",oldAttr9ChoiceValue,newAttr9ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 9.
	 * @see #setAttr9ChoiceDValue
	 */
	public String getAttr9ChoiceDValue ()
	{
		// Descriptor index 76. Choice display text, separate from the value.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 9.
	 * @see #getAttr9ChoiceDValue 
	 */
	public void setAttr9ChoiceDValue (String newAttr9ChoiceDValue)
	{
		String oldAttr9ChoiceDValue = getAttr9ChoiceDValue();
		dgtATRow.setValue("RS_attr9ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr9ChoiceDValue));
		// Event name attr9ChoiceDValue matches descriptor 76.
		pcs.firePropertyChange ("attr9ChoiceDValue",oldAttr9ChoiceDValue,newAttr9ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 9.
	 * @see #setAttr9BooleanValue
	 */
	public Boolean getAttr9BooleanValue ()
	{
		// Descriptor index 77. The Boolean is returned by cast alone, so it may be null.
		return (Boolean) dgtATRow.getValue("RS_attr9BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 9.
	 * @see #getAttr9BooleanValue 
	 */
	public void setAttr9BooleanValue (Boolean newAttr9BooleanValue)
	{
		Boolean oldAttr9BooleanValue = getAttr9BooleanValue();
		// Stores the Boolean; the display text stays as it was.
		dgtATRow.setValue("RS_attr9BooleanValue", newAttr9BooleanValue);
		pcs.firePropertyChange ("attr9BooleanValue", oldAttr9BooleanValue, newAttr9BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 9.
	 * @see #setAttr9BooleanDValue
	 */
	public String getAttr9BooleanDValue ()
	{
		// Descriptor index 78. Decoded display text for the Boolean.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 9.
	 * @see #getAttr9BooleanDValue 
	 */
	public void setAttr9BooleanDValue (String newAttr9BooleanDValue)
	{
		// The old text is captured in decoded form first.
		String oldAttr9BooleanDValue = getAttr9BooleanDValue();
		dgtATRow.setValue("RS_attr9BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr9BooleanDValue));
		pcs.firePropertyChange ("attr9BooleanDValue",oldAttr9BooleanDValue,newAttr9BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 9.
	 * @see #setAttr9DateTimeValue
	 */
	public Time getAttr9DateTimeValue ()
	{
		// Descriptor index 79. The Time is returned as stored.
		return (Time) dgtATRow.getValue("RS_attr9DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 9.
	 * @see #getAttr9DateTimeValue 
	 */
	public void setAttr9DateTimeValue (Time newAttr9DateTimeValue)
	{
		Time oldAttr9DateTimeValue = getAttr9DateTimeValue();
		// No conversion is applied to the Time before storing.
		dgtATRow.setValue("RS_attr9DateTimeValue", newAttr9DateTimeValue);
		pcs.firePropertyChange ("attr9DateTimeValue", oldAttr9DateTimeValue, newAttr9DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 9.
	 * @see #setAttr9DateTimeDValue
	 */
	public String getAttr9DateTimeDValue ()
	{
		// Descriptor index 80, closing attribute 9; attribute 10 starts at 81.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr9DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 9.
	 * @see #getAttr9DateTimeDValue 
	 */
	public void setAttr9DateTimeDValue (String newAttr9DateTimeDValue)
	{
		String oldAttr9DateTimeDValue = getAttr9DateTimeDValue();
		dgtATRow.setValue("RS_attr9DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr9DateTimeDValue));
		// Fires attr9DateTimeDValue, the name of descriptor 80.
		pcs.firePropertyChange ("attr9DateTimeDValue",oldAttr9DateTimeDValue,newAttr9DateTimeDValue);
	}
	
	/**
	 * Accessor for attribute String value attribute 10.
	 * @see #setAttr10StringValue
	 */
	public String getAttr10StringValue ()
	{
		// Descriptor index 81, from 9 × (10 − 1): the first slot of the last attribute.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10StringValue"));
	}
	
	/**
	 * Mutator for attribute String value attribute 10.
	 * @see #getAttr10StringValue 
	 */
	public void setAttr10StringValue (String newAttr10StringValue)
	{
		String oldAttr10StringValue = getAttr10StringValue();
		// Encoded before storing, as with every string slot.
		dgtATRow.setValue("RS_attr10StringValue", StringUtilsEx.encodeStringForDB(newAttr10StringValue));
		pcs.firePropertyChange ("attr10StringValue",oldAttr10StringValue,newAttr10StringValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue value attribute 10.
	 * @see #setAttr10MVValue
	 */
	public MeasuredValue getAttr10MVValue ()
	{
		// Descriptor index 82. The MeasuredValue is returned as stored.
		return (MeasuredValue) dgtATRow.getValue("RS_attr10MVValue");
	}
	
	/**
	 * Mutator for attribute MeasuredValue value attribute 10.
	 * @see #getAttr10MVValue 
	 */
	public void setAttr10MVValue (MeasuredValue newAttr10MVValue)
	{
		// The old measured value is read before the row is changed.
		MeasuredValue oldAttr10MVValue = getAttr10MVValue();
		dgtATRow.setValue("RS_attr10MVValue", newAttr10MVValue);
		pcs.firePropertyChange ("attr10MVValue", oldAttr10MVValue, newAttr10MVValue);
	}
	
	/**
	 * Accessor for attribute MeasuredValue UoM attribute 10.
	 * @see #setAttr10MVUoM
	 */
	public String getAttr10MVUoM ()
	{
		// Descriptor index 83. Unit text, decoded, independent of the measured value.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10MVUoM"));
	}
	
	/**
	 * Mutator for attribute MeasuredValue UoM attribute 10.
	 * @see #getAttr10MVUoM 
	 */
	public void setAttr10MVUoM (String newAttr10MVUoM)
	{
		String oldAttr10MVUoM = getAttr10MVUoM();
		dgtATRow.setValue("RS_attr10MVUoM", StringUtilsEx.encodeStringForDB(newAttr10MVUoM));
		// Named attr10MVUoM, like descriptor 83.
		pcs.firePropertyChange ("attr10MVUoM",oldAttr10MVUoM,newAttr10MVUoM);
	}
	
	/**
	 * Accessor for attribute Choice value attribute 10.
	 * @see #setAttr10ChoiceValue
	 */
	public String getAttr10ChoiceValue ()
	{
		// Descriptor index 84. The choice value without its display text.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10ChoiceValue"));
	}
	
	/**
	 * Mutator for attribute Choice value attribute 10.
	 * @see #getAttr10ChoiceValue 
	 */
	public void setAttr10ChoiceValue (String newAttr10ChoiceValue)
	{
		String oldAttr10ChoiceValue = getAttr10ChoiceValue();
		// Writes the value column only; display text is set separately.
		dgtATRow.setValue("RS_attr10ChoiceValue", StringUtilsEx.encodeStringForDB(newAttr10ChoiceValue));
		pcs.firePropertyChange ("attr10ChoiceValue",oldAttr10ChoiceValue,newAttr10ChoiceValue);
	}
	
	/**
	 * Accessor for attribute Choice display value attribute 10.
	 * @see #setAttr10ChoiceDValue
	 */
	public String getAttr10ChoiceDValue ()
	{
		// Descriptor index 85. Choice display text, decoded.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10ChoiceDValue"));
	}
	
	/**
	 * Mutator for attribute Choice display value attribute 10.
	 * @see #getAttr10ChoiceDValue 
	 */
	public void setAttr10ChoiceDValue (String newAttr10ChoiceDValue)
	{
		// The old display text is taken before it is overwritten.
		String oldAttr10ChoiceDValue = getAttr10ChoiceDValue();
		dgtATRow.setValue("RS_attr10ChoiceDValue", StringUtilsEx.encodeStringForDB(newAttr10ChoiceDValue));
		pcs.firePropertyChange ("attr10ChoiceDValue",oldAttr10ChoiceDValue,newAttr10ChoiceDValue);
	}
	
	/**
	 * Accessor for attribute Boolean value attribute 10.
	 * @see #setAttr10BooleanValue
	 */
	public Boolean getAttr10BooleanValue ()
	{
		// Descriptor index 86. May be null as well as true or false.
		return (Boolean) dgtATRow.getValue("RS_attr10BooleanValue");
	}
	
	/**
	 * Mutator for attribute Boolean value attribute 10.
	 * @see #getAttr10BooleanValue 
	 */
	public void setAttr10BooleanValue (Boolean newAttr10BooleanValue)
	{
		Boolean oldAttr10BooleanValue = getAttr10BooleanValue();
		dgtATRow.setValue("RS_attr10BooleanValue", newAttr10BooleanValue);
		// Fires attr10BooleanValue, matching descriptor 86.
		pcs.firePropertyChange ("attr10BooleanValue", oldAttr10BooleanValue, newAttr10BooleanValue);
	}
	
	/**
	 * Accessor for attribute Boolean display value attribute 10.
	 * @see #setAttr10BooleanDValue
	 */
	public String getAttr10BooleanDValue ()
	{
		// Descriptor index 87. The Boolean display text is stored on its own.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10BooleanDValue"));
	}
	
	/**
	 * Mutator for attribute Boolean display value attribute 10.
	 * @see #getAttr10BooleanDValue 
	 */
	public void setAttr10BooleanDValue (String newAttr10BooleanDValue)
	{
		String oldAttr10BooleanDValue = getAttr10BooleanDValue();
		// Encoded for the row, raw in the event.
		dgtATRow.setValue("RS_attr10BooleanDValue", StringUtilsEx.encodeStringForDB(newAttr10BooleanDValue));
		pcs.firePropertyChange ("attr10BooleanDValue",oldAttr10BooleanDValue,newAttr10BooleanDValue);
	}
	
	/**
	 * Accessor for attribute Datetime value attribute 10.
	 * @see #setAttr10DateTimeValue
	 */
	public Time getAttr10DateTimeValue ()
	{
		// Descriptor index 88. The Time is returned unchanged.
		return (Time) dgtATRow.getValue("RS_attr10DateTimeValue");
	}
	
	/**
	 * Mutator for attribute Datetime value attribute 10.
	 * @see #getAttr10DateTimeValue 
	 */
	public void setAttr10DateTimeValue (Time newAttr10DateTimeValue)
	{
		Time oldAttr10DateTimeValue = getAttr10DateTimeValue();
		// The Time is stored as given, without touching its display text.
		dgtATRow.setValue("RS_attr10DateTimeValue", newAttr10DateTimeValue);
		pcs.firePropertyChange ("attr10DateTimeValue", oldAttr10DateTimeValue, newAttr10DateTimeValue);
	}
	
	/**
	 * Accessor for attribute Datetime display value attribute 10.
	 * @see #setAttr10DateTimeDValue
	 */
	public String getAttr10DateTimeDValue ()
	{
		// Descriptor index 89, the last of all ninety slots: 9 × 9 + 8.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_attr10DateTimeDValue"));
	}
	
	/**
	 * Mutator for attribute Datetime display value attribute 10.
	 * @see #getAttr10DateTimeDValue 
	 */
	public void setAttr10DateTimeDValue (String newAttr10DateTimeDValue)
	{
		String oldAttr10DateTimeDValue = getAttr10DateTimeDValue();
		dgtATRow.setValue("RS_attr10DateTimeDValue", StringUtilsEx.encodeStringForDB(newAttr10DateTimeDValue));
		// Fires attr10DateTimeDValue, the name of descriptor 89, the last entry of the list.
		pcs.firePropertyChange ("attr10DateTimeDValue",oldAttr10DateTimeDValue,newAttr10DateTimeDValue);
	}
	
	/**
	 * Hook, to be called right before the runtime object is saved.
	 * @return the response of the super class
	 */
	@Override
	protected Response prepareATRowForSave() {
		// Nothing is added before save. Each setter writes the row immediately, so the values are
		// already in place, and the parent's response is returned unchanged.
		return super.prepareATRowForSave();
	}
	
	/**
	 * Output descriptor holder
	 */
    final static List <IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList <IBuildingBlockOutputDescriptor>();
    
    /**
     * Static initializer. Describe outputs of this class.
     */
    static {
        // Runs once when the class is initialised. The list field above is created first, because
        // static initialisers run in textual order. Each entry is built the same way: the factory
        // receives the parameter types String, String, Class and an argument array of name,
        // description and value type, so the two arrays must stay the same length and order. Any
        // exception thrown here fails class initialisation with an ExceptionInInitializerError,
        // and later use of the class fails as well.
        IBuildingBlockOutputDescriptor descriptor = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1StringValue","String value attribute 1", String.class});
        
        // Adding in this order fixes each list index: attribute n, slot k lands at 9 × (n − 1) +
        // k, so attr1StringValue is index 0.
        OUTPUT_DESCRIPTORS.add(descriptor);
        // The value type given here is MeasuredValue.class, matching the return type of
        // getAttr1MVValue. Each descriptor's class names the type its getter returns.
        IBuildingBlockOutputDescriptor descriptor1 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1MVValue","MeasuredValue value attribute 1", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor1);
        // The unit is described as a separate String output, mirroring its separate column.
        IBuildingBlockOutputDescriptor descriptor2 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1MVUoM","MeasuredValue UoM attribute 1", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor2);
        IBuildingBlockOutputDescriptor descriptor3 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1ChoiceValue","Choice value attribute 1", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor3);
        IBuildingBlockOutputDescriptor descriptor4 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1ChoiceDValue","Choice display value attribute 1", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor4);
        // Boolean.class here. The display text that follows is typed String, because it is read
        // from its own string column.
        IBuildingBlockOutputDescriptor descriptor5 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1BooleanValue","Boolean value attribute 1", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor5);
        IBuildingBlockOutputDescriptor descriptor6 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1BooleanDValue","Boolean display value attribute 1", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor6);
        // Time.class, the type that getAttr1DateTimeValue returns.
        IBuildingBlockOutputDescriptor descriptor7 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1DateTimeValue","Datetime value attribute 1", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor7);
        IBuildingBlockOutputDescriptor descriptor8 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr1DateTimeDValue","Datetime display value attribute 1", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor8);
        IBuildingBlockOutputDescriptor descriptor9 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2StringValue","String value attribute 2", String.class});
        
        // Index 9, the start of attribute 2's nine entries.
        OUTPUT_DESCRIPTORS.add(descriptor9);
        IBuildingBlockOutputDescriptor descriptor10 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2MVValue","MeasuredValue value attribute 2", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor10);
        IBuildingBlockOutputDescriptor descriptor11 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2MVUoM","MeasuredValue UoM attribute 2", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor11);
        IBuildingBlockOutputDescriptor descriptor12 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2ChoiceValue","Choice value attribute 2", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor12);
        IBuildingBlockOutputDescriptor descriptor13 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2ChoiceDValue","Choice display value attribute 2", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor13);
        IBuildingBlockOutputDescriptor descriptor14 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2BooleanValue","Boolean value attribute 2", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor14);
        IBuildingBlockOutputDescriptor descriptor15 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2BooleanDValue","Boolean display value attribute 2", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor15);
        IBuildingBlockOutputDescriptor descriptor16 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2DateTimeValue","Datetime value attribute 2", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor16);
        IBuildingBlockOutputDescriptor descriptor17 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr2DateTimeDValue","Datetime display value attribute 2", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor17);
        IBuildingBlockOutputDescriptor descriptor18 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3StringValue","String value attribute 3", String.class});
        
        // Index 18, the start of attribute 3.
        OUTPUT_DESCRIPTORS.add(descriptor18);
        IBuildingBlockOutputDescriptor descriptor19 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3MVValue","MeasuredValue value attribute 3", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor19);
        IBuildingBlockOutputDescriptor descriptor20 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3MVUoM","MeasuredValue UoM attribute 3", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor20);
        IBuildingBlockOutputDescriptor descriptor21 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3ChoiceValue","Choice value attribute 3", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor21);
        IBuildingBlockOutputDescriptor descriptor22 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3ChoiceDValue","Choice display value attribute 3", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor22);
        IBuildingBlockOutputDescriptor descriptor23 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3BooleanValue","Boolean value attribute 3", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor23);
        IBuildingBlockOutputDescriptor descriptor24 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3BooleanDValue","Boolean display value attribute 3", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor24);
        IBuildingBlockOutputDescriptor descriptor25 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3DateTimeValue","Datetime value attribute 3", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor25);
        IBuildingBlockOutputDescriptor descriptor26 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr3DateTimeDValue","Datetime display value attribute 3", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor26);
        IBuildingBlockOutputDescriptor descriptor27 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4StringValue","String value attribute 4", String.class});
        
        // Index 27, the start of attribute 4. For example, attr4ChoiceValue follows at 27 + 3 =
        // 30.
        OUTPUT_DESCRIPTORS.add(descriptor27);
        IBuildingBlockOutputDescriptor descriptor28 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4MVValue","MeasuredValue value attribute 4", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor28);
        IBuildingBlockOutputDescriptor descriptor29 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4MVUoM","MeasuredValue UoM attribute 4", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor29);
        IBuildingBlockOutputDescriptor descriptor30 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4ChoiceValue","Choice value attribute 4", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor30);
        IBuildingBlockOutputDescriptor descriptor31 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4ChoiceDValue","Choice display value attribute 4", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor31);
        IBuildingBlockOutputDescriptor descriptor32 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4BooleanValue","Boolean value attribute 4", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor32);
        IBuildingBlockOutputDescriptor descriptor33 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4BooleanDValue","Boolean display value attribute 4", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor33);
        IBuildingBlockOutputDescriptor descriptor34 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4DateTimeValue","Datetime value attribute 4", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor34);
        IBuildingBlockOutputDescriptor descriptor35 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr4DateTimeDValue","Datetime display value attribute 4", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor35);
        IBuildingBlockOutputDescriptor descriptor36 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5StringValue","String value attribute 5", String.class});
        
        // Index 36, the start of attribute 5.
        OUTPUT_DESCRIPTORS.add(descriptor36);
        IBuildingBlockOutputDescriptor descriptor37 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5MVValue","MeasuredValue value attribute 5", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor37);
        IBuildingBlockOutputDescriptor descriptor38 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5MVUoM","MeasuredValue UoM attribute 5", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor38);
        IBuildingBlockOutputDescriptor descriptor39 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5ChoiceValue","Choice value attribute 5", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor39);
        IBuildingBlockOutputDescriptor descriptor40 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5ChoiceDValue","Choice display value attribute 5", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor40);
        IBuildingBlockOutputDescriptor descriptor41 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5BooleanValue","Boolean value attribute 5", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor41);
        IBuildingBlockOutputDescriptor descriptor42 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5BooleanDValue","Boolean display value attribute 5", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor42);
        IBuildingBlockOutputDescriptor descriptor43 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5DateTimeValue","Datetime value attribute 5", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor43);
        IBuildingBlockOutputDescriptor descriptor44 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr5DateTimeDValue","Datetime display value attribute 5", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor44);
        IBuildingBlockOutputDescriptor descriptor45 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6StringValue","String value attribute 6", String.class});
        
        // Index 45, the start of attribute 6.
        OUTPUT_DESCRIPTORS.add(descriptor45);
        IBuildingBlockOutputDescriptor descriptor46 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6MVValue","MeasuredValue value attribute 6", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor46);
        IBuildingBlockOutputDescriptor descriptor47 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6MVUoM","MeasuredValue UoM attribute 6", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor47);
        IBuildingBlockOutputDescriptor descriptor48 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6ChoiceValue","Choice value attribute 6", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor48);
        IBuildingBlockOutputDescriptor descriptor49 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6ChoiceDValue","Choice display value attribute 6", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor49);
        IBuildingBlockOutputDescriptor descriptor50 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6BooleanValue","Boolean value attribute 6", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor50);
        IBuildingBlockOutputDescriptor descriptor51 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6BooleanDValue","Boolean display value attribute 6", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor51);
        IBuildingBlockOutputDescriptor descriptor52 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6DateTimeValue","Datetime value attribute 6", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor52);
        IBuildingBlockOutputDescriptor descriptor53 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr6DateTimeDValue","Datetime display value attribute 6", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor53);
        IBuildingBlockOutputDescriptor descriptor54 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7StringValue","String value attribute 7", String.class});
        
        // Index 54, the start of attribute 7.
        OUTPUT_DESCRIPTORS.add(descriptor54);
        IBuildingBlockOutputDescriptor descriptor55 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7MVValue","MeasuredValue value attribute 7", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor55);
        IBuildingBlockOutputDescriptor descriptor56 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7MVUoM","MeasuredValue UoM attribute 7", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor56);
        IBuildingBlockOutputDescriptor descriptor57 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7ChoiceValue","Choice value attribute 7", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor57);
        IBuildingBlockOutputDescriptor descriptor58 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7ChoiceDValue","Choice display value attribute 7", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor58);
        IBuildingBlockOutputDescriptor descriptor59 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7BooleanValue","Boolean value attribute 7", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor59);
        IBuildingBlockOutputDescriptor descriptor60 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7BooleanDValue","Boolean display value attribute 7", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor60);
        IBuildingBlockOutputDescriptor descriptor61 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7DateTimeValue","Datetime value attribute 7", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor61);
        IBuildingBlockOutputDescriptor descriptor62 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr7DateTimeDValue","Datetime display value attribute 7", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor62);
        IBuildingBlockOutputDescriptor descriptor63 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8StringValue","String value attribute 8", String.class});
        
        // Index 63, the start of attribute 8.
        OUTPUT_DESCRIPTORS.add(descriptor63);
        IBuildingBlockOutputDescriptor descriptor64 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8MVValue","MeasuredValue value attribute 8", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor64);
        IBuildingBlockOutputDescriptor descriptor65 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8MVUoM","MeasuredValue UoM attribute 8", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor65);
        IBuildingBlockOutputDescriptor descriptor66 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8ChoiceValue","Choice value attribute 8", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor66);
        IBuildingBlockOutputDescriptor descriptor67 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8ChoiceDValue","Choice display value attribute 8", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor67);
        IBuildingBlockOutputDescriptor descriptor68 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8BooleanValue","Boolean value attribute 8", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor68);
        IBuildingBlockOutputDescriptor descriptor69 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8BooleanDValue","Boolean display value attribute 8", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor69);
        IBuildingBlockOutputDescriptor descriptor70 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8DateTimeValue","Datetime value attribute 8", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor70);
        IBuildingBlockOutputDescriptor descriptor71 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr8DateTimeDValue","Datetime display value attribute 8", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor71);
        IBuildingBlockOutputDescriptor descriptor72 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9StringValue","String value attribute 9", String.class});
        
        // Index 72, the start of attribute 9.
        OUTPUT_DESCRIPTORS.add(descriptor72);
        IBuildingBlockOutputDescriptor descriptor73 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9MVValue","MeasuredValue value attribute 9", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor73);
        IBuildingBlockOutputDescriptor descriptor74 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9MVUoM","MeasuredValue UoM attribute 9", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor74);
        IBuildingBlockOutputDescriptor descriptor75 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9ChoiceValue","Choice value attribute 9", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor75);
        IBuildingBlockOutputDescriptor descriptor76 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9ChoiceDValue","Choice display value attribute 9", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor76);
        IBuildingBlockOutputDescriptor descriptor77 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9BooleanValue","Boolean value attribute 9", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor77);
        IBuildingBlockOutputDescriptor descriptor78 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9BooleanDValue","Boolean display value attribute 9", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor78);
        IBuildingBlockOutputDescriptor descriptor79 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9DateTimeValue","Datetime value attribute 9", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor79);
        IBuildingBlockOutputDescriptor descriptor80 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr9DateTimeDValue","Datetime display value attribute 9", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor80);
        IBuildingBlockOutputDescriptor descriptor81 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10StringValue","String value attribute 10", String.class});
        
        // Index 81, the start of attribute 10.
        OUTPUT_DESCRIPTORS.add(descriptor81);
        IBuildingBlockOutputDescriptor descriptor82 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10MVValue","MeasuredValue value attribute 10", MeasuredValue.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor82);
        IBuildingBlockOutputDescriptor descriptor83 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10MVUoM","MeasuredValue UoM attribute 10", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor83);
        IBuildingBlockOutputDescriptor descriptor84 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10ChoiceValue","Choice value attribute 10", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor84);
        IBuildingBlockOutputDescriptor descriptor85 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10ChoiceDValue","Choice display value attribute 10", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor85);
        IBuildingBlockOutputDescriptor descriptor86 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10BooleanValue","Boolean value attribute 10", Boolean.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor86);
        IBuildingBlockOutputDescriptor descriptor87 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10BooleanDValue","Boolean display value attribute 10", String.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor87);
        IBuildingBlockOutputDescriptor descriptor88 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10DateTimeValue","Datetime value attribute 10", Time.class});
        
        OUTPUT_DESCRIPTORS.add(descriptor88);
        IBuildingBlockOutputDescriptor descriptor89 = 
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class
                , new Class[]{String.class, String.class, Class.class}
                , new Object[]{"attr10DateTimeDValue","Datetime display value attribute 10", String.class});
        
        // The ninetieth and final add, at index 89. Any new slot must be added here in the same
        // order as its accessors to keep the index formula valid.
        OUTPUT_DESCRIPTORS.add(descriptor89);
     } ;

    /**
     * Returns <code>IBuildingBlockOutputDescriptor</code>s describing outputs of this class.
     */ 
    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
        // Wraps the shared list in an unmodifiable view, so adding or removing through the result
        // throws UnsupportedOperationException. The view is not a copy; it reads straight through
        // to the ninety entries built in the static block.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }
    	
    /**
     * Returns <code>IBuildingBlockOutputDescriptor</code>s describing outputs of this object.
     */
    public List <IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        // Instances report the class-wide list with no per-object variation, so every object of
        // this type returns the descriptors in the same order.
        return getOutputDescriptorsOfClass();
    }
}
