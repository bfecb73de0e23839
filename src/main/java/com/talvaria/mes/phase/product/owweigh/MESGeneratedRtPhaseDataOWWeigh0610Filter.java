/*
 * Builds queries over rows of the AT definition RS_PhDatOWWeigh0610, the same table that
 * MESGeneratedRtPhaseDataOWWeigh0610 reads and writes. Each for... method adds one condition on
 * one column through an inherited MESATObjectFilter helper and casts the helper's result to
 * MESRtPhaseDataOWWeigh0610Filter, so calls can be chained as
 * forParentEqualTo(p).forManualScaleEqualTo(true). getFilteredObjects hands the filter and the row
 * class to MESATObject to get the matching rows. The column names are string literals that must
 * match those used by the phase data getters and setters.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * The class is abstract, so callers use a subclass. Every for... method casts the base helper's
 * result to MESRtPhaseDataOWWeigh0610Filter, and that cast throws ClassCastException when the
 * result is of another type.
 */
public abstract class MESGeneratedRtPhaseDataOWWeigh0610Filter extends MESATObjectFilter {
    /**
     * A fixed serial version; change it only when serialized instances of this filter must be
     * rejected as incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Must equal ATDEFINITION_NAME in MESGeneratedRtPhaseDataOWWeigh0610, or the filter queries a
     * different AT definition than the one its result rows are read from.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatOWWeigh0610";

    public MESGeneratedRtPhaseDataOWWeigh0610Filter(final Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Looks the server up from PCContext once, at construction, so the context has to provide a
     * server before this constructor runs.
     */
    public MESGeneratedRtPhaseDataOWWeigh0610Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Get the list of objects from the filter.
     */
    public List<MESRtPhaseDataOWWeigh0610> getFilteredObjects() {
        // Passing the row class makes each matching row come back as a MESRtPhaseDataOWWeigh0610
        // in a typed list.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWWeigh0610.class);
    }

    public MESRtPhaseDataOWWeigh0610Filter forParentEqualTo(final IMESRtPhase parent) throws DatasweepException {
        // Compares the X_parent column with the parent's key, so a null parent throws
        // NullPointerException before any condition is added.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseDataOWWeigh0610Filter forParentNotEqualTo(final IMESRtPhase parent) throws DatasweepException {
        // Uses the same key lookup as forParentEqualTo with the inverse comparison, and a null
        // parent also throws NullPointerException.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }

    public MESRtPhaseDataOWWeigh0610Filter forWeightEqualTo(final MeasuredValue value) throws DatasweepException {
        // Matches the RS_weight column that getWeight and setWeight on the phase data read and
        // write.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_weight", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forWeightNotEqualTo(final MeasuredValue value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_weight", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsEqualTo(final String value) throws DatasweepException {
        // The value is passed through unchanged, but setTargetSublots stores
        // StringUtilsEx.encodeStringForDB of its argument. For text that this encoding alters, the
        // match must therefore use the encoded form, and the same holds for every String condition
        // below.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_targetSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsNotEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_targetSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsContaining(final String value) throws DatasweepException {
        // Matches against the whole stored RS_targetSublots text, which setTargetSublots writes as
        // one encoded string rather than as separate values.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameContaining("RS_targetSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsStartingWith(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameStartingWith("RS_targetSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsBatchEqualTo(final String value) throws DatasweepException {
        // RS_targetSublotsBatch is a separate column from RS_targetSublots, so a condition on one
        // does not filter the other.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_targetSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsBatchNotEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_targetSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsBatchContaining(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameContaining("RS_targetSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetSublotsBatchStartingWith(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameStartingWith("RS_targetSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsEqualTo(final String value) throws DatasweepException {
        // Matches RS_printedSublots, the column behind the phase data's getPrintedSublots and
        // setPrintedSublots.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_printedSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsNotEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_printedSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsContaining(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameContaining("RS_printedSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsStartingWith(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameStartingWith("RS_printedSublots", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsBatchEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_printedSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsBatchNotEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_printedSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsBatchContaining(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameContaining("RS_printedSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forPrintedSublotsBatchStartingWith(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameStartingWith("RS_printedSublotsBatch", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forOrderStepOutputKeyEqualTo(final Long value) throws DatasweepException {
        // Compares the Long column RS_orderStepOutputKey, which setOrderStepOutputKey writes
        // without encoding.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_orderStepOutputKey", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forOrderStepOutputKeyNotEqualTo(final Long value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_orderStepOutputKey", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forManualScaleEqualTo(final Boolean value) throws DatasweepException {
        // RS_manualScale is a Boolean column, so the value is compared as a Boolean, not as text.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_manualScale", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forManualScaleNotEqualTo(final Boolean value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_manualScale", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forIsEnteredValueGrossEqualTo(final Boolean value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_isEnteredValueGross", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forIsEnteredValueGrossNotEqualTo(final Boolean value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_isEnteredValueGross", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forScaleValueEnteredEqualTo(final MeasuredValue value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_scaleValueEntered", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forScaleValueEnteredNotEqualTo(final MeasuredValue value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_scaleValueEntered", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetWeightResultEqualTo(final String value) throws DatasweepException {
        // setTargetWeightResult writes RS_targetWeightResult through encodeStringForDB, so the
        // encoded-form rule noted at forTargetSublotsEqualTo applies here as well.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameEqualTo("RS_targetWeightResult", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetWeightResultNotEqualTo(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameNotEqualTo("RS_targetWeightResult", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetWeightResultContaining(final String value) throws DatasweepException {
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameContaining("RS_targetWeightResult", value);
    }

    public MESRtPhaseDataOWWeigh0610Filter forTargetWeightResultStartingWith(final String value) throws DatasweepException {
        // The last string condition; like the other Containing and StartingWith methods, it
        // returns the filter so further conditions can be chained.
        return (MESRtPhaseDataOWWeigh0610Filter) forColumnNameStartingWith("RS_targetWeightResult", value);
    }

}
