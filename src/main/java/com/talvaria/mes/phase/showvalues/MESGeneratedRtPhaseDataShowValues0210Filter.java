/*
 * Collects column conditions on a filter bound to the definition named in ATDEFINITION_NAME, then
 * turns that filter into a typed list of MESRtPhaseDataShowValues0210 objects. Both constructors
 * pass a Server and that fixed name to MESATObjectFilter. The first takes the Server from the
 * caller; the second gets it from PCContext. Each for... method forwards one hard-coded column
 * name and the caller's value to an inherited forColumnName... method, and casts the result to
 * MESRtPhaseDataShowValues0210Filter. getFilteredObjects then hands this filter and the element
 * class to MESATObject.getFilteredMESATObjectList.
 */
package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract, so only a subclass can be instantiated. Every condition method is a one-line
 * delegation that differs from its neighbours only in the column literal and in which of four
 * inherited methods it calls. String columns get EqualTo, NotEqualTo, Containing and StartingWith.
 * The Long columns RS_sequence and RS_dataProviderKey get only EqualTo and NotEqualTo. X_parent
 * takes an IMESRtPhase and compares on its key.
 */
public abstract class MESGeneratedRtPhaseDataShowValues0210Filter extends MESATObjectFilter {

/**
 * Version tag for standard Java serialization. Changing it makes streams written with the old
 * value fail to deserialize with InvalidClassException.
 */
private static final long serialVersionUID = 1L;
/**
 * Both constructors pass this same literal to the base constructor, so every filter of this class
 * is built on one definition. Callers cannot choose another; editing the string changes it for all
 * instances at once.
 */
private static final String ATDEFINITION_NAME = "RS_PhDatShowValues0210";

