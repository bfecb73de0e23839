/*
 * Provides one shared item that serves as the successor of transfers and confluences merged with
 * the product output. It supplies only a localized name, its short name and type 3. Every other
 * accessor throws UnsupportedOperationException, so code that walks successors must not ask it for
 * materials, positions, unit procedures or further successors.
 */
package com.talvaria.mes.services.batchreport.impl.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.services.batchreport.ifc.IMFCItem;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

enum ProductOutputTargetMFCItem implements IMFCItem // this class is a singleton (defined by enum semantic)
{
	INSTANCE;
	/**
	 * The name is resolved once, when the enum is initialized, and getShortName returns the same
	 * text.
	 */
	private static final String NAME = MFCItem.getMessage("MFCMergedConfluencesInTable_Text");

	public String getName()
	{
		return NAME;
	}

	@Override
	public String getShortName()
	{
		return getName();
	}

	@Override
	public BatchParameterType getMaterialIn()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public BatchParameterType getMaterialOut()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String getMFCPosition()
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public Part getPart()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String getInputUnitProcedureName()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String getOutputUnitProcedureName()
	{
		throw new UnsupportedOperationException();
	}

	public List<IMFCItem> getSuccessors()
	{
		throw new UnsupportedOperationException();
	}

	public String getSuccessorsNamesAsString()
	{
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public IMFCItem getSuccessor()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public BatchParameterType getMaterialParameter()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Under MFCItemsProvider's type ordering, type 3 places this item after type 1 items and
	 * before type 2 items.
	 */
	@Override
	public short getType()
	{
		return 3;
	}

	public boolean getIsMergedWithProductOutput()
	{
		throw new UnsupportedOperationException();
	}

	public String getMaterialIdentifier()
	{
		throw new UnsupportedOperationException();
	}

	public MaterialType getMaterial()
	{
		throw new UnsupportedOperationException();
	}

	public String getMaterialShortDescription()
	{
		throw new UnsupportedOperationException();
	}

	public String getMaterialType()
	{
		throw new UnsupportedOperationException();
	}
}
