/*
 * Edits a Long-valued flag through a checkbox: 1 means checked, 0 unchecked, and null unspecified.
 * setValue records whether the input was null, converts a Long, Float, Boolean or String to a
 * Boolean for display, and stores the raw input in the parent. getValue rebuilds the result from
 * the null flag and the checkbox state rather than returning the stored object. User clicks come
 * back through the item listener into setValue, while displayValue suppresses that listener during
 * programmatic changes.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;

import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.text.Format;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Long property editor that simulates a Boolean. Long values
 * of 1 and 0 represent Boolean true and false. Null indicates
 * unspecified.<br> 
 */
public class MESLongSimulateBooleanPropertyEditor extends EditorSupport implements IMESPropertyEditor
{
	private boolean isNull = true; // stored separately, the checkbox cannot show null
	final private JCheckBox checkbox = new JCheckBox();
	private boolean ignoreEvent = false;
	
	public MESLongSimulateBooleanPropertyEditor()
	{
		checkbox.addItemListener(new ItemListener()
			{ public void itemStateChanged(ItemEvent evt)
				{ // ignore the events caused by displayValue
					if (!ignoreEvent) {
						Boolean selected = (evt.getStateChange() == ItemEvent.SELECTED);
						// A click passes a Boolean, which convertToBoolean accepts, so the caption
						// updates and the null flag is cleared.
						MESLongSimulateBooleanPropertyEditor.this.setValue(selected);
					}
				}
			});
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(checkbox);
	}
	
	@Override
	public void addMouseListener(MouseListener ml) {
		checkbox.addMouseListener(ml); // forwarded to the checkbox
	}
	
	@Override
	public void addFocusListener(FocusListener fl) {
		checkbox.addFocusListener(fl);
	}

	protected static Boolean convertToBoolean(Object value)
	{
		Boolean booleanVal = null;
		if ((value instanceof Long) || (value instanceof Float))
		{
			int vInt;
			// Numbers are truncated to int before the test, so 0.5f becomes 0 and counts as false,
			// while 2L counts as true.
			if (value instanceof Long)
				vInt = ((Long)value).intValue();
			else
				vInt = ((Float)value).intValue();
			booleanVal = (vInt != 0);
		}
		else if (value instanceof Boolean)
		{
			booleanVal = (Boolean)value;
		}
		else if (value instanceof String)
		{
			String valString = (String)value;
			// Any other text, such as "maybe" or "2", leaves the result null, so it displays as
			// unchecked. Only the words are matched without regard to case.
			if ("1".equals(valString) || "true".equalsIgnoreCase(valString) || "yes".equalsIgnoreCase(valString))
				booleanVal = Boolean.TRUE;
			else if ("0".equals(value) || "false".equalsIgnoreCase(valString) || "no".equalsIgnoreCase(valString))
				booleanVal = Boolean.FALSE;
			
		}
		return booleanVal;
	}
	
	/*
	 * Synchronize display with value including text indicating "true" or "false" (Boolean true- or false-specific)
	 */
	protected void displayValue(Boolean newVal)
	{
		String text = I18nMessageUtility.getI18NValue(newVal);
		checkbox.setText(text);
		// Null is shown as unchecked; only the isNull flag records the difference.
		boolean selected = (newVal != null) ? newVal.booleanValue() : false;
		ignoreEvent = true;
		checkbox.setSelected(selected);
		ignoreEvent = false;
	}
	
	@Override
	public void setValue(Object inValue) {
		isNull = (null == inValue);
		Boolean boolVal = convertToBoolean(inValue);
		displayValue(boolVal);
		super.setValue(inValue);
	}
		
	@Override
	public Object getValue()
	{
		if (isNull)
			return null;
		else
		{
			// Only the checkbox chooses between 0 and 1, so after setValue(5L) this returns 1L
			// rather than 5L.
			Long val = 0L;
			if (checkbox.isSelected())
				val = 1L;
		
			return val;
		}
	}

	public String formatValue(Object propValue, String fieldType, PropertyDescriptor descriptor)
	{
		return formatValue(propValue, fieldType, (DataDictionaryElement)null);
	}
	
	public String formatValue(Object propValue, String fieldType, DataDictionaryElement dataDictElem)
	{
		return I18nMessageUtility.getI18NValue(convertToBoolean(propValue));
	}
	
	public String getFormatString(PropertyDescriptor propDescr, String fieldType)
	{
		return null;
	}

	public Format getFormat(PropertyDescriptor propDescr, String fieldType)
	{
		return null;
	}
	
	public void setAsText(String text) {
		Boolean v = null;
		if ((text!=null) && (text.length() > 0)) {
			// parseBoolean is true only for "true" in any case, so "1" or "yes" become false here,
			// unlike in convertToBoolean.
			v = Boolean.parseBoolean(text);
		}
		setValue(v);
	}

	public String getAsText() {
		Long value = (Long)getValue();
		// Null is returned as empty text, which setAsText turns back into null.
		return (value != null) ? ((value == 1 ? Boolean.TRUE.toString() : Boolean.FALSE.toString())) : "";
	}

	
}
