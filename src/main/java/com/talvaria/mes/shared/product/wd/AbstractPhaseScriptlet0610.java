package com.talvaria.mes.shared.product.wd;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.xerces.dom.DeferredElementImpl;

public abstract class AbstractPhaseScriptlet0610 extends JRDefaultScriptlet
{
	protected abstract String getLocalizedMessage( final String id );

	protected String getProcValueString( final Object dataElement, final String idRef )
	{
		// The data element from the report must be a Xerces DeferredElementImpl; any other type
		// fails here with a ClassCastException.
		return ReportScriptletHelper0610.getProcessValueString( (DeferredElementImpl)dataElement, idRef );
	}

	protected String getProcMeasuredValueString( final Object dataElement, final String idRef )
	{
		// Measured values are read exactly like plain process values.
		return getProcValueString( dataElement, idRef );
	}

	protected boolean getProcBoolValueString( final Object dataElement, final String idRef )
	{
		final String boolValueString = getProcValueString( dataElement, idRef );
		// Only the exact lowercase text "true" gives true; null, "TRUE" or any other text gives
		// false.
		return Boolean.TRUE.toString().equals( boolValueString );
	}

	public String getValue( final Object data, final String xpath )
	{
		return ReportScriptletHelper0610.getValue( (DeferredElementImpl)data, xpath );
	}

	protected boolean getBoolValue( final Object data, final String xpath )
	{
		final String xpathRes = getValue( data, xpath );
		// Same rule as for process values: only the exact text "true" counts as true.
		return Boolean.TRUE.toString().equals( xpathRes );
	}

	public String getDisplayText( final String value, final String substituteText )
	{
		return ReportScriptletHelper0610.getDisplayText( value, substituteText );
	}

	/**
	 * Called by reports to print the bom position.
	 *
	 * @param bomPositionFromBR The bom position as it is published in the batch record.
	 * @param splitPositionFromBR The bom position this item is split from.
	 * @param fallbackText      The fallback text, which shall be used when no bom position
	 *                          is present.
	 * @return The bom position formatted for the report.
	 */
	public String getBOMPosition( String bomPositionFromBR, String splitPositionFromBR, String fallbackText )
	{
		return ReportScriptletHelper0610.getBOMPosition( bomPositionFromBR, splitPositionFromBR, fallbackText );
	}
}
