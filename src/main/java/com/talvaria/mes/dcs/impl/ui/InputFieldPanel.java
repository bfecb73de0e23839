/*
 * Builds a Swing form with one labelled input per given name, laid out by SpringLayout with a
 * chosen number of label/input pairs per row. Names in the boolean list get a check box, names in
 * the date-time list get a formatted field, and all other names get a plain text field. Each input
 * is stored under its name in one of two maps. Every getter and setter later looks the input up by
 * name in the matching map, so a name not given at construction finds no field and the call throws
 * NullPointerException.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;

import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public class InputFieldPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private static final int MAX_HEIGHT = 25;

	/**
	 * Copied at construction, so later changes to the caller's list do not change which labels
	 * were built.
	 */
	private final List<String> namesInputFields;

	private final Map<String, JTextField> inputTextFields;

	private final Map<String, JCheckBox> inputCheckFields;
	
	/**
	 * Held by reference, not copied, and read again on every lookup. Changing this list after
	 * construction would send a name to the map it was not stored in.
	 */
	private final List<String> dateTimeFieldList;
	
	private final List<String> booleanFieldList;

	public InputFieldPanel(List<String> namesInputFields) {
		this(namesInputFields, Collections.emptyList(), Collections.emptyList(), 1);
	}

	public InputFieldPanel(List<String> namesInputFields, int fieldsPerRow) {
		this(namesInputFields, Collections.emptyList(), Collections.emptyList(), fieldsPerRow);
	}

	public InputFieldPanel(List<String> namesInputFields, List<String> dateTimeFieldList) {
		this(namesInputFields, dateTimeFieldList, Collections.emptyList(), 1);
	}

	public InputFieldPanel(List<String> namesInputFields, List<String> dateTimeFieldList,
			List<String> booleanFieldList) {
		this(namesInputFields, dateTimeFieldList, booleanFieldList, 1);
	}

	public InputFieldPanel(List<String> namesInputFields, List<String> dateTimeFieldList,
			List<String> booleanFieldList, int fieldsPerRow) {
		// Both maps start empty and are filled in the loop below. After that, each name sits in
		// exactly one of them.
		this.namesInputFields = new ArrayList<>(namesInputFields);
		this.inputTextFields = new HashMap<>();
		this.inputCheckFields = new HashMap<>();
		this.dateTimeFieldList = dateTimeFieldList;
		this.booleanFieldList = booleanFieldList;
		
		setLayout(new SpringLayout());
		for (String s : this.namesInputFields) {
			JLabel l = new JLabel(s, SwingConstants.TRAILING);
			add(l);
			if (isBooleanField(s)) {
				JCheckBox f = new JCheckBox();
				f.setName(s);
				add(f);
				this.inputCheckFields.put(s, f);
			} else {
				// Only text and date inputs are tied to their label with setLabelFor; check boxes
				// are added without that link.
				JTextField f = isDateTimeField(s) ? createDateTimeField() : createTextField();
				f.setName(s);
				this.inputTextFields.put(s, f);
				l.setLabelFor(f);
				add(f);
			}
		}

		// Takes the ceiling of names divided by fieldsPerRow. For example, 7 names at 3 per row
		// gives 7/3 = 2, and the remainder 1 raises it to 3 rows. A fieldsPerRow of 0 throws
		// ArithmeticException here.
		int rows = namesInputFields.size() / fieldsPerRow;
		if (namesInputFields.size() % fieldsPerRow != 0) {
			rows++;
		}
		// Each field takes two grid columns, label then input, so the column count is twice
		// fieldsPerRow.
		SpringUtilities.makeCompactGrid(this, rows, 2 * fieldsPerRow, 6, 6, 6, 6);
	}

	private boolean isBooleanField(String s) {
		return this.booleanFieldList.contains(s);
	}
	
	private boolean isDateTimeField(String s) {
		return this.dateTimeFieldList.contains(s);
	}

	/**
	 * Each array is a {name, value} pair. For check boxes, Boolean.valueOf ticks the box only for
	 * "true", ignoring case. Date fields get the raw text and do not commit it.
	 */
	public void setValues(List<String[]> values) {
		for (String[] pair : values) {
			if (isBooleanField(pair[0])) {
				this.inputCheckFields.get(pair[0]).setSelected(Boolean.valueOf(pair[1]));
			} else {
				this.inputTextFields.get(pair[0]).setText(pair[1]);				
			}
		}
	}

	public static JTextField createTextField() {
		// Used both as the column count and as the fixed minimum and maximum width.
		final int fieldLength = 700;
		JTextField f = new JTextField(fieldLength);
		f.setMaximumSize(new Dimension(fieldLength, MAX_HEIGHT));
		f.setMinimumSize(new Dimension(fieldLength, MAX_HEIGHT));
		return f;
	}

	public static JFormattedTextField createDateTimeField() {
		final int fieldLength = 700;
		// hh together with a is a 12-hour clock with an AM/PM marker, read in the default locale.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
		JFormattedTextField f = new JFormattedTextField(formatter);
		f.setMaximumSize(new Dimension(fieldLength, MAX_HEIGHT));
		f.setMinimumSize(new Dimension(fieldLength, MAX_HEIGHT));
		return f;
	}

	public String getInputTextValue(String name) {
		return this.inputTextFields.get(name).getText();
	}

	public boolean getInputBooleanValue(String name) {
		return this.inputCheckFields.get(name).isSelected();
	}

	/**
	 * Empty text returns null without parsing. Otherwise commitEdit parses the text into the
	 * field's value. If parsing fails, a dialog is shown and the previous value (possibly null) is
	 * returned. A name that is not a date-time field causes a ClassCastException.
	 */
	public Date getInputDateValue(String name) {
		JFormattedTextField f = (JFormattedTextField) this.inputTextFields.get(name);
		if (StringUtils.isEmpty(f.getText())) {
			return null;
		}
		try {
			f.commitEdit();
		} catch (ParseException e) {
			JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
		}
		return (Date) f.getValue();
	}

	/**
	 * A formatted field parses the string through its own formatter and stores the result as its
	 * value, so the text is shown again in the field's format. If parsing fails, a dialog is shown
	 * and the field is left as it was.
	 */
	public void setInputValue(String name, String value) {
		JTextField f = this.inputTextFields.get(name);
		if (f instanceof JFormattedTextField) {
			JFormattedTextField tf = (JFormattedTextField) f;
			try {
				tf.setValue(tf.getFormatter().stringToValue(value));
			} catch (ParseException e) {
				JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			this.inputTextFields.get(name).setText(value);			
		}
	}

	public void setInputValue(String name, boolean b) {
		this.inputCheckFields.get(name).setSelected(b);
	}

	/**
	 * Check boxes are enabled or disabled instead, because only text inputs take an editable flag.
	 */
	public void setEditable(String s, boolean b) {
		if (isBooleanField(s)) {
			this.inputCheckFields.get(s).setEnabled(b);
		} else {
			this.inputTextFields.get(s).setEditable(b);
		}
	}

	public void setToolTipText(String s, String txt) {
		if (isBooleanField(s)) {
			this.inputCheckFields.get(s).setToolTipText(txt);
		} else {
			this.inputTextFields.get(s).setToolTipText(txt);
		}
	}
	
	/**
	 * Starts with one line break and adds another before each "name = value" entry. All text
	 * inputs come first, then all check boxes, each group in HashMap iteration order rather than
	 * construction order.
	 */
	public String inputToString() {
		StringBuilder sb = new StringBuilder(DCSStringConstants.LINE_BREAK);
		for (Map.Entry<String, JTextField> e : this.inputTextFields.entrySet()) {
			sb.append(DCSStringConstants.LINE_BREAK);
			sb.append(e.getKey());
			sb.append(" = ");
			sb.append(e.getValue().getText());
		}
		for (Map.Entry<String, JCheckBox> e : this.inputCheckFields.entrySet()) {
			sb.append(DCSStringConstants.LINE_BREAK);
			sb.append(e.getKey());
			sb.append(" = ");
			sb.append(e.getValue().isSelected());
		}
		return sb.toString();
	}

	public void clearDates() {
		for (Map.Entry<String, JTextField> e : this.inputTextFields.entrySet()) {
			if (isDateTimeField(e.getKey())) {
				JFormattedTextField ef = (JFormattedTextField) e.getValue();
				// Clears both the committed value and the shown text. After this,
				// getInputDateValue returns null through its empty-text check.
				ef.setValue(null);
				ef.setText(null);				
			}
		}
	}

	/**
	 * Splits on "," alone, so spaces are kept: "a, b" gives ["a", " b"]. An empty field gives an
	 * empty list. The list from Arrays.asList cannot grow.
	 */
	public List<String> getCommaSeparatedStringAsList (String s) {
		String inputExistingVersions = getInputTextValue(s);
		return (StringUtils.isEmpty(inputExistingVersions)) ? Collections.emptyList() : Arrays.asList(inputExistingVersions.split(","));
	}
}
