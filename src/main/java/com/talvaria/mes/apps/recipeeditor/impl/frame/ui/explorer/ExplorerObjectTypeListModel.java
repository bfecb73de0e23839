/*
 * Swing list model over explorer object types that keeps two parallel lists, the objects and their
 * display names. A list therefore shows names through getElementAt, while callers get the typed
 * object at the same index through getObjectAt. Elements can only be appended.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> extends AbstractListModel {

    private static final long serialVersionUID = 8933508158406638627L;

    private List<EXPLORER_OBJECT_TYPE> elements = new ArrayList<EXPLORER_OBJECT_TYPE>();

    /**
     * Each name is captured when its element is added, so a later change to an object's display
     * name does not show here.
     */
    private List<String> elementNames = new ArrayList<String>();

    public ExplorerObjectTypeListModel() {
    }

    public ExplorerObjectTypeListModel(List<EXPLORER_OBJECT_TYPE> objectTypes) {
        for(IExplorerObjectType objectType : objectTypes) {
            addElement( (EXPLORER_OBJECT_TYPE) objectType );
        }
    }

    @Override
    public String getElementAt(int index) {
        return elementNames.get(index);
    }

    public EXPLORER_OBJECT_TYPE getObjectAt(int index) {
        return elements.get( index );
    }

    @Override
    public int getSize() {
        return elements.size();
    }

    public final void addElement(EXPLORER_OBJECT_TYPE objectType) {
        final int size = elements.size();
        elements.add(objectType);
        elementNames.add( objectType.getDisplayName() );
        // Reports a one-row interval at the old size, which is the new element's index; adding to
        // a 3-element model, for example, reports 3 to 3.
        fireIntervalAdded(this, size, size);
    }
}
