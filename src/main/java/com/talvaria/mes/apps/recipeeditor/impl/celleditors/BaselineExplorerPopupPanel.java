/*
 * Hosts the shared BaselineExplorer for one S88 structure category inside a cell editor pop-up and
 * turns its double-click selection into a BaselineInfo. The constructor builds the UI, which
 * fetches the per-category explorer and registers a listener that runs the parent dialog's default
 * action on selection. getSelectedObject then reloads the chosen descriptor and reads its header
 * name and raw revision. destruct detaches listeners from the shared explorer and marks the panel
 * as destructed by nulling the category.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RecipeStructureHeaderBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.AbstractUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pop-up panel of the baseline cell editor that provides the ability to search or navigate to an S88 structure in order to select
 * its baseline info.
 */
class BaselineExplorerPopupPanel extends MESCellEditorPopupPanelWithHelp implements IDestructible {
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(BaselineExplorerPopupPanel.class);

    private static final String HELP_MESSAGE_ID = "BaselineSelection";

    private BaselineExplorer baselineExplorer;

    /**
     * Also serves as the destructed flag: wasDestructed reports true once this is null.
     */
    private transient IS88StructureCategory s88StructureCategory;


    /**
     * Creates the pop-up panel of the baseline cell editor.
     *
     * @param structureCategory
     *            the category of S88 structures to select from
     */
    public BaselineExplorerPopupPanel(IS88StructureCategory structureCategory) {
        super(HELP_MESSAGE_ID);

        // Must be set before createUI, which reads it to pick the explorer; a null category fails
        // there, because the explorer's model selection calls methods on it.
        s88StructureCategory = structureCategory;

        setTitle(SFCEditorMessages.getMessage("BaselineSelection_Title"));

        createUI();
    }

    /**
     * Creates the UI of the pop-up panel.
     */
    private void createUI() {
        // Explorers are cached per category in a static map and shared, so a second pop-up for the
        // same category gets the same instance, refreshed rather than rebuilt.
        baselineExplorer = BaselineExplorer.getRefreshedExplorer(s88StructureCategory);

        AbstractUniverseListener universeListener = new AbstractUniverseListener() {
            @Override
            public void objectSelected(ObjectDescriptor object) {
                // Fired by the explorer on a double-click, which runs the dialog's default action
                // with a null event; getParentDialog must find an enclosing PopupPanelDialog at
                // that moment.
                getParentDialog().getDefaultAction().actionPerformed(null);
            }
        };
        // Because the explorer is shared, this listener stays attached to it until destruct
        // removes the explorer's listeners.
        baselineExplorer.addUniverseListener(universeListener);

        add(baselineExplorer);
    }

    /**
     * Returns the parent dialog.
     *
     * @return the parent dialog
     */
    private PopupPanelDialog getParentDialog() {
        PopupPanelDialog ancestorOfClass = SwingUtilitiesEx.getAncestorOfClass(PopupPanelDialog.class, this);

        if (ancestorOfClass == null) {
            // Reached when the panel is not inside a PopupPanelDialog at the time a selection
            // fires.
            throw new MESRuntimeException("Could not determine parent dialog");
        }

        return ancestorOfClass;
    }

    /**
     * {@inheritDoc}
     */
    public boolean needsButtons() {
        // Selection is committed by double-click through the listener in createUI rather than by
        // dialog buttons.
        return false;
    }

    /**
     * Returns as value to edit the value of the selected object descriptor.
     *
     * @return the value of the selected object descriptor
     */
    public Object getSelectedObject() {
        // Null when nothing has been double-clicked yet or the descriptor can no longer be loaded.
        return getBaselineInfo(baselineExplorer.getSelectedObject());
    }

    private BaselineInfo getBaselineInfo(ObjectDescriptor objectDescriptor) {
        if (objectDescriptor == null) {
            return null;
        }

        // Reloads the object behind the descriptor, so the header is read from a freshly loaded
        // instance rather than from the table row.
        Object refreshedObjectInstance = ObjectDescriptorUtils.getRefreshedObjectInstance(objectDescriptor);
        if (refreshedObjectInstance == null) {
            LOGGER.error("could not retrieve header object for descriptor: " + objectDescriptor);
            return null;
        }

        IRecipeStructureHeader header = RecipeStructureHeaderBase.createHeader(refreshedObjectInstance);
        // The category comes from this panel, not from the descriptor, so the result carries the
        // category the editor was opened for.
        return new BaselineInfo(header.getName(), header.getRawRevision(), s88StructureCategory);
    }

    @Override
    public void destruct() {
        // Makes destruct idempotent; a second call would otherwise dereference the already nulled
        // explorer.
        if (!wasDestructed()) {
            // Removes every listener on the shared explorer, not only the one added in createUI.
            baselineExplorer.removeAllUniverseListeners();
            baselineExplorer = null;

            s88StructureCategory = null;
        }
    }

    public boolean wasDestructed() {
        return s88StructureCategory == null;
    }
}
