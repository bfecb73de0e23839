package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.datasweep.plantops.property.editor.NumberDocument;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.nameduda.ifc.MESNamedUDADataDictionaryElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a MES specific number editor. It allows the direct adjustment of the maximum field length:
 * - the maximum length is defined in the DataDictionary
 * - an other maximum length is specified in declarative RULES, this RULE overwrites the DataDictionary maximum length
 */
public abstract class MESNumberPropertyEditor extends EditorSupport implements IMESPropertyEditor {
	/**
	 * Lengths of 0 or less mean "not configured" or "no limit", so getLength and MESNumberDocument
	 * only act on positive values.
	 */
	private static final Log LOGGER = LogFactory.getLog( MESNumberPropertyEditor.class );
	/**
	 * The type of the number, e.g. Float or Integer.
	 */
	protected Class type;
	protected JFormattedTextField textfield;
	private int configuredLength = 0;
	/**
	 * Set by init before the base class initialises; MESNumberDocument reads it on every insert,
	 * and 0 turns the length check off.
	 */
	protected int evaluatedLength = 0;
	
	private String configuredFormat = null;
	/**
	 * Filled on the first format lookup and reused afterwards, so later calls with a different
	 * local format or data dictionary element still get the first result.
	 */
	private String evaluatedFormat = null;
	
