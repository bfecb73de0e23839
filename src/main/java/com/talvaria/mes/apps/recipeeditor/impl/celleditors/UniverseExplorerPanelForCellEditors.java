/*
 * Universe explorer panel used inside cell editor popups, built on a universe model with filter
 * criteria and no perspective. A double click on a result row stores that row's object content and
 * then notifies the registered universe listeners. getSelectedObject returns only that stored
 * content, not the current table selection. Callers can preselect an existing value by choosing an
 * object type by identifier and then a row by predicate. clearSelectedObject resets to the first
 * object type, and destruct drops the stored content before the superclass cleanup.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelWithFilterCriteria;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Optional;
import java.util.function.Predicate;

public class UniverseExplorerPanelForCellEditors extends UniverseExplorerPanel<IUniverseListener> {
    private static final long serialVersionUID = 1L;

    private transient IUniverseObjectContent selectedObject;

    public UniverseExplorerPanelForCellEditors(String xmlConfigName,
                                               String helpMessageId,
                                               final IUniverseWhereConditionBuilder whereConditionBuilder) {
        // The model is created without a perspective, which is why null is passed through here.
        super(createUniverseModel(xmlConfigName, null, whereConditionBuilder),
              helpMessageId,
              1);

        enableResultTableDoubleClickDetection();
    }

    private static UniverseModel createUniverseModel(final String xmlConfigName,
                                                     RDPerspective perspective,
                                                     final IUniverseWhereConditionBuilder whereConditionBuilder) {
        return new UniverseModelWithFilterCriteria(xmlConfigName, perspective, whereConditionBuilder);
    }

    @Override
    protected void onUniverseTableLineDoubleClicked(final IUniverseTableModel universeTableModel, final int viewRowIndex, final ObjectDescriptor objectDescriptor) {
        // The content is stored before the event fires, so a listener that reacts by confirming
        // its dialog can already read it through getSelectedObject.
        selectedObject = universeTableModel.getObjectContent(viewRowIndex);
        fireObjectSelected(objectDescriptor);
    }

    public final void selectObjectType(final String universeObjectTypeIdentifier) {
        // Finds the model's object type whose identifier equals the given one; if several match,
        // findAny may return any of them.
        final Optional<? extends IExplorerObjectType> matchingUniverseObjectType = getUniverseModel().getObjectTypes()
                                                                                           .stream()
                                                                                           .filter(usoDescriptor -> usoDescriptor.getIdentifier().equals(universeObjectTypeIdentifier)).findAny();

        // An identifier that no object type carries is treated as an error, not ignored.
        if (!matchingUniverseObjectType.isPresent()) {
            throw new MESRuntimeException("Unknown object type " + universeObjectTypeIdentifier);
        }

        // The cast requires the matching type to also implement IUniverseObjectType, or a
        // ClassCastException is thrown.
        selectObjectType((IUniverseObjectType) matchingUniverseObjectType.get());
    }

    public void selectObject(int objectIndex) {
        getResultsTable().getSelectionModel().setSelectionInterval(objectIndex, objectIndex);
    }

    /**
     * Scans the current table model's rows in order and selects the first one the matcher accepts.
     * It returns false and leaves the selection unchanged when no row matches, including when the
     * table is empty. Only the table row is highlighted; the stored selected object is not
     * changed.
     */
    public boolean selectObject(final Predicate<IUniverseObjectContent> objectMatcher) {
        final IUniverseTableModel tableModel = (IUniverseTableModel)getCurrentTableModel();
        for (int i=0; i<tableModel.getRowCount(); ++i) {
            final IUniverseObjectContent universeObjectContent = tableModel.getObjectContent(i);
            if (objectMatcher.test(universeObjectContent)){
                selectObject(i);
                return true;
            }
        }
        return false;
    }

    public void clearSelectedObject() {
        selectedObject = null;

        // get(0) throws if the model has no object types.
        selectObjectType(getUniverseModel().getObjectTypes().get(0));
        getResultsTable().getSelectionModel().clearSelection();
    }

    public IUniverseObjectContent getSelectedObject() {
        return selectedObject;
    }

    @Override
    public void destruct() {
        selectedObject = null;
        super.destruct();
    }
}
