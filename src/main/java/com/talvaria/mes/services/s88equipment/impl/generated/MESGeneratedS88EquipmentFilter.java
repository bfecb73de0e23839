/*
 * Builds queries for equipment rows kept under a single AT definition, and returns the matches as
 * typed IMESS88Equipment objects. Callers chain forX methods and then call getFilteredObjects to
 * run the query. Each forX method passes a fixed column literal and a value to the matching
 * forColumnName method of MESATObjectFilter. The server and the conditions are held by the
 * superclass. Text columns get Containing, EqualTo, NotEqualTo and StartingWith. Long and Time
 * columns get EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan. Boolean and object columns
 * get only EqualTo and NotEqualTo. References to other equipment rows are reduced to their key
 * before they are passed on.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentFilter;
import java.util.List;

/**
 * Filter over X_S88Equipment rows. Each forX method adds one column condition and returns the filter for chaining.
 */
public abstract class MESGeneratedS88EquipmentFilter extends MESATObjectFilter implements IMESGeneratedS88EquipmentFilter
{
    /**
     * Fixed at 1 so that Java serialization treats instances as the same class version after
     * recompiling. Change it only when the serialized form is meant to become incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AT definition whose rows this filter queries; equal to the one the entity class reads.
     */
    protected static final String ATDEFINITION_NAME = "X_S88Equipment";

    /**
     * Passes the server and ATDEFINITION_NAME to the superclass, so every condition added later
     * targets equipment rows rather than equipment class rows.
     */
    public MESGeneratedS88EquipmentFilter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Takes the server from PCContext.getServerImpl() and then follows the same path as the Server
     * constructor.
     */
    public MESGeneratedS88EquipmentFilter()
    {
        this(PCContext.getServerImpl());
    }

