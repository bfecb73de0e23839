/*
 * Lets an edit into a document only if the full text after the edit would still parse as a
 * measured value; a rejected edit is dropped silently. Inserts, replacements and removals all
 * rebuild the would-be text from a snapshot of the current content before checking it. Each check
 * tries the server's default format first and then the current-locale format. Each format also
 * gets a second try with "0" appended, so an entry still being typed can pass.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Only numeric inputs may be entered in e.g. a JTextfield using this filter.
 * Numeric values must be a properly formatted measured value.
 */
public class NumericDocumentFilter0500 extends DocumentFilter
{
	/**
	 * To be legitimate, text must be a proper measured value format.
	 */
	private boolean isValid(String text)
	{
		// Empty text is accepted so the user can clear the field completely.
		if (StringUtils.isEmpty(text)) 
		{
			return true;
		}
		else
		{
			MeasuredValueFormat measuredValueFmt = new MeasuredValueFormat(PCContext.getServerImpl());
			// The locale-based format is tried only when the default-format attempt fails.
			if(!parseWithFormatter(measuredValueFmt, text))
				return parseWithFormatter(new MeasuredValueFormat(I18nMessageUtility.getCurrentLocale(), PCContext.getServerImpl()), text);
			else 
				return true;
		}
	}

	private boolean parseWithFormatter(MeasuredValueFormat measuredValueFmt,String text)	
	{
		// No unit symbol is passed, so only the numeric form is checked.
		String uomSymbol =null;
		try
		{
			measuredValueFmt.parse(text, uomSymbol);
			return true;
		}
		catch(Exception firstTryException)
		{
			// retry with a trailing 0 appended to the input
			try
			{
				// Appending "0" lets text that is valid apart from a missing final digit pass.
				measuredValueFmt.parse(text + "0",  //$NON-NLS-1$
					uomSymbol);
				return true;
			}
			catch(Exception secondTryException) {
				return false;
			}	
		}
		
	}

	@Override
	public void insertString(FilterBypass filterBypass, int offset,
							 String insertString, AttributeSet attributeSet)
			throws BadLocationException
	{

		StringBuilder sb = createStringBuilder(filterBypass);
		sb.insert(offset, insertString);

		if( isValid( sb.toString() ) )
			super.insertString(filterBypass, offset, insertString, attributeSet);
	}


	@Override
	public void replace(FilterBypass filterBypass, int offset, int length,
						String replaceString, AttributeSet attributeSet)
			throws BadLocationException
	{
		StringBuilder sb = createStringBuilder(filterBypass);
		// A null replacement is treated as empty text, so the edit becomes a pure deletion of the
		// range.
		sb.replace( offset, offset + length, StringUtils.defaultString( replaceString ) );

		if( isValid( sb.toString() ) )
			super.replace(filterBypass, offset, length, replaceString, attributeSet);
	}


	@Override
	public void remove(FilterBypass filterBypass, int offset, int length)
			throws BadLocationException
	{
		StringBuilder sb = createStringBuilder(filterBypass);
		sb.delete( offset, offset + length );

		// Deletions are checked too, so a removal that would leave unparseable text is refused.
		if( isValid( sb.toString() ) )
			super.remove(filterBypass, offset, length);
	}

	private StringBuilder createStringBuilder(FilterBypass filterBypass) throws BadLocationException {
		StringBuilder sb = new StringBuilder();
		// Snapshot of the whole current text; the caller applies the pending edit to it before
		// validating.
		sb.append( filterBypass.getDocument().getText( 0, filterBypass.getDocument().getLength() ) );
		return sb;
	}
}
