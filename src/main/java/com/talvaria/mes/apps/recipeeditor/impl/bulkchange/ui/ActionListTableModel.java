package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.StyleModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

import java.util.List;

/**
 * Table model showing the replacement result for each replaced object in the bulk change.
 *
 */
abstract class ActionListTableModel extends BasicTableModelEx<ActionListObject> implements StyleModel, EditorStyleTableModel
{

    /**
     * Generated serial version unique ID
     */
    private static final long serialVersionUID = 1L;

    /** Cell style for the progress cell */
    private static final MESCellStyle PROGRESS_UNDERLAY_CELL_STYLE = new ProgressUnderlayCellStyle();

    /** column index of the progress column */
    private final int progressColumnIndex;

    /**
     * Initializes the column for showing the progress.
     */
    ActionListTableModel()
    {
        // The progress column is found by bean property name. Renaming
        // PROPERTY_NAME_PROGRESSINFORMATION or its getter moves the progress underlay off that
        // column.
        super(MESExtendedBeanIntrospectionSupport.initIntrospection(ActionListObject.class, null, null));
        progressColumnIndex = BasicTableModelEx.getColumnIndexOfProperty(this, ActionListObject.PROPERTY_NAME_PROGRESSINFORMATION);
    }

    /**
     * Initializes the table model with the given set of objects to show.
     *
     * @param objects
     *            the objects to show
     */
    public ActionListTableModel(final List<ActionListObject> objects)
    {
        super(objects, MESExtendedBeanIntrospectionSupport.initIntrospection(ActionListObject.class, null, null));
        progressColumnIndex = BasicTableModelEx.getColumnIndexOfProperty(this, ActionListObject.PROPERTY_NAME_PROGRESSINFORMATION);
    }

    /**
     * searches the {@link ActionListObject} instance passed that a proper table model.
     *
     * @param theReplacementTargetObject
     *            object to find the {@link ActionListObject}
     * @return the {@link ActionListObject} instance matching the replacement target or <code>null</code> if not found
     */
    public ActionListObject getObject(final ActionListObject theReplacementTargetObject)
    {
        // This is a linear search using equals, i.e. by old header only. It returns the model's
        // own instance, which can differ from the argument.
        @SuppressWarnings("unchecked") final List<ActionListObject> objects = getObjects();
        for (final ActionListObject object : objects)
        {
            if (object.equals(theReplacementTargetObject))
            {
                return object;
            }
        }

        return null;
    }

    /**
     * searches the {@link ActionListObject} instance matching the old verison of the structure header passed that a proper table model.
     *
     * @param structureHeader
     *            to find the {@link ActionListObject}
     * @return the {@link ActionListObject} instance matching the replacement target or <code>null</code> if not found
     */
    public ActionListObject getObject(final IS88StructureHeader structureHeader)
    {
        @SuppressWarnings("unchecked") final List<ActionListObject> objects = getObjects();
        for (final ActionListObject object : objects)
        {
            // This matches with describesSameStructure rather than equals, and the first match
            // wins. A row whose header is null makes this throw.
            if (object.getStructureHeader().describesSameStructure(structureHeader))
            {
                return object;
            }
        }

        return null;
    }

    /**
     * searches the row index of the underlying row that matches the old version of the structure header passed.
     *
     * @param structureHeader
     *            to find the row index.
     * @return the row index for the given structure header or <code>-1</code> if not found
     */
    public int indexOfObject(final IS88StructureHeader structureHeader)
    {
        // The returned index is a model index, not a view index.
        for (int i = 0; i < getRowCount(); i++)
        {
            if (getObject(i).getStructureHeader().describesSameStructure(structureHeader))
            {
                return i;
            }
        }

        return -1;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.jidesoft.grid.StyleModel#getCellStyleAt(int,
     * int)
     */
    @Override
    public MESCellStyle getCellStyleAt(final int rowIndex, final int columnIndex)
    {
        if (columnIndex == progressColumnIndex)
        {
            // One shared style instance serves every progress cell.
            return PROGRESS_UNDERLAY_CELL_STYLE;
        }
        else
        {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.StyleModel#isCellStyleOn()
     */
    @Override
    public boolean isCellStyleOn()
    {
        return true;
    }

    /**
     * all cells report to be editable; the editor style decides how a cell is shown and changes are ignored.
     *
     *@see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex)
    {
        // Every cell reports editable so the editor style from getEditorStyleAt applies. Edits are
        // discarded in setValueAt.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.EditorStyleTableModel#getEditorStyleAt(int, int)
     */
    @Override
    public int getEditorStyleAt(final int rowIndex, final int columnIndex)
    {
        // style of the cell editor is only dependent on if the cell is editable
        // if not editable => style = "look only"
        // if editable => style = default editor
        return super.isCellEditable(rowIndex, columnIndex) ? 0 : 2;
    }

    /**
     * Rows change only through the ActionListObject setters, never through table edits.
     */
    @Override
    public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
    {
        // ignore any changes that are made to the column and row.
    }

}
