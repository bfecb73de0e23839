package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Component;

import javax.swing.table.TableModel;

/**
 * Base class of a factory for child tables in a JIDE {@link HierarchicalTable}. <br>
 * <br>
 * A new {@link SortableTable} is created for each new row in the table which has children. The child table(s) are completely resposible for:
 * <ul>
 * <li>knowing how to render/edit taking the child model as the data model, and</li>
 * <li>bearing the burden to call refresh on the child table model.</li>
 * </ul>
 * So, they have not the possibility to change the data model of the child table model to e.g. refresh it. ONLY refresh on the data model which is existing is allowed.<br>
 * The usage of this class to compare with the JIDE original factory {@link HierarchicalTableComponentFactory} is
 * <ul>
 * <li>simpler, because the factory especially works nicely for the realization that the parent table shows rows which have child tables</li> and
 * <li>better, because the {@link ListSelectionModel}s of all child and parent tables in a hierarchical table are grouped, which is very important for correct usage of keyboard commands like CTRL+A, SHIFT+click etc.</li>
 * </ul>
 * Note: The model grouping is default if the {@link #installInChildTable(SortableTable)} method, an extending class has not changed, is used as child table initialization. It is not required to install also the
 * model grouping of JIDE on the newly created sub tables. This can lead to problems which can be hard to fix.<br>
 * <br>
 * 
 */
public abstract class HierarchicalChildTableFactoryBase extends HierarchicalTableComponentFactoryBase {

    /**
     * One group links the selection models of the top-level table and of every child table it
     * installs. A group must not be shared between two hierarchical tables, because add and remove
     * change it in place.
     */
    private final ListSelectionModelGroup listSelectionModelGroup;

    /**
     * Constructor.
     */
    public HierarchicalChildTableFactoryBase() {
        // Passing null makes the factory create its own group, with zero bottom padding for every
        // wrapper.
        this(null, 0);
    }

    /**
     * Constructor.
     * 
     * @param bottomPadding The padding of the bottom line of each JIDE tree panel.
     */
    public HierarchicalChildTableFactoryBase(int bottomPadding) {
        this(null, bottomPadding);
    }

    /**
     * Constructor.
     * 
     * @param listSelectionModelGroup The tree which holds all selection models of the tables (parent and children).<br>
     * <b>NOTE</b>: The given listSelectionModelGroup is modified by this factory! Existing tables are added to the group. Using the same listSelectionModelGroup for multiple hierarchical tables is not possible!
     * @param bottomPadding The padding of the bottom line of each JIDE tree panel.
     */
    public HierarchicalChildTableFactoryBase(ListSelectionModelGroup listSelectionModelGroup, int bottomPadding) {
        super(bottomPadding);
        // A null argument gives this factory a private group. A given group is used as is and is
        // then modified by installInTable and uninstallFromTable.
        this.listSelectionModelGroup = listSelectionModelGroup != null ? listSelectionModelGroup : new ListSelectionModelGroup();
    }

    /**
     * Creates a new child.
     * 
     * @param parentTable The parent table.
     * @param childTableModel The child table model.
     * @param parentRow The index of the parent row.
     * 
     * @return A new {@link SortableTable} or an extending one.
     */
    protected abstract SortableTable createChildTable(TableModel childTableModel, HierarchicalTable parentTable, int parentRow);

    /**
     * Template method which destroys the given child table. This method is called after uninstall of the child.
     * 
     * @param childTable The child table.
     * @param parentTable The parent table.
     * @param parentRow The index of the parent row.
     */
    protected abstract void destroyChildTable(SortableTable childTable, HierarchicalTable parentTable, int parentRow);

    /**
     * Returns the tree which holds all selection models of the tables in an hierarchical table.
     * 
     * @return The tree which holds all selection models of the tables.
     */
    public ListSelectionModelGroup getListSelectionModelGroup() {
        return listSelectionModelGroup;
    }

