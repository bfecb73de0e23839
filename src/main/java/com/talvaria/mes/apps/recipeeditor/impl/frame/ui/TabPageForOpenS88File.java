/*
 * Shows the diagram tab panels of one open S88 file as a tabbed pane inside the recipe editor. The
 * constructor registers the diagram browser's undo/redo and delete-element listeners on the file's
 * recipe structure model. The window title is built from the file's hierarchy level. Tab colors
 * are looked up in UIManager under keys chosen by the structure type, the selection state and the
 * focus state. A building-block tab cannot be closed while it is the only one. destruct hands each
 * BB and MFC panel back to the diagram browser, empties the pane and clears the file reference,
 * which is also what wasDestructed checks.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorTabbedPane;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TabPageForOpenS88File extends MESAbstractEditorTabbedPane implements ITabPageForOpenRecipeDesignerFile, IDestructible {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(TabPageForOpenS88File.class);
    /**
     * Set once in the constructor and nulled only by destruct. A null value therefore means
     * "destructed", and getFile returns null after that point.
     */
    private IS88File file;

    public TabPageForOpenS88File(IS88File theFile, RDEditorInstance theEditor) {
        // Tab headers are placed at the bottom of the pane rather than the top.
        super(theEditor, JTabbedPane.BOTTOM);
        setName("TabbedPaneForOpenS88File");

        this.file = theFile;

        // Close buttons and middle-click closing are turned on for every tab. Whether a given tab
        // may actually close is still decided per tab by isTabClosableAt.
        setShowCloseButton(true);
        setShowCloseButtonOnTab(true);
        setCloseTabOnMouseMiddleButton(true);
        setContentBorderInsets(new Insets(1, 1, 1, 1));

        SFCEditorTabPanelBrowser diagramBrowser = theEditor.getDiagramBrowser();
        IRecipeStructureModel recipeStructureModel = theFile.getRecipeStructureModel();
        // Both listeners go onto the file's structure model, so changes to this file reach the
        // browser's undo/redo and element-deletion handling.
        recipeStructureModel.addRecipeStructureChangeListener(diagramBrowser.getUndoRedoListener());
        recipeStructureModel.addRecipeStructureChangeListener(diagramBrowser.getDeleteElementListener());

    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public IS88File getFile() {
        return file;
    }

    @Override
    public void acquireFocus() {
        // Nothing is focused when no tab is selected. Otherwise focus goes to the selected panel's
        // graph rather than to the tab strip.
        SFCEditorTabPanel selectedTabPanel = getSelectedTabPanel();
        if (selectedTabPanel != null) {
            selectedTabPanel.getGraph().requestFocus();
        }
    }

    @Override
    public String getFileTitle(String fileMarker) {
        // Stays empty unless the file is at RECIPE level. In that case the {1} placeholder
        // resolves to an empty string.
        String nodeTitle = "";
        String titleKey;
        HierarchyLevel hierarchyLevel = file.getHierarchyLevel();
        if (hierarchyLevel == HierarchyLevel.RECIPE) {
            // At RECIPE level the key comes from the structure type, not the hierarchy level. The
            // camel-case type name is followed by "Graph_Title", and a context string fills the
            // node title.
            titleKey = file.getStructureType().nameCamelCase() + "Graph_Title";
            nodeTitle = SFCEditorUtil.getContextForGraphTitle(file);
        } else {
            // Any other level builds its key from its own camel-case name. A level named Foo, for
            // example, gives the key "Foo_Title".
            titleKey = hierarchyLevel.nameCamelCase() + "_Title";
        }

        String fileName = file.getFileName();
        // The arguments are {0} file name, {1} node title and {2} the caller's marker. trim
        // removes leading or trailing blanks, such as those left when a placeholder is empty.
        return SFCEditorMessages.getMessage(titleKey, new Object[] { fileName, nodeTitle, fileMarker }).trim();
    }

    @Override
    public Color getTabForegroundColor(boolean isSelected, boolean hasFocus) {
        return getTabForegroundColor(isSelected, hasFocus, getFile().getStructureType());
    }

    /**
     * Only BUILDING_BLOCK selects the customBB keys. Every other structure type, including null,
     * falls through to the standardMR keys.
     */
    private static Color getTabForegroundColor(boolean isSelected, boolean hasFocus, RecipeStructureType recipeStructureType) {
        // MR: standard, BB: customized
        if (recipeStructureType != RecipeStructureType.BUILDING_BLOCK) {
            return getTabColor(isSelected, hasFocus, "RA.SFCEditorTabbedPane.standardMR.selectedActiveTabForeground",
                               "RA.SFCEditorTabbedPane.standardMR.unselectedTabForeground",
                               "RA.SFCEditorTabbedPane.standardMR.selectedNoFocusTabForeground");
        }
        return getTabColor(isSelected, hasFocus, "RA.SFCEditorTabbedPane.customBB.selectedActiveTabForeground",
                           "RA.SFCEditorTabbedPane.customBB.unselectedTabForeground",
                           "RA.SFCEditorTabbedPane.customBB.selectedNoFocusTabForeground");
    }

    @Override
    public Color getTabBackgroundColor(boolean isSelected, boolean hasFocus) {
        return getTabBackgroundColor(isSelected, hasFocus, getFile().getStructureType());
    }

    private static Color getTabBackgroundColor(boolean isSelected, boolean hasFocus, RecipeStructureType recipeStructureType) {
        // MR: standard, BB: customized
        if (recipeStructureType != RecipeStructureType.BUILDING_BLOCK) {
            return getTabColor(isSelected, hasFocus, "RA.SFCEditorTabbedPane.standardMR.selectedActiveTabBackground",
                               "RA.SFCEditorTabbedPane.standardMR.unselectedTabBackground",
                               "RA.SFCEditorTabbedPane.standardMR.selectedNoFocusTabBackground");
        }
        return getTabColor(isSelected, hasFocus, "RA.SFCEditorTabbedPane.customBB.selectedActiveTabBackground",
                           "RA.SFCEditorTabbedPane.customBB.unselectedTabBackground",
                           "RA.SFCEditorTabbedPane.customBB.unselectedTabBackground");
    }

    /**
     * Selection is checked first. A selected tab gets the active color only when it has focus and
     * JIDE's showFocusIndicator default is true; otherwise it gets the no-focus color. An
     * unselected tab ignores hasFocus. UIManager.getColor returns null for a missing key, and the
     * callers below fall back to the superclass color in that case.
     */
    private static Color getTabColor(boolean isSelected, boolean hasFocus, final String selectedActiveColorProperty,
            final String unselectedColorProperty, final String selectedNoFocusColorProperty) {
        if (isSelected) {
            if (hasFocus && UIDefaultsLookup.getBoolean("JideTabbedPane.showFocusIndicator")) {
                return UIManager.getColor(selectedActiveColorProperty);
            }
            return UIManager.getColor(selectedNoFocusColorProperty);
        }
        return UIManager.getColor(unselectedColorProperty);
    }

    private SFCEditorTabPanel getSelectedTabPanel() {
        // Assumes every tab component is an SFCEditorTabPanel. Any other component type would
        // throw ClassCastException here and in the methods below.
        return (SFCEditorTabPanel) getSelectedComponent();
    }

    @Override
    public Color getForegroundAt(int index) {
        boolean selected = index == getSelectedIndex();
        // Focus is taken into account only for the selected tab. Other tabs always get the
        // unselected color.
        Color tabColor = getTabForegroundColor(selected, selected && hasFocusComponent());
        return tabColor != null ? tabColor : super.getForegroundAt(index);
    }

    @Override
    public Color getBackgroundAt(int index) {
        boolean selected = index == getSelectedIndex();
        Color tabColor = getTabBackgroundColor(selected, selected && hasFocusComponent());
        return tabColor != null ? tabColor : super.getBackgroundAt(index);
    }

    @Override
    public boolean isTabClosableAt(int tabIndex) {
        // Non-BB panels follow the superclass rule. A BB panel may close only if at least one
        // other tab is also BB. For tabs [BB, MFC], the BB tab gets false; for [BB, BB], both
        // defer to super.
        SFCEditorTabPanel componentAt = (SFCEditorTabPanel) getComponentAt(tabIndex);
        if (componentAt.getPaneType() != SFCEditorTabPanelManager.TabPanelSubType.BB) {
            return super.isTabClosableAt(tabIndex);
        }
        for (int i = 0; i < getTabCount(); i++) {
            SFCEditorTabPanel otherTab = (SFCEditorTabPanel) getComponentAt(i);
            // Skips empty slots and the tab being asked about, so a BB tab is never counted as its
            // own sibling.
            if (otherTab != null && otherTab != componentAt) {
                if (otherTab.getPaneType() == SFCEditorTabPanelManager.TabPanelSubType.BB) {
                    // it's a BB and another BB tab
                    return super.isTabClosableAt(tabIndex);
                }
            }
        }
        // the only BB tab -> don't close
        return false;
    }

    @Override
    public void destruct() {
        // Makes repeated calls harmless, because the first call leaves file null.
        if (wasDestructed()) {
            return;
        }

        int tabCount = getTabCount();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("destructing " + tabCount + " tab pages");
        }

        // unroll all tab panels
        for (int i = tabCount - 1; i >= 0; i--) {
            if (LOGGER.isDebugEnabled()) {
                int currentTabCount = getTabCount();
                LOGGER.debug("destructing tab page " + i + " of " + currentTabCount + " pages");
            }

            SFCEditorTabPanel componentAt = (SFCEditorTabPanel) getComponentAt(i);
            if (componentAt != null) {
                // The editor passed to the constructor is an RDEditorInstance, which makes this
                // cast hold. Only BB and MFC panels are handed to the browser; other subtypes are
                // only dropped by removeAll below.
                SFCEditorTabPanelBrowser diagramBrowser = ((RDEditorInstance) getEditor()).getDiagramBrowser();
                if (componentAt.getPaneType() == SFCEditorTabPanelManager.TabPanelSubType.BB) {
                    diagramBrowser.removeDiagramPane((SFCEditorDiagramPane) componentAt);
                } else if (componentAt.getPaneType() == SFCEditorTabPanelManager.TabPanelSubType.MFC) {
                    diagramBrowser.removeMFCPanel(componentAt);
                }
            }
        }

        // Clears whatever tabs remain after the browser has removed its panels.
        removeAll();

        // Cleared before super.destruct, so wasDestructed already reports true while the
        // superclass tears down.
        file = null;

        super.destruct();
    }

    @Override
    public boolean wasDestructed() {
        return (file == null);
    }

    @Override
    public String toString() {
        // After destruct this prints DISPOSED instead of dereferencing the null file.
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append(": ");
        if (wasDestructed()) {
            builder.append("DISPOSED");
        } else {
            builder.append(file.getFileName());
        }
        return builder.toString();
    }

}
