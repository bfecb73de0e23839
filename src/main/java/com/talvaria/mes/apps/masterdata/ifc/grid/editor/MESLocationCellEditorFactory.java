package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.LocationFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractKeyedListCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Factory for creating special cell editor for {@link com.datasweep.compatibility.client.Location}
 */
public class MESLocationCellEditorFactory extends AbstractKeyedListCellEditorFactory {

    /**
     * Implementation of {@link MESListComboBoxCellEditor} for {@link com.datasweep.compatibility.client.Location}
     * {@link CellEditor}
     *
     */
    public static class MESLocationCellEditor extends MESListComboBoxCellEditor {
        private static final long serialVersionUID = -8336313844889380319L;

        /**
         * Constructor for {@link com.datasweep.compatibility.client.Location} {@link CellEditor}
         */
        public MESLocationCellEditor() {
            super(Location.class);
        }

    }

    /**
     * The constructor, sets the name of the class of editor to be created
     */
    public MESLocationCellEditorFactory() {
        // The factory instantiates this editor class through its public no-argument constructor.
        super(MESLocationCellEditor.class);
    }

    /**
     *
     * The filter configuration method, accessible via overwriting instances.
     *
     * @param locationFilter
     *            The filter to be configured
     */
    protected void configureFilter(LocationFilter locationFilter) {

    }

    /**
     * Gets the list of matching Locations filtered according to {@link #configureFilter(LocationFilter)}
     *
     * @param beanPropDescr
     *            The extended property descriptor
     * @return The list of matching Locations
     */
    @Override
    protected List<Keyed> getMatchingKeyedObjects(IMESExtendedPropertyDescriptor beanPropDescr) {
        // A fresh filter per call keeps criteria from one lookup out of the next, because
        // configureFilter only ever adds to the filter it receives.
        LocationFilter filter = new LocationFilter(PCContext.getServerImpl());
        /*
         * (D) configure filter for Locations
         */
        configureFilter(filter);

        // The result reflects exactly what configureFilter set. The base version sets nothing, and
        // subclasses such as the storage area factory restrict it.
        return PCContext.getFunctions().getFilteredLocations(filter);
    }
}
