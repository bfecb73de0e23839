/*
 * Builds a scrollable, single-selection grid that shows a list of beans, with one column for each
 * property that introspection of the bean class reports, and enables the grid only while the phase
 * status is ACTIVE. The public overloads delegate to createSortableTable, which derives column
 * descriptors from the introspector, sets the grid options and loads the rows last.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.CControl;
import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.GridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.JideGridColumnDescriptor;

import java.util.List;

public class PhaseTableHelper {

    private PhaseTableHelper() {
    }

    public static CControl createGridControl(List gridData, Class beanClass, IPhaseExecutor.Status status) {
        // Passes null as the property list, so which columns appear depends on how the
        // introspection support handles null.
        return createGridControl(gridData, beanClass, status, null);
    }

    public static CControl createGridControl(List gridData, Class beanClass, IPhaseExecutor.Status status, List<String> properties) {
        GridActivity sortableTable = createSortableTable(gridData, beanClass, properties);
        // Any status other than ACTIVE, null included, leaves the grid disabled.
        sortableTable.setEnabled(status == IPhaseExecutor.Status.ACTIVE);
        return sortableTable;
    }

    private static GridActivity createSortableTable(List list, Class beanClass, List<String> properties) {
        GridActivity sortableTable = new GridActivity();
        Introspector introspector = MESExtendedBeanIntrospectionSupport.initIntrospection(beanClass, properties);
        int count = introspector.getPropertyCount();
        String[] propertyNames = introspector.getPropertyNames();
        for (int column = 0; column < count; column++) {
            JideGridColumnDescriptor descriptor = new JideGridColumnDescriptor();
            descriptor.setDataDictClass(beanClass.getSimpleName());
            descriptor.setDataDictElement(propertyNames[column]);
            // Grid columns are 1-based, so the property at index 0 goes into column 1.
            descriptor.setColumnIndex(column + 1);
            sortableTable.setGridColumnDescriptor(column + 1, descriptor);
            descriptor.setHorizontalHeaderAlignment(1);
        }
        sortableTable.setName("phaseTable");
        sortableTable.setBoundClassName(beanClass.getName());
        sortableTable.setUseShortLabels(false);
        sortableTable.setCreateScrollbar(true);
        sortableTable.setAllowMultiSelection(false);
        sortableTable.setAllowUserSelection(true);
        sortableTable.setAutoSelectFirstRow(false);
        // Rows are supplied only after the column descriptors and bound class name are set.
        sortableTable.setObjects(list);
        return sortableTable;
    }


}
