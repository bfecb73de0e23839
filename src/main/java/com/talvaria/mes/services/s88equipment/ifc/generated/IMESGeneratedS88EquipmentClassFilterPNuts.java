/*
 * Declares query conditions on S88 equipment class records, with getFilteredObjects, which takes
 * no argument, returning the outcome as a Response. The comparisons offered depend on the
 * attribute type. String attributes take Containing, StartingWith, EqualTo and NotEqualTo, and
 * Boolean ones take EqualTo and NotEqualTo. The Long equipment level and the Time manufacturing
 * date add GreaterThanOrEqualTo and LessThan.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * extension facet: S88 Equipment class - Filter
 */
public interface IMESGeneratedS88EquipmentClassFilterPNuts extends IMESATObjectFilterPNuts {
    /**
     * Containing matches the text anywhere in the description, while StartingWith requires it at
     * the front. Any value that starts with the argument also contains it, so for the same
     * argument StartingWith is the narrower match.
     */
    public Response forDescriptionContaining(String description);
    public Response forDescriptionEqualTo(String description);
    public Response forDescriptionNotEqualTo(String description);
    public Response forDescriptionStartingWith(String description);
    public Response forDisposableEqualTo(Boolean disposable);
    public Response forDisposableNotEqualTo(Boolean disposable);
    /**
     * Equipment level takes a range. GreaterThanOrEqualTo(2) includes level 2 and LessThan(2)
     * excludes it, so the two bounds split the values at the same point with no overlap.
     */
    public Response forEquipmentLevelEqualTo(Long equipmentLevel);
    public Response forEquipmentLevelGreaterThanOrEqualTo(Long equipmentLevel);
    public Response forEquipmentLevelLessThan(Long equipmentLevel);
    public Response forEquipmentLevelNotEqualTo(Long equipmentLevel);
    public Response forIdentifierContaining(String identifier);
    public Response forIdentifierEqualTo(String identifier);
    public Response forIdentifierNotEqualTo(String identifier);
    public Response forIdentifierStartingWith(String identifier);
    public Response forInventoryNumberContaining(String inventoryNumber);
    public Response forInventoryNumberEqualTo(String inventoryNumber);
    public Response forInventoryNumberNotEqualTo(String inventoryNumber);
    public Response forInventoryNumberStartingWith(String inventoryNumber);
    public Response forLogbookEnabledEqualTo(Boolean logbookEnabled);
    public Response forLogbookEnabledNotEqualTo(Boolean logbookEnabled);
    public Response forManufacturerContaining(String manufacturer);
    public Response forManufacturerEqualTo(String manufacturer);
    public Response forManufacturerNotEqualTo(String manufacturer);
    public Response forManufacturerStartingWith(String manufacturer);
    /**
     * Manufacturing date is compared as a Time value. Combining GreaterThanOrEqualTo on one date
     * with LessThan on a later one includes the lower date and excludes the upper one, giving a
     * half-open interval.
     */
    public Response forManufacturingDateEqualTo(Time manufacturingDate);
    public Response forManufacturingDateGreaterThanOrEqualTo(Time manufacturingDate);
    public Response forManufacturingDateLessThan(Time manufacturingDate);
    public Response forManufacturingDateNotEqualTo(Time manufacturingDate);
    public Response forModelContaining(String model);
    public Response forModelEqualTo(String model);
    public Response forModelNotEqualTo(String model);
    public Response forModelStartingWith(String model);
    public Response forSerialNumberContaining(String serialNumber);
    public Response forSerialNumberEqualTo(String serialNumber);
    public Response forSerialNumberNotEqualTo(String serialNumber);
    public Response forSerialNumberStartingWith(String serialNumber);
    public Response forShortDescriptionContaining(String shortDescription);
    public Response forShortDescriptionEqualTo(String shortDescription);
    public Response forShortDescriptionNotEqualTo(String shortDescription);
    public Response forShortDescriptionStartingWith(String shortDescription);
    public Response getFilteredObjects();
}
