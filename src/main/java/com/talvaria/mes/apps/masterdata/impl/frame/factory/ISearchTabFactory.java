package com.talvaria.mes.apps.masterdata.impl.frame.factory;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;

import java.util.Set;

import javax.swing.JPanel;

/**
 * Factory for creating a search result table for {@link IMasterDataObjectType}
 */
public interface ISearchTabFactory
{
   /**
    * Returns the {@link JPanel} implementing the {@link MDTEditorSearchTabPanel}
    * 
    * @param dockingKey
    *           the docking key / title of the search tab
    * @param model
    *           the model holding the search results
    * @param otdsToUse
    *           the object types shown in the search tab
    * @param perspective
    *           the perspective the search tab belongs to
    * @param number
    *           the id of the search tab
    * @return {@link JPanel}
    */
   public JPanel createSearchTab(String dockingKey, ITileableModel<IMasterDataProxy> model,
         Set<IMasterDataObjectType> otdsToUse, MDTPerspective perspective, int number);
}
