/*
 * Copies an MES status graph assignment into the PharmaSuite B2MML extension type. The status
 * graph ID is always written, while the current state ID and the expiry date are written only when
 * the source has them. The UI tile flag and tab position are copied as they are.
 * Optional-returning helpers let convert set a field only when a value is present.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentStatusGraphAssignmentConverter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Optional;

import org.mesa.xml.b2MMLV0600AllExtensions.IdentifierType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquimentStatusGraphAssignmentType;

public class EquipmentStatusGraphAssignmentConverter implements IEquipmentStatusGraphAssignmentConverter {

    /**
     * Fetched once when the class is initialized, so ServiceFactory must already be able to supply
     * IDateTimeConverter when this class first loads; every convert call reuses this instance.
     */
    private final static IDateTimeConverter DATE_TIME_CONVERTER = ServiceFactory.getService(IDateTimeConverter.class);

    @Override
    public PharmaSuiteEquimentStatusGraphAssignmentType convert(IMESS88StatusGraphAssignment srcAssignment) {
        PharmaSuiteEquimentStatusGraphAssignmentType targetAssignment = PharmaSuiteEquimentStatusGraphAssignmentType.Factory.newInstance();
        createIdentifierType(srcAssignment).ifPresent(targetAssignment::setStatusGraphID);
        createCurrentStateIdentifierType(srcAssignment).ifPresent(targetAssignment::setCurrentStatusID);
        // Without this check a missing expiry date would reach the date converter, so it is
        // instead left out of the target.
        if (srcAssignment.getExpiryDate() != null) {
            targetAssignment.setExpiryDate(DATE_TIME_CONVERTER.convert(srcAssignment.getExpiryDate()));
        }
        targetAssignment.setUiDisplayOnTile(srcAssignment.getUiShowOnTile());
        targetAssignment.setUiPosition(srcAssignment.getUiTabPosition());
        return targetAssignment;
    }

    /**
     * The result is never empty, and the assignment is required to have a status graph, because
     * getStatusGraph() is dereferenced directly.
     */
    private Optional<IdentifierType> createIdentifierType(IMESS88StatusGraphAssignment assignment) {
        IdentifierType id = IdentifierType.Factory.newInstance();
        id.setStringValue(assignment.getStatusGraph().getIdentifier());
        return Optional.of(id);
    }

    private Optional<IdentifierType> createCurrentStateIdentifierType(IMESS88StatusGraphAssignment assignment) {
        // An assignment with no current state yields an empty Optional, so setCurrentStatusID is
        // skipped in convert and the element stays absent.
        if (assignment.getCurrentState() == null) {
            return Optional.empty();
        }
        IdentifierType id = IdentifierType.Factory.newInstance();
        id.setStringValue(assignment.getCurrentState().getIdentifier());
        return Optional.of(id);
    }
}