    /**
     * Installs this component factory on the given top level table.
     * 
     * @param topLevelTable The top level table.
     */
    @Override
    public void installInTopLevelTable(HierarchicalTable topLevelTable) {
        super.installInTopLevelTable(topLevelTable);
        installInTable(topLevelTable); //because the top level table is not created by this factory, and thus not passed later to #createChildTable(...), install this also on the top level table
    }

    /**
     * Uninstalls this component factory from the given top level table.
     * 
     * @param topLevelTable The top level table.
     */
    @Override
    public void uninstallFromTopLevelTable(HierarchicalTable topLevelTable) {
        super.uninstallFromTopLevelTable(topLevelTable);
        uninstallFromTable(topLevelTable); //reverse installation of the parent class
    }

    /**
     * Actually creates the new child component for the given model and parent table.
     * 
     * @param parentTable The parent table.
     * @param childModel The child model.
     * @param parentRow The index of the parent row.
     * 
     * @return The child component.
     */
    @Override
    protected Component createActualChildComponent(HierarchicalTable parentTable, Object childModel, int parentRow) {
        // A null child model also fails the instanceof test and throws. Only TableModel children
        // are supported.
        if (!(childModel instanceof TableModel)) {
            throw new IllegalArgumentException("Expected a table model as child model, but got " + childModel);
        }

        // The subclass creates the table first. Configuration copies settings from the parent.
        // Only then is the table installed, so its selection model joins the group already
        // configured.
        SortableTable childTable = createChildTable((TableModel) childModel, parentTable, parentRow);

        configureChildTable(childTable, parentTable);
        installInChildTable(childTable);

        return childTable;
    }

    /**
     * Destroys the given from the current model.
     * 
     * @param parentTable The parent table.
     * @param actualChildComponent The actual child component.
     * @param childModel The model of the given component.
     * @param parentRow The index of the parent row.
     */
    @Override
    protected void destroyActualChildComponent(HierarchicalTable parentTable, Component actualChildComponent, Object childModel, int parentRow) {
        // This is reached with the component taken from the wrapper. A null or non-SortableTable
        // component throws, and the child model is then left undestroyed.
        if (!(actualChildComponent instanceof SortableTable)) {
            throw new IllegalArgumentException("Expected a SortableTable as child component, but got " + actualChildComponent);
        }

        SortableTable childTable = (SortableTable) actualChildComponent;
        // The table leaves the selection group before the subclass destroys it. This keeps the
        // order promised by destroyChildTable.
        uninstallFromChildTable(childTable);
        destroyChildTable(childTable, parentTable, parentRow);
    }

    /**
     * Configures the child table. Currently the following configurations are done:
     * <ul>
     * <li>set the property 'terminateEditOnFocusLost' from the parent to the child</li>
     * <li>correct handling if the parent table has the mode for rendering read-only cells with special style.</li>
     * <li>installing the table header renderers of the parent, if possible</li>
     * </ul>
     * 
     * @param table The child table.
     * @param parentTable The parent table.
     */
    protected void configureChildTable(SortableTable table, HierarchicalTable parentTable) {
        /*
         * "Inherit" the property for terminating the cell editing on lost focus from the parent table if not yet done.
         */
        if (table.getClientProperty("terminateEditOnFocusLost") == null) {
            // If the parent has no value either, the child stays unset, because a null value
            // removes the client property.
            table.putClientProperty("terminateEditOnFocusLost",
                    parentTable.getClientProperty("terminateEditOnFocusLost"));
        }

        /*
         * Handle correct RO mode if supported.
         */
        if (parentTable instanceof ISortableTableEx && table instanceof ISortableTableEx) {
            ((ISortableTableEx) table).setRenderReadOnlyCellsWithSpecialStyle(((ISortableTableEx) parentTable).isRenderReadOnlyCellsWithSpecialStyle());
        }

        // Header renderers are configured for every child, whether or not either table implements
        // ISortableTableEx.
        TableStyleUtils.configureTableHeaderRenderers(table);
    }

