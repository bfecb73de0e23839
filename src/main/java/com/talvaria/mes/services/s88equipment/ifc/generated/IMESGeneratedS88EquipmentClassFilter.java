/*
 * Declares the query criteria for X_S88EquipmentClass records, one group per attribute, and
 * getFilteredObjects returns the matches as IMESS88EquipmentClass objects. Each criterion returns
 * IMESS88EquipmentClassFilter, the subtype, so a chain such as forIdentifierStartingWith then
 * forDisposableEqualTo keeps the specific filter type without casts. Every criterion may throw the
 * checked DatasweepException, which callers must catch or declare. The operators follow the
 * attribute's type: text gets equality, prefix and substring tests; Boolean gets equality only;
 * Long and Time add ordering tests.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClassFilter;

import java.util.List;

/**
 * Typed filter over X_S88EquipmentClass rows. Each criterion returns the filter so calls can be chained.
 */
public interface IMESGeneratedS88EquipmentClassFilter extends IMESATObjectFilter {

	/**
	 * Criteria are set through the for... methods; this call hands back the matching objects,
	 * typed so that they need no cast.
	 */
	public List<IMESS88EquipmentClass> getFilteredObjects();

	/**
	 * EqualTo and NotEqualTo compare the whole text, while StartingWith and Containing test only
	 * part of it. For example, a description of Mixer line A matches StartingWith("Mix") and
	 * Containing("line") but not EqualTo("Mixer").
	 */
	public IMESS88EquipmentClassFilter forDescriptionContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forDescriptionStartingWith(String value) throws DatasweepException;

	/**
	 * Boolean attributes such as Disposable and LogbookEnabled offer only EqualTo and NotEqualTo,
	 * since a flag has no order or substring to test.
	 */
	public IMESS88EquipmentClassFilter forDisposableEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forDisposableNotEqualTo(Boolean value) throws DatasweepException;

	/**
	 * EquipmentLevel is matched by its Long choice value, not by the choice element or its meaning
	 * text. GreaterThanOrEqualTo includes its bound and LessThan excludes it, so bounds of 2 and 5
	 * bracket the values 2, 3 and 4.
	 */
	public IMESS88EquipmentClassFilter forEquipmentLevelEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forEquipmentLevelGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forEquipmentLevelLessThan(Long value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forEquipmentLevelNotEqualTo(Long value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forIdentifierContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forIdentifierEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forIdentifierNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forIdentifierStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forInventoryNumberContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forInventoryNumberEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forInventoryNumberNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forInventoryNumberStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forLogbookEnabledEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forLogbookEnabledNotEqualTo(Boolean value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forManufacturerContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturerEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturerNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturerStartingWith(String value) throws DatasweepException;

	/**
	 * Manufacturing dates use the same pair of an inclusive lower bound and an exclusive upper
	 * bound. Consecutive ranges, such as the start of one month up to the start of the next,
	 * therefore meet without overlap or gap.
	 */
	public IMESS88EquipmentClassFilter forManufacturingDateEqualTo(Time value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturingDateGreaterThanOrEqualTo(Time value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturingDateLessThan(Time value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forManufacturingDateNotEqualTo(Time value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forModelContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forModelEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forModelNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forModelStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forSerialNumberContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forSerialNumberEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forSerialNumberNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forSerialNumberStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentClassFilter forShortDescriptionContaining(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forShortDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentClassFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

}
