package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractKeyedListCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Factory for creating special cell editor for {@link com.datasweep.compatibility.client.AccessPrivilege}
 * 
 */
public class MESAccessPrivilegeCellEditorFactory extends AbstractKeyedListCellEditorFactory {

    /**
     * Implementation of {@link MESListComboBoxCellEditor} for {@link com.datasweep.compatibility.client.AccessPrivilege}
     * {@link CellEditor}
     *
     */
    public static class MESAccessPrivilegeCellEditor extends MESListComboBoxCellEditor {
        private static final long serialVersionUID = -5083370596174873801L;

        /**
         * Constructor for {@link com.datasweep.compatibility.client.AccessPrivilege} {@link CellEditor}
         */
        public MESAccessPrivilegeCellEditor() {
            // Ties the combo box editor to the AccessPrivilege type.
            super(AccessPrivilege.class);
        }

    }

    /**
     * The constructor, sets the name of the class of editor to be created
     */
    public MESAccessPrivilegeCellEditorFactory() {
        // The factory instantiates this editor class, so it needs the public no-argument
        // constructor above.
        super(MESAccessPrivilegeCellEditor.class);
    }

    /**
     * Gets the list of matching AccessPrivileges filtered according to
     * {@link #configureFilter(AccessPrivilegeFilter)}
     *
     * @param beanPropDescr
     *            The extended property descriptor
     * @return The list of matching AccessPrivileges
     */
    @Override
    protected List<Keyed> getMatchingKeyedObjects(IMESExtendedPropertyDescriptor beanPropDescr) {
        // A new filter is built on every call, so an override of configureFilter always starts
        // from an unconfigured filter and never inherits criteria from an earlier lookup.
        AccessPrivilegeFilter filter = new AccessPrivilegeFilter(PCContext.getServerImpl());
        /*
         * (D) configure filter for AccessPrivileges
         */
        configureFilter(filter);

        // With the default empty configureFilter no criteria are set. Subclasses narrow the list
        // only by overriding configureFilter, which runs before this query.
        return PCContext.getFunctions().getFilteredAccessPrivileges(filter);
    }

    /**
     *
     * The filter configuration method, accessible via overwriting instances.
     *
     * @param privilegeFilter
     *            The filter to be configured
     */
    protected void configureFilter(AccessPrivilegeFilter privilegeFilter) {

    }
}
