package com.talvaria.mes.apps.masterdata.ifc.frame.model;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;

/**
 * Adapter for {@link IMDTEditorModelListener} in order to facilitate implementing the listener. It provides empty
 * implementations for all methods.
 */
public abstract class AbstractMDTEditorModelListener implements IMDTEditorModelListener
{
	/**
	 * Each callback does nothing, so subclasses override only the events they need and the rest
	 * are ignored.
	 */
	@Override
	public void masterDataHolderOpened(IMasterDataHolder masterDataHolder, boolean isCopy)
	{
		// empty implementation
	}
	
	
	@Override
	public void masterDataHolderReopened(IMasterDataHolder masterDataHolder)
	{
		// empty implementation
	}
	
	
	@Override
	public void masterDataHolderDeleted(IMasterDataHolder masterDataHolder)
	{
		// empty implementation
	}
	
	
	@Override
	public void masterDataHolderClosing(IMasterDataHolder masterDataHolder)
	{
		// empty implementation
	}
}
