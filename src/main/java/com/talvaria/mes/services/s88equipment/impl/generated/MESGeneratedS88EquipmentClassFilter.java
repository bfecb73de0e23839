/*
 * Builds queries for equipment class rows kept under a single AT definition, and returns the
 * matches as typed IMESS88EquipmentClass objects. A caller creates a concrete subclass and chains
 * any number of forX calls. Each call passes a fixed column literal and the caller's value to the
 * matching forColumnName method of MESATObjectFilter. The caller then calls getFilteredObjects to
 * run the query. The server and the accumulated conditions are held by the superclass. This class
 * only fixes the AT definition name, the column literals and the operators offered for each column
 * type.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClassFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentClassFilter;
import java.util.List;

/**
 * Filter over X_S88EquipmentClass rows. Each forX method adds one column condition and returns the filter for chaining.
 */
public abstract class MESGeneratedS88EquipmentClassFilter extends MESATObjectFilter implements IMESGeneratedS88EquipmentClassFilter
{
    /**
     * Fixed at 1 so that Java serialization treats instances as the same class version after
     * recompiling. Change it only when the serialized form is meant to become incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AT definition whose rows this filter queries; equal to the one the entity class reads.
     */
    protected static final String ATDEFINITION_NAME = "X_S88EquipmentClass";

    /**
     * Passes the given server and ATDEFINITION_NAME to the superclass constructor, so every
     * condition added later applies to that definition's rows.
     */
    public MESGeneratedS88EquipmentClassFilter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Takes the server from PCContext.getServerImpl() and then runs the same path as the Server
     * constructor. Use the other constructor when a specific server must be queried.
     */
    public MESGeneratedS88EquipmentClassFilter()
    {
        this(PCContext.getServerImpl());
    }

    /**
     * Hands this filter and the IMESS88EquipmentClass class token to
     * MESATObject.getFilteredMESATObjectList, which returns the results as a typed list. Call it
     * once the forX chain is complete.
     */
    @Override
    public List<IMESS88EquipmentClass> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, IMESS88EquipmentClass.class);
    }

    /**
     * Every forX method returns the superclass result cast to IMESS88EquipmentClassFilter. This
     * class declares only the generated interface, so the cast succeeds only if the returned
     * object also implements IMESS88EquipmentClassFilter.
     */
    @Override
    public IMESS88EquipmentClassFilter forDescriptionContaining(String value) throws DatasweepException
    {
        // The column literal must match the AT definition's column name exactly. It is a plain
        // string, so the compiler cannot catch a misspelling.
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_description", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_description", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_description", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forDescriptionStartingWith(String value) throws DatasweepException
    {
        // Text columns have four methods each: Containing, EqualTo, NotEqualTo and StartingWith.
        // The four differ only in which superclass operator they call, so renaming a column means
        // changing all four literals.
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_description", value);
    }

    /**
     * Boolean columns offer only EqualTo and NotEqualTo. The boxed parameter lets a caller pass
     * null, which is forwarded unchanged to the superclass.
     */
    @Override
    public IMESS88EquipmentClassFilter forDisposableEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_disposable", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forDisposableNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_disposable", value);
    }

    /**
     * Long and Time columns get EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan instead of
     * the text operators.
     */
    @Override
    public IMESS88EquipmentClassFilter forEquipmentLevelEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forEquipmentLevelGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        // Applying this together with forEquipmentLevelLessThan on the same filter gives a
        // half-open range. For example, >= 2 with < 4 keeps levels 2 and 3 and leaves out 4.
        return (IMESS88EquipmentClassFilter) forColumnNameGreaterThanOrEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forEquipmentLevelLessThan(Long value) throws DatasweepException
    {
        // The exclusive upper bound means two adjacent ranges such as [2, 4) and [4, 6) never both
        // include level 4.
        return (IMESS88EquipmentClassFilter) forColumnNameLessThan("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forEquipmentLevelNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forIdentifierContaining(String value) throws DatasweepException
    {
        // Identifier uses the same four text operators as description; only the column literal
        // differs.
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forIdentifierEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forIdentifierNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forIdentifierStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_identifier", value);
    }

    /**
     * The inventory number is a String column, so it gets text matching and no ordering operators.
     */
    @Override
    public IMESS88EquipmentClassFilter forInventoryNumberContaining(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forInventoryNumberEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forInventoryNumberNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forInventoryNumberStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forLogbookEnabledEqualTo(Boolean value) throws DatasweepException
    {
        // Same Boolean pair as disposable, but on its own column; each of the two flags is
        // filtered independently.
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_logbookEnabled", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forLogbookEnabledNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_logbookEnabled", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturerContaining(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturerEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturerNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturerStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_manufacturer", value);
    }

    /**
     * Dates are passed as com.datasweep Time objects and get the same four operators as the Long
     * level column.
     */
    @Override
    public IMESS88EquipmentClassFilter forManufacturingDateEqualTo(Time value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturingDateGreaterThanOrEqualTo(Time value) throws DatasweepException
    {
        // With forManufacturingDateLessThan, this gives a date window from a start value up to,
        // but not including, an end value.
        return (IMESS88EquipmentClassFilter) forColumnNameGreaterThanOrEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturingDateLessThan(Time value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameLessThan("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forManufacturingDateNotEqualTo(Time value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forModelContaining(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_model", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forModelEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_model", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forModelNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_model", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forModelStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_model", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forSerialNumberContaining(String value) throws DatasweepException
    {
        // Serial number is a String column with the full set of text operators, like model and
        // manufacturer above.
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forSerialNumberEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forSerialNumberNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forSerialNumberStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forShortDescriptionContaining(String value) throws DatasweepException
    {
        // X_shortDescription is a separate column from X_description. A condition on one does not
        // look at text stored only in the other.
        return (IMESS88EquipmentClassFilter) forColumnNameContaining("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forShortDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameNotEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentClassFilter forShortDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentClassFilter) forColumnNameStartingWith("X_shortDescription", value);
    }

}
