/*
 * Edits a work-center assignment property through a combo box whose choices are an empty entry
 * followed by the work centers returned by the work-center service, sorted by identifier.
 * setCellEditorValue must run before getCellEditorValue, because it stores the property that
 * getCellEditorValue later reads and updates. The cell shows only the first work center of the
 * property, and committing writes back a set of zero or one work centers. When the parent
 * equipment is new, a changed selection locks the new work center before assigning it, then
 * releases the old one's lock if the current session holds it. register adds a factory for this
 * editor to EquipmentPropertyEditorManager for specification usage of the property type.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorLockException;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.CellEditor;

/**
 * A cell editor for an {@link IMESWorkCenterAssignmentEquipmentProperty}.<br>
 * The type internally used in the drop-down for editing is specified explicitly as {@link IMESWorkCenter}.
 *
 * @see EquipmentPropertyEditorManager
 */
public class WorkCenterAssignmentEquipmentPropertyCellEditor extends MESListComboBoxCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * the property this editor works on
     */
    private IMESWorkCenterAssignmentEquipmentProperty property;

    /**
     * Create this cell editor.<br>
     * The type internally used in the drop-down for editing is specified explicitly as {@link IMESWorkCenter}.
     */
    public WorkCenterAssignmentEquipmentPropertyCellEditor() {
        // The choice list is fetched when the editor is built, so work centers created afterwards
        // are not offered by this instance.
        super(getData(true), IMESWorkCenter.class);
    }

    /**
     * @param addEmptyLine
     *            true to add a null value to the data array
     * @return a data array of all available work centers
     */
    public static IMESWorkCenter[] getData(boolean addEmptyLine) {
        IMESWorkCenterService srv = ServiceFactory.getService(IMESWorkCenterService.class);

        List<IMESWorkCenter> wcList = new ArrayList<>();
        if (addEmptyLine) {
            // Placed first so the blank choice, which clears the assignment, heads the list.
            wcList.add(null); // empty line
        }
        wcList.addAll(srv.getAllWorkCentersSorted(new WorkCenterComparator(), true));

        return wcList.toArray(new IMESWorkCenter[wcList.size()]);
    }

    @Override
    public Object getCellEditorValue() {

        // Null here means the empty line was chosen.
        IMESWorkCenter newWorkCenter = (IMESWorkCenter) super.getCellEditorValue();

        Iterator<IMESWorkCenter> oldWorkCenters = property.getWorkCenters().iterator();
        // Only one old work center is compared; with two assigned, it is whichever the set's
        // iterator yields first.
        IMESWorkCenter oldWorkCenter = oldWorkCenters.hasNext() ? oldWorkCenters.next() : null;

        // Equal values, including both null, leave the property and all locks untouched.
        if (ObjectUtilsEx.areDifferent(newWorkCenter, oldWorkCenter)) {

            // Lock new work center
            if (newWorkCenter != null && property.getParentEquipment().isNew()) {
                // Locking is done only for new parent equipment; for existing equipment the
                // assignment changes without any lock.
                try {
                    // The lock is taken before the property is changed, so a failure leaves the
                    // old assignment in place.
                    MDTObjectLockManager.INSTANCE.acquireLock(newWorkCenter, true);
                } catch (MESEditorLockException ex) {
                    SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(getComboBox(), ex.getLocalizedMessage());
                    // The user is told why, and the unchanged property is returned, which discards
                    // the selection.
                    return property;
                }
            }

            // Set new value
            property.setWorkCenters(newWorkCenter != null ? Collections.singleton(newWorkCenter) : Collections.emptySet());

            // Unlock old work center
            if (oldWorkCenter != null && property.getParentEquipment().isNew()) {
                // The lock is released only when it belongs to the current session, so a lock held
                // by another session is kept.
                IMESObjectLock objectLock = ServiceFactory.getService(IMESObjectLockService.class).getLockInfo(oldWorkCenter.getLockableKeyed());
                if (objectLock != null && ServiceFactory.getService(IMESObjectLockService.class).belongsToCurrentSession(objectLock)) {
                    MDTObjectLockManager.releaseObjectLock(objectLock);
                }
            }
        }
        return property;
    }

    @Override
    public void setCellEditorValue(Object value) {
        property = (IMESWorkCenterAssignmentEquipmentProperty) value;
        Set<IMESWorkCenter> workCenters = property.getWorkCenters();
        // An empty set maps to null, which selects the blank first entry.
        super.setCellEditorValue(
                workCenters.iterator().hasNext() ? workCenters.iterator().next() : null);
    }

    /**
     * Keeps the combo box working on {@link IMESWorkCenter}, whatever type is set on this editor.
     */
    @Override
    public void setType(Class<?> clazz) {
        super.setType(clazz);
        if (_comboBox != null) {
            // Skipped while the combo box does not exist yet; otherwise the combo keeps working on
            // work centers, whatever type the caller passed.
            _comboBox.setType(IMESWorkCenter.class);
        }
    }

    /**
     * Registers this cell editor with the factory.
     */
    public static void register() {
        EquipmentPropertyEditorManager.registerCellEditorFactoryForEntityProperty(new IMESCellEditorFactory() {

            @Override
            public CellEditor create() {
                return new WorkCenterAssignmentEquipmentPropertyCellEditor();
            }
        }, WorkCenterAssignmentEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
    }

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class WorkCenterComparator extends AbstractObjectComparator<IMESWorkCenter, String> {
        @Override
        protected String getValue(IMESWorkCenter workCenter) {
            // Work centers are ordered by identifier in the choice list.
            return workCenter.getIdentifier();
        }
    }
}