	public MESNumberPropertyEditor() {
		// Number Property Editor .... use the MES specific number document
		textfield = new JFormattedTextField();
		// The document is replaced before any listener is attached, and addDocumentListener asks
		// for the current document, so listeners end up on this document.
		textfield.setDocument( new MESNumberDocument() );
		textfield.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Enter stores the parsed text as the editor value without rewriting the field
				// text.
				commit();
			}
		});
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(textfield);
	}
	
	public MESNumberPropertyEditor( int fieldLength, String fieldFormat ) {
		this();
		this.configuredLength = fieldLength;
		this.configuredFormat = fieldFormat;
	}
	
	private void commit() {
		// Goes to the base class on purpose: this class's setValue would also reset the field
		// text.
		super.setValue(getValue());
	}
	
	public String toValStr( Object value ) {
		String valStr = (value != null ? value.toString() : "");
		return valStr;
	}
	
	public String getValStr() {
		return textfield.getText();
	}
	
	@Override
	public void setValue(Object value) {
		super.setValue(value);
		textfield.setText(toValStr(value));
		// Only the first non-null value fixes the type. fromString and formatValue rely on it
		// afterwards.
		if (value != null && type == null) {
			type = value.getClass();
		}
	}

	@Override
	public Object getValue() {
		String valStr = getValStr();
		Object val = fromString( valStr );
		return val;
	}
	
	public void setAsText( String text ) {
		setValue(fromString(text));
	}
	public String getAsText() {
		return toValStr( getValue() );
	}
	
	/**
	 * Null or empty text gives null. Otherwise the text goes to a constructor of type that takes a
	 * String, so "12" with type Integer gives 12. If that fails, the error is logged and the
	 * previous value of the base class is kept, so invalid text does not clear the value.
	 */
	private Object fromString( String value ) {
		if ((value != null) && (value.length() != 0)) {
			try {
				Class[] paramClasses = new Class[] { String.class };
				Object[] paramValues = new Object[] { value };
				return ReflectionUtility.createObject( type, paramClasses, paramValues );
			} catch (Exception ex) {
				LOGGER.error( "Construction failed ", ex );
				return super.getValue();
			}
		}
		return null;
	}
	
	public void addMouseListener( MouseListener ml ) {
		textfield.addMouseListener(ml);
	}
	
	public void addKeyListener( KeyListener kl ) {
		textfield.addKeyListener(kl);
	}
	
	public void addFocusListener( FocusListener fl ) {
		textfield.addFocusListener(fl);
	}
	
	public void addDocumentListener( DocumentListener dl ) {
		textfield.getDocument().addDocumentListener(dl);
	}
	
	public void setBorderStyle( int value ) {
		switch (value) {
			case 0:
				textfield.setBorder( UIConstants.noneBorder );
				break;
			case 1:
				textfield.setBorder( UIConstants.singleBorder );
				break;
			case 2:
				textfield.setBorder( UIConstants.fixed3dBorder );
				break;
			case 3:
				textfield.setBorder( UIConstants.raised3dBorder );
				break;
		}
		super.setBorderStyle(value);
	}
	/**
	 * private implementation of the Number Document, contains just
	 * a patch to be able to restrict input to a specific amount of characters
	 *
	 */
	private class MESNumberDocument extends NumberDocument {
		private static final long serialVersionUID = 1394945258327139685L;
		/**
		 * A single character is valid only if it is a digit, so '-', '.' and ',' fail this check.
		 */
		protected boolean isValid( char c ) {
			return Character.isDigit(c);
		}
		@Override
		protected boolean isValid(String s) {
			// The whole current text is counted, even if the insert replaces a selection. With
			// evaluatedLength 5 and text "1234", inserting "56" gives 6 and is rejected.
			boolean ok = super.isValid(s);
			if (ok && evaluatedLength > 0) {
				String val = textfield.getText();
				int newLen = val.length() + s.length();
				ok = newLen <= evaluatedLength;
			}
			return ok;
		}
	}
	
	/**
	 * Gets the length according to the algorithm:
	 * 1) if defined by the RULES file -> take this length
	 * 2) otherwise take the defined maximum length in the datadictionary
	 * @param dataDictElem the datadictionary element of this attribute
	 * @return the maximum length
	 */
	protected int getLength( DataDictionaryElement dataDictElem ) {
		int fieldLength;
		// A positive configured length wins. Otherwise dataDictElem must not be null.
		if (0 < configuredLength) {
			fieldLength = configuredLength;
		} else {
			fieldLength = dataDictElem.getLength();
		}
		return fieldLength;
	}
	
    protected static String getDDFormat( DataDictionaryElement dataDictElem ) {
    	return MESNamedUDADataDictionaryElement.getNumericFormat(dataDictElem);
    }
    
    /**
     * Gets the format string according to the algorithm:
     * 1) if defined by the RULES file -> take this format
     * 2) if defined by the localization (ML) file -> take this format
     * 3) otherwise take the defined general defined format in the datadictionary
     * @param dataDictElem the datadictionary element of this attribute
     * @param localNumberFormat the number format defined in ML (maybe <code>null</code>)
     * @return the format to be used (e.g. #0.0000#)
     */
    protected String getConfiguredFormat( DataDictionaryElement dataDictElem, String localNumberFormat ) {
		String fieldFormat;
		// Only null falls through to the next source. Any non-null configured or local format is
		// used as given.
		if (null != configuredFormat) {
			fieldFormat = configuredFormat;
		} else if (null != localNumberFormat) {
			fieldFormat = localNumberFormat;
		} else {
			fieldFormat = getDDFormat(dataDictElem);
		}
		return fieldFormat;
    }
    
    protected java.util.Locale getLocale() {
    	return PCContext.getEnvironment().getCurrentLocale();
    }
    
    /**
     * Gets the Formatstring to be used for this property
     * 
     * @param propDescr {@link PropertyDescriptor}
     * @param localNumberFormat the number format defined in the localisation (maybe <code>null</code>)
     * @return the number format
     */
    public String getFormatString(PropertyDescriptor propDescr, String localNumberFormat) {
		DataDictionaryElement ddElement = DataDictionaryUtility.getDataDictionaryElement(propDescr);
		return getFormatString(ddElement, localNumberFormat);
    }
    
    private String getFormatString(DataDictionaryElement ddElement, String localNumberFormat) {
    	// The evaluated format is cached
    	// -> take the number format according to the following hierarchy
    	//    1) configured format
    	//    2) local number format
    	//    3) default value from Datadictionary
    	if (null == evaluatedFormat) {
    		evaluatedFormat = getConfiguredFormat( ddElement, localNumberFormat );
    	}
		return evaluatedFormat;
    }
    
    /**
     *
     * @return the number format according to the current locale, with the evaluated pattern applied if there is one
     */
    protected DecimalFormat getDecimalFormat( DataDictionaryElement ddElement, String localNumberFormat ) {
		// The pattern is applied to a locale-specific instance, so the locale's symbols are kept.
		// "#0.00" under a German locale formats 1.5 as "1,50".
		NumberFormat nf = NumberFormat.getNumberInstance(getLocale());
		DecimalFormat df = (DecimalFormat) nf;
		String fmtStr = getFormatString(ddElement, localNumberFormat);
		if (null != fmtStr) df.applyPattern(fmtStr);
		
		return df;
    }
    
    /**
     * Returns the default formatter which takes care of the decimal format
     * @return the formatter used in the number field
     */
    protected NumberFormatter getNumberFormatter( DataDictionaryElement ddElement, String localNumberFormat ) {
    	DecimalFormat df = getDecimalFormat( ddElement, localNumberFormat );
		NumberFormatter nbFmt = new NumberFormatter( df );
		
		return nbFmt;
    }

    public Format getFormat( PropertyDescriptor propDescr, String localNumberFormat ) {
		DataDictionaryElement dataDictElem = DataDictionaryUtility.getDataDictionaryElement(propDescr);
    	return getDecimalFormat( dataDictElem, localNumberFormat );
    }
    
    /**
     * Replace the formatter in the internal {@link MESNumberPropertyEditor#textfield} of
     * the {@link MESNumberPropertyEditor} with the number format from the property description
     * 
     * @param propDescr
     *            the property description for the current property
     */
    protected void setFormatter(PropertyDescriptor propDescr ) {
		DataDictionaryElement dataDictElem = DataDictionaryUtility.getDataDictionaryElement(propDescr);
    	// Passes no local format, so this uses the configured or data dictionary format unless the
    	// cache already holds another one.
    	NumberFormatter nbFmt = getNumberFormatter( dataDictElem, null ); 
		if (null != nbFmt) {
			DefaultFormatterFactory dff = new DefaultFormatterFactory(nbFmt);
			// must set formatter on text field, or just setting number format
			// will not work.
			textfield.setFormatterFactory(dff);
		}
    }
    
	@Override
	public void init(PropertyDescriptor propDescr) {
		// set the length, taken out of the rules file or if not defined out of the datadictionary 
		DataDictionaryElement dataDictElem = DataDictionaryUtility.getDataDictionaryElement(propDescr);
		// Computed before the base init so the length limit is in place before any value is shown.
		evaluatedLength = getLength(dataDictElem);

		super.init(propDescr);
	}
	
    public String formatValue(Object numberValue, String numberFormat, PropertyDescriptor propDescr) {
		DataDictionaryElement ddElement = DataDictionaryUtility.getDataDictionaryElement(propDescr);
    	return formatValue( numberValue, numberFormat, ddElement );
    }
	
    /**
     * Formats the value according to the format. Should be applied
     * for all number renderers, because the conventions to format the number is 
     * handled in one central place.
     */
    public String formatValue(Object numberValue, String numberFormat, DataDictionaryElement ddElement) {
    	String valueFormatted = null;
		// type must already be set. Values of another class fall back to toString.
		if (this.type.isInstance(numberValue)) {
	    	NumberFormatter nf = getNumberFormatter(ddElement, numberFormat);
	    	if (null != nf) {
		    	try {
		    		// If formatting fails the result stays null, not the toString fallback.
		    		valueFormatted = nf.valueToString(numberValue);
			    } catch (ParseException ex) {
			    	LOGGER.error("Could not format '" + numberValue + "'.", ex);
			    } catch (IllegalArgumentException ex) {
			    	LOGGER.error("Could not format '" + numberValue + "'.", ex);
			    }	
	    	} else {
	    		valueFormatted = formatValue(numberValue);
	    	}
	    } else {
	    	valueFormatted = formatValue(numberValue);
	    }
    	return valueFormatted;
    }
    
    /**
     * Fallback method if valueFormatted was not able to be determined 
     * @param numberValue the number value to be formatted
     * @return if <code>numberValue</code> is <code>null</code> ""; otherwise
     *         {@link Object#toString}
     */
    public String formatValue(Object numberValue) {
    	String valueFormatted = null;
		if (null != numberValue) {
	    	valueFormatted = numberValue.toString();
	    } else {
	    	valueFormatted = "";
	    }
    	return valueFormatted;
    }
    
}
