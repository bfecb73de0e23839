/*
 * Selects rows of the parameter list AT definition and returns them as objects. The constructors
 * fix the server and the AT definition, either RS_ParamEqPropertyList0100 or a name a subclass
 * passes in. Each for... method adds one condition on one column through the inherited
 * MESATObjectFilter methods, so a caller chains conditions and then calls getFilteredObjects to
 * fetch the matching rows. Every for... method can throw DatasweepException, while
 * getFilteredObjects declares no checked exception.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

/**
 * Filter over the parameter list rows. Each for... method casts the result of the column condition
 * to MESGeneratedParamEqPropertyList0100Filter. The cast always holds, as the filter returns
 * itself, and it lets calls chain.
 */
public abstract class MESGeneratedParamEqPropertyList0100Filter
        extends MESATObjectFilter {

    /**
     * An explicit serialVersionUID keeps the serialized form compatible across recompiles.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Must match the AT definition name used by MESGeneratedParamEqPropertyList0100.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamEqPropertyList0100";

    /**
     * Both public constructors use the fixed AT definition name, so only subclasses can point the
     * filter at another definition.
     */
    public MESGeneratedParamEqPropertyList0100Filter(final Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedParamEqPropertyList0100Filter() {
        // Takes the server from PCContext instead of a passed-in one.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Lets subclasses query another AT definition with the same columns, as the runtime filter
     * does.
     */
    protected MESGeneratedParamEqPropertyList0100Filter(final Server server, final String atdefinitionName) {
        super(server, atdefinitionName);
    }

    /**
     * Returns all MESParamEqPropertyList0100 objects that match the filter
     * criteria.
     */
    public List<MESParamEqPropertyList0100> getFilteredObjects() {
        // Builds MESParamEqPropertyList0100 instances; the runtime filter overrides this to build
        // MESRtParamEqPropertyList0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamEqPropertyList0100.class);
    }

    /**
     * Column names here must match those read and written by MESGeneratedParamEqPropertyList0100.
     */
    public MESGeneratedParamEqPropertyList0100Filter forPropertyIdentifierEqualTo(final java.lang.String value)
            throws DatasweepException {
        // For example, forPropertyIdentifierEqualTo("A").forPropertyKindEqualTo("B") puts two
        // conditions on the same filter before getFilteredObjects runs it.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_PropertyIdentifier", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyIdentifierNotEqualTo(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_PropertyIdentifier", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyIdentifierContaining(final java.lang.String value)
            throws DatasweepException {
        // Identifier, kind and attribute are String columns and get all four text conditions:
        // equal, not equal, containing and starting with.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameContaining("RS_PropertyIdentifier",
                value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyIdentifierStartingWith(final java.lang.String value)
            throws DatasweepException {
        // The value is passed on unchanged; the inherited method decides how it is matched against
        // the start of the column.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameStartingWith("RS_PropertyIdentifier",
                value);
    }

    /**
     * Compares the reference column against the given equipment class object.
     */
    public MESGeneratedParamEqPropertyList0100Filter forPropertyClassEqualTo(final IMESS88EquipmentClass value)
            throws DatasweepException {
        // The equipment class object itself is passed, not its key or identifier; the inherited
        // method turns it into the column comparison.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_PropertyClass", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyClassNotEqualTo(final IMESS88EquipmentClass value)
            throws DatasweepException {
        // The reference column offers only equal and not-equal conditions, with no text matching.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_PropertyClass", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyKindEqualTo(final java.lang.String value)
            throws DatasweepException {
        // The kind is compared as a plain String here, not as an EquipmentQueryPropertyKind.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_PropertyKind", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyKindNotEqualTo(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_PropertyKind", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyKindContaining(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameContaining("RS_PropertyKind", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyKindStartingWith(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameStartingWith("RS_PropertyKind", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyAttributeEqualTo(final java.lang.String value)
            throws DatasweepException {
        // The attribute column is filtered on its own; pair it with a kind condition to narrow the
        // rows to one kind.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_PropertyAttribute", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyAttributeNotEqualTo(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_PropertyAttribute", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyAttributeContaining(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameContaining("RS_PropertyAttribute", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPropertyAttributeStartingWith(final java.lang.String value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameStartingWith("RS_PropertyAttribute", value);
    }

    /**
     * Sorting order and position are Long columns and only offer equal and not-equal conditions.
     */
    public MESGeneratedParamEqPropertyList0100Filter forSortingOrderEqualTo(final java.lang.Long value)
            throws DatasweepException {
        // The value is a boxed Long, so it is passed on as an object and not as a primitive.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_SortingOrder", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forSortingOrderNotEqualTo(final java.lang.Long value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_SortingOrder", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPositionEqualTo(final java.lang.Long value)
            throws DatasweepException {
        // Position uses the same two conditions as sorting order.
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameEqualTo("RS_Position", value);
    }

    public MESGeneratedParamEqPropertyList0100Filter forPositionNotEqualTo(final java.lang.Long value)
            throws DatasweepException {
        return (MESGeneratedParamEqPropertyList0100Filter) forColumnNameNotEqualTo("RS_Position", value);
    }

}
