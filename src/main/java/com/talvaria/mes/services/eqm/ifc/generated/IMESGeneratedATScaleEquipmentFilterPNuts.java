/*
 * Declares a query filter over scale equipment objects, with one method per attribute and
 * comparison (184 in all) plus getFilteredObjects. The comparisons offered depend on the parameter
 * type. The two Equipment attributes and the ten Boolean attributes get EqualTo and NotEqualTo.
 * The six Long attributes add GreaterThanOrEqualTo and LessThan, and the thirty-four String
 * attributes add StartingWith and Containing. Every method returns a Response rather than the
 * filter itself, so criteria are set by separate calls on one filter object instead of by chaining
 * on return values; the attribute names and types match the accessors of
 * IMESGeneratedATScaleEquipmentPNuts.
 */
package com.talvaria.mes.services.eqm.ifc.generated;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Extends IMESATObjectFilterPNuts, so implementations also carry whatever that base interface
 * declares; only the scale-specific criteria are listed here.
 */
public interface IMESGeneratedATScaleEquipmentFilterPNuts extends IMESATObjectFilterPNuts {
   /**
    * Both Equipment-typed attributes, this one and RoomStatic, accept only equality and
    * inequality, since no ordering or text match is declared for an Equipment parameter.
    */
   Response forEquipmentEqualTo(Equipment paramEquipment);

   Response forEquipmentNotEqualTo(Equipment paramEquipment);

   Response forRoomStaticEqualTo(Equipment paramEquipment);

   Response forRoomStaticNotEqualTo(Equipment paramEquipment);

   /**
    * Each Boolean attribute has exactly two criteria, EqualTo and NotEqualTo; the parameter is the
    * boxed Boolean, so the language lets a caller pass null as well as true or false.
    */
   Response forCanAdjustEqualTo(Boolean paramBoolean);

   Response forCanAdjustNotEqualTo(Boolean paramBoolean);

   Response forCanCalibrateEqualTo(Boolean paramBoolean);

   Response forCanCalibrateNotEqualTo(Boolean paramBoolean);

   Response forCanIdEqualTo(Boolean paramBoolean);

   Response forCanIdNotEqualTo(Boolean paramBoolean);

   Response forCanLockKeysEqualTo(Boolean paramBoolean);

   Response forCanLockKeysNotEqualTo(Boolean paramBoolean);

   Response forCanManSetDefTareEqualTo(Boolean paramBoolean);

   Response forCanManSetDefTareNotEqualTo(Boolean paramBoolean);

   Response forCanNominalValueEqualTo(Boolean paramBoolean);

   Response forCanNominalValueNotEqualTo(Boolean paramBoolean);

   Response forCanTareEqualTo(Boolean paramBoolean);

   Response forCanTareNotEqualTo(Boolean paramBoolean);

   Response forCanWeighEqualTo(Boolean paramBoolean);

   Response forCanWeighNotEqualTo(Boolean paramBoolean);

   Response forCanZeroEqualTo(Boolean paramBoolean);

   Response forCanZeroNotEqualTo(Boolean paramBoolean);

   /**
    * LockKeys is a separate attribute from CanLockKeys above, with its own pair of criteria, so
    * selecting on it needs these methods rather than the forCanLockKeys ones.
    */
   Response forLockKeysEqualTo(Boolean paramBoolean);

   Response forLockKeysNotEqualTo(Boolean paramBoolean);

   /**
    * The six Long attributes, from ComPort to TerminalNumber, each get four criteria; the only
    * ordered pair is GreaterThanOrEqualTo and LessThan, with no GreaterThan or LessThanOrEqualTo
    * variant.
    */
   Response forComPortEqualTo(Long paramLong);

   Response forComPortNotEqualTo(Long paramLong);

   /**
    * The lower bound is inclusive and the upper bound in forComPortLessThan is exclusive, so the
    * closed range 3 to 7 corresponds to the bound 3L here and 8L there.
    */
   Response forComPortGreaterThanOrEqualTo(Long paramLong);

   /**
    * The bound is exclusive, so to admit values up to n a caller passes n + 1; when n is
    * Long.MAX_VALUE that sum overflows to Long.MIN_VALUE, so that case cannot be written this way.
    */
   Response forComPortLessThan(Long paramLong);

   Response forPrecisionEqualTo(Long paramLong);

   Response forPrecisionNotEqualTo(Long paramLong);

   Response forPrecisionGreaterThanOrEqualTo(Long paramLong);

   Response forPrecisionLessThan(Long paramLong);

   Response forRemotePortEqualTo(Long paramLong);

   Response forRemotePortNotEqualTo(Long paramLong);

   Response forRemotePortGreaterThanOrEqualTo(Long paramLong);

   Response forRemotePortLessThan(Long paramLong);

   Response forResolutionFactorEqualTo(Long paramLong);

   Response forResolutionFactorNotEqualTo(Long paramLong);

   Response forResolutionFactorGreaterThanOrEqualTo(Long paramLong);

   Response forResolutionFactorLessThan(Long paramLong);

