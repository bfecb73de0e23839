package com.talvaria.mes.apps.masterdata.impl.frame.factory;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;

import javax.swing.JComponent;

/**
 * Factory for creating the edit view for {@link IMasterDataHolder}s.
 */
public interface IEditViewFactory
{
   /**
    * Returns the {@link JComponent} representing the edit view for the given
    * {@link IMasterDataHolder}.
    * 
    * @param dataToUse
    *           the {@link IMasterDataHolder} to use
    * @return {@link JComponent}
    */
   JComponent createEditView(IMasterDataHolder dataToUse);
}
