/*
 * Builds query conditions on the X_ATScaleEquipment application table and turns the matching rows
 * into scale equipment objects. Each for... method adds one condition by handing a fixed column
 * name and the caller's value to an inherited ATRowFilter comparison. It then casts the result to
 * IMESATScaleEquipmentFilter so calls can be chained. The comparisons offered depend on the
 * column's Java type: String columns get containing, equal, not equal and starting-with; Long
 * columns get equal, greater-than-or-equal, less-than and not equal; Boolean and Equipment columns
 * get only equal and not equal. getFilteredObjects passes this same filter object to a shared
 * helper to build the typed result list, so the conditions should be added before it is called.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESATScaleEquipmentFilter;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipmentFilter;
import com.talvaria.mes.services.eqm.impl.MESATScaleEquipment;

import java.util.List;

/**
 * This class implements the generated {@link IMESGeneratedATScaleEquipmentFilter} interface as a row filter on the
 * X_ATScaleEquipment application table.
 */
public class MESGeneratedATScaleEquipmentFilter
    extends ATRowFilter 
    implements IMESGeneratedATScaleEquipmentFilter
{
    /**
     * Version id for Java serialization of this filter; changing it makes instances serialized
     * under the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
    //====================================
    //      Attribute(s)    
    //====================================
    protected final static String ATDEFINITION_NAME = "X_ATScaleEquipment";

    //====================================
    //      Constructor(S)    
    //====================================
    /**
     * @param pServer the server to filter on
     */
    public MESGeneratedATScaleEquipmentFilter(Server pServer)
    {
        // Binds the filter to the X_ATScaleEquipment definition on the given server. Every column
        // name literal used below must exist in that definition, because nothing in this class
        // checks the literals against it.
        super(pServer, ATDEFINITION_NAME);
    }

    /**
     * Constructor using the current server
     */
    public MESGeneratedATScaleEquipmentFilter()
    {
        // Delegates to the server constructor with the server taken from PCContext, so the filter
        // targets the same table definition on whichever server the current context holds; the
        // this(...) call must stay the first statement of the constructor.
        this(PCContext.getServerImpl());
    }

    //====================================
    //      Overrides
    //====================================
    /**
     * @return the rows matching this filter as scale equipment objects
     */
    @Override
    public List<IMESATScaleEquipment> getFilteredObjects()
    {
        // Hands this filter and the MESATScaleEquipment class literal to the shared MESATObject
        // helper, which returns a list typed to the IMESATScaleEquipment interface. Because the
        // helper receives this very object, any condition added after the call does not affect a
        // list already returned.
        return MESATObject.getFilteredMESATObjectList(this, MESATScaleEquipment.class);
    }

    //====================================
    //      Instance Methods    
    //====================================
    public IMESATScaleEquipmentFilter forCalibrationCommentContaining(String pCalibrationComment)
        throws DatasweepException
    {
        // Text match inside calibrationComment. Like every method below, the value is passed on
        // with no null check, and any DatasweepException from the inherited call propagates
        // unchanged. The cast succeeds only if the inherited call returns an object that
        // implements IMESATScaleEquipmentFilter; otherwise Java throws ClassCastException at this
        // line.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "calibrationComment", pCalibrationComment);
    }

    /**
     * Exact match on calibrationComment. The column name is repeated as a literal in all four
     * calibrationComment methods, so renaming the column means editing all four together.
     */
    public IMESATScaleEquipmentFilter forCalibrationCommentEqualTo(String pCalibrationComment)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("calibrationComment",
                pCalibrationComment);
    }

    /**
     * Excludes rows whose calibrationComment equals the value. Together with the equal variant,
     * this gives the two exact-match forms that every String column here has.
     */
    public IMESATScaleEquipmentFilter forCalibrationCommentNotEqualTo(String pCalibrationComment)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "calibrationComment", pCalibrationComment);
    }

    /**
     * Prefix form for calibrationComment, delegated to the inherited starting-with comparison;
     * this is the last of the four text comparisons each String column receives.
     */
    public IMESATScaleEquipmentFilter forCalibrationCommentStartingWith(String pCalibrationComment)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "calibrationComment", pCalibrationComment);
    }

    /**
     * canAdjust is a Boolean column, so only equal and not equal are offered. The argument is a
     * boxed Boolean and reaches the inherited call as is, including when it is null.
     */
    public IMESATScaleEquipmentFilter forCanAdjustEqualTo(Boolean pCanAdjust)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canAdjust",
                pCanAdjust);
    }

    /**
     * Not-equal counterpart for canAdjust. Whether rows with no stored value also match is decided
     * by the inherited comparison, not by this method.
     */
    public IMESATScaleEquipmentFilter forCanAdjustNotEqualTo(Boolean pCanAdjust)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canAdjust",
                pCanAdjust);
    }

    /**
     * Same two-method pattern for the canCalibrate flag: one exact condition added through the
     * inherited equal comparison.
     */
    public IMESATScaleEquipmentFilter forCanCalibrateEqualTo(Boolean pCanCalibrate)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canCalibrate",
                pCanCalibrate);
    }

    /**
     * Inverse condition on canCalibrate through the inherited not-equal comparison, with the same
     * Boolean parameter type.
     */
    public IMESATScaleEquipmentFilter forCanCalibrateNotEqualTo(Boolean pCanCalibrate)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canCalibrate",
                pCanCalibrate);
    }

    /**
     * canId is typed Boolean here, not as a number or text, so callers pass a Boolean value rather
     * than an identifier.
     */
    public IMESATScaleEquipmentFilter forCanIdEqualTo(Boolean pCanId)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canId", pCanId);
    }

    /**
     * Not-equal on canId, using the same Boolean parameter type as the equal variant.
     */
    public IMESATScaleEquipmentFilter forCanIdNotEqualTo(Boolean pCanId)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canId", pCanId);
    }

    /**
     * Exact match on canLockKeys. This is a separate column from lockKeys further down, so take
     * care to pick the right method.
     */
    public IMESATScaleEquipmentFilter forCanLockKeysEqualTo(Boolean pCanLockKeys)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canLockKeys",
                pCanLockKeys);
    }

    /**
     * Inverse of the canLockKeys equal condition; the column literal is spelled the same way in
     * both methods.
     */
    public IMESATScaleEquipmentFilter forCanLockKeysNotEqualTo(Boolean pCanLockKeys)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canLockKeys",
                pCanLockKeys);
    }

    /**
     * Exact match on canManSetDefTare. The literal must match the column name in the
     * X_ATScaleEquipment definition exactly as written here.
     */
    public IMESATScaleEquipmentFilter forCanManSetDefTareEqualTo(Boolean pCanManSetDefTare)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "canManSetDefTare", pCanManSetDefTare);
    }

    /**
     * Not-equal on canManSetDefTare; the argument passes unchanged to the inherited comparison.
     */
    public IMESATScaleEquipmentFilter forCanManSetDefTareNotEqualTo(Boolean pCanManSetDefTare)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "canManSetDefTare", pCanManSetDefTare);
    }

    /**
     * Exact match on the canNominalValue Boolean column.
     */
    public IMESATScaleEquipmentFilter forCanNominalValueEqualTo(Boolean pCanNominalValue)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "canNominalValue", pCanNominalValue);
    }

    /**
     * Not-equal on canNominalValue, the counterpart of the method above.
     */
    public IMESATScaleEquipmentFilter forCanNominalValueNotEqualTo(Boolean pCanNominalValue)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "canNominalValue", pCanNominalValue);
    }

    /**
     * Exact match on canTare. The line is short enough to fit on one line, but it follows the same
     * delegation as every other Boolean condition.
     */
    public IMESATScaleEquipmentFilter forCanTareEqualTo(Boolean pCanTare)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canTare", pCanTare);
    }

    /**
     * Not-equal on canTare.
     */
    public IMESATScaleEquipmentFilter forCanTareNotEqualTo(Boolean pCanTare)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canTare",
                pCanTare);
    }

    /**
     * Exact match on the canWeigh Boolean column.
     */
    public IMESATScaleEquipmentFilter forCanWeighEqualTo(Boolean pCanWeigh)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canWeigh", pCanWeigh);
    }

    /**
     * Not-equal on canWeigh.
     */
    public IMESATScaleEquipmentFilter forCanWeighNotEqualTo(Boolean pCanWeigh)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canWeigh",
                pCanWeigh);
    }

    /**
     * Exact match on canZero, the last of the can... Boolean flag columns in this class.
     */
    public IMESATScaleEquipmentFilter forCanZeroEqualTo(Boolean pCanZero)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("canZero", pCanZero);
    }

    /**
     * Not-equal on canZero; like the other flag inverses it takes a boxed Boolean.
     */
    public IMESATScaleEquipmentFilter forCanZeroNotEqualTo(Boolean pCanZero)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("canZero",
                pCanZero);
    }

    /**
     * comPort is the first Long column. Numeric columns get four comparisons: equal,
     * greater-than-or-equal, less-than and not equal. No strictly-greater or less-than-or-equal
     * method exists here, so those bounds must be written by shifting the value by one.
     */
    public IMESATScaleEquipmentFilter forComPortEqualTo(Long pComPort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("comPort", pComPort);
    }

    /**
     * Lower bound on comPort through the inherited greater-than-or-equal comparison. Pairing it
     * with forComPortLessThan gives an inclusive-lower, exclusive-upper range if the inherited
     * filter combines the two conditions: for example, bounds 3 and 5 would keep ports 3 and 4.
     */
    public IMESATScaleEquipmentFilter forComPortGreaterThanOrEqualTo(Long pComPort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "comPort", pComPort);
    }

    /**
     * Upper bound on comPort through the inherited less-than comparison. To include a port value p
     * as the top of a range, pass p + 1, as described for the lower-bound method.
     */
    public IMESATScaleEquipmentFilter forComPortLessThan(Long pComPort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan("comPort", pComPort);
    }

    /**
     * Not-equal on comPort with a boxed Long, passed through without a null check.
     */
    public IMESATScaleEquipmentFilter forComPortNotEqualTo(Long pComPort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("comPort",
                pComPort);
    }

    /**
     * driver is a String column and gets the four text comparisons; this one delegates to the
     * inherited containing comparison.
     */
    public IMESATScaleEquipmentFilter forDriverContaining(String pDriver)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("driver", pDriver);
    }

    /**
     * Exact match on driver.
     */
    public IMESATScaleEquipmentFilter forDriverEqualTo(String pDriver)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("driver", pDriver);
    }

    /**
     * Not-equal on driver.
     */
    public IMESATScaleEquipmentFilter forDriverNotEqualTo(String pDriver)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("driver", pDriver);
    }

    /**
     * Prefix match on driver through the inherited starting-with comparison.
     */
    public IMESATScaleEquipmentFilter forDriverStartingWith(String pDriver)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("driver",
                pDriver);
    }

    /**
     * The equipment column takes an Equipment object rather than a key or a name, so callers need
     * an Equipment instance first. Only equal and not equal exist for this type.
     */
    public IMESATScaleEquipmentFilter forEquipmentEqualTo(Equipment pEquipment)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("equipment",
                pEquipment);
    }

    /**
     * Not-equal on equipment; the Equipment object goes to the inherited comparison unchanged.
     */
    public IMESATScaleEquipmentFilter forEquipmentNotEqualTo(Equipment pEquipment)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("equipment",
                pEquipment);
    }

    /**
     * locale is a String column; this adds the containing condition.
     */
    public IMESATScaleEquipmentFilter forLocaleContaining(String pLocale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("locale", pLocale);
    }

    /**
     * Exact match on locale, with the value passed exactly as given.
     */
    public IMESATScaleEquipmentFilter forLocaleEqualTo(String pLocale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("locale", pLocale);
    }

    /**
     * Not-equal on locale.
     */
    public IMESATScaleEquipmentFilter forLocaleNotEqualTo(String pLocale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("locale", pLocale);
    }

    /**
     * Prefix match on locale through the inherited starting-with comparison.
     */
    public IMESATScaleEquipmentFilter forLocaleStartingWith(String pLocale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("locale",
                pLocale);
    }

    /**
     * lockKeys is a Boolean column distinct from canLockKeys, so it offers the same two methods on
     * a different column literal.
     */
    public IMESATScaleEquipmentFilter forLockKeysEqualTo(Boolean pLockKeys)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("lockKeys", pLockKeys);
    }

    /**
     * Not-equal on lockKeys.
     */
    public IMESATScaleEquipmentFilter forLockKeysNotEqualTo(Boolean pLockKeys)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("lockKeys",
                pLockKeys);
    }

    /**
     * precision is a Long column and gets the four numeric comparisons; this one is exact
     * equality.
     */
    public IMESATScaleEquipmentFilter forPrecisionEqualTo(Long pPrecision)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("precision",
                pPrecision);
    }

    /**
     * Lower bound on precision through the inherited greater-than-or-equal comparison.
     */
    public IMESATScaleEquipmentFilter forPrecisionGreaterThanOrEqualTo(Long pPrecision)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "precision", pPrecision);
    }

    /**
     * Upper bound on precision through the inherited less-than comparison. To include precision n
     * at the top of a range, pass n + 1.
     */
    public IMESATScaleEquipmentFilter forPrecisionLessThan(Long pPrecision)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan("precision",
                pPrecision);
    }

    /**
     * Not-equal on precision.
     */
    public IMESATScaleEquipmentFilter forPrecisionNotEqualTo(Long pPrecision)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("precision",
                pPrecision);
    }

    /**
     * protocol is a String column; this adds the containing condition.
     */
    public IMESATScaleEquipmentFilter forProtocolContaining(String pProtocol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("protocol",
                pProtocol);
    }

    /**
     * Exact match on protocol.
     */
    public IMESATScaleEquipmentFilter forProtocolEqualTo(String pProtocol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("protocol", pProtocol);
    }

    /**
     * Not-equal on protocol.
     */
    public IMESATScaleEquipmentFilter forProtocolNotEqualTo(String pProtocol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("protocol",
                pProtocol);
    }

    /**
     * Prefix match on protocol.
     */
    public IMESATScaleEquipmentFilter forProtocolStartingWith(String pProtocol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("protocol",
                pProtocol);
    }

    /**
     * range1High is typed String here, not Long, so it has no greater-than-or-equal or less-than
     * methods. Only the four text comparisons are available, and the value must be supplied in the
     * textual form the column holds.
     */
    public IMESATScaleEquipmentFilter forRange1HighContaining(String pRange1High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range1High",
                pRange1High);
    }

    /**
     * Exact text match on range1High. Because the value is a String, two spellings of the same
     * number are different arguments to the inherited comparison.
     */
    public IMESATScaleEquipmentFilter forRange1HighEqualTo(String pRange1High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range1High",
                pRange1High);
    }

    /**
     * Not-equal on range1High.
     */
    public IMESATScaleEquipmentFilter forRange1HighNotEqualTo(String pRange1High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range1High",
                pRange1High);
    }

    /**
     * Prefix match on range1High.
     */
    public IMESATScaleEquipmentFilter forRange1HighStartingWith(String pRange1High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range1High",
                pRange1High);
    }

    /**
     * range1Low follows the same String pattern as range1High, on its own column literal; this is
     * the containing form.
     */
    public IMESATScaleEquipmentFilter forRange1LowContaining(String pRange1Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range1Low",
                pRange1Low);
    }

    /**
     * Exact match on range1Low.
     */
    public IMESATScaleEquipmentFilter forRange1LowEqualTo(String pRange1Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range1Low",
                pRange1Low);
    }

    /**
     * Not-equal on range1Low.
     */
    public IMESATScaleEquipmentFilter forRange1LowNotEqualTo(String pRange1Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range1Low",
                pRange1Low);
    }

    /**
     * Prefix match on range1Low.
     */
    public IMESATScaleEquipmentFilter forRange1LowStartingWith(String pRange1Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range1Low",
                pRange1Low);
    }

    /**
     * range1Resolution is also a String column, not numeric, unlike resolutionFactor further down,
     * which is Long.
     */
    public IMESATScaleEquipmentFilter forRange1ResolutionContaining(String pRange1Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "range1Resolution", pRange1Resolution);
    }

    /**
     * Exact match on range1Resolution.
     */
    public IMESATScaleEquipmentFilter forRange1ResolutionEqualTo(String pRange1Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "range1Resolution", pRange1Resolution);
    }

    /**
     * Not-equal on range1Resolution.
     */
    public IMESATScaleEquipmentFilter forRange1ResolutionNotEqualTo(String pRange1Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "range1Resolution", pRange1Resolution);
    }

    /**
     * Prefix match on range1Resolution, closing the group of three range1 columns.
     */
    public IMESATScaleEquipmentFilter forRange1ResolutionStartingWith(String pRange1Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "range1Resolution", pRange1Resolution);
    }

    /**
     * The range2 columns repeat the range1 set (High, Low, Resolution) with the digit changed in
     * the literal; this is the containing form on range2High.
     */
    public IMESATScaleEquipmentFilter forRange2HighContaining(String pRange2High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range2High",
                pRange2High);
    }

    /**
     * Exact match on range2High.
     */
    public IMESATScaleEquipmentFilter forRange2HighEqualTo(String pRange2High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range2High",
                pRange2High);
    }

    /**
     * Not-equal on range2High.
     */
    public IMESATScaleEquipmentFilter forRange2HighNotEqualTo(String pRange2High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range2High",
                pRange2High);
    }

    /**
     * Prefix match on range2High.
     */
    public IMESATScaleEquipmentFilter forRange2HighStartingWith(String pRange2High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range2High",
                pRange2High);
    }

    /**
     * Containing condition on range2Low.
     */
    public IMESATScaleEquipmentFilter forRange2LowContaining(String pRange2Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range2Low",
                pRange2Low);
    }

    /**
     * Exact match on range2Low.
     */
    public IMESATScaleEquipmentFilter forRange2LowEqualTo(String pRange2Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range2Low",
                pRange2Low);
    }

    /**
     * Not-equal on range2Low.
     */
    public IMESATScaleEquipmentFilter forRange2LowNotEqualTo(String pRange2Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range2Low",
                pRange2Low);
    }

    /**
     * Prefix match on range2Low.
     */
    public IMESATScaleEquipmentFilter forRange2LowStartingWith(String pRange2Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range2Low",
                pRange2Low);
    }

    /**
     * Containing condition on range2Resolution.
     */
    public IMESATScaleEquipmentFilter forRange2ResolutionContaining(String pRange2Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "range2Resolution", pRange2Resolution);
    }

    /**
     * Exact match on range2Resolution.
     */
    public IMESATScaleEquipmentFilter forRange2ResolutionEqualTo(String pRange2Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "range2Resolution", pRange2Resolution);
    }

    /**
     * Not-equal on range2Resolution.
     */
    public IMESATScaleEquipmentFilter forRange2ResolutionNotEqualTo(String pRange2Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "range2Resolution", pRange2Resolution);
    }

    /**
     * Prefix match on range2Resolution.
     */
    public IMESATScaleEquipmentFilter forRange2ResolutionStartingWith(String pRange2Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "range2Resolution", pRange2Resolution);
    }

    /**
     * The range3 group mirrors range1 and range2. A copy-edit error in the digit would silently
     * target another column, so the literal must keep the 3 in every method of this group.
     */
    public IMESATScaleEquipmentFilter forRange3HighContaining(String pRange3High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range3High",
                pRange3High);
    }

    /**
     * Exact match on range3High.
     */
    public IMESATScaleEquipmentFilter forRange3HighEqualTo(String pRange3High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range3High",
                pRange3High);
    }

    /**
     * Not-equal on range3High.
     */
    public IMESATScaleEquipmentFilter forRange3HighNotEqualTo(String pRange3High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range3High",
                pRange3High);
    }

    /**
     * Prefix match on range3High.
     */
    public IMESATScaleEquipmentFilter forRange3HighStartingWith(String pRange3High)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range3High",
                pRange3High);
    }

    /**
     * Containing condition on range3Low.
     */
    public IMESATScaleEquipmentFilter forRange3LowContaining(String pRange3Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("range3Low",
                pRange3Low);
    }

    /**
     * Exact match on range3Low.
     */
    public IMESATScaleEquipmentFilter forRange3LowEqualTo(String pRange3Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("range3Low",
                pRange3Low);
    }

    /**
     * Not-equal on range3Low.
     */
    public IMESATScaleEquipmentFilter forRange3LowNotEqualTo(String pRange3Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("range3Low",
                pRange3Low);
    }

    /**
     * Prefix match on range3Low.
     */
    public IMESATScaleEquipmentFilter forRange3LowStartingWith(String pRange3Low)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("range3Low",
                pRange3Low);
    }

    /**
     * Containing condition on range3Resolution.
     */
    public IMESATScaleEquipmentFilter forRange3ResolutionContaining(String pRange3Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "range3Resolution", pRange3Resolution);
    }

    /**
     * Exact match on range3Resolution.
     */
    public IMESATScaleEquipmentFilter forRange3ResolutionEqualTo(String pRange3Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "range3Resolution", pRange3Resolution);
    }

    /**
     * Not-equal on range3Resolution.
     */
    public IMESATScaleEquipmentFilter forRange3ResolutionNotEqualTo(String pRange3Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "range3Resolution", pRange3Resolution);
    }

    /**
     * Prefix match on range3Resolution, the last of the nine range columns.
     */
    public IMESATScaleEquipmentFilter forRange3ResolutionStartingWith(String pRange3Resolution)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "range3Resolution", pRange3Resolution);
    }

    /**
     * remoteIP is a String column, so an address is matched as text; the containing form matches a
     * fragment of the stored text.
     */
    public IMESATScaleEquipmentFilter forRemoteIPContaining(String pRemoteIP)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("remoteIP",
                pRemoteIP);
    }

    /**
     * Exact text match on remoteIP.
     */
    public IMESATScaleEquipmentFilter forRemoteIPEqualTo(String pRemoteIP)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("remoteIP",
                pRemoteIP);
    }

    /**
     * Not-equal on remoteIP.
     */
    public IMESATScaleEquipmentFilter forRemoteIPNotEqualTo(String pRemoteIP)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("remoteIP",
                pRemoteIP);
    }

    /**
     * Prefix match on remoteIP through the inherited starting-with comparison.
     */
    public IMESATScaleEquipmentFilter forRemoteIPStartingWith(String pRemoteIP)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("remoteIP",
                pRemoteIP);
    }

    /**
     * remotePort is a Long column, unlike remoteIP, so it gets the numeric comparisons instead of
     * the text ones; this one is exact equality.
     */
    public IMESATScaleEquipmentFilter forRemotePortEqualTo(Long pRemotePort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("remotePort",
                pRemotePort);
    }

    /**
     * Lower bound on remotePort, inclusive by the inherited comparison it calls.
     */
    public IMESATScaleEquipmentFilter forRemotePortGreaterThanOrEqualTo(Long pRemotePort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "remotePort", pRemotePort);
    }

    /**
     * Upper bound on remotePort through the inherited less-than comparison. Combined with the
     * lower bound, as in the comPort example, bounds 8000 and 8002 would keep 8000 and 8001.
     */
    public IMESATScaleEquipmentFilter forRemotePortLessThan(Long pRemotePort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan("remotePort",
                pRemotePort);
    }

    /**
     * Not-equal on remotePort.
     */
    public IMESATScaleEquipmentFilter forRemotePortNotEqualTo(Long pRemotePort)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("remotePort",
                pRemotePort);
    }

    /**
     * resolutionFactor is Long, in contrast to the String range resolution columns; this is exact
     * equality.
     */
    public IMESATScaleEquipmentFilter forResolutionFactorEqualTo(Long pResolutionFactor)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "resolutionFactor", pResolutionFactor);
    }

    /**
     * Lower bound on resolutionFactor.
     */
    public IMESATScaleEquipmentFilter forResolutionFactorGreaterThanOrEqualTo(Long pResolutionFactor)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "resolutionFactor", pResolutionFactor);
    }

    /**
     * Upper bound on resolutionFactor through the inherited less-than comparison.
     */
    public IMESATScaleEquipmentFilter forResolutionFactorLessThan(Long pResolutionFactor)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan(
                "resolutionFactor", pResolutionFactor);
    }

    /**
     * Not-equal on resolutionFactor.
     */
    public IMESATScaleEquipmentFilter forResolutionFactorNotEqualTo(Long pResolutionFactor)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "resolutionFactor", pResolutionFactor);
    }

    /**
     * roomStatic is a second Equipment-typed column, separate from equipment, so it likewise takes
     * an Equipment object and offers only equal and not equal.
     */
    public IMESATScaleEquipmentFilter forRoomStaticEqualTo(Equipment pRoomStatic)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("roomStatic",
                pRoomStatic);
    }

    /**
     * Not-equal on roomStatic.
     */
    public IMESATScaleEquipmentFilter forRoomStaticNotEqualTo(Equipment pRoomStatic)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("roomStatic",
                pRoomStatic);
    }

    /**
     * scale is a Long column; this is exact equality on it.
     */
    public IMESATScaleEquipmentFilter forScaleEqualTo(Long pScale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("scale", pScale);
    }

    /**
     * Lower bound on scale through the inherited greater-than-or-equal comparison.
     */
    public IMESATScaleEquipmentFilter forScaleGreaterThanOrEqualTo(Long pScale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "scale", pScale);
    }

    /**
     * Upper bound on scale through the inherited less-than comparison.
     */
    public IMESATScaleEquipmentFilter forScaleLessThan(Long pScale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan("scale", pScale);
    }

    /**
     * Not-equal on scale.
     */
    public IMESATScaleEquipmentFilter forScaleNotEqualTo(Long pScale)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("scale", pScale);
    }

    /**
     * serialNumber is a String column even if its values look numeric, so only the text
     * comparisons apply; this is the containing form.
     */
    public IMESATScaleEquipmentFilter forSerialNumberContaining(String pSerialNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "serialNumber", pSerialNumber);
    }

    /**
     * Exact match on serialNumber.
     */
    public IMESATScaleEquipmentFilter forSerialNumberEqualTo(String pSerialNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("serialNumber",
                pSerialNumber);
    }

    /**
     * Not-equal on serialNumber.
     */
    public IMESATScaleEquipmentFilter forSerialNumberNotEqualTo(String pSerialNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "serialNumber", pSerialNumber);
    }

    /**
     * Prefix match on serialNumber.
     */
    public IMESATScaleEquipmentFilter forSerialNumberStartingWith(String pSerialNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "serialNumber", pSerialNumber);
    }

    /**
     * Containing condition on the shortDescription String column.
     */
    public IMESATScaleEquipmentFilter forShortDescriptionContaining(String pShortDescription)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "shortDescription", pShortDescription);
    }

    /**
     * Exact match on shortDescription.
     */
    public IMESATScaleEquipmentFilter forShortDescriptionEqualTo(String pShortDescription)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "shortDescription", pShortDescription);
    }

    /**
     * Not-equal on shortDescription.
     */
    public IMESATScaleEquipmentFilter forShortDescriptionNotEqualTo(String pShortDescription)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "shortDescription", pShortDescription);
    }

    /**
     * Prefix match on shortDescription.
     */
    public IMESATScaleEquipmentFilter forShortDescriptionStartingWith(String pShortDescription)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "shortDescription", pShortDescription);
    }

    /**
     * terminalNumber is a Long column, so it uses the numeric set of comparisons; this one is
     * exact equality.
     */
    public IMESATScaleEquipmentFilter forTerminalNumberEqualTo(Long pTerminalNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "terminalNumber", pTerminalNumber);
    }

    /**
     * Lower bound on terminalNumber.
     */
    public IMESATScaleEquipmentFilter forTerminalNumberGreaterThanOrEqualTo(Long pTerminalNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameGreaterThanOrEqualTo(
                "terminalNumber", pTerminalNumber);
    }

    /**
     * Upper bound on terminalNumber, excluding the value passed.
     */
    public IMESATScaleEquipmentFilter forTerminalNumberLessThan(Long pTerminalNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameLessThan(
                "terminalNumber", pTerminalNumber);
    }

    /**
     * Not-equal on terminalNumber, the last Long column in this class.
     */
    public IMESATScaleEquipmentFilter forTerminalNumberNotEqualTo(Long pTerminalNumber)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "terminalNumber", pTerminalNumber);
    }

    /**
     * The testWeight1 to testWeight4 groups each have four String columns (LowerTol, PlannedValue,
     * Position, UpperTol), and each column has the four text comparisons. This is the containing
     * form on testWeight1LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1LowerTolContaining(String pTestWeight1LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight1LowerTol", pTestWeight1LowerTol);
    }

    /**
     * Exact match on testWeight1LowerTol; tolerances are typed String here, so there is no numeric
     * range query on them.
     */
    public IMESATScaleEquipmentFilter forTestWeight1LowerTolEqualTo(String pTestWeight1LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight1LowerTol", pTestWeight1LowerTol);
    }

    /**
     * Not-equal on testWeight1LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1LowerTolNotEqualTo(String pTestWeight1LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight1LowerTol", pTestWeight1LowerTol);
    }

    /**
     * Prefix match on testWeight1LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1LowerTolStartingWith(String pTestWeight1LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight1LowerTol", pTestWeight1LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight1PlannedValueContaining(
            String pTestWeight1PlannedValue)
        throws DatasweepException
    {
        // Containing condition on testWeight1PlannedValue. The parameter is wrapped onto its own
        // line only because of the long name; the delegation is the same.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight1PlannedValue", pTestWeight1PlannedValue);
    }

    /**
     * Exact match on testWeight1PlannedValue.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PlannedValueEqualTo(String pTestWeight1PlannedValue)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight1PlannedValue", pTestWeight1PlannedValue);
    }

    /**
     * Not-equal on testWeight1PlannedValue.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PlannedValueNotEqualTo(String pTestWeight1PlannedValue)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight1PlannedValue", pTestWeight1PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight1PlannedValueStartingWith(
            String pTestWeight1PlannedValue)
        throws DatasweepException
    {
        // Prefix match on testWeight1PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight1PlannedValue", pTestWeight1PlannedValue);
    }

    /**
     * Containing condition on testWeight1Position, also a String column.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PositionContaining(String pTestWeight1Position)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight1Position", pTestWeight1Position);
    }

    /**
     * Exact match on testWeight1Position.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PositionEqualTo(String pTestWeight1Position)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight1Position", pTestWeight1Position);
    }

    /**
     * Not-equal on testWeight1Position.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PositionNotEqualTo(String pTestWeight1Position)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight1Position", pTestWeight1Position);
    }

    /**
     * Prefix match on testWeight1Position.
     */
    public IMESATScaleEquipmentFilter forTestWeight1PositionStartingWith(String pTestWeight1Position)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight1Position", pTestWeight1Position);
    }

    /**
     * Containing condition on testWeight1UpperTol, the partner of testWeight1LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1UpperTolContaining(String pTestWeight1UpperTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight1UpperTol", pTestWeight1UpperTol);
    }

    /**
     * Exact match on testWeight1UpperTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1UpperTolEqualTo(String pTestWeight1UpperTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight1UpperTol", pTestWeight1UpperTol);
    }

    /**
     * Not-equal on testWeight1UpperTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight1UpperTolNotEqualTo(String pTestWeight1UpperTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight1UpperTol", pTestWeight1UpperTol);
    }

    /**
     * Prefix match on testWeight1UpperTol, ending the testWeight1 group.
     */
    public IMESATScaleEquipmentFilter forTestWeight1UpperTolStartingWith(String pTestWeight1UpperTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight1UpperTol", pTestWeight1UpperTol);
    }

    /**
     * The testWeight2 group repeats testWeight1 with the digit changed in each column literal;
     * this is the containing form on testWeight2LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight2LowerTolContaining(String pTestWeight2LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight2LowerTol", pTestWeight2LowerTol);
    }

    /**
     * Exact match on testWeight2LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight2LowerTolEqualTo(String pTestWeight2LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight2LowerTol", pTestWeight2LowerTol);
    }

    /**
     * Not-equal on testWeight2LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight2LowerTolNotEqualTo(String pTestWeight2LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight2LowerTol", pTestWeight2LowerTol);
    }

    /**
     * Prefix match on testWeight2LowerTol.
     */
    public IMESATScaleEquipmentFilter forTestWeight2LowerTolStartingWith(String pTestWeight2LowerTol)
        throws DatasweepException
    {
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight2LowerTol", pTestWeight2LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PlannedValueContaining(
            String pTestWeight2PlannedValue)
        throws DatasweepException
    {
        // Containing condition on testWeight2PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight2PlannedValue", pTestWeight2PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PlannedValueEqualTo(String pTestWeight2PlannedValue)
        throws DatasweepException
    {
        // Exact match on testWeight2PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight2PlannedValue", pTestWeight2PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PlannedValueNotEqualTo(String pTestWeight2PlannedValue)
        throws DatasweepException
    {
        // Not-equal on testWeight2PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight2PlannedValue", pTestWeight2PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PlannedValueStartingWith(
            String pTestWeight2PlannedValue)
        throws DatasweepException
    {
        // Prefix match on testWeight2PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight2PlannedValue", pTestWeight2PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PositionContaining(String pTestWeight2Position)
        throws DatasweepException
    {
        // Containing condition on testWeight2Position.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight2Position", pTestWeight2Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PositionEqualTo(String pTestWeight2Position)
        throws DatasweepException
    {
        // Exact match on testWeight2Position.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight2Position", pTestWeight2Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PositionNotEqualTo(String pTestWeight2Position)
        throws DatasweepException
    {
        // Not-equal on testWeight2Position.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight2Position", pTestWeight2Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight2PositionStartingWith(String pTestWeight2Position)
        throws DatasweepException
    {
        // Prefix match on testWeight2Position.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight2Position", pTestWeight2Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight2UpperTolContaining(String pTestWeight2UpperTol)
        throws DatasweepException
    {
        // Containing condition on testWeight2UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight2UpperTol", pTestWeight2UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight2UpperTolEqualTo(String pTestWeight2UpperTol)
        throws DatasweepException
    {
        // Exact match on testWeight2UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight2UpperTol", pTestWeight2UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight2UpperTolNotEqualTo(String pTestWeight2UpperTol)
        throws DatasweepException
    {
        // Not-equal on testWeight2UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight2UpperTol", pTestWeight2UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight2UpperTolStartingWith(String pTestWeight2UpperTol)
        throws DatasweepException
    {
        // Prefix match on testWeight2UpperTol, ending the testWeight2 group.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight2UpperTol", pTestWeight2UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3LowerTolContaining(String pTestWeight3LowerTol)
        throws DatasweepException
    {
        // The testWeight3 group starts here. A wrong digit in any literal would target another
        // group's column without any error from this class.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight3LowerTol", pTestWeight3LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3LowerTolEqualTo(String pTestWeight3LowerTol)
        throws DatasweepException
    {
        // Exact match on testWeight3LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight3LowerTol", pTestWeight3LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3LowerTolNotEqualTo(String pTestWeight3LowerTol)
        throws DatasweepException
    {
        // Not-equal on testWeight3LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight3LowerTol", pTestWeight3LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3LowerTolStartingWith(String pTestWeight3LowerTol)
        throws DatasweepException
    {
        // Prefix match on testWeight3LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight3LowerTol", pTestWeight3LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PlannedValueContaining(
            String pTestWeight3PlannedValue)
        throws DatasweepException
    {
        // Containing condition on testWeight3PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight3PlannedValue", pTestWeight3PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PlannedValueEqualTo(String pTestWeight3PlannedValue)
        throws DatasweepException
    {
        // Exact match on testWeight3PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight3PlannedValue", pTestWeight3PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PlannedValueNotEqualTo(String pTestWeight3PlannedValue)
        throws DatasweepException
    {
        // Not-equal on testWeight3PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight3PlannedValue", pTestWeight3PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PlannedValueStartingWith(
            String pTestWeight3PlannedValue)
        throws DatasweepException
    {
        // Prefix match on testWeight3PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight3PlannedValue", pTestWeight3PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PositionContaining(String pTestWeight3Position)
        throws DatasweepException
    {
        // Containing condition on testWeight3Position.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight3Position", pTestWeight3Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PositionEqualTo(String pTestWeight3Position)
        throws DatasweepException
    {
        // Exact match on testWeight3Position.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight3Position", pTestWeight3Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PositionNotEqualTo(String pTestWeight3Position)
        throws DatasweepException
    {
        // Not-equal on testWeight3Position.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight3Position", pTestWeight3Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight3PositionStartingWith(String pTestWeight3Position)
        throws DatasweepException
    {
        // Prefix match on testWeight3Position.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight3Position", pTestWeight3Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight3UpperTolContaining(String pTestWeight3UpperTol)
        throws DatasweepException
    {
        // Containing condition on testWeight3UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight3UpperTol", pTestWeight3UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3UpperTolEqualTo(String pTestWeight3UpperTol)
        throws DatasweepException
    {
        // Exact match on testWeight3UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight3UpperTol", pTestWeight3UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3UpperTolNotEqualTo(String pTestWeight3UpperTol)
        throws DatasweepException
    {
        // Not-equal on testWeight3UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight3UpperTol", pTestWeight3UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight3UpperTolStartingWith(String pTestWeight3UpperTol)
        throws DatasweepException
    {
        // Prefix match on testWeight3UpperTol, ending the testWeight3 group.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight3UpperTol", pTestWeight3UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4LowerTolContaining(String pTestWeight4LowerTol)
        throws DatasweepException
    {
        // The testWeight4 group is the last of the four test weight groups; this is the containing
        // form on testWeight4LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight4LowerTol", pTestWeight4LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4LowerTolEqualTo(String pTestWeight4LowerTol)
        throws DatasweepException
    {
        // Exact match on testWeight4LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight4LowerTol", pTestWeight4LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4LowerTolNotEqualTo(String pTestWeight4LowerTol)
        throws DatasweepException
    {
        // Not-equal on testWeight4LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight4LowerTol", pTestWeight4LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4LowerTolStartingWith(String pTestWeight4LowerTol)
        throws DatasweepException
    {
        // Prefix match on testWeight4LowerTol.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight4LowerTol", pTestWeight4LowerTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PlannedValueContaining(
            String pTestWeight4PlannedValue)
        throws DatasweepException
    {
        // Containing condition on testWeight4PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight4PlannedValue", pTestWeight4PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PlannedValueEqualTo(String pTestWeight4PlannedValue)
        throws DatasweepException
    {
        // Exact match on testWeight4PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight4PlannedValue", pTestWeight4PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PlannedValueNotEqualTo(String pTestWeight4PlannedValue)
        throws DatasweepException
    {
        // Not-equal on testWeight4PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight4PlannedValue", pTestWeight4PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PlannedValueStartingWith(
            String pTestWeight4PlannedValue)
        throws DatasweepException
    {
        // Prefix match on testWeight4PlannedValue.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight4PlannedValue", pTestWeight4PlannedValue);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PositionContaining(String pTestWeight4Position)
        throws DatasweepException
    {
        // Containing condition on testWeight4Position.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight4Position", pTestWeight4Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PositionEqualTo(String pTestWeight4Position)
        throws DatasweepException
    {
        // Exact match on testWeight4Position.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight4Position", pTestWeight4Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PositionNotEqualTo(String pTestWeight4Position)
        throws DatasweepException
    {
        // Not-equal on testWeight4Position.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight4Position", pTestWeight4Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight4PositionStartingWith(String pTestWeight4Position)
        throws DatasweepException
    {
        // Prefix match on testWeight4Position.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight4Position", pTestWeight4Position);
    }

    public IMESATScaleEquipmentFilter forTestWeight4UpperTolContaining(String pTestWeight4UpperTol)
        throws DatasweepException
    {
        // Containing condition on testWeight4UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testWeight4UpperTol", pTestWeight4UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4UpperTolEqualTo(String pTestWeight4UpperTol)
        throws DatasweepException
    {
        // Exact match on testWeight4UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo(
                "testWeight4UpperTol", pTestWeight4UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4UpperTolNotEqualTo(String pTestWeight4UpperTol)
        throws DatasweepException
    {
        // Not-equal on testWeight4UpperTol.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testWeight4UpperTol", pTestWeight4UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestWeight4UpperTolStartingWith(String pTestWeight4UpperTol)
        throws DatasweepException
    {
        // Prefix match on testWeight4UpperTol, the last test weight column.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testWeight4UpperTol", pTestWeight4UpperTol);
    }

    public IMESATScaleEquipmentFilter forTestingCommentContaining(String pTestingComment)
        throws DatasweepException
    {
        // testingComment is a String column separate from calibrationComment, so a condition here
        // does not touch the calibration text; this is the containing form.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining(
                "testingComment", pTestingComment);
    }

    public IMESATScaleEquipmentFilter forTestingCommentEqualTo(String pTestingComment)
        throws DatasweepException
    {
        // Exact match on testingComment.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("testingComment",
                pTestingComment);
    }

    public IMESATScaleEquipmentFilter forTestingCommentNotEqualTo(String pTestingComment)
        throws DatasweepException
    {
        // Not-equal on testingComment.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo(
                "testingComment", pTestingComment);
    }

    public IMESATScaleEquipmentFilter forTestingCommentStartingWith(String pTestingComment)
        throws DatasweepException
    {
        // Prefix match on testingComment.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith(
                "testingComment", pTestingComment);
    }

    public IMESATScaleEquipmentFilter forUomContaining(String pUom)
        throws DatasweepException
    {
        // uom is a String column; this adds the containing condition with the value passed
        // unchanged.
        return (IMESATScaleEquipmentFilter) forColumnNameContaining("uom", pUom);
    }

    public IMESATScaleEquipmentFilter forUomEqualTo(String pUom)
        throws DatasweepException
    {
        // Exact match on uom, so the unit must be passed exactly as the column holds it.
        return (IMESATScaleEquipmentFilter) forColumnNameEqualTo("uom", pUom);
    }

    public IMESATScaleEquipmentFilter forUomNotEqualTo(String pUom)
        throws DatasweepException
    {
        // Not-equal on uom.
        return (IMESATScaleEquipmentFilter) forColumnNameNotEqualTo("uom", pUom);
    }

    public IMESATScaleEquipmentFilter forUomStartingWith(String pUom)
        throws DatasweepException
    {
        // Prefix match on uom, the last condition method. Like the others, it returns the cast
        // result so a chain can end with getFilteredObjects.
        return (IMESATScaleEquipmentFilter) forColumnNameStartingWith("uom", pUom);
    }
}