   /**
    * Scale is a Long attribute here, unlike the String-typed range and test-weight values further
    * down.
    */
   Response forScaleEqualTo(Long paramLong);

   Response forScaleNotEqualTo(Long paramLong);

   Response forScaleGreaterThanOrEqualTo(Long paramLong);

   Response forScaleLessThan(Long paramLong);

   Response forTerminalNumberEqualTo(Long paramLong);

   Response forTerminalNumberNotEqualTo(Long paramLong);

   Response forTerminalNumberGreaterThanOrEqualTo(Long paramLong);

   Response forTerminalNumberLessThan(Long paramLong);

   /**
    * From here to the end, every attribute is String-typed and gets four criteria: EqualTo,
    * NotEqualTo, StartingWith and Containing, with no ordered comparison declared.
    */
   Response forCalibrationCommentEqualTo(String paramString);

   Response forCalibrationCommentNotEqualTo(String paramString);

   /**
    * StartingWith takes a prefix and Containing takes a fragment; going by the method names, for a
    * value "ABC" the prefix "AB" and the fragment "BC" would each fit.
    */
   Response forCalibrationCommentStartingWith(String paramString);

   Response forCalibrationCommentContaining(String paramString);

   Response forDriverEqualTo(String paramString);

   Response forDriverNotEqualTo(String paramString);

   Response forDriverStartingWith(String paramString);

   Response forDriverContaining(String paramString);

   Response forLocaleEqualTo(String paramString);

   Response forLocaleNotEqualTo(String paramString);

   Response forLocaleStartingWith(String paramString);

   Response forLocaleContaining(String paramString);

   Response forProtocolEqualTo(String paramString);

   Response forProtocolNotEqualTo(String paramString);

   Response forProtocolStartingWith(String paramString);

   Response forProtocolContaining(String paramString);

   /**
    * The nine range values (High, Low and Resolution for ranges 1 to 3) are String-typed even
    * though they read as numbers, so a numeric range query on them cannot be expressed with these
    * methods.
    */
   Response forRange1HighEqualTo(String paramString);

   Response forRange1HighNotEqualTo(String paramString);

   Response forRange1HighStartingWith(String paramString);

   Response forRange1HighContaining(String paramString);

   Response forRange1LowEqualTo(String paramString);

   Response forRange1LowNotEqualTo(String paramString);

   Response forRange1LowStartingWith(String paramString);

   Response forRange1LowContaining(String paramString);

   Response forRange1ResolutionEqualTo(String paramString);

   Response forRange1ResolutionNotEqualTo(String paramString);

   Response forRange1ResolutionStartingWith(String paramString);

   Response forRange1ResolutionContaining(String paramString);

   Response forRange2HighEqualTo(String paramString);

   Response forRange2HighNotEqualTo(String paramString);

   Response forRange2HighStartingWith(String paramString);

   Response forRange2HighContaining(String paramString);

   Response forRange2LowEqualTo(String paramString);

   Response forRange2LowNotEqualTo(String paramString);

   Response forRange2LowStartingWith(String paramString);

   Response forRange2LowContaining(String paramString);

   Response forRange2ResolutionEqualTo(String paramString);

   Response forRange2ResolutionNotEqualTo(String paramString);

   Response forRange2ResolutionStartingWith(String paramString);

   Response forRange2ResolutionContaining(String paramString);

   Response forRange3HighEqualTo(String paramString);

   Response forRange3HighNotEqualTo(String paramString);

   Response forRange3HighStartingWith(String paramString);

   Response forRange3HighContaining(String paramString);

   Response forRange3LowEqualTo(String paramString);

   Response forRange3LowNotEqualTo(String paramString);

   Response forRange3LowStartingWith(String paramString);

   Response forRange3LowContaining(String paramString);

   Response forRange3ResolutionEqualTo(String paramString);

   Response forRange3ResolutionNotEqualTo(String paramString);

   Response forRange3ResolutionStartingWith(String paramString);

   Response forRange3ResolutionContaining(String paramString);

   /**
    * RemoteIP is a String while RemotePort above is a Long, so an address prefix goes through
    * forRemoteIPStartingWith and a port range through the Long criteria.
    */
   Response forRemoteIPEqualTo(String paramString);

   Response forRemoteIPNotEqualTo(String paramString);

   Response forRemoteIPStartingWith(String paramString);

   Response forRemoteIPContaining(String paramString);

   Response forSerialNumberEqualTo(String paramString);

   Response forSerialNumberNotEqualTo(String paramString);

   Response forSerialNumberStartingWith(String paramString);

   Response forSerialNumberContaining(String paramString);

   Response forShortDescriptionEqualTo(String paramString);

   Response forShortDescriptionNotEqualTo(String paramString);

   Response forShortDescriptionStartingWith(String paramString);

   Response forShortDescriptionContaining(String paramString);

   /**
    * Test weights 1 to 4 each have four String attributes (LowerTol, PlannedValue, Position and
    * UpperTol), giving sixteen attributes and sixty-four criteria in this block; like the ranges,
    * the tolerances have no ordered comparison here.
    */
   Response forTestWeight1LowerTolEqualTo(String paramString);

