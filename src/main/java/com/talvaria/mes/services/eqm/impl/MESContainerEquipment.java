package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentTypeEnum;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/** Container equipment entity.
 *
 */
public class MESContainerEquipment
extends MESEquipment implements IMESContainerEquipment {

    /** Delimiter for the assigned sublot property
     *
     */
    private static final String DELIMITER = "~";

    /** Creates a new entity.
     *
     * @param s88Eqm the underlying S88 equipment object
     */
    public MESContainerEquipment(final IMESS88Equipment s88Eqm) {
        super(s88Eqm);
    }

    public MESEquipmentTypeEnum getMESType() {
        return MESEquipmentTypeEnum.Container;
    }

    public String getClassUILabel() {
        return getClassUILabel("Container");
    }

    @Override
    public void assignSublot(final Sublot sublot) {
        getSublotAssignmentProperty().setStringValue(createSublotAssignmentIdentifier(sublot));
    }

    public String createIdentifierForSublotAssignment(final Sublot sublot) {
        return createSublotAssignmentIdentifier(sublot);
    }

    /** Creates an identifier for sublot assignment.
     *
     * @param sublot for creating the identifier
     * @return an identifier for sublot assignment
     */
    public static  String createSublotAssignmentIdentifier(final Sublot sublot) {
        // A null sublot gives the empty string, which getAssignedSublot reads as no assignment.
        // For batch "B1" and sublot "S1" the identifier is "B1~S1".
        return sublot == null ? "" : sublot.getBatchName() + DELIMITER + sublot.getName();
    }

    @Override
    public void removeSublot() {
        // Storing null marks the container as having no sublot; hasSublotAssigned tests exactly
        // for null.
        getSublotAssignmentProperty().setStringValue(null);
    }

    public boolean hasSublotAssigned() {
        return getSublotAssignmentProperty().getStringValue() != null;
    }

    @Override
    public Sublot getAssignedSublot() {
        final String stringValue = getSublotAssignmentProperty().getStringValue();
        // Null or empty means nothing is assigned. This check must come before parsing, because
        // parsing "" yields one part and would throw.
        if (StringUtils.isEmpty(stringValue)) {
            return null;
        }

        final Pair<String, String> batchNameAndSublotName = parseSublotAssignmentIdentifier(stringValue);
        return PCContext.getFunctions().getSublotByName(
                batchNameAndSublotName.getFirst(),
                batchNameAndSublotName.getSecond());
    }

    /** Splits the identifier for sublot assignment.
     *
     * @param sublotAssignmentIdentifier to split
     * @return a pair of (batch name, sublot name)
     */
    private Pair<String, String> parseSublotAssignmentIdentifier(final String sublotAssignmentIdentifier) {
        // The delimiter is used as a regular expression; "~" has no special meaning there, so it
        // splits literally. Exactly two parts are required. A batch or sublot name containing "~"
        // gives more parts. An empty sublot name, as in "B1~", loses its trailing empty part and
        // gives one. Both cases throw.
        final String[] split = sublotAssignmentIdentifier.split(DELIMITER);
        if (split.length != 2) {
            throw new MESRuntimeException("The sublot assignment identifier must consist of: <batch name>" + DELIMITER + "<sublot name>");
        }
        return new Pair<>(split[0], split[1]);
    }

    @Override
    public void setTareToContainer(final IMeasuredValue tare) {
        ((IMESEquipmentProperty) getTareProperty()).setMeasuredValue((MeasuredValue) tare);
    }

    public boolean hasTare() {
        return getTareOfContainer() != null;
    }

    @Override
    public IMeasuredValue getTareOfContainer() {
        return getTareProperty().getMeasuredValue();
    }

    @Override
    public void removeTare() {
        // Clearing the tare stores null through the same cast path as setting it.
        setTareToContainer(null);
    }

    @Override
    public IMeasuredValue getReferenceTareOfContainer() {
        final IMESEquipmentProperty referenceTareProperty = getReferenceTareProperty();
        // Returns null both when the property is missing and when it holds no value.
        return referenceTareProperty != null ? referenceTareProperty.getMeasuredValue() : null;
    }

    /** Gets the sublot assignment property.
     *
     * @return the appropriate property
     */
    private IMESEquipmentProperty<?> getSublotAssignmentProperty() {
        return getPropertyByPurpose(S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement());
    }

    /** Gets the tare property.
     *
     * @return the appropriate property
     */
    private IMESEquipmentProperty<?> getTareProperty() {
        return getPropertyByPurpose(S88EquipmentPropertyTypePurpose.CURRENT_TARE.getChoiceElement());
    }

    /** Gets the reference tare property.
     *
     * @return the appropriate property or null, if no one found
     */
    private IMESEquipmentProperty<?> getReferenceTareProperty() {
        final IMESChoiceElement referenceTare = S88EquipmentPropertyTypePurpose.REFERENCE_TARE.getChoiceElement();
        final List referenceTareProperties = this.getS88Equipment()
                .getPropertiesOfTechnicalPropertyTypeByPurpose(referenceTare);
        // Unlike getPropertyByPurpose, a missing reference tare property yields null instead of an
        // exception. When several exist, the first one is used.
        return referenceTareProperties.size() > 0 ? (IMESEquipmentProperty<?>) referenceTareProperties.get(0) : null;
    }

    /** Gets a property for the given purpose.
     *
     * @param purpose the purpose to get the property for
     * @return the appropriate property
     */
    private IMESEquipmentProperty<?> getPropertyByPurpose(final IMESChoiceElement purpose) {
        final List propertiesOfTechnicalPropertyTypeByPurpose = this.getS88Equipment()
                .getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);

        // The current sublot and current tare properties are mandatory for a container, so their
        // absence throws. The reference tare property, by contrast, is optional.
        if (propertiesOfTechnicalPropertyTypeByPurpose.isEmpty()) {
            throw new MESRuntimeException("Container must have property of type " + purpose.getMeaning());
        }

        // Take the first property.
        // TODO: What if there are several? Throw exception?
        return (IMESEquipmentProperty<?>) propertiesOfTechnicalPropertyTypeByPurpose.get(0);
    }

    /**
     * Only the state identifier "CLEANING_REQUIRED" of the container cleaning graph counts as
     * empty. Any other state gives false.
     */
    public boolean isEmpty() {
        // TODO: Remove dependency on the current status graph state identifier.
        return "CLEANING_REQUIRED".equals(getS88Equipment()
                .getCurrentGraphState(S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement()).getIdentifier());
    }

    /**
     * Only the state identifier "LOADED" of the same graph counts as loaded.
     */
    public boolean isLoaded() {
        // TODO: Remove dependency on the current status graph state identifier.
        return "LOADED".equals(getS88Equipment()
                .getCurrentGraphState(S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement()).getIdentifier());
    }

    @Override
    public String toString() {
        return getS88Equipment().getIdentifier();
    }

    @Override
    public boolean changeReferenceTareOfContainer(final IMeasuredValue newReferenceTare) {
        IMESEquipmentProperty referenceTareProperty = getReferenceTareProperty();
        // Without a reference tare property nothing is changed and false is returned.
        boolean result = referenceTareProperty != null;

        if (result) {
            referenceTareProperty.setMeasuredValue((MeasuredValue) newReferenceTare);
        }

        return result;
    }

    @Override
    public boolean hasPropertyReferenceTare() {
        return getReferenceTareProperty() != null;
    }
}
