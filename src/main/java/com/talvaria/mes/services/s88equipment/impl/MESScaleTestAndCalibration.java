/*
 * Holds a scale test-and-calibration record and manages its ordered list of child test weights.
 * The list is loaded lazily on first access. A stored record reads it from the database ordered by
 * X_sequence, a new record starts with an empty list, and a row refresh reloads it. Change
 * detection combines the record's own fields with the list's modified state. Bulk save and delete
 * hooks put the children into the caller's ordered map. The display strings join the weights' own
 * strings, and a placeholder stands in when there are none.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScaleTestAndCalibration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESScaleTestAndCalibration extends MESGeneratedScaleTestAndCalibration implements IMESScaleTestAndCalibration {

    /**
     * Resolved once when the class loads, so a later change of locale does not alter it.
     */
    private static final String EMPTY_VALUE_ATTRIBUTE_STRING = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor",
            "CellEditor_ScaleTestAndCalibration_EmptyValue");
    private static final String EMPTY_VALUE_ATTRIBUTE_STRING_UNLOCALIZED = "--";

    /**
     * Null until first needed. After that it is the in-memory list that add, remove and clear
     * edit. A refresh drops it and loads it again.
     */
    private ATObjectList<IMESScaleTestWeight> testWeights;

    public MESScaleTestAndCalibration(long key) {
        super(key);
    }

    public MESScaleTestAndCalibration(MESScaleTestAndCalibration other) {
        super(other);
    }

    public MESScaleTestAndCalibration(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESScaleTestAndCalibration() {
        super();
    }

    @Override
    public List<IMESScaleTestWeight> getTestWeights() {
        // Read-only view, so edits must go through addTestWeight, removeTestWeight or
        // clearTestWeights, which keep the tracked list in charge.
        return Collections.unmodifiableList(loadTestWeights());
    }

    private List<IMESScaleTestWeight> loadTestWeights() {
        initTestWeightsIfRequired();
        return testWeights.elements();
    }

    private List<IMESScaleTestWeight> readTestWeightsFromDatabase() {
        IMESScaleTestWeightFilter filter = new MESScaleTestWeightFilter();
        // order by sequence
        filter.addOrderATColumnBy("X_sequence", (short) 1);
        try {
            // forParentEqualTo declares the checked DatasweepException, which is wrapped in the
            // unchecked MESRuntimeException.
            filter.forParentEqualTo(this);
        } catch (DatasweepException exception) {
            throw new MESRuntimeException("Can't read test weights", exception);
        }
        return filter.getFilteredObjects();
    }

    /**
     * Loads the test weights if not done yet.
     *
     * @return true if there are no test weights
     */
    private boolean initTestWeightsIfRequired() {
        // Once loaded, the in-memory list decides emptiness, and after edits it may differ from
        // the database.
        if (null != testWeights) {
            return testWeights.isEmpty();
        }
        testWeights = new MESScaleTestWeightList();
        // A new record has no stored rows, so the query is skipped and the list starts empty.
        if (isNew()) {
            return true;
        }
        List<IMESScaleTestWeight> databaseList = readTestWeightsFromDatabase();
        testWeights.addAll(databaseList);
        return databaseList.isEmpty();
    }

    @Override
    public void clearTestWeights() {
        // Loading must come first so that clear removes the stored weights rather than acting on
        // an unloaded list. An already empty list returns early.
        if (initTestWeightsIfRequired()) {
            return;
        }
        testWeights.clear();
    }

    @Override
    public IMESScaleTestWeight createTestWeight() {
        return MESATObjectManager.createInstance(IMESScaleTestWeight.class);
    }

    @Override
    public void addTestWeight(IMESScaleTestWeight testWeight) {
        // Loading first puts the stored weights in the list, so the new one is numbered after
        // them.
        initTestWeightsIfRequired();
        testWeight.setParent(this);
        if (null == testWeight.getSequence()) {
            // A weight with no sequence gets size + 1. For example, with three weights loaded, the
            // new one gets 4. A sequence that is already set is kept unchanged.
            testWeight.setSequence(Long.valueOf(testWeights.size() + 1));
        }
        testWeights.add(testWeight);
    }

    @Override
    public boolean removeTestWeight(IMESScaleTestWeight testWeight) {
        initTestWeightsIfRequired();
        return testWeights.remove(testWeight);
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The inherited sync runs only for stored records, but the weight list is reset in both
        // cases.
        if (!this.isNew()) {
            super.synchronizeAfterATRowRefresh();
        }
        refreshTestWeights();
    }

    private void refreshTestWeights() {
        // A list that was never loaded stays null, which keeps loading lazy. A loaded list is
        // dropped and read again at once.
        if (null == testWeights) {
            return;
        }
        testWeights = null;
        initTestWeightsIfRequired();
    }

    public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> orderedChildObjects)
            throws DatasweepException {
        // A list that was never loaded cannot hold weight edits, so nothing is added.
        if (null == testWeights) {
            return;
        }
        // Modified weights go under order key 0, and then the list's pending deletions are
        // executed.
        orderedChildObjects.addAll(Integer.valueOf(0), testWeights.getModifiedElements());
        testWeights.executePendingDeletions();
    }

    public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> orderedChildObjects)
            throws DatasweepException {
        // Loads the list if needed, so every stored weight is included and not only weights
        // touched in memory.
        orderedChildObjects.addAll(Integer.valueOf(0), loadTestWeights());
    }

    @Override
    public boolean isChanged() {
        // The record's own fields are checked first, so the weight list is loaded only when they
        // show no change.
        if (super.isChanged()) {
            return true;
        }
        initTestWeightsIfRequired();
        return testWeights.isModified();
    }

    @Override
    public boolean hasUnsavedChanges() {
        // A new record always counts as unsaved. A stored record counts as unsaved when it is
        // changed and not deleted.
        return isNew() || (isChanged() && !isDeleted());
    }

    @Override
    public String toString() {
        return toDisplayString();
    }

    @Override
    public String toDisplayString() {
        List<IMESScaleTestWeight> testWeights = getTestWeights();
        if (testWeights.isEmpty()) {
            return EMPTY_VALUE_ATTRIBUTE_STRING;
        }
        List<String> strings = new ArrayList<>();
        for (IMESScaleTestWeight testWeight : testWeights) {
            strings.add(testWeight.toDisplayString());
        }
        // Each weight contributes its localized display string, in list order, which is sequence
        // order after loading.
        return StringUtilsEx.buildCommaSeparatedListForUI(strings);
    }

    @Override
    public String toUnlocalizedString() {
        List<IMESScaleTestWeight> testWeights = getTestWeights();
        if (testWeights.isEmpty()) {
            return EMPTY_VALUE_ATTRIBUTE_STRING_UNLOCALIZED;
        }
        List<String> strings = new ArrayList<>();
        for (IMESScaleTestWeight testWeight : testWeights) {
            strings.add(testWeight.toExtendedUnlocalizedDisplayString());
        }
        return StringUtilsEx.buildCommaSeparatedListForUI(strings);
    }

    @Override
    public boolean isEmpty() {
        // True only when there are no weights and both comments are null or "".
        return getTestWeights().isEmpty() && StringUtils.isEmpty(getTestingComment())
                && StringUtils.isEmpty(getCalibrationComment());
    }

    /**
     * Counts a weight as modified exactly when that weight reports unsaved changes.
     */
    public static class MESScaleTestWeightList extends ATObjectList<IMESScaleTestWeight> {
        @Override
        protected boolean isModified(IMESScaleTestWeight element) {
            return element.hasUnsavedChanges();
        }
    }
}
