package com.talvaria.mes.apps.masterdata.impl.controller.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.ISearchTabFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqmmd.EqmMDEditorSearchTabPanel;

import java.util.Set;

/**
 * A factory that constructs {@linkplain EqmMDEditorSearchTabPanel}s.
 *
 */
public class EqmMDSearchTabFactory implements ISearchTabFactory
{
	/**
	 * Builds a {@linkplain EqmMDEditorSearchTabPanel}.
	 *
	 * @param title the title of the search tab
	 * @param searchTabSelectableList the search model
	 * @param visibleTypes the object types of the search tab
	 * @param perspective the perspective of the search tab
	 * @param tabID the ID of the search tab
	 * @return created {@linkplain EqmMDEditorSearchTabPanel}
	 */
	public MDTEditorSearchTabPanel createSearchTab(
			String title, ITileableModel<IMasterDataProxy> searchTabSelectableList,
			Set<IMasterDataObjectType> visibleTypes, MDTPerspective perspective, int tabID) 
	{
		// Each call creates a new panel. This is the type that
		// EqmMDEditorController.getCurrentSearchTabPanel() casts the selected search tab to, so it
		// must stay an EqmMDEditorSearchTabPanel.
		return new EqmMDEditorSearchTabPanel(title, searchTabSelectableList, visibleTypes, perspective, tabID);
	}
	
}