    /**
     * Passes this filter and the IMESS88Equipment class token to
     * MESATObject.getFilteredMESATObjectList, which returns a typed list. Call it after all forX
     * conditions have been added.
     */
    @Override
    public List<IMESS88Equipment> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, IMESS88Equipment.class);
    }

    /**
     * Each forX result is cast to IMESS88EquipmentFilter. This class declares only the generated
     * interface, so the cast succeeds only when the returned object also implements
     * IMESS88EquipmentFilter.
     */
    @Override
    public IMESS88EquipmentFilter forBarcodeContaining(String value) throws DatasweepException
    {
        // Column literals are plain strings that must match the AT definition exactly. The
        // compiler does not check them.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_barcode", value);
    }

    @Override
    public IMESS88EquipmentFilter forBarcodeEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_barcode", value);
    }

    @Override
    public IMESS88EquipmentFilter forBarcodeNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_barcode", value);
    }

    @Override
    public IMESS88EquipmentFilter forBarcodeStartingWith(String value) throws DatasweepException
    {
        // The four text methods for one column share one literal and differ only in the superclass
        // operator. Renaming a column means editing all four.
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_barcode", value);
    }

    @Override
    public IMESS88EquipmentFilter forDescriptionContaining(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_description", value);
    }

    @Override
    public IMESS88EquipmentFilter forDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_description", value);
    }

    @Override
    public IMESS88EquipmentFilter forDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_description", value);
    }

    @Override
    public IMESS88EquipmentFilter forDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_description", value);
    }

    @Override
    public IMESS88EquipmentFilter forDisposableEqualTo(Boolean value) throws DatasweepException
    {
        // Boolean columns offer only EqualTo and NotEqualTo. A null Boolean is forwarded
        // unchanged, and how it is treated depends on forColumnNameEqualTo.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_disposable", value);
    }

    @Override
    public IMESS88EquipmentFilter forDisposableNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_disposable", value);
    }

    @Override
    public IMESS88EquipmentFilter forEquipmentLevelEqualTo(Long value) throws DatasweepException
    {
        // This column literal is the same as in the equipment class filter. This filter's own
        // ATDEFINITION_NAME is what makes it query equipment rows.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentFilter forEquipmentLevelGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        // When this and forEquipmentLevelLessThan are applied to one filter, they form a half-open
        // range. For example, >= 1 with < 3 keeps levels 1 and 2 and excludes 3.
        return (IMESS88EquipmentFilter) forColumnNameGreaterThanOrEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentFilter forEquipmentLevelLessThan(Long value) throws DatasweepException
    {
        // The exclusive upper bound lets adjacent ranges such as [1, 3) and [3, 5) split the
        // levels without either range including 3 twice.
        return (IMESS88EquipmentFilter) forColumnNameLessThan("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentFilter forEquipmentLevelNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_equipmentLevel", value);
    }

    @Override
    public IMESS88EquipmentFilter forExpiryChgErrBehaviorEqualTo(Long value) throws DatasweepException
    {
        // X_expiryChgErrBehavior is a Long column, so it gets the same equality and range
        // operators as the equipment level.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_expiryChgErrBehavior", value);
    }

    @Override
    public IMESS88EquipmentFilter forExpiryChgErrBehaviorGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameGreaterThanOrEqualTo("X_expiryChgErrBehavior", value);
    }

    @Override
    public IMESS88EquipmentFilter forExpiryChgErrBehaviorLessThan(Long value) throws DatasweepException
    {
        // For a single exact value, EqualTo is simpler than combining GreaterThanOrEqualTo with
        // LessThan at value + 1.
        return (IMESS88EquipmentFilter) forColumnNameLessThan("X_expiryChgErrBehavior", value);
    }

    @Override
    public IMESS88EquipmentFilter forExpiryChgErrBehaviorNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_expiryChgErrBehavior", value);
    }

    @Override
    public IMESS88EquipmentFilter forHistorianProviderContaining(String value) throws DatasweepException
    {
        // Historian provider is a String column with the four text operators.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_historianProvider", value);
    }

    @Override
    public IMESS88EquipmentFilter forHistorianProviderEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_historianProvider", value);
    }

    @Override
    public IMESS88EquipmentFilter forHistorianProviderNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_historianProvider", value);
    }

    @Override
    public IMESS88EquipmentFilter forHistorianProviderStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_historianProvider", value);
    }

    @Override
    public IMESS88EquipmentFilter forIdentifierContaining(String value) throws DatasweepException
    {
        // The identifier column uses the same literal in this filter and in the class filter. Each
        // filter still queries only its own AT definition.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentFilter forIdentifierEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentFilter forIdentifierNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentFilter forIdentifierStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_identifier", value);
    }

    @Override
    public IMESS88EquipmentFilter forInventoryNumberContaining(String value) throws DatasweepException
    {
        // The inventory number is text, so comparisons are by string and not by numeric order.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forInventoryNumberEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forInventoryNumberNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forInventoryNumberStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_inventoryNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forIsMigratedEqualTo(Boolean value) throws DatasweepException
    {
        // Null and Boolean.FALSE reach the superclass as different arguments. Choose deliberately
        // which one to pass.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_isMigrated", value);
    }

    @Override
    public IMESS88EquipmentFilter forIsMigratedNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_isMigrated", value);
    }

    @Override
    public IMESS88EquipmentFilter forIsTemplateEqualTo(Boolean value) throws DatasweepException
    {
        // The X_isTemplate flag and the X_templateEntity reference further down are separate
        // columns. A condition on one does not constrain the other.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_isTemplate", value);
    }

    @Override
    public IMESS88EquipmentFilter forIsTemplateNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_isTemplate", value);
    }

    @Override
    public IMESS88EquipmentFilter forLabelReportDesignEqualTo(ReportDesign value) throws DatasweepException
    {
        // The ReportDesign object is passed as it is, unlike the equipment references below, which
        // are reduced to their key first.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_labelReportDesign", value);
    }

    @Override
    public IMESS88EquipmentFilter forLabelReportDesignNotEqualTo(ReportDesign value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_labelReportDesign", value);
    }

    @Override
    public IMESS88EquipmentFilter forLDTemplateNameContaining(String value) throws DatasweepException
    {
        // The literal keeps the upper-case LD prefix exactly as written, unlike the camel-case
        // column names around it.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_LDTemplateName", value);
    }

    @Override
    public IMESS88EquipmentFilter forLDTemplateNameEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_LDTemplateName", value);
    }

    @Override
    public IMESS88EquipmentFilter forLDTemplateNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_LDTemplateName", value);
    }

    @Override
    public IMESS88EquipmentFilter forLDTemplateNameStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_LDTemplateName", value);
    }

    @Override
    public IMESS88EquipmentFilter forLogbookEnabledEqualTo(Boolean value) throws DatasweepException
    {
        // Same Boolean pair as disposable, but on X_logbookEnabled.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_logbookEnabled", value);
    }

    @Override
    public IMESS88EquipmentFilter forLogbookEnabledNotEqualTo(Boolean value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_logbookEnabled", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturerContaining(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturerEqualTo(String value) throws DatasweepException
    {
        // Manufacturer shares its column literal with the class filter but applies only to
        // equipment rows here.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturerNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturerStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_manufacturer", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturingDateEqualTo(Time value) throws DatasweepException
    {
        // Dates are passed as com.datasweep Time objects with the same four operators as the Long
        // columns.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturingDateGreaterThanOrEqualTo(Time value) throws DatasweepException
    {
        // With forManufacturingDateLessThan, this gives a date window that includes the start and
        // excludes the end.
        return (IMESS88EquipmentFilter) forColumnNameGreaterThanOrEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturingDateLessThan(Time value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameLessThan("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentFilter forManufacturingDateNotEqualTo(Time value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_manufacturingDate", value);
    }

    @Override
    public IMESS88EquipmentFilter forModeEqualTo(Long value) throws DatasweepException
    {
        // X_mode is a Long column, separate from the String column X_model just below. The two
        // literals differ by one letter, and the compiler will not catch a mix-up.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_mode", value);
    }

    @Override
    public IMESS88EquipmentFilter forModeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameGreaterThanOrEqualTo("X_mode", value);
    }

    @Override
    public IMESS88EquipmentFilter forModeLessThan(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameLessThan("X_mode", value);
    }

    @Override
    public IMESS88EquipmentFilter forModeNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_mode", value);
    }

    @Override
    public IMESS88EquipmentFilter forModelContaining(String value) throws DatasweepException
    {
        // X_model is text and gets the four text operators, while X_mode above gets range
        // operators.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_model", value);
    }

    @Override
    public IMESS88EquipmentFilter forModelEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_model", value);
    }

    @Override
    public IMESS88EquipmentFilter forModelNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_model", value);
    }

    @Override
    public IMESS88EquipmentFilter forModelStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_model", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideAIServerNameContaining(String value) throws DatasweepException
    {
        // Override server name is a String column with the standard four text methods.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_overrideAIServerName", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideAIServerNameEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_overrideAIServerName", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideAIServerNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_overrideAIServerName", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideAIServerNameStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_overrideAIServerName", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianAISrvContaining(String value) throws DatasweepException
    {
        // X_overrideHistorianAISrv, X_overrideHistorianASrv and X_overrideHistorianSrv are three
        // separate columns. Their literals differ only before Srv, so each group of methods must
        // keep its own literal.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_overrideHistorianAISrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianAISrvEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_overrideHistorianAISrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianAISrvNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_overrideHistorianAISrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianAISrvStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_overrideHistorianAISrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianASrvContaining(String value) throws DatasweepException
    {
        // This is the middle literal of the three similar override columns. Check it against the
        // column name when editing.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_overrideHistorianASrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianASrvEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_overrideHistorianASrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianASrvNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_overrideHistorianASrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianASrvStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_overrideHistorianASrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianSrvContaining(String value) throws DatasweepException
    {
        // This is the shortest of the three similar override column literals.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_overrideHistorianSrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianSrvEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_overrideHistorianSrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianSrvNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_overrideHistorianSrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideHistorianSrvStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_overrideHistorianSrv", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideLDAreaPathContaining(String value) throws DatasweepException
    {
        // The override area path is text. StartingWith suits matching a path prefix held in this
        // column.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_overrideLDAreaPath", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideLDAreaPathEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_overrideLDAreaPath", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideLDAreaPathNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_overrideLDAreaPath", value);
    }

    @Override
    public IMESS88EquipmentFilter forOverrideLDAreaPathStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_overrideLDAreaPath", value);
    }

    /**
     * The parent is another IMESS88Equipment, so the column holds that row's key. For example,
     * forParentEntityEqualTo(e) keeps rows whose X_parentEntity equals e.getKey().
     */
    @Override
    public IMESS88EquipmentFilter forParentEntityEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // A null parent is mapped to a null key before getKey is reached, so passing null cannot
        // cause a NullPointerException here.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_parentEntity", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88EquipmentFilter forParentEntityNotEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // Same null-to-null key mapping as the EqualTo variant. The superclass decides how a null
        // key is compared.
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_parentEntity", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88EquipmentFilter forSerialNumberContaining(String value) throws DatasweepException
    {
        // Serial number is a String column with the four text operators.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forSerialNumberEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forSerialNumberNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forSerialNumberStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_serialNumber", value);
    }

    @Override
    public IMESS88EquipmentFilter forShortDescriptionContaining(String value) throws DatasweepException
    {
        // X_shortDescription is separate from X_description. A text match on one ignores what is
        // stored in the other.
        return (IMESS88EquipmentFilter) forColumnNameContaining("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentFilter forShortDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentFilter forShortDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameStartingWith("X_shortDescription", value);
    }

    @Override
    public IMESS88EquipmentFilter forStateProxyEqualTo(StateProxy value) throws DatasweepException
    {
        // The StateProxy object is passed as it is, with no key extraction, like the ReportDesign
        // column above.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_stateProxy", value);
    }

    @Override
    public IMESS88EquipmentFilter forStateProxyNotEqualTo(StateProxy value) throws DatasweepException
    {
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_stateProxy", value);
    }

    @Override
    public IMESS88EquipmentFilter forTemplateEntityEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // The template is also an IMESS88Equipment, so only its key is compared. A null template
        // passes a null key, exactly like the parent methods.
        return (IMESS88EquipmentFilter) forColumnNameEqualTo("X_templateEntity", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88EquipmentFilter forTemplateEntityNotEqualTo(IMESS88Equipment value) throws DatasweepException
    {
        // Uses the same null guard as forTemplateEntityEqualTo, so both template methods pass the
        // same argument for a null value.
        return (IMESS88EquipmentFilter) forColumnNameNotEqualTo("X_templateEntity", value == null ? null : value.getKey());
    }

}
