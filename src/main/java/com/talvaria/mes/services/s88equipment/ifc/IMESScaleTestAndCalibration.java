/*
 * Declares a test-and-calibration record that holds a list of scale test weights, with methods to
 * create, add, remove and clear them and to render the record as display or unlocalized text.
 * Through the two bulk interfaces it can be saved and deleted in bulk.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IBulkDeleteableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibration;

import java.util.List;

public interface IMESScaleTestAndCalibration extends IMESGeneratedScaleTestAndCalibration, IBulkSaveableMESATObject, IBulkDeleteableMESATObject {
    int START_INDEX = 1;

    List<IMESScaleTestWeight> getTestWeights();

    IMESScaleTestWeight createTestWeight();

    void addTestWeight(IMESScaleTestWeight testWeight);

    boolean removeTestWeight(IMESScaleTestWeight testWeight);

    void clearTestWeights();

    boolean hasUnsavedChanges();

    String toDisplayString();

    String toUnlocalizedString();

    boolean isEmpty();
}
