/*
 * Declares the query surface for scale equipment records: condition methods grouped in small
 * families, one family per stored attribute, plus getFilteredObjects, which returns the matching
 * records as IMESATScaleEquipment values. Each condition method takes one attribute value and
 * returns an IMESATScaleEquipmentFilter, so the signatures allow several conditions to be chained
 * in one expression before the list is fetched. The operators offered depend on the parameter
 * type. String attributes get Containing, EqualTo, NotEqualTo and StartingWith. Boolean and
 * Equipment attributes get only EqualTo and NotEqualTo, and Long attributes get EqualTo,
 * NotEqualTo, GreaterThanOrEqualTo and LessThan. Every condition method declares
 * DatasweepException, while getFilteredObjects declares no checked exception.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipmentFilter;

import java.util.List;

/**
 * Filter for ATScaleEquipment objects.
 */
public interface IMESGeneratedATScaleEquipmentFilter extends IMESATObjectFilter {

	/**
	 * This is the only member declared here that hands back records rather than a filter. The list
	 * is typed as IMESATScaleEquipment. Unlike every condition method, it declares no checked
	 * exception, so the compiler asks callers to handle DatasweepException only around the
	 * condition calls, not around this one.
	 */
	public List<IMESATScaleEquipment> getFilteredObjects();

	/**
	 * By their names, Containing, StartingWith and EqualTo differ in how much of the stored text
	 * the argument must cover. For example, an argument of "ok" would match a stored comment of
	 * "not ok" under Containing, but not under StartingWith or EqualTo.
	 */
	public IMESATScaleEquipmentFilter forCalibrationCommentContaining(String calibrationComment) throws DatasweepException;

	/**
	 * The declared return type is the separately imported IMESATScaleEquipmentFilter, not this
	 * generated interface. A chain of calls therefore continues on whatever that imported
	 * interface declares, and a change to that type affects every condition method here at once.
	 */
	public IMESATScaleEquipmentFilter forCalibrationCommentEqualTo(String calibrationComment) throws DatasweepException;

	/**
	 * NotEqualTo is the only negated text operator declared for any String attribute. No
	 * not-containing or not-starting-with variant exists, so this interface offers no direct way
	 * to exclude records by substring or prefix.
	 */
	public IMESATScaleEquipmentFilter forCalibrationCommentNotEqualTo(String calibrationComment) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCalibrationCommentStartingWith(String calibrationComment) throws DatasweepException;

	/**
	 * Boolean attributes take a boxed Boolean rather than a primitive, so null compiles as an
	 * argument. What a null condition selects is not fixed by this declaration; the implementation
	 * decides it.
	 */
	public IMESATScaleEquipmentFilter forCanAdjustEqualTo(Boolean canAdjust) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanAdjustNotEqualTo(Boolean canAdjust) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanCalibrateEqualTo(Boolean canCalibrate) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanCalibrateNotEqualTo(Boolean canCalibrate) throws DatasweepException;