    /**
     * Uses the Server supplied by the caller instead of looking one up. Code that already holds a
     * Server can therefore build the filter without touching PCContext; only the server varies,
     * the definition name stays fixed.
     */
    public MESGeneratedRtPhaseDataShowValues0210Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }
    
    /**
     * Calls PCContext.getServerImpl() once, while the filter is being constructed, and hands the
     * result to the base constructor. The filter is tied to whatever server that call returns at
     * that moment.
     */
    public MESGeneratedRtPhaseDataShowValues0210Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Passes this filter and MESRtPhaseDataShowValues0210.class to
     * MESATObject.getFilteredMESATObjectList and returns that list directly; the class argument
     * fixes the list's element type. The method adds no condition of its own, so only conditions
     * set earlier through the for... methods take part. Unlike those methods, it declares no
     * DatasweepException.
     */
    public List<MESRtPhaseDataShowValues0210> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataShowValues0210.class);
    }

    /**
     * Calls value.getKey() and uses the key as the value for column X_parent, so the condition
     * compares keys rather than phase objects. A null phase throws NullPointerException here,
     * before the base class sees anything. The cast succeeds only when forColumnNameEqualTo
     * returns a MESRtPhaseDataShowValues0210Filter; any other object causes a ClassCastException
     * at run time.
     */
    public MESRtPhaseDataShowValues0210Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("X_parent", value.getKey());
    }

    /**
     * Same key lookup as the equality form, but routed through forColumnNameNotEqualTo. For a
     * phase whose getKey() returns 42, the condition becomes X_parent not equal to 42. A null
     * phase again fails with NullPointerException before any delegation.
     */
    public MESRtPhaseDataShowValues0210Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("X_parent", value.getKey());
    }

    /**
     * The Long goes to forColumnNameEqualTo still boxed, so this method never dereferences it and
     * a null argument is handled by the base class. For example, forSequenceEqualTo(3L) produces
     * the pair ("RS_sequence", 3).
     */
    public MESRtPhaseDataShowValues0210Filter forSequenceEqualTo(Long value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_sequence", value);
    }

    /**
     * Negated counterpart for RS_sequence. Because the column takes a Long, this pair is all it
     * offers; it has no Containing or StartingWith form.
     */
    public MESRtPhaseDataShowValues0210Filter forSequenceNotEqualTo(Long value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_sequence", value);
    }

    /**
     * RS_dataReferenceLabel is the first String column and gets all four operators. The value
     * reaches forColumnNameEqualTo exactly as given, with no trimming or case change in this
     * class.
     */
    public MESRtPhaseDataShowValues0210Filter forDataReferenceLabelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_dataReferenceLabel", value);
    }

    /**
     * Inequality on RS_dataReferenceLabel through forColumnNameNotEqualTo. Null is passed through
     * to the base class like any other value.
     */
    public MESRtPhaseDataShowValues0210Filter forDataReferenceLabelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_dataReferenceLabel", value);
    }

    /**
     * Delegates substring matching to forColumnNameContaining. How the value is located inside the
     * column, including any case rules, is decided there, since this method only supplies the
     * column literal.
     */
    public MESRtPhaseDataShowValues0210Filter forDataReferenceLabelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_dataReferenceLabel", value);
    }

    /**
     * Prefix form through forColumnNameStartingWith. The string is not escaped or altered here, so
     * any characters the base class treats specially reach it unchanged.
     */
    public MESRtPhaseDataShowValues0210Filter forDataReferenceLabelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_dataReferenceLabel", value);
    }

    /**
     * RS_dataProviderKey is the second Long column. Passing 7L hands ("RS_dataProviderKey", 7) to
     * forColumnNameEqualTo; passing null leaves the outcome to that method.
     */
    public MESRtPhaseDataShowValues0210Filter forDataProviderKeyEqualTo(Long value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_dataProviderKey", value);
    }

    /**
     * Only EqualTo and NotEqualTo exist for this Long column, the same operator set as
     * RS_sequence.
     */
    public MESRtPhaseDataShowValues0210Filter forDataProviderKeyNotEqualTo(Long value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_dataProviderKey", value);
    }

    /**
     * Start of twelve blocks, value1 through value12. Each block has five String columns:
     * RS_valueN, RS_valueNdisplaystring, RS_valueNidentifier, RS_valueNlabel and RS_valueNtype.
     * Each column gets four operators, so a block holds 20 methods and the twelve hold 240. This
     * first method compares RS_value1 for equality.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value1", value);
    }

    /**
     * Inequality on the bare RS_value1 column. The value goes through unchanged, as in every
     * method of these blocks.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value1", value);
    }

    /**
     * Substring test on RS_value1. For example, forValue1Containing("ab") hands ("RS_value1",
     * "ab") to forColumnNameContaining.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value1", value);
    }

    /**
     * Prefix test on RS_value1. Together with the three methods above it completes the operator
     * set that every String column in the blocks repeats in this order: EqualTo, NotEqualTo,
     * Containing, StartingWith.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value1", value);
    }

    /**
     * The method name keeps the column's lower-case suffix, so forValue1displaystringEqualTo maps
     * to the literal RS_value1displaystring. Column and method must be kept in step by hand, since
     * nothing derives one from the other.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value1displaystring", value);
    }

    /**
     * Inequality on RS_value1displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value1displaystring", value);
    }

    /**
     * Substring test on RS_value1displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value1displaystring", value);
    }

    /**
     * Prefix test on RS_value1displaystring. For example, "Ab" reaches forColumnNameStartingWith
     * as ("RS_value1displaystring", "Ab").
     */
    public MESRtPhaseDataShowValues0210Filter forValue1displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value1displaystring", value);
    }

    /**
     * RS_value1identifier, the third column of slot 1, with the same four operators.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value1identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value1identifier", value);
    }

    /**
     * Substring test on RS_value1identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value1identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value1identifier", value);
    }

    /**
     * RS_value1label, the fourth column of slot 1.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value1label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value1label", value);
    }

    /**
     * Substring test on RS_value1label, delegated unchanged to forColumnNameContaining.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value1label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value1label", value);
    }

    /**
     * RS_value1type, the last column of slot 1. Its StartingWith method below closes the 20-method
     * block.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value1type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value1type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue1typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value1type", value);
    }

    /**
     * Last method of slot 1. The next method starts slot 2 with the same five columns.
     */
    public MESRtPhaseDataShowValues0210Filter forValue1typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value1type", value);
    }

    /**
     * Slot 2 repeats slot 1 with the digit in every column literal changed to 2. Nothing builds
     * these names from a slot number, so adding, renaming or retyping a column means the same edit
     * in all twelve blocks.
     */
    public MESRtPhaseDataShowValues0210Filter forValue2EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value2", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value2", value);
    }

    /**
     * Substring test on RS_value2. The argument is a String even though the column is named only
     * by slot number; no conversion from other types happens here.
     */
    public MESRtPhaseDataShowValues0210Filter forValue2Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value2", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value2", value);
    }

    /**
     * RS_value2displaystring with the usual four operators. For example,
     * forValue2displaystringStartingWith("Ab") reaches forColumnNameStartingWith as
     * ("RS_value2displaystring", "Ab").
     */
    public MESRtPhaseDataShowValues0210Filter forValue2displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value2displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value2displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value2displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value2displaystring", value);
    }

    /**
     * RS_value2identifier. As with every column in these blocks, a null argument is not checked
     * here and goes straight to the base method.
     */
    public MESRtPhaseDataShowValues0210Filter forValue2identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value2identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value2identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value2identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value2identifier", value);
    }

    /**
     * RS_value2label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue2labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value2label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value2label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value2label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value2label", value);
    }

    /**
     * RS_value2type. The cast on each of its four methods depends on the base method returning a
     * MESRtPhaseDataShowValues0210Filter; any other object causes a ClassCastException.
     */
    public MESRtPhaseDataShowValues0210Filter forValue2typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value2type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value2type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value2type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue2typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value2type", value);
    }

    /**
     * Slot 3 begins, with the digit 3 in every column literal. For example, forValue3EqualTo("x")
     * hands ("RS_value3", "x") to forColumnNameEqualTo.
     */
    public MESRtPhaseDataShowValues0210Filter forValue3EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value3", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value3", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value3", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value3", value);
    }

    /**
     * RS_value3displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue3displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value3displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value3displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value3displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value3displaystring", value);
    }

    /**
     * RS_value3identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue3identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value3identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value3identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value3identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value3identifier", value);
    }

    /**
     * RS_value3label. For example, forValue3labelStartingWith("Temp") passes ("RS_value3label",
     * "Temp") to forColumnNameStartingWith.
     */
    public MESRtPhaseDataShowValues0210Filter forValue3labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value3label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value3label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value3label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value3label", value);
    }

    /**
     * RS_value3type, closing slot 3.
     */
    public MESRtPhaseDataShowValues0210Filter forValue3typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value3type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value3type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value3type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue3typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value3type", value);
    }

    /**
     * Slot 4 begins. Its 20 methods mirror slot 1 exactly, with 4 in every literal.
     */
    public MESRtPhaseDataShowValues0210Filter forValue4EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value4", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value4", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value4", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value4", value);
    }

    /**
     * RS_value4displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue4displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value4displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value4displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value4displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value4displaystring", value);
    }

    /**
     * RS_value4identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue4identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value4identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value4identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value4identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value4identifier", value);
    }

    /**
     * RS_value4label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue4labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value4label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value4label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value4label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value4label", value);
    }

    /**
     * RS_value4type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue4typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value4type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value4type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value4type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue4typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value4type", value);
    }

    /**
     * Slot 5 begins, with the literals RS_value5 through RS_value5type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue5EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value5", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value5", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value5", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value5", value);
    }

    /**
     * RS_value5displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue5displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value5displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value5displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value5displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value5displaystring", value);
    }

    /**
     * RS_value5identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue5identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value5identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value5identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value5identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value5identifier", value);
    }

    /**
     * RS_value5label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue5labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value5label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value5label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value5label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value5label", value);
    }

    /**
     * RS_value5type. Its NotEqualTo form, for example, passes ("RS_value5type", value) to
     * forColumnNameNotEqualTo.
     */
    public MESRtPhaseDataShowValues0210Filter forValue5typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value5type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value5type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value5type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue5typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value5type", value);
    }

    /**
     * Slot 6 begins. All 20 methods again declare DatasweepException, so callers must catch or
     * propagate it even for a single condition.
     */
    public MESRtPhaseDataShowValues0210Filter forValue6EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value6", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value6", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value6", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value6", value);
    }

    /**
     * RS_value6displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue6displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value6displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value6displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value6displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value6displaystring", value);
    }

    /**
     * RS_value6identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue6identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value6identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value6identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value6identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value6identifier", value);
    }

    /**
     * RS_value6label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue6labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value6label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value6label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value6label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value6label", value);
    }

    /**
     * RS_value6type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue6typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value6type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value6type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value6type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue6typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value6type", value);
    }

    /**
     * Slot 7 begins, with the literals RS_value7 through RS_value7type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue7EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value7", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value7", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value7", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value7", value);
    }

    /**
     * RS_value7displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue7displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value7displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value7displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value7displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value7displaystring", value);
    }

    /**
     * RS_value7identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue7identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value7identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value7identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value7identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value7identifier", value);
    }

    /**
     * RS_value7label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue7labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value7label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value7label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value7label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value7label", value);
    }

    /**
     * RS_value7type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue7typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value7type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value7type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value7type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue7typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value7type", value);
    }

    /**
     * Slot 8 begins. For example, forValue8Containing("01") hands ("RS_value8", "01") to
     * forColumnNameContaining.
     */
    public MESRtPhaseDataShowValues0210Filter forValue8EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value8", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value8", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value8", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value8", value);
    }

    /**
     * RS_value8displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue8displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value8displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value8displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value8displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value8displaystring", value);
    }

    /**
     * RS_value8identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue8identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value8identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value8identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value8identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value8identifier", value);
    }

    /**
     * RS_value8label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue8labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value8label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value8label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value8label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value8label", value);
    }

    /**
     * RS_value8type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue8typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value8type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value8type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value8type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue8typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value8type", value);
    }

    /**
     * Slot 9 begins, the last single-digit slot.
     */
    public MESRtPhaseDataShowValues0210Filter forValue9EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value9", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value9", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value9", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value9", value);
    }

    /**
     * RS_value9displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue9displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value9displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value9displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value9displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value9displaystring", value);
    }

    /**
     * RS_value9identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue9identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value9identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value9identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value9identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value9identifier", value);
    }

    /**
     * RS_value9label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue9labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value9label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value9label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value9label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value9label", value);
    }

    /**
     * RS_value9type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue9typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value9type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value9type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value9type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue9typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value9type", value);
    }

    /**
     * Slot 10 begins. "RS_value10" is its own literal, not "RS_value1" with a suffix, so these
     * methods never touch slot-1 columns. Their names do share the prefix forValue1, so a
     * completion list for forValue1 also shows the slot 10 to 12 methods; check the digits when
     * picking one.
     */
    public MESRtPhaseDataShowValues0210Filter forValue10EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value10", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value10", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value10", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value10", value);
    }

    /**
     * RS_value10displaystring. The method is easy to confuse with forValue1displaystring...; only
     * the extra 0 separates them.
     */
    public MESRtPhaseDataShowValues0210Filter forValue10displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value10displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value10displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value10displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value10displaystring", value);
    }

    /**
     * RS_value10identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue10identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value10identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value10identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value10identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value10identifier", value);
    }

    /**
     * RS_value10label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue10labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value10label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value10label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value10label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value10label", value);
    }

    /**
     * RS_value10type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue10typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value10type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value10type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value10type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue10typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value10type", value);
    }

    /**
     * Slot 11 begins, with 11 in every column literal and method name.
     */
    public MESRtPhaseDataShowValues0210Filter forValue11EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value11", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value11", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value11", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value11", value);
    }

    /**
     * RS_value11displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue11displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value11displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value11displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value11displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value11displaystring", value);
    }

    /**
     * RS_value11identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue11identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value11identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value11identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value11identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value11identifier", value);
    }

    /**
     * RS_value11label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue11labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value11label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value11label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value11label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value11label", value);
    }

    /**
     * RS_value11type.
     */
    public MESRtPhaseDataShowValues0210Filter forValue11typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value11type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value11type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value11type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue11typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value11type", value);
    }

    /**
     * Slot 12 begins, the last block. The class offers no methods for any slot above 12.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12EqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value12", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12NotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value12", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12Containing(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value12", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12StartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value12", value);
    }

    /**
     * RS_value12displaystring.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12displaystringEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value12displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12displaystringNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value12displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12displaystringContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value12displaystring", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12displaystringStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value12displaystring", value);
    }

    /**
     * RS_value12identifier.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12identifierEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value12identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12identifierNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value12identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12identifierContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value12identifier", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12identifierStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value12identifier", value);
    }

    /**
     * RS_value12label.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12labelEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value12label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12labelNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value12label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12labelContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value12label", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12labelStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value12label", value);
    }

    /**
     * RS_value12type. Like every String column above, it gets the four operators in the fixed
     * order.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12typeEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameEqualTo("RS_value12type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12typeNotEqualTo(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameNotEqualTo("RS_value12type", value);
    }

    public MESRtPhaseDataShowValues0210Filter forValue12typeContaining(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameContaining("RS_value12type", value);
    }

    /**
     * Last of the 240 slot methods. A thirteenth slot would need another 20-method block with
     * literals RS_value13 and so on, because the slot count comes only from the methods written
     * here.
     */
    public MESRtPhaseDataShowValues0210Filter forValue12typeStartingWith(String value) throws DatasweepException {
        return (MESRtPhaseDataShowValues0210Filter) this.forColumnNameStartingWith("RS_value12type", value);
    }
}
