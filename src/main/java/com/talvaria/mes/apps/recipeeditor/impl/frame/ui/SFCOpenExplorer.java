/*
 * Lists universe objects for opening, starting on the object type derived from the perspective's
 * default class. A checkbox beside the quick search field writes the model's
 * exclude-retired-states flag and refreshes the results. Whenever the object type changes, the
 * checkbox is shown or hidden and relabelled for that type. Listeners are told through
 * fireSelectionStatusChanged: true when a row is double-clicked, and false when a listed object is
 * detected as deleted.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SFCOpenExplorer extends UniverseExplorerPanel<IUniverseListener> {

    private static final long serialVersionUID = -7626181601362044341L;

    // One checkbox instance is shared by the item listener, which updates the model, and by
    // setSelectedObjectType, which adjusts its visibility and text.
    private final JCheckBox hideRetiredStatesCB;


    public SFCOpenExplorer(final UniverseModelForOpenExplorer model, final RDPerspective perspective) {
        super(model, null, 1);

        this.enableResultTableDoubleClickDetection();

        // create checkbox that allows the user to hide retired recipe states
        this.hideRetiredStatesCB = createCheckboxToHideRetiredStates(model);
        this.addComponentToQuickSearchField(this.hideRetiredStatesCB);

        this.selectObjectType(this.getUniverseObjectTypeForClass(perspective.getDefaultObjectType()));
    }


    private JCheckBox createCheckboxToHideRetiredStates(final UniverseModelForOpenExplorer model) {
        final JCheckBox checkBox = new JCheckBox();
        // The initial tick mirrors the model's current flag, so the checkbox and the model agree
        // before the first user click.
        checkBox.setSelected(model.getExcludeRetiredStates());
        checkBox.setName("hideRetiredStatesCheckbox"); //$NON-NLS-1$
        checkBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(final ItemEvent e) {
                // Only a SELECTED change excludes retired states. Any other state change sets the
                // flag to false.
                final boolean selected = e.getStateChange() == ItemEvent.SELECTED;
                model.setExcludeRetiredStates(selected);
                // Re-runs the query so the table reflects the new filter at once.
                refresh();
            }
        });
        return checkBox;
    }


    // Resolves the type in three steps: the exact match for the class, else the first entry of the
    // model's type list, else an exception. For example, if the class has no type and the list is
    // [A, B], A is used.
    private IUniverseObjectType getUniverseObjectTypeForClass(final Class forClass) {
        // first, try to find default object type for specified class
        IUniverseObjectType defaultObjectType = this.getUniverseModel().getUniverseObjectTypeForClass(forClass);
        if (defaultObjectType == null) {
            // there's no universe object type for the specified class. Try to use the first universe object type that
            // we can find.
            final List objectTypes = this.getUniverseModel().getObjectTypes();
            if (!objectTypes.isEmpty()) {
                defaultObjectType = (IUniverseObjectType) objectTypes.get(0);
            }
        }
        if (defaultObjectType == null) {
            throw new MESRuntimeException("Default object type for class '" + forClass.getSimpleName() //$NON-NLS-1$
                    + "' not found in universe model"); //$NON-NLS-1$
        }
        return defaultObjectType;
    }


    @Override
    protected void onUniverseTableLineDoubleClicked(final IUniverseTableModel universeTableModel, final int rowIndex, final ObjectDescriptor objectDescriptor) {
        // Passing true marks the double-clicked object as chosen.
        fireSelectionStatusChanged(objectDescriptor, true);
    }


    @Override
    protected void onUniverseObjectDeletionDetected(final IUniverseTableModel universeTableModel, final ObjectDescriptor objectDescriptor) {
        // Passing false lets listeners drop an object that no longer exists.
        fireSelectionStatusChanged(objectDescriptor, false);
    }


    @Override
    protected void setSelectedObjectType(final IUniverseObjectType newObjectType) {
        super.setSelectedObjectType(newObjectType);
        // The superclass switches the type first, then the checkbox is adapted to it.
        this.configureCheckboxToHideRetiredStates(this.hideRetiredStatesCB, newObjectType);
    }


    private void configureCheckboxToHideRetiredStates(final JCheckBox checkbox, final IUniverseObjectType objectType) {
        // A null type only clears the label and leaves visibility as it was.
        if (objectType == null) {
            checkbox.setText(null);
            return;
        }
        // For types without a retired-state option the checkbox is hidden, and its old text is
        // kept.
        if (!objectType.showComboboxForRetiredStates()) {
            this.hideRetiredStatesCB.setVisible(false);
            return;
        }
        this.hideRetiredStatesCB.setVisible(true);
        // The label key embeds the type identifier: identifier X gives
        // "OpenExplorer-ExcludeRetiredStates-X_Label".
        checkbox.setText(SFCEditorMessages.getMessage("OpenExplorer-ExcludeRetiredStates-" + objectType.getIdentifier() + "_Label")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