	/**
	 * canId follows the same EqualTo and NotEqualTo pair as the other Boolean capability
	 * attributes. Like the others, it offers no operator that tests whether the value is set at
	 * all.
	 */
	public IMESATScaleEquipmentFilter forCanIdEqualTo(Boolean canId) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanIdNotEqualTo(Boolean canId) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanLockKeysEqualTo(Boolean canLockKeys) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanLockKeysNotEqualTo(Boolean canLockKeys) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanManSetDefTareEqualTo(Boolean canManSetDefTare) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanManSetDefTareNotEqualTo(Boolean canManSetDefTare) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanNominalValueEqualTo(Boolean canNominalValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanNominalValueNotEqualTo(Boolean canNominalValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanTareEqualTo(Boolean canTare) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanTareNotEqualTo(Boolean canTare) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanWeighEqualTo(Boolean canWeigh) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanWeighNotEqualTo(Boolean canWeigh) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanZeroEqualTo(Boolean canZero) throws DatasweepException;

	public IMESATScaleEquipmentFilter forCanZeroNotEqualTo(Boolean canZero) throws DatasweepException;

	/**
	 * Whole-number attributes take a boxed Long, so, as with the Boolean conditions, a null
	 * argument compiles and its effect is left to the implementation. A plain int literal such as
	 * 3 will not box to Long, so callers must write 3L or pass a Long.
	 */
	public IMESATScaleEquipmentFilter forComPortEqualTo(Long comPort) throws DatasweepException;

	/**
	 * By name, GreaterThanOrEqualTo is inclusive and its partner LessThan is exclusive, which
	 * gives half-open bounds. For example, ports 1 through 4 are described by
	 * GreaterThanOrEqualTo(1L) together with LessThan(5L), if both conditions apply to the same
	 * query.
	 */
	public IMESATScaleEquipmentFilter forComPortGreaterThanOrEqualTo(Long comPort) throws DatasweepException;

	/**
	 * No LessThanOrEqualTo or GreaterThan variant is declared for any Long attribute. An inclusive
	 * upper bound n is therefore written LessThan(n + 1), and an exclusive lower bound n is
	 * written GreaterThanOrEqualTo(n + 1). When n is Long.MAX_VALUE, n + 1 wraps to
	 * Long.MIN_VALUE, so that bound cannot be expressed this way.
	 */
	public IMESATScaleEquipmentFilter forComPortLessThan(Long comPort) throws DatasweepException;

	public IMESATScaleEquipmentFilter forComPortNotEqualTo(Long comPort) throws DatasweepException;

	public IMESATScaleEquipmentFilter forDriverContaining(String driver) throws DatasweepException;

	public IMESATScaleEquipmentFilter forDriverEqualTo(String driver) throws DatasweepException;

	public IMESATScaleEquipmentFilter forDriverNotEqualTo(String driver) throws DatasweepException;

	public IMESATScaleEquipmentFilter forDriverStartingWith(String driver) throws DatasweepException;

	/**
	 * Equipment attributes compare against an Equipment object from the client library, not
	 * against a name or key string. A caller must therefore obtain that Equipment instance before
	 * it can build this condition.
	 */
	public IMESATScaleEquipmentFilter forEquipmentEqualTo(Equipment equipment) throws DatasweepException;

	public IMESATScaleEquipmentFilter forEquipmentNotEqualTo(Equipment equipment) throws DatasweepException;

	/**
	 * Locale is stored as free text with the four text operators. By name, EqualTo compares the
	 * whole string, so differently written forms of the same locale count as different values.
	 */
	public IMESATScaleEquipmentFilter forLocaleContaining(String locale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forLocaleEqualTo(String locale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forLocaleNotEqualTo(String locale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forLocaleStartingWith(String locale) throws DatasweepException;

	/**
	 * lockKeys is a separate Boolean attribute from canLockKeys, which has its own pair above. A
	 * condition on one of them places no restriction on the other.
	 */
	public IMESATScaleEquipmentFilter forLockKeysEqualTo(Boolean lockKeys) throws DatasweepException;

	public IMESATScaleEquipmentFilter forLockKeysNotEqualTo(Boolean lockKeys) throws DatasweepException;

	/**
	 * Precision has the same four Long operators as comPort. An exact precision p can also be
	 * written as GreaterThanOrEqualTo(p) plus LessThan(p + 1), which selects the same single
	 * value.
	 */
	public IMESATScaleEquipmentFilter forPrecisionEqualTo(Long precision) throws DatasweepException;

	public IMESATScaleEquipmentFilter forPrecisionGreaterThanOrEqualTo(Long precision) throws DatasweepException;

	public IMESATScaleEquipmentFilter forPrecisionLessThan(Long precision) throws DatasweepException;

	public IMESATScaleEquipmentFilter forPrecisionNotEqualTo(Long precision) throws DatasweepException;

	public IMESATScaleEquipmentFilter forProtocolContaining(String protocol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forProtocolEqualTo(String protocol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forProtocolNotEqualTo(String protocol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forProtocolStartingWith(String protocol) throws DatasweepException;

	/**
	 * The high, low and resolution values for ranges 1 to 3 are String-typed and have only the
	 * text operators. None of them has a greater-than or less-than condition. By name, EqualTo
	 * compares text, so "10" and "10.0" would count as different values.
	 */
	public IMESATScaleEquipmentFilter forRange1HighContaining(String range1High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1HighEqualTo(String range1High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1HighNotEqualTo(String range1High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1HighStartingWith(String range1High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1LowContaining(String range1Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1LowEqualTo(String range1Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1LowNotEqualTo(String range1Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1LowStartingWith(String range1Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1ResolutionContaining(String range1Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1ResolutionEqualTo(String range1Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1ResolutionNotEqualTo(String range1Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange1ResolutionStartingWith(String range1Resolution) throws DatasweepException;

	/**
	 * Range 2 repeats the twelve String conditions of range 1 (high, low and resolution, with four
	 * operators each), under its own attribute names.
	 */
	public IMESATScaleEquipmentFilter forRange2HighContaining(String range2High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2HighEqualTo(String range2High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2HighNotEqualTo(String range2High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2HighStartingWith(String range2High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2LowContaining(String range2Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2LowEqualTo(String range2Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2LowNotEqualTo(String range2Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2LowStartingWith(String range2Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2ResolutionContaining(String range2Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2ResolutionEqualTo(String range2Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2ResolutionNotEqualTo(String range2Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange2ResolutionStartingWith(String range2Resolution) throws DatasweepException;

	/**
	 * Range 3 completes the set of nine String range attributes, which gives 36 range conditions
	 * across the three ranges.
	 */
	public IMESATScaleEquipmentFilter forRange3HighContaining(String range3High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3HighEqualTo(String range3High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3HighNotEqualTo(String range3High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3HighStartingWith(String range3High) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3LowContaining(String range3Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3LowEqualTo(String range3Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3LowNotEqualTo(String range3Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3LowStartingWith(String range3Low) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3ResolutionContaining(String range3Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3ResolutionEqualTo(String range3Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3ResolutionNotEqualTo(String range3Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRange3ResolutionStartingWith(String range3Resolution) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemoteIPContaining(String remoteIP) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemoteIPEqualTo(String remoteIP) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemoteIPNotEqualTo(String remoteIP) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemoteIPStartingWith(String remoteIP) throws DatasweepException;

	/**
	 * The remote port is a Long with the four numeric operators. Unlike remoteIP, it can be
	 * bounded by range, using the half-open pair described for comPort.
	 */
	public IMESATScaleEquipmentFilter forRemotePortEqualTo(Long remotePort) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemotePortGreaterThanOrEqualTo(Long remotePort) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemotePortLessThan(Long remotePort) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRemotePortNotEqualTo(Long remotePort) throws DatasweepException;

	/**
	 * The resolution factor is a Long, while the per-range resolutions above are Strings. Only
	 * this attribute among them accepts numeric bounds.
	 */
	public IMESATScaleEquipmentFilter forResolutionFactorEqualTo(Long resolutionFactor) throws DatasweepException;

	public IMESATScaleEquipmentFilter forResolutionFactorGreaterThanOrEqualTo(Long resolutionFactor) throws DatasweepException;

	public IMESATScaleEquipmentFilter forResolutionFactorLessThan(Long resolutionFactor) throws DatasweepException;

	public IMESATScaleEquipmentFilter forResolutionFactorNotEqualTo(Long resolutionFactor) throws DatasweepException;

	/**
	 * roomStatic is typed as Equipment, like the equipment attribute. Both pairs take the same
	 * kind of argument, but each filters on its own stored attribute.
	 */
	public IMESATScaleEquipmentFilter forRoomStaticEqualTo(Equipment roomStatic) throws DatasweepException;

	public IMESATScaleEquipmentFilter forRoomStaticNotEqualTo(Equipment roomStatic) throws DatasweepException;

	/**
	 * scale takes a Long with EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan. Its values
	 * can be bounded numerically, unlike the String-typed range values.
	 */
	public IMESATScaleEquipmentFilter forScaleEqualTo(Long scale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forScaleGreaterThanOrEqualTo(Long scale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forScaleLessThan(Long scale) throws DatasweepException;

	public IMESATScaleEquipmentFilter forScaleNotEqualTo(Long scale) throws DatasweepException;

	/**
	 * Serial numbers are String-typed, so matching is textual. By name, EqualTo("007") and
	 * EqualTo("7") would select different records, and StartingWith can select a block of serials
	 * that share a leading prefix.
	 */
	public IMESATScaleEquipmentFilter forSerialNumberContaining(String serialNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forSerialNumberEqualTo(String serialNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forSerialNumberNotEqualTo(String serialNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forSerialNumberStartingWith(String serialNumber) throws DatasweepException;

	/**
	 * shortDescription has the full set of four text operators. Containing suits a search on a
	 * word anywhere in the description.
	 */
	public IMESATScaleEquipmentFilter forShortDescriptionContaining(String shortDescription) throws DatasweepException;

	public IMESATScaleEquipmentFilter forShortDescriptionEqualTo(String shortDescription) throws DatasweepException;

	public IMESATScaleEquipmentFilter forShortDescriptionNotEqualTo(String shortDescription) throws DatasweepException;

	public IMESATScaleEquipmentFilter forShortDescriptionStartingWith(String shortDescription) throws DatasweepException;

	/**
	 * terminalNumber is one of the six Long attributes. The six are comPort, precision,
	 * remotePort, resolutionFactor, scale and terminalNumber, and each has exactly the four
	 * numeric operators.
	 */
	public IMESATScaleEquipmentFilter forTerminalNumberEqualTo(Long terminalNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTerminalNumberGreaterThanOrEqualTo(Long terminalNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTerminalNumberLessThan(Long terminalNumber) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTerminalNumberNotEqualTo(Long terminalNumber) throws DatasweepException;

	/**
	 * Test weights 1 to 4 each have four String attributes: LowerTol, PlannedValue, Position and
	 * UpperTol. Each attribute has the four text operators, which makes 64 condition methods for
	 * the test weights in all. As with the ranges, tolerances and planned values cannot be
	 * compared numerically.
	 */
	public IMESATScaleEquipmentFilter forTestWeight1LowerTolContaining(String testWeight1LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1LowerTolEqualTo(String testWeight1LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1LowerTolNotEqualTo(String testWeight1LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1LowerTolStartingWith(String testWeight1LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PlannedValueContaining(String testWeight1PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PlannedValueEqualTo(String testWeight1PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PlannedValueNotEqualTo(String testWeight1PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PlannedValueStartingWith(String testWeight1PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PositionContaining(String testWeight1Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PositionEqualTo(String testWeight1Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PositionNotEqualTo(String testWeight1Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1PositionStartingWith(String testWeight1Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1UpperTolContaining(String testWeight1UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1UpperTolEqualTo(String testWeight1UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1UpperTolNotEqualTo(String testWeight1UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight1UpperTolStartingWith(String testWeight1UpperTol) throws DatasweepException;

	/**
	 * Test weight 2 mirrors the sixteen conditions of test weight 1, with the same attribute
	 * suffixes and operators.
	 */
	public IMESATScaleEquipmentFilter forTestWeight2LowerTolContaining(String testWeight2LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2LowerTolEqualTo(String testWeight2LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2LowerTolNotEqualTo(String testWeight2LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2LowerTolStartingWith(String testWeight2LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PlannedValueContaining(String testWeight2PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PlannedValueEqualTo(String testWeight2PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PlannedValueNotEqualTo(String testWeight2PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PlannedValueStartingWith(String testWeight2PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PositionContaining(String testWeight2Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PositionEqualTo(String testWeight2Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PositionNotEqualTo(String testWeight2Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2PositionStartingWith(String testWeight2Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2UpperTolContaining(String testWeight2UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2UpperTolEqualTo(String testWeight2UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2UpperTolNotEqualTo(String testWeight2UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight2UpperTolStartingWith(String testWeight2UpperTol) throws DatasweepException;

	/**
	 * Test weight 3 follows the same sixteen-method pattern. A condition on one test weight's
	 * tolerance does not constrain another test weight's tolerance.
	 */
	public IMESATScaleEquipmentFilter forTestWeight3LowerTolContaining(String testWeight3LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3LowerTolEqualTo(String testWeight3LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3LowerTolNotEqualTo(String testWeight3LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3LowerTolStartingWith(String testWeight3LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PlannedValueContaining(String testWeight3PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PlannedValueEqualTo(String testWeight3PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PlannedValueNotEqualTo(String testWeight3PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PlannedValueStartingWith(String testWeight3PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PositionContaining(String testWeight3Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PositionEqualTo(String testWeight3Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PositionNotEqualTo(String testWeight3Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3PositionStartingWith(String testWeight3Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3UpperTolContaining(String testWeight3UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3UpperTolEqualTo(String testWeight3UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3UpperTolNotEqualTo(String testWeight3UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight3UpperTolStartingWith(String testWeight3UpperTol) throws DatasweepException;

	/**
	 * Test weight 4 is the last declared test weight. No condition here spans test weights, so a
	 * value must be matched on each weight separately.
	 */
	public IMESATScaleEquipmentFilter forTestWeight4LowerTolContaining(String testWeight4LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4LowerTolEqualTo(String testWeight4LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4LowerTolNotEqualTo(String testWeight4LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4LowerTolStartingWith(String testWeight4LowerTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PlannedValueContaining(String testWeight4PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PlannedValueEqualTo(String testWeight4PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PlannedValueNotEqualTo(String testWeight4PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PlannedValueStartingWith(String testWeight4PlannedValue) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PositionContaining(String testWeight4Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PositionEqualTo(String testWeight4Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PositionNotEqualTo(String testWeight4Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4PositionStartingWith(String testWeight4Position) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4UpperTolContaining(String testWeight4UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4UpperTolEqualTo(String testWeight4UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4UpperTolNotEqualTo(String testWeight4UpperTol) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestWeight4UpperTolStartingWith(String testWeight4UpperTol) throws DatasweepException;

	/**
	 * testingComment is a text attribute separate from calibrationComment at the top of the
	 * interface. A condition on one comment does not look at the other.
	 */
	public IMESATScaleEquipmentFilter forTestingCommentContaining(String testingComment) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestingCommentEqualTo(String testingComment) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestingCommentNotEqualTo(String testingComment) throws DatasweepException;

	public IMESATScaleEquipmentFilter forTestingCommentStartingWith(String testingComment) throws DatasweepException;

	/**
	 * The unit of measure is a String attribute with the text operators. By name, EqualTo compares
	 * text exactly, so unit spellings that differ only in form or letter case may not match.
	 */
	public IMESATScaleEquipmentFilter forUomContaining(String uom) throws DatasweepException;

	public IMESATScaleEquipmentFilter forUomEqualTo(String uom) throws DatasweepException;

	public IMESATScaleEquipmentFilter forUomNotEqualTo(String uom) throws DatasweepException;

	public IMESATScaleEquipmentFilter forUomStartingWith(String uom) throws DatasweepException;
}
