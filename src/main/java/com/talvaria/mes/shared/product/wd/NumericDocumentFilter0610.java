package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * NumericDocumentFilter is used by the numeric text field to allow only numeric 
 * input. 
 *
 */
public class NumericDocumentFilter0610  extends DocumentFilter {
	
	/**
	 * Determines if the given string contains a valid number in a format used by 
	 * MeasuredValueFormat, first with the server format, then with the current locale.
	 *
	 * @param string string to be validated.
	 * @return true if the string contains a valid number, false otherwise.
	 */
	private boolean isValid(final String string) {
		// Empty text is allowed, so the user can clear the field completely.
		if(StringUtils.isEmpty(string)){
			return true;
		}
		MeasuredValueFormat measuredValueFormat = new MeasuredValueFormat(PCContext.getServerImpl());
		if (!parseWithFormatter(measuredValueFormat ,string)){
			return parseWithFormatter(new MeasuredValueFormat(I18nMessageUtility.getCurrentLocale(), PCContext.getServerImpl()), string);
		}
		return true;
	}
	
	private boolean parseWithFormatter(MeasuredValueFormat formatter, String string) {
		// No unit is passed, so only the number itself is checked.
		String currentUomSymbol = null;
		try {
			formatter.parse(string, currentUomSymbol);
		} catch (Exception e) {
			// support trailing separator
			try {
				// Retrying with "0" appended lets a partly typed number that ends in a separator
				// pass.
				formatter.parse(string + "0", currentUomSymbol); //$NON-NLS-1$
			} catch (Exception e1) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr) throws BadLocationException {	
		// insert the text into the builder
		StringBuilder sb = createStringBuilder(fb);
		// The whole resulting text is checked, not only the inserted piece. An edit that would
		// make the text invalid is dropped silently.
		sb.insert(offset, string);
		if (isValid(sb.toString())) {
			super.insertString(fb, offset, string, attr);
		}
	}
	
	@Override
	public void replace(final FilterBypass fb, final int offset, final int length,
			final String text, final AttributeSet attrs) throws BadLocationException {
		// replace the text in the builder
		StringBuilder sb = createStringBuilder(fb);
		sb.replace(offset, offset + length, StringUtils.defaultString(text));
		if (isValid(sb.toString())) {
			super.replace(fb, offset, length, text, attrs);
		}
	}

	@Override
	public void remove(final FilterBypass fb, final int offset, final int length) throws BadLocationException {
		// remove the text from the builder
		StringBuilder sb = createStringBuilder(fb);
		sb.delete(offset, offset + length);
		// Deletions are filtered too: a removal that leaves text neither formatter can parse is
		// refused.
		if (isValid(sb.toString())) {
			super.remove(fb, offset, length);
		}
	}
	
	private StringBuilder createStringBuilder(final FilterBypass fb) throws BadLocationException {
		return new StringBuilder().append(fb.getDocument().getText(0, fb.getDocument().getLength()));
	}
	
}