   Response forTestWeight1LowerTolNotEqualTo(String paramString);

   Response forTestWeight1LowerTolStartingWith(String paramString);

   Response forTestWeight1LowerTolContaining(String paramString);

   Response forTestWeight1PlannedValueEqualTo(String paramString);

   Response forTestWeight1PlannedValueNotEqualTo(String paramString);

   Response forTestWeight1PlannedValueStartingWith(String paramString);

   Response forTestWeight1PlannedValueContaining(String paramString);

   Response forTestWeight1PositionEqualTo(String paramString);

   Response forTestWeight1PositionNotEqualTo(String paramString);

   Response forTestWeight1PositionStartingWith(String paramString);

   Response forTestWeight1PositionContaining(String paramString);

   Response forTestWeight1UpperTolEqualTo(String paramString);

   Response forTestWeight1UpperTolNotEqualTo(String paramString);

   Response forTestWeight1UpperTolStartingWith(String paramString);

   Response forTestWeight1UpperTolContaining(String paramString);

   Response forTestWeight2LowerTolEqualTo(String paramString);

   Response forTestWeight2LowerTolNotEqualTo(String paramString);

   Response forTestWeight2LowerTolStartingWith(String paramString);

   Response forTestWeight2LowerTolContaining(String paramString);

   Response forTestWeight2PlannedValueEqualTo(String paramString);

   Response forTestWeight2PlannedValueNotEqualTo(String paramString);

   Response forTestWeight2PlannedValueStartingWith(String paramString);

   Response forTestWeight2PlannedValueContaining(String paramString);

   Response forTestWeight2PositionEqualTo(String paramString);

   Response forTestWeight2PositionNotEqualTo(String paramString);

   Response forTestWeight2PositionStartingWith(String paramString);

   Response forTestWeight2PositionContaining(String paramString);

   Response forTestWeight2UpperTolEqualTo(String paramString);

   Response forTestWeight2UpperTolNotEqualTo(String paramString);

   Response forTestWeight2UpperTolStartingWith(String paramString);

   Response forTestWeight2UpperTolContaining(String paramString);

   Response forTestWeight3LowerTolEqualTo(String paramString);

   Response forTestWeight3LowerTolNotEqualTo(String paramString);

   Response forTestWeight3LowerTolStartingWith(String paramString);

   Response forTestWeight3LowerTolContaining(String paramString);

   Response forTestWeight3PlannedValueEqualTo(String paramString);

   Response forTestWeight3PlannedValueNotEqualTo(String paramString);

   Response forTestWeight3PlannedValueStartingWith(String paramString);

   Response forTestWeight3PlannedValueContaining(String paramString);

   Response forTestWeight3PositionEqualTo(String paramString);

   Response forTestWeight3PositionNotEqualTo(String paramString);

   Response forTestWeight3PositionStartingWith(String paramString);

   Response forTestWeight3PositionContaining(String paramString);

   Response forTestWeight3UpperTolEqualTo(String paramString);

   Response forTestWeight3UpperTolNotEqualTo(String paramString);

   Response forTestWeight3UpperTolStartingWith(String paramString);

   Response forTestWeight3UpperTolContaining(String paramString);

   Response forTestWeight4LowerTolEqualTo(String paramString);

   Response forTestWeight4LowerTolNotEqualTo(String paramString);

   Response forTestWeight4LowerTolStartingWith(String paramString);

   Response forTestWeight4LowerTolContaining(String paramString);

   Response forTestWeight4PlannedValueEqualTo(String paramString);

   Response forTestWeight4PlannedValueNotEqualTo(String paramString);

   Response forTestWeight4PlannedValueStartingWith(String paramString);

   Response forTestWeight4PlannedValueContaining(String paramString);

   Response forTestWeight4PositionEqualTo(String paramString);

   Response forTestWeight4PositionNotEqualTo(String paramString);

   Response forTestWeight4PositionStartingWith(String paramString);

   Response forTestWeight4PositionContaining(String paramString);

   Response forTestWeight4UpperTolEqualTo(String paramString);

   Response forTestWeight4UpperTolNotEqualTo(String paramString);

   Response forTestWeight4UpperTolStartingWith(String paramString);

   Response forTestWeight4UpperTolContaining(String paramString);

   Response forTestingCommentEqualTo(String paramString);

   Response forTestingCommentNotEqualTo(String paramString);

   Response forTestingCommentStartingWith(String paramString);

   Response forTestingCommentContaining(String paramString);

   Response forUomEqualTo(String paramString);

   Response forUomNotEqualTo(String paramString);

   Response forUomStartingWith(String paramString);

   Response forUomContaining(String paramString);

   /**
    * Takes no arguments, so whatever it selects can depend only on the filter object's own state,
    * such as criteria set by earlier for... calls; its result, like theirs, comes back in a
    * Response rather than as a typed collection.
    */
   Response getFilteredObjects();
}
