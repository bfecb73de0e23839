package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListFilter;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.List;

import javax.swing.CellEditor;

/** Editor responsible for selecting a choice list.
 */

public class MESChoiceListCellEditor extends MESListComboBoxCellEditor {

    private static final long serialVersionUID = -3949374291943591880L;

    private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESChoiceListCellEditorFactory();

    /** Default constructor.
     *
     */
    public MESChoiceListCellEditor() {
        // Choice lists are fetched once, at construction. Lists created later are not offered by
        // this editor instance.
        super(getAllChoiceLists(), IMESChoiceList.class);
    }

    /** Get the array of all existing choice lists.
     *
     * @return choice lists
     */
    private static IMESChoiceList[] getAllChoiceLists() {
        // No criteria are set on the filter before it is queried.
        final IMESChoiceListFilter filter =
            ObjectFactory.getInstance().createObject(IMESChoiceListFilter.class);
        final List<IMESChoiceList> matchingChoiceLists = filter.getFilteredObjects();
        // A correctly sized array lets toArray fill it in place.
        return matchingChoiceLists.toArray(new IMESChoiceList[matchingChoiceLists.size()]);
    }

    /** Factory for creating the related cell editor. */
    public static IMESCellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }

    /** Helper method for registering this editor to all relevant classes. */
    public static void register() {
        // The editor is registered under IMESChoiceList, the type of the values it edits.
        MESCellEditorManager.registerEditor(IMESChoiceList.class, getCellEditorFactory());
    }

    /** Factory for choice list editor. */
    public static class MESChoiceListCellEditorFactory extends DefaultMESCellEditorFactory {

        /** Default constructor. */
        public MESChoiceListCellEditorFactory() {
            // The cast through the raw Class type matches the constructor's Class<? extends
            // CellEditor> parameter.
            super((Class<? extends CellEditor>) (Class) MESChoiceListCellEditor.class);
        }
    }
}
