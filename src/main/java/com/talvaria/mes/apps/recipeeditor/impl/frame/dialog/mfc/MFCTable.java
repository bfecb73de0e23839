package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICell;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.jgraph.JGraph;

/**
 * The MFCTable may be used to display all MFC relevant data in a tabular style. It represents a single MFCRecipe
 * structure.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class MFCTable
        extends SortableTableEx
        implements
            IHelpURLProvider,
            IDestructible
{

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Indicates that no table column has a main index.
     */
    public static final int NO_IDX = -1;

    /**
     * The column index of the material identifier in the MFC table. Used for search.
     */
    private static final int COLUMN_NO_MATERIAL_IDENTIFIER = 2;

    private static final String HELP_MESSAGE_ID = "MFCTable";

    /**
     * The associated structure model.
     */
    private IRecipeStructureModel recipeStructureModel;

    private IRecipeStructureChangeListener recipeStructureChangeListener;

    private MFCTableRowSelectionListener tableRowSelectionListener;

    private MFCTableMouseListener tableMouseListener;

    /**
     * Maps each MFC element to its entry in this table.
     */
    private final Map<IMFCElement, MFCTableEntry> tableEntryOfMFCElement = new HashMap<>();

    private static class MFCTableMouseListener
            extends MouseAdapter
    {

        private final MFCPanel mfcPanel;

        private final RDEditorInstance editor;

        /**
         * Creates the table mouse listener.
         * 
         * @param theMfcPanel
         *            the mfc panel
         * @param theEditor
         *            the editor instance
         */
        public MFCTableMouseListener(final MFCPanel theMfcPanel, final RDEditorInstance theEditor)
        {
            mfcPanel = theMfcPanel;
            editor = theEditor;
        }

        // overrides
        /* INHERIT DOC */
        @Override
        public void mouseClicked(MouseEvent e)
        {
            // Only an unconsumed double click opens the parameter panel. Consuming it keeps a
            // second handler of the same event from opening it again.
            if (e.getClickCount() == 2 && !e.isConsumed())
            {
                e.consume();
                MFCTable table = (MFCTable) e.getSource();
                int rowAtPointIdx = table.rowAtPoint(e.getPoint());
                if (rowAtPointIdx < 0)
                {
                    return;
                }
                // The clicked row is added to the selection rather than replacing it, so an
                // existing multi-row selection is kept.
                if (!table.isRowSelected(rowAtPointIdx))
                {
                    table.addRowSelectionInterval(rowAtPointIdx, rowAtPointIdx);
                }
                // A null entry means there is no element to open.
                MFCTableEntry entry = table.getEntry(rowAtPointIdx);

                if (entry != null)
                {
                    IMFCElement mfcElement = entry.getMFCElement();
                    mfcPanel.showParameterPanelForMFCElement(mfcElement, editor);
                }
            }
        }
    }

    /**
     * Mirrors table row selection into the MFC graph selection. It works alongside the panel's
     * graph-to-table sync, which it switches off while it runs so the two directions don't trigger
     * each other.
     */
    private static class MFCTableRowSelectionListener
            implements
                ListSelectionListener
    {

        private final MFCTable mfcTable;

        private boolean ignoreSelectionChanges = false;

        private final MFCPanel mfcPanel;

        /**
         * Creates the table selection listener.
         * 
         * @param table
         *            the mfc table
         * @param panel
         *            the mfc panel
         */
        public MFCTableRowSelectionListener(final MFCTable table, final MFCPanel panel)
        {
            this.mfcTable = table;
            this.mfcPanel = panel;
        }

        /**
         * Enables or disables to react as a listener to changes in the table selection.
         * 
         * @param ignoreSelectionChanges
         *            flag for enabling or disabling the reaction of changes.
         */
        public void setIgnoreSelectionChanges(boolean ignoreSelectionChanges)
        {
            this.ignoreSelectionChanges = ignoreSelectionChanges;
        }

        // overrides
        /* INHERIT DOC */
        @Override
        public void valueChanged(ListSelectionEvent e)
        {
            // Returns early while a drag is still adjusting the selection, and while refreshData
            // rebuilds the rows. Only final user changes are then mirrored into the graph.
            if (ignoreSelectionChanges || e.getValueIsAdjusting())
            {
                return;
            }
            try
            {
                // Graph-to-table sync is switched off before the graph selection is touched and
                // switched back on in finally, even if graph access throws. Without this, the
                // graph selection changes made here would be pushed back into the table.
                mfcPanel.setSynchronizeTableSelectionOnGraphSelectionChanges(false);
                JGraph jGraph = mfcPanel.getMFCGraph().toJGraph();
                // remove selection from MFC-Confluences
                for (IMFCConfluence mfcConf : mfcPanel.getSelectedMFCConfluences())
                {
                    jGraph.removeSelectionCell(mfcConf.getGraphCell());
                }
                // remove selection from MFC-Links
                for (IMFCLink mfcLink : mfcPanel.getSelectedMFCLinks())
                {
                    if (mfcLink.getType().compareTo(IMFCLink.LinkType.TRANSFER) != 0)
                    {
                        jGraph.removeSelectionCell(mfcLink.getGraphCell());
                    }
                }

                // select corresponding cell
                TableModel model = mfcTable.getModel();
                @SuppressWarnings("unchecked")
                BasicTableModelEx<MFCTableEntry> tableModel = (BasicTableModelEx<MFCTableEntry>) TableModelWrapperUtils
                        .getActualTableModel(model, BasicTableModelEx.class);
                ListSelectionModel listSelectionModel = (ListSelectionModel) e.getSource();
                // The event range only bounds the rows that may have changed. Each row is checked
                // against the selection model instead of being assumed toggled.
                int minIndex = e.getFirstIndex();
                int maxIndex = e.getLastIndex();
                for (int rowIndex = minIndex; rowIndex <= maxIndex; rowIndex++)
                {
                    // The view row is mapped through the sort wrapper to the row in the underlying
                    // bean model.
                    MFCTableEntry entry = tableModel
                            .getObject(TableModelWrapperUtils.getActualRowAt(model, rowIndex, tableModel));
                    if (entry != null)
                    {
                        ICell graphCell = entry.getMFCElement().getGraphCell();
                        if (listSelectionModel.isSelectedIndex(rowIndex))
                        {
                            // A cell is only added or removed when its graph selection state
                            // differs from the row's.
                            if (!jGraph.isCellSelected(graphCell))
                            {
                                jGraph.addSelectionCell(graphCell);
                            }
                        }
                        else
                        {
                            if (jGraph.isCellSelected(graphCell))
                            {
                                jGraph.removeSelectionCell(graphCell);
                            }
                        }
                    }
                }
            }
            finally
            {
                mfcPanel.setSynchronizeTableSelectionOnGraphSelectionChanges(true);
            }
        }
    };

    /**
     * Creates a MFC table - the grid model based on reflexive gray box properties - and a corresponding table model.
     * 
     * @param rsm
     *            the structure model
     */
    public MFCTable(IRecipeStructureModel rsm)
    {
        // The model is built in a static helper because it must exist before super() runs. Its
        // columns depend on the structure type of rsm.
        super(createEmptyMFCTableModel(rsm));
        this.recipeStructureModel = rsm;
        this.setName("mfcTable"); //$NON-NLS-1$
        this.setShowSortOrderNumber(false);
        this.setShowToolTips(true);
        this.setTableStyleProvider(new RowStripeTableStyleProvider());
        // Quick search matches against column 2, the material identifier column.
        MESSearchableUtil.installSearchable(this).setMainIndex(COLUMN_NO_MATERIAL_IDENTIFIER);
    }

    /**
     * Creates an empty MFC table model. All type dependant white box properties are determined by the given structure.
     * 
     * @param rsm
     *            the structure model
     * @return the model
     */
    private static BasicTableModelEx<MFCTableEntry> createEmptyMFCTableModel(IRecipeStructureModel rsm)
    {
        AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter = SFCStructureTypePropertyFilter
                .createStructureTypeDependentFilter(rsm, false);
        return BeanTableModelCreator.createTableModel(MFCTableEntry.class, propertyFilter, null);
    }

    /**
     * Returns the underlying MFC structure.
     * 
     * @return the structure
     */
    public IMFCStructure getMFCStructure()
    {
        return recipeStructureModel.getMFCStructure();
    }

    /**
     * Registers a listener that refreshes the table data on relevant recipe structure changes.
     * 
     * @param mfcPanel
     *            - the mfc panel.
     */
    public void refreshTableOnMFCChanges(final MFCPanel mfcPanel)
    {
        // A full refreshData runs only for relevant renames, MFC-relevant parameter property
        // changes and structural MFC changes. The listener is kept in a field so destruct can
        // unregister it.
        recipeStructureChangeListener = new AbstractRecipeStructureChangeListener()
        {

            protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName)
            {
                if (MFCTableEntry.tableNeedsRefreshAfterElementRename(recipeElement))
                {
                    refreshData();
                }
            }
            // overrides

            /* INHERIT DOC */
            @Override
            public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event)
            {
                if (MFCTableEntry.containsMFCTableRelevantChanges(event))
                {
                    refreshData();
                }
            }

            @Override
            public void mfcStructureChanged(IMFCStructureChangeEvent event)
            {
                if (event.containsStructuralChange())
                {
                    refreshData();
                }
            }
        };
        recipeStructureModel.addRecipeStructureChangeListener(recipeStructureChangeListener);

    }

    /**
     * Initializes the contents of this instance.
     * 
     * @param mfcPanel
     *            - the mfc panel.
     * @param editorInstance
     *            the recipe editor instance, may be <code>null</code>
     */
    public void synchronizeTableWithMFCPanel(MFCPanel mfcPanel, RDEditorInstance editorInstance)
    {
        // selection
        tableRowSelectionListener = new MFCTableRowSelectionListener(this, mfcPanel);
        // Both listeners are kept in fields so destruct can detach them.
        this.getSelectionModel().addListSelectionListener(tableRowSelectionListener);

        // mouse
        tableMouseListener = new MFCTableMouseListener(mfcPanel, editorInstance);
        this.addMouseListener(tableMouseListener);
    }

    /**
     * Fetches the current selected entries, refresh all table entries and restore the current selection.
     */
    public void refreshData()
    {
        // save current selection
        List<IMFCElement> selectedMFCElements = new ArrayList<>();
        // The selection is saved as MFC elements, not row indices, because the rebuilt entries and
        // their order may differ.
        for (int rowIndex : this.getSelectedRows())
        {
            MFCTableEntry selectedEntry = getEntry(rowIndex);
            selectedMFCElements.add(selectedEntry.getMFCElement());
        }

        // get the current entries and set them into the model
        try
        {
            // Table-to-graph sync stays off for the whole rebuild, so clearing and reselecting
            // rows leaves the graph selection alone. The finally block re-enables it even if
            // collecting the entries throws.
            setSynchronizeGraphSelectionOnTableSelectionChanges(false);
            List<MFCTableEntry> entries = MFCTableDataCollector.getMFCTableEntries(recipeStructureModel);
            BasicTableModelEx<MFCTableEntry> model = (BasicTableModelEx<MFCTableEntry>) TableModelWrapperUtils
                    .getActualTableModel(getModel(), BasicTableModelEx.class);
            // All rows are replaced. The element-to-entry map is rebuilt right after, so later
            // lookups find the new entry objects rather than the old ones.
            model.setObjects(entries);
            tableEntryOfMFCElement.clear();
            for (MFCTableEntry tableEntry : entries)
            {
                tableEntryOfMFCElement.put(tableEntry.getMFCElement(), tableEntry);
            }

            // reset selection
            this.clearSelection();
            for (MFCTableEntry entry : entries)
            {
                // Elements that no longer have an entry are not reselected. The contains check
                // scans the saved list once per entry.
                if (selectedMFCElements.contains(entry.getMFCElement()))
                {
                    // Returns a view index, so rows are reselected correctly even when the table
                    // is sorted.
                    int rowIndex = getRowIndexOfEntry(entry);
                    this.addRowSelectionInterval(rowIndex, rowIndex);
                }
            }
        }
        finally
        {
            setSynchronizeGraphSelectionOnTableSelectionChanges(true);
        }
    }

    /**
     * Enables or disables the synchronization of changes in the table selection with the corresponding graph selection.
     * 
     * @param synchronize
     *            flag indicating whether synchronization should be enabled or not.
     */
    void setSynchronizeGraphSelectionOnTableSelectionChanges(boolean synchronize)
    {
        // Before synchronizeTableWithMFCPanel has run there is no listener, and this does nothing.
        if (tableRowSelectionListener != null)
        {
            tableRowSelectionListener.setIgnoreSelectionChanges(!synchronize);
        }
    }

    /**
     * Returns the index of the table row belonging to the provided MFC element.
     * 
     * @param mfcElement
     *            - the mfc element.
     * @return the index.
     */
    public int getRowIndexOfCorrespondingEntry(IMFCElement mfcElement)
    {
        // Uses the map filled by refreshData, so the result reflects the entries of the last
        // refresh.
        MFCTableEntry entry = tableEntryOfMFCElement.get(mfcElement);
        return getRowIndexOfEntry(entry);
    }

    /**
     * Returns the index of the entry.
     * 
     * @param mfcTableEntry
     *            - the mfc table entry.
     * @return the index.
     */
    @SuppressWarnings("unchecked")
    private int getRowIndexOfEntry(MFCTableEntry mfcTableEntry)
    {
        TableModel model = getModel();
        BasicTableModelEx<MFCTableEntry> tableModel = (BasicTableModelEx<MFCTableEntry>) TableModelWrapperUtils
                .getActualTableModel(model, BasicTableModelEx.class);
        // The model index is mapped back to a view row because the table may be sorted.
        int corEntryIndex = tableModel.indexOfObject(mfcTableEntry);
        int rowIndex = TableModelWrapperUtils.getRowAt(model, tableModel, corEntryIndex);
        return rowIndex;
    }

    /**
     * Returns the entry at the specific row index.
     * 
     * @param rowIndex
     *            - the row index.
     * @return the entry
     */
    @SuppressWarnings("unchecked")
    private MFCTableEntry getEntry(int rowIndex)
    {
        TableModel model = getModel();
        BasicTableModelEx<MFCTableEntry> tableModel = (BasicTableModelEx<MFCTableEntry>) TableModelWrapperUtils
                .getActualTableModel(model, BasicTableModelEx.class);
        // Maps a view row through any sort wrapper to the row in the underlying bean model.
        int actualRow = TableModelWrapperUtils.getActualRowAt(model, rowIndex, tableModel);
        MFCTableEntry entry = tableModel.getObject(actualRow);
        return entry;
    }

    /**
     * Provides the URL of Adobe Help or a different help system.
     * 
     * @return the URL, may not be <code>null</code>.
     */
    public String getHelpURL()
    {
        // The help URL depends on the structure type of the recipe.
        return MFCPanel.getStructureTypeSpecificHelpURL(this, HELP_MESSAGE_ID, recipeStructureModel.getStructureType());
    }

    /**
     * Returns <code>true</code> if {@link #destruct()} has been invoked, <code>false</code> otherwise.
     * 
     * @return <code>true</code> if {@link #destruct()} has been invoked, <code>false</code> otherwise.
     */
    public boolean wasDestructed()
    {
        // The structure model is nulled only in destruct, so a null model marks a destructed
        // table.
        return recipeStructureModel == null;
    }

    /**
     * Releases references and removes any listeners that might otherwise cause a memory leak. There is no specific
     * contract for using instances after calling destruct because implementations might in some cases still work as
     * usual.
     */
    @Override
    public void destruct()
    {
        // The listener's collection holds a reference from the model on this instance, so it must be removed.
        this.getSelectionModel().removeListSelectionListener(tableRowSelectionListener);
        tableRowSelectionListener = null;

        removeMouseListener(tableMouseListener);
        tableMouseListener = null;

        tableEntryOfMFCElement.clear();
        // Unregistering is required because the structure model otherwise keeps this table
        // reachable through the listener.
        recipeStructureModel.removeRecipeStructureChangeListener(recipeStructureChangeListener);
        recipeStructureChangeListener = null;
        // Nulled last because the removal above still needs it. From here on wasDestructed returns
        // true.
        recipeStructureModel = null;
    }

}
