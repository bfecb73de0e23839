package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.util.List;

public interface IUsageListController {

    IMESBulkChangeRequest getBulkChangeRequest();

    boolean canCompileUsageList();

    void compileUsageList(SelectedFilterAttributes selectedFilterAttribs);

    /** The selection was changed by the user using the view. */
    void selectionChangedByUser(final UsageListUsingObject selectedUsageListUsingObject);

    /** The selection was changed by the user using the view. */
    void selectionChangedByUser(final List<UsageListUsingObject> selectedUsageListUsingObjects);

    /**
     * Triple of chosen filter values: first materials, second equipment classes, third work
     * centers.
     */
    public static class SelectedFilterAttributes extends Triple<List<String>, List<String>, List<String>> {
        public SelectedFilterAttributes(final List<String> selectedMaterials,
                final List<String> selectedEquipmentClasses, final List<String> selectedWorkcenters) {
            super(selectedMaterials, selectedEquipmentClasses, selectedWorkcenters);
        }

        public List<String> getSelectedMaterials() {
            return getFirst();
        }

        public List<String> getSelectedEquipmentClasses() {
            return getSecond();
        }

        public List<String> getSelectedWorkcenters() {
            return getThird();
        }
    }

}
