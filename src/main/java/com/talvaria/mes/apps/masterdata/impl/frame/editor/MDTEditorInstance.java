/*
 * Holds the per-editor state of the master data editor: the editor model, the currently focused
 * master data object and a flag for card tooltips. Changing the focused object updates the editor
 * kit and then refreshes the selected search tab of the pane's current perspective. destruct
 * releases the model and drops the focus, so the instance holds no data afterwards.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModel;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.data.TileableModelLookupUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.util.Objects;

public class MDTEditorInstance
		extends MESAbstractEditorInstance<MDTPerspective>
{
	private IMDTEditorModel model;
	private IMasterDataHolder focusedObject;
	/**
	 * Defaults to true, so card tooltips are shown until setShowCardTooltips(false) is called.
	 */
	private boolean showCardTooltips = true;
	
	public MDTEditorInstance()
	{
	    super(MDTEditorResources.getInstance());
	}
	
	public boolean isShowCardTooltips()
    {
        return showCardTooltips;
    }


    public void setShowCardTooltips(boolean showCardTooltips)
    {
        this.showCardTooltips = showCardTooltips;
    }


    public IMDTEditorModel getModel()
	{
		return this.model;
	}
	
	public final void setModel(IMDTEditorModel theModel)
	{
		this.model = theModel;
	}
	
	public final void setFocusedObject(IMasterDataHolder theFocusedObject)
	{
		// Objects.equals treats two nulls as equal, so setting the same object again, or null
		// twice, triggers no kit update and no view refresh.
		if (!Objects.equals(this.focusedObject, theFocusedObject))
		{
			this.focusedObject = theFocusedObject;
			getKit().update();
	        // The refresh expects the editor pane to be an MDTEditorPane whose current main search
	        // view has an MDTEditorSearchTabPanel selected; getDesktopTabbedPane returns null
	        // until a perspective has been applied.
	        final MDTEditorSearchTabPanel selectedSearchTabPane = (MDTEditorSearchTabPanel) ((MDTEditorPane) getEditorPane()).getDesktopTabbedPane().getSelectedComponent();
	        selectedSearchTabPane.refreshCurrentView();
		}
	}
	
	public final IMasterDataHolder getFocusedObject()
	{
	    return this.focusedObject;
	}
	
	public ITileable getFocusedTileable()
	{
		if (this.focusedObject != null)
		{
			// Returns null when nothing is focused; otherwise returns the proxy that the lookup
			// utility gives for the focused holder.
			return TileableModelLookupUtility.getProxy(this.focusedObject);
		}
		return null;
	}
	
	public void destruct()
	{
		super.destruct();
		// The model is null if setModel was never called; nulling it after destruct means a second
		// destruct call skips it.
		if (model != null)
		{
			model.destruct();
			model = null;
		}
        focusedObject = null;
	}
}