    /**
     * Installs this factory in the given child table.
     * 
     * @param table The child table.
     */
    protected void installInChildTable(SortableTable table) {
        // Only hierarchical child tables get this factory, so nested levels receive their children
        // from the same factory and join the same selection group.
        if (table instanceof HierarchicalTable) {
            HierarchicalTable hierarchicalTable = (HierarchicalTable) table;
            if (hierarchicalTable.getComponentFactory() == null) { //check because we have a recursive problem by installing since factory is called by the child table to fill it.
                hierarchicalTable.setComponentFactory(this);
                // A child that already had a factory keeps it and is not marked, so
                // uninstallFromChildTable leaves it alone. The key is the runtime simple class
                // name, so subclasses mark under their own name.
                hierarchicalTable.putClientProperty(getClass().getSimpleName(), Boolean.TRUE); //mark the table; because if we have install automatically as soon as the child is installed, we must not reverse this
            }
        }

        installInTable(table);
    }

    /**
     * Uninstalls this factory from the given child table.
     * 
     * @param table The child table.
     */
    protected void uninstallFromChildTable(SortableTable table) {
        if (table instanceof HierarchicalTable) {
            HierarchicalTable hierarchicalTable = (HierarchicalTable) table;
            // Only tables marked by installInChildTable lose their factory. A factory set
            // elsewhere stays in place.
            if (hierarchicalTable.getClientProperty(getClass().getSimpleName()) != null) { //was installed as child
                hierarchicalTable.setComponentFactory(null); //reverse 'inheriting' the installation from the parent
                hierarchicalTable.putClientProperty(getClass().getSimpleName(), null); //reverse 'inheriting' the installation from the parent
            }
        }

        uninstallFromTable(table); //reverse the base class like installation to keep fix calls consistent.
    }

    /**
     * Installs this factory in the given parent table.
     * 
     * @param table The table (parent or child table).
     */
    protected void installInTable(SortableTable table) {
        // Every installed table, top level or child, adds its current selection model. This is
        // what lets CTRL+A and SHIFT+click span parent and child tables.
        listSelectionModelGroup.add(table.getSelectionModel());
    }

    /**
     * Uninstalls this factory from the given parent table.
     * 
     * @param table The table (parent or child table).
     */
    protected void uninstallFromTable(SortableTable table) {
        // Removes the model returned now. It pairs with installInTable only while the table keeps
        // the same selection model.
        listSelectionModelGroup.remove(table.getSelectionModel());
    }

    /**
     * Get the current child table for the given row.<br>
     * <b>NOTE</b>: Because JIDE <b>does not</b> support (yet?) that the same child component was shown in two different rows, you can get the correct child component from the parent table by the internal logic.
     * 
     * @param hierarchicalTable The hierarchical table.
     * @param rowIndex The index of the row.
     * 
     * @return The sortable table or <code>null</code> of the given row has not children or the children are of another type.
     */
    public static SortableTable getChildTable(HierarchicalTable hierarchicalTable, int rowIndex) {
        // Returns null when the row has no wrapper yet or the wrapped component is not a
        // SortableTable.
        Pair<Component, Object> compPair = getActualChildComponentAndChildModel(hierarchicalTable, rowIndex);
        if (compPair == null) {
            return null;
        }
        Component comp = compPair.getFirst();
        return comp instanceof SortableTable ? (SortableTable) comp : null;
    }

    /**
     * Get the current child table model for the given row.<br>
     * <b>NOTE</b>: Because JIDE <b>does not</b> support (yet?) that the same child component was shown in two different rows, you can get the correct child component from the parent table by the internal logic.
     * 
     * @param hierarchicalTable The hierarchical table.
     * @param rowIndex The index of the row.
     * 
     * @return The table model or <code>null</code> of the given row has not children or the child model is of another type.
     */
    public static TableModel getChildTableModel(HierarchicalTable hierarchicalTable, int rowIndex) {
        Pair<Component, Object> compPair = getActualChildComponentAndChildModel(hierarchicalTable, rowIndex);
        if (compPair == null) {
            return null;
        }
        // Returns null when the row has no wrapper yet or the stored model is not a TableModel.
        Object childModel = compPair.getSecond();
        return childModel instanceof TableModel ? (TableModel) childModel : null;
    }
}
