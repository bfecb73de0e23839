/*
 * Supplies the row icons for bulk change tables on top of the generic dynamic table entry: an
 * editor resource image for the line that adds a new entry, and null for the error icon.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;

import javax.swing.Icon;

/**
 * The abstract TableEntry for the bulk change tables.
 */
public class AbstractBulkChangeDynamicTableEntry extends AbstractDynamicTableEntry {

    /**
     * Empty constructor.
     */
    public AbstractBulkChangeDynamicTableEntry() {
        super();
    }

    @Override
    protected Icon getNewLineIcon() {
        // The image is looked up by name in the editor's shared resources.
        return SFCEditorResources.getImage("addElement_sensitive", true);
    }

    @Override
    protected Icon getErrorIcon() {
        // no error available
        return null;
    }

}
