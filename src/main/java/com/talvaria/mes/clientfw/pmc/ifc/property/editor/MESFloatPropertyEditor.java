package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.NumberDocument;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.PropertyDescriptor;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Used to edit float (single precision) objects. For entry, we
 * will use the correct decimal separator based on the user's locale
 * (e.g. ',' in Deutschland/France and '.' in the Anglo-Saxon countries).
 * We must maintain an internal representation of '.'... this is used for
 * "belt and suspenders".
 */
public class MESFloatPropertyEditor extends MESAbstractNumberPropertyEditor
{
	/**
	 * Zero means no fixed scale was given, so getScale reads it from the data dictionary element.
	 */
	private int scale = 0;
	private int evaluatedScale = 0;
	private char decSep = '.';
	
	public MESFloatPropertyEditor() {			
		super(Float.class);
		floatEditorInitialize();
	}
	
	public MESFloatPropertyEditor(int fixedLength, String oracleType, int scale) {
		super(Float.class, fixedLength, oracleType);
		floatEditorInitialize();
		this.scale = scale;			
	}
			
	private void floatEditorInitialize()
	{
		setDocument(new MESFloatDocument());
	}
	
	protected int getScale(DataDictionaryElement dataDictElem)
	{
		int scl = 0;
		// A non-zero constructor scale wins; otherwise the data dictionary scale is used, and 0 if
		// that is null.
		if (0 == scale) {
			Long scl0 = MESNamedUDADataDictionaryElement.getScale(dataDictElem);
			if (null != scl0) scl = scl0.intValue();
		}
		else {
			scl = scale;
		}
		return scl;
	}

	
	@Override
	protected String toValStr(Object value)
	{
		// Shows the locale separator in place of the first '.', e.g. "3.5" becomes "3,5" when the
		// separator is ','.
		String valStr = super.toValStr(value).replaceFirst("\\.", ""+decSep);
		return valStr;
	}

	@Override
	protected String getValStr()
	{
		String valStr = super.getValStr();
		// Turns the entered text back into the internal '.' form. A dot has to be escaped because
		// replaceFirst takes a regex.
		String dS = (decSep == '.') ? "\\." : (""+decSep);
		String valStrEntered = valStr.replaceFirst(dS, ".");
		return valStrEntered;		
	}

	@Override
	public void init(PropertyDescriptor propDescr) {
		DataDictionaryElement	dataDictElem = DataDictionaryUtility.getDataDictionaryElement(propDescr);
		setEvaluatedLength(getLength(dataDictElem));
		evaluatedScale = getScale(dataDictElem);
		// decSep stays '.' until init runs with the current locale.
		DecimalFormatSymbols dFS = new DecimalFormatSymbols(I18nMessageUtility.getCurrentLocale());
		decSep = dFS.getDecimalSeparator();
		super.init(propDescr);
	}
	
	/**
	 * Document to enforce entry of numbers.
	 */
	private class MESFloatDocument extends NumberDocument
	{
		private static final long serialVersionUID = -2096611903678611571L;

		protected boolean isValid(char ch)
		{
			boolean valid = Character.isDigit(ch) || '-'==ch;
			valid = valid || ch==decSep;
			return valid;
		}
		
		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (isValid(str))
			{
				// Checks the whole text as it would look after the insert, so pastes and inserts
				// mid-text are validated too.
				String enteredVal = getEnteredText();
				StringBuilder sB = new StringBuilder(enteredVal);
				sB.insert(offs, str);
				if (wouldBeValid(sB))
				{
					super.insertString(offs, str, a);
				}
			}
		}
				
		protected boolean wouldBeValid(StringBuilder newVal) {
			boolean result = true;
			
			// Allows an optional leading '-', then requires at least one digit before the separator.
			// With scale 2 and ',' as separator, "12,34" passes, while "12,345" and ",5" are rejected.
			StringBuilder regEx = new StringBuilder("-?(?:[0-9]+");
			if (getEvaluatedLength() > 0) {
				// The length limit counts every character, the separator included.
				result = 	(newVal.length()>getEvaluatedLength()) ? false : true;
			}
			if (evaluatedScale > 0)
			{
				regEx.append("[\\"+decSep+"]{0,1}");
				regEx.append("[0-9]{0,"+evaluatedScale+"}");
			}
			
			regEx.append(")?");
			if (result) {
				result =  Pattern.compile(regEx.toString()).matcher(newVal).matches();
			}
			return result;
		}					
	}		
}
