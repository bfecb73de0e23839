/*
 * Stacks a bold label, a parent-entity table of fixed height, a 20-pixel spacer and a
 * child-entities pane vertically for one equipment entity. While its panes are built, the data
 * holder has deep refresh of descendants turned on only if no descendant has unsaved changes, and
 * the flag is cleared again once building ends. refresh and refreshChildren forward to the panes,
 * and getDropTargetComponents offers the panel and both panes as drop targets. destruct tears down
 * both panes and drops its references, and wasDestructed reads that state from parentPane.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Panel containing two tables, one for the parent and one for the children. It shows the current editor's object as selected and
 * depending children from the tree.
 *
 */
public class EqmEquipmentEntityGroupingPanel extends JPanel implements IDestructible, IDropTargetComponent {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(EqmEquipmentEntityGroupingPanel.class);

    /**
     * The object to edit. Should be an {@link IEquipmentEntityDataHolder} of an equipment entity.
     */
    private IEquipmentEntityDataHolder objectToEdit;

    /**
     * The identifier of the help message ID.
     */
    private String helpLinkId;

    private MDTEditorInstance editor;

    private EqmParentEntityPane parentPane;

    private EqmChildEntitiesPane childrenPane;

    /**
     * Constructor.
     * @param identifier The id of the instance.
     * @param entityToEdit The object to edit.
     * @param helpMessageId The help message id.
     * @param theEditor The MDT editor instance.
     */
    public EqmEquipmentEntityGroupingPanel(final String identifier, final IEquipmentEntityDataHolder entityToEdit,
            final String helpMessageId, final MDTEditorInstance theEditor) {
        objectToEdit = entityToEdit;
        helpLinkId = helpMessageId;
        editor = theEditor;
        this.setName(identifier);

        // The cast requires the holder to be an EquipmentEntityDataHolder and throws
        // ClassCastException otherwise; deep refresh is enabled only when the list of descendants
        // with unsaved changes is empty.
        if (isDeepRefreshOfDescendantsPossible()) {
            ((EquipmentEntityDataHolder) objectToEdit).setDeepRefreshOfDescendants(true);
        }

        // The panes are created while the flag may be set; the line after this clears it
        // unconditionally, so it stays on only during construction.
        createUI();

        ((EquipmentEntityDataHolder) objectToEdit).setDeepRefreshOfDescendants(false);
    }

    private boolean isDeepRefreshOfDescendantsPossible() {
        return EquipmentUIHelper.getDescendantEntitiesWithUnsavedChanges(objectToEdit).isEmpty();
    }

    private void createUI() {
        // The parent label, parent table and spacer are added with the "fix" constraint of this
        // JIDE layout, while the children pane is added without one.
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
        createParentPanel();
        createInvisibleSeparator();
        createChildrenPanel();
    }

    private void createParentPanel() {
        JPanel panel = createLabelPanel("parentEntityLabel", "ParentEntity_Label");
        panel.setBorder(BorderUtility.createEmptyBorder(3, 3, 9, 3));

        add(panel, "fix");

        parentPane = new EqmParentEntityPane("parentEntityTable_" + getName(), objectToEdit, helpLinkId, editor);
        // The preferred width is kept but the height is forced to 50 pixels, keeping the parent
        // table compact.
        parentPane.setPreferredSize(new Dimension(parentPane.getPreferredSize().width, 50));

        add(parentPane, "fix");
    }

    private JPanel createLabelPanel(final String labelName, final String labelMessageID) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The text passed here is replaced two lines later by the localized message, so the label
        // shows only the message for labelMessageID.
        JLabel parentLabel = new JLabel(labelName);
        parentLabel.setFont(parentLabel.getFont().deriveFont(Font.BOLD));
        parentLabel.setText(MDTEditorMessages.getMessage(labelMessageID));
        panel.add(parentLabel);
        return panel;
    }

    private void createInvisibleSeparator() {
        add(Box.createVerticalStrut(20), "fix");
    }

    private void createChildrenPanel() {
        childrenPane = new EqmChildEntitiesPane("childEntitiesTable_" + getName(), objectToEdit, helpLinkId, editor);
        JPanel panel = createLabelPanel("childEntitiesLabel", "ChildEntities_Label");
        // The label panel gets a width of 300 pixels while keeping its computed height, reserving
        // room beside the children pane's toolbar.
        panel.setPreferredSize(new Dimension(300, panel.getPreferredSize().height));
        panel.setBorder(BorderUtility.createEmptyBorder(8, 0, 7, 0));

        // Relies on the children pane having a component at index 1; getComponent throws
        // ArrayIndexOutOfBoundsException if there are fewer than two. If that component is not a
        // JPanel, the label is not shown and only a warning is logged.
        Component child = childrenPane.getComponent(1);
        if (child instanceof JPanel) {
            ((JPanel) child).add(panel, BorderLayout.WEST);
        } else {
            LOGGER.warn("toolbar to render label on not found");
        }
        add(childrenPane);
    }

    /**
     * Hook to refresh table model of children table.
     */
    void refreshChildren() {
        // Package-private hook that rebuilds only the children table model, unlike refresh, which
        // also refreshes the parent pane.
        childrenPane.refreshTableModel();
    }

    /**
     * Refresh the tables of the panel.
     */
    public void refresh() {
        parentPane.refresh();
        childrenPane.refresh();
    }

    @Override
    public void destruct() {
        // Requires both panes to exist, so destruct must run once and only after construction; a
        // second call fails on the nulled panes.
        parentPane.destruct();
        parentPane = null;
        childrenPane.destruct();
        childrenPane = null;
        objectToEdit = null;
        editor = null;
    }

    @Override
    public Collection<Component> getDropTargetComponents() {
        List<Component> result = new ArrayList<>();
        result.add(this);

        result.add(parentPane);
        result.add(childrenPane);

        return result;
    }

    @Override
    public boolean wasDestructed() {
        // parentPane is set in the constructor and nulled only in destruct, so its nullness marks
        // the destructed state.
        return parentPane == null;
    }
}
