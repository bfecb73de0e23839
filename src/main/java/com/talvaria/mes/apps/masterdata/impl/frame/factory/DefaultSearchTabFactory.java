/*
 * Builds the default master data search result tab by passing every argument unchanged to a new
 * MDTEditorSearchTabPanel; the covariant return type narrows the JPanel declared by
 * ISearchTabFactory.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.factory;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;

import java.util.Set;

/**
 * Default factory for creating search result tables
 */
public class DefaultSearchTabFactory implements ISearchTabFactory
{
   /**
    * {@inheritDoc}
    */
   @Override
   public MDTEditorSearchTabPanel createSearchTab(String dockingKey, ITileableModel<IMasterDataProxy> model,
         Set<IMasterDataObjectType> otdsToUse, MDTPerspective perspective, int searchTabId)
   {
      // Each call creates a fresh panel, so nothing is cached or reused between calls.
      return new MDTEditorSearchTabPanel(dockingKey, model, otdsToUse, perspective, searchTabId);
   }
}
