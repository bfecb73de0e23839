package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyFilter;

import java.util.List;

/**
 * MESGeneratedEquipmentPropertyFilter.
 * 
 * Base filter class for the equipment property ATObject MESEquipmentProperty.
 */
public abstract class MESGeneratedEquipmentPropertyFilter extends MESATObjectFilter implements IMESGeneratedEquipmentPropertyFilter {
    // ----- 1. static fields -----
    private static final long serialVersionUID = 1L;

    /**
     * ATDefinition Name for this filter.
     */
    protected static final String ATDEFINITION_NAME = "X_EquipmentProperty"; //$NON-NLS-1$
    
    // ----- 3. constructors -----
    /**
     * constructor. 
     * Public access. 
     * 
     * @param server server
     */
    public MESGeneratedEquipmentPropertyFilter(Server server) {
        // The definition name tells the base filter which stored object type to query. Every
        // column literal in this class has to be a column of "X_EquipmentProperty". The names are
        // plain strings, so a wrong or renamed column is not caught by the compiler and only shows
        // up when the filter is used.
        super(server, ATDEFINITION_NAME);
    }
    
    /**
     * Default constructor.
     */
    public MESGeneratedEquipmentPropertyFilter() {
        // Takes the server from the process context and delegates to the server constructor, so
        // both constructors bind the filter to the same definition. A server must already be
        // available from PCContext when this constructor runs.
        this(PCContext.getServerImpl());
    }
    
    
    // ----- 4. overriden methods -----
    /**
     * getFilteredObjects. 
     * 
     * @return list of artificial objects.
     */
    public List<IMESEquipmentProperty> getFilteredObjects() {
        // The class argument fixes the element type of the returned list. The query is built from
        // this filter instance, so only conditions added through the for... methods on this same
        // object take effect.
        return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentProperty.class);
    }

    // ----- 5. methods -----
    /**
     * forOPCUpdateRateEqualTo.
     * 
     * The OPC update rate.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forOPCUpdateRateEqualTo(Long val) throws DatasweepException {
        // Every condition method here has the same shape. It adds one test on a named column and
        // casts the result back to IMESEquipmentPropertyFilter so calls can be chained. This class
        // itself only implements the generated interface, so the cast succeeds only if the
        // concrete subclass implements IMESEquipmentPropertyFilter. Otherwise every condition
        // method throws ClassCastException on its first call. The //$NON-NLS-1$ marker keeps
        // Eclipse from flagging the column literal for translation, because column names must
        // never be localised.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_OPCUpdateRate", val); //$NON-NLS-1$
    }
    /**
     * forOPCUpdateRateGreaterThanOrEqualTo.
     * 
     * The OPC update rate.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forOPCUpdateRateGreaterThanOrEqualTo(Long val) throws DatasweepException {
        // GreaterThanOrEqualTo is an inclusive lower bound, and no strict GreaterThan variant
        // exists. For a Long column, "greater than 5" is written as GreaterThanOrEqualTo(6). At
        // Long.MAX_VALUE that addition wraps to Long.MIN_VALUE and turns the bound into one that
        // every value meets, so callers have to treat that value separately.
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_OPCUpdateRate", val); //$NON-NLS-1$
    }
    /**
     * forOPCUpdateRateLessThan.
     * 
     * The OPC update rate.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forOPCUpdateRateLessThan(Long val) throws DatasweepException {
        // LessThan is an exclusive upper bound, and no LessThanOrEqualTo variant exists. Used
        // together with GreaterThanOrEqualTo(10), LessThan(20) describes the half-open range 10 to
        // 19. To include 20 itself, pass 21.
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_OPCUpdateRate", val); //$NON-NLS-1$
    }
    /**
     * forOPCUpdateRateNotEqualTo.
     * 
     * The OPC update rate.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forOPCUpdateRateNotEqualTo(Long val) throws DatasweepException {
        // NotEqualTo takes a boxed Long and hands it on unchanged. Any handling of a null argument
        // is left entirely to the base filter.
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_OPCUpdateRate", val); //$NON-NLS-1$
    }
    /**
     * forBooleanValueEqualTo.
     * 
     * The boolean property value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forBooleanValueEqualTo(Boolean val) throws DatasweepException {
        // The argument is a boxed Boolean, so null compiles and is passed on unchanged. Only equal
        // and not-equal tests are offered for this column, since ordering a boolean has no
        // meaning.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_booleanValue", val); //$NON-NLS-1$
    }
    /**
     * forBooleanValueNotEqualTo.
     * 
     * The boolean property value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forBooleanValueNotEqualTo(Boolean val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_booleanValue", val); //$NON-NLS-1$
    }
    /**
     * forDataTypeEqualTo.
     * 
     * The equipment property data type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDataTypeEqualTo(Long val) throws DatasweepException {
        // The data type is compared as a plain Long with the same four operators as the other
        // numeric columns. The bound rules above apply: inclusive lower, exclusive upper.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_dataType", val); //$NON-NLS-1$
    }
    /**
     * forDataTypeGreaterThanOrEqualTo.
     * 
     * The equipment property data type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDataTypeGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_dataType", val); //$NON-NLS-1$
    }
    /**
     * forDataTypeLessThan.
     * 
     * The equipment property data type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDataTypeLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_dataType", val); //$NON-NLS-1$
    }
    /**
     * forDataTypeNotEqualTo.
     * 
     * The equipment property data type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDataTypeNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_dataType", val); //$NON-NLS-1$
    }
    /**
     * forDescriptionContaining.
     * 
     * Description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDescriptionContaining(String val) throws DatasweepException {
        // Containing matches the text anywhere in the column, while StartingWith matches only at
        // its start. Neither method trims, escapes or changes the string before passing it on, so
        // any special characters reach the base filter as given.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_description", val); //$NON-NLS-1$
    }
    /**
     * forDescriptionEqualTo.
     * 
     * Description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDescriptionEqualTo(String val) throws DatasweepException {
        // EqualTo on a text column passes the exact string. Leading or trailing blanks are not
        // removed here, so they must match the stored value.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_description", val); //$NON-NLS-1$
    }
    /**
     * forDescriptionNotEqualTo.
     * 
     * Description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDescriptionNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_description", val); //$NON-NLS-1$
    }
    /**
     * forDescriptionStartingWith.
     * 
     * Description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forDescriptionStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_description", val); //$NON-NLS-1$
    }
    /**
     * forEquipmentPropertyTypeEqualTo.
     * 
     * The equipment property type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType val) throws DatasweepException {
        // References to other objects are matched by key: the object's getKey() value is what the
        // column is compared with. A null argument becomes a null key instead of a getKey() call
        // on null, so no NullPointerException is raised here.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_equipmentPropertyType", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forEquipmentPropertyTypeNotEqualTo.
     * 
     * The equipment property type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType val) throws DatasweepException {
        // Because only keys are compared, two different instances carrying the same key count as
        // the same referenced object. A null argument is mapped to a null key, as in the equal
        // test.
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_equipmentPropertyType", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forLongValueEqualTo.
     * 
     * Long value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueEqualTo(Long val) throws DatasweepException {
        // The long value and its min and max columns are separate columns. A condition on
        // X_longValue says nothing about X_longValueMin or X_longValueMax, so checking a value
        // against its own range needs conditions on each column.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_longValue", val); //$NON-NLS-1$
    }
    /**
     * forLongValueGreaterThanOrEqualTo.
     * 
     * Long value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_longValue", val); //$NON-NLS-1$
    }
    /**
     * forLongValueLessThan.
     * 
     * Long value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_longValue", val); //$NON-NLS-1$
    }
    /**
     * forLongValueNotEqualTo.
     * 
     * Long value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_longValue", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMaxEqualTo.
     * 
     * Maximal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMaxEqualTo(Long val) throws DatasweepException {
        // Upper limit column of the long range. The same inclusive/exclusive bound rules apply to
        // it as to the value column.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_longValueMax", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMaxGreaterThanOrEqualTo.
     * 
     * Maximal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMaxGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_longValueMax", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMaxLessThan.
     * 
     * Maximal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMaxLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_longValueMax", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMaxNotEqualTo.
     * 
     * Maximal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMaxNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_longValueMax", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMinEqualTo.
     * 
     * Minimal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMinEqualTo(Long val) throws DatasweepException {
        // Lower limit column of the long range. The same inclusive/exclusive bound rules apply to
        // it as to the value column.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_longValueMin", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMinGreaterThanOrEqualTo.
     * 
     * Minimal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMinGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_longValueMin", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMinLessThan.
     * 
     * Minimal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMinLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_longValueMin", val); //$NON-NLS-1$
    }
    /**
     * forLongValueMinNotEqualTo.
     * 
     * Minimal range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forLongValueMinNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_longValueMin", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueEqualTo.
     * 
     * Measured value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueEqualTo(MeasuredValue val) throws DatasweepException {
        // MeasuredValue is passed as the object itself, not as a key. Only equal and not-equal
        // tests exist for it, so no range query over measured values can be built through this
        // class.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_measuredValue", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueNotEqualTo.
     * 
     * Measured value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueNotEqualTo(MeasuredValue val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_measuredValue", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueMaxEqualTo.
     * 
     * Maximal measured range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueMaxEqualTo(MeasuredValue val) throws DatasweepException {
        // The measured maximum also has only equality tests, so it can be matched exactly but not
        // compared as a bound.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_measuredValueMax", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueMaxNotEqualTo.
     * 
     * Maximal measured range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueMaxNotEqualTo(MeasuredValue val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_measuredValueMax", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueMinEqualTo.
     * 
     * Minimal measured range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueMinEqualTo(MeasuredValue val) throws DatasweepException {
        // The measured minimum also has only equality tests, so it can be matched exactly but not
        // compared as a bound.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_measuredValueMin", val); //$NON-NLS-1$
    }
    /**
     * forMeasuredValueMinNotEqualTo.
     * 
     * Minimal measured range value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forMeasuredValueMinNotEqualTo(MeasuredValue val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_measuredValueMin", val); //$NON-NLS-1$
    }
    /**
     * forObjectIdentifierContaining.
     * 
     * The object identifier.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectIdentifierContaining(String val) throws DatasweepException {
        // The object identifier is a text column with the same four text operators. Containing and
        // StartingWith pass the fragment unchanged.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_objectIdentifier", val); //$NON-NLS-1$
    }
    /**
     * forObjectIdentifierEqualTo.
     * 
     * The object identifier.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectIdentifierEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_objectIdentifier", val); //$NON-NLS-1$
    }
    /**
     * forObjectIdentifierNotEqualTo.
     * 
     * The object identifier.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectIdentifierNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_objectIdentifier", val); //$NON-NLS-1$
    }
    /**
     * forObjectIdentifierStartingWith.
     * 
     * The object identifier.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectIdentifierStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_objectIdentifier", val); //$NON-NLS-1$
    }
    /**
     * forObjectKeyValueEqualTo.
     * 
     * The object key value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectKeyValueEqualTo(Long val) throws DatasweepException {
        // The object key value is compared as a plain number. It is unrelated to the getKey()
        // values used by the reference conditions in this class.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_objectKeyValue", val); //$NON-NLS-1$
    }
    /**
     * forObjectKeyValueGreaterThanOrEqualTo.
     * 
     * The object key value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectKeyValueGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_objectKeyValue", val); //$NON-NLS-1$
    }
    /**
     * forObjectKeyValueLessThan.
     * 
     * The object key value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectKeyValueLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_objectKeyValue", val); //$NON-NLS-1$
    }
    /**
     * forObjectKeyValueNotEqualTo.
     * 
     * The object key value.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectKeyValueNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_objectKeyValue", val); //$NON-NLS-1$
    }
    /**
     * forObjectTypeEqualTo.
     * 
     * The object type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectTypeEqualTo(Long val) throws DatasweepException {
        // The object type is a Long compared by number. Ordered tests on it use the same inclusive
        // lower and exclusive upper bounds.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_objectType", val); //$NON-NLS-1$
    }
    /**
     * forObjectTypeGreaterThanOrEqualTo.
     * 
     * The object type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectTypeGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_objectType", val); //$NON-NLS-1$
    }
    /**
     * forObjectTypeLessThan.
     * 
     * The object type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectTypeLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_objectType", val); //$NON-NLS-1$
    }
    /**
     * forObjectTypeNotEqualTo.
     * 
     * The object type.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forObjectTypeNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_objectType", val); //$NON-NLS-1$
    }
    /**
     * forParentEquipmentEqualTo.
     * 
     * The parent equipment.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forParentEquipmentEqualTo(IMESS88Equipment val) throws DatasweepException {
        // Parent equipment is matched by key, with null mapped to a null key instead of calling
        // getKey().
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_parentEquipment", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forParentEquipmentNotEqualTo.
     * 
     * The parent equipment.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forParentEquipmentNotEqualTo(IMESS88Equipment val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_parentEquipment", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forParentEquipmentClassEqualTo.
     * 
     * The parent equipment class.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forParentEquipmentClassEqualTo(IMESS88EquipmentClass val) throws DatasweepException {
        // The parent equipment class is matched by key in the same way. This is a separate column
        // from X_parentEquipment, so filtering on one does not constrain the other.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_parentEquipmentClass", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forParentEquipmentClassNotEqualTo.
     * 
     * The parent equipment class.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forParentEquipmentClassNotEqualTo(IMESS88EquipmentClass val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_parentEquipmentClass", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forRangeValidationEqualTo.
     * 
     * Range validation.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forRangeValidationEqualTo(Long val) throws DatasweepException {
        // Range validation is stored as a Long and compared by number with the usual four
        // operators.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_rangeValidation", val); //$NON-NLS-1$
    }
    /**
     * forRangeValidationGreaterThanOrEqualTo.
     * 
     * Range validation.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forRangeValidationGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_rangeValidation", val); //$NON-NLS-1$
    }
    /**
     * forRangeValidationLessThan.
     * 
     * Range validation.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forRangeValidationLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_rangeValidation", val); //$NON-NLS-1$
    }
    /**
     * forRangeValidationNotEqualTo.
     * 
     * Range validation.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forRangeValidationNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_rangeValidation", val); //$NON-NLS-1$
    }
    /**
     * forRangesEqualTo.
     * 
     * Ranges.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forRangesEqualTo(IMESRanges val) throws DatasweepException {
        // The ranges, scale test and calibration, and scales configuration conditions are
        // protected rather than public. Only subclasses and classes in this package can add them,
        // and they still match by key with null mapped to a null key.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_ranges", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forRangesNotEqualTo.
     * 
     * Ranges.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forRangesNotEqualTo(IMESRanges val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_ranges", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forScaleTestAndCalibrEqualTo.
     * 
     * Scale Test and Calibration.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forScaleTestAndCalibrEqualTo(IMESScaleTestAndCalibration val) throws DatasweepException {
        // Protected key match on the scale test and calibration reference, with the same null
        // handling as the public reference conditions.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_scaleTestAndCalibr", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forScaleTestAndCalibrNotEqualTo.
     * 
     * Scale Test and Calibration.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forScaleTestAndCalibrNotEqualTo(IMESScaleTestAndCalibration val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_scaleTestAndCalibr", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forScalesConfigurationEqualTo.
     * 
     * Scales Configuration.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forScalesConfigurationEqualTo(IMESScalesConfiguration val) throws DatasweepException {
        // Protected key match on the scales configuration reference, with the same null handling
        // as the public reference conditions.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_scalesConfiguration", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forScalesConfigurationNotEqualTo.
     * 
     * Scales Configuration.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forScalesConfigurationNotEqualTo(IMESScalesConfiguration val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_scalesConfiguration", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forShortDescriptionContaining.
     * 
     * Short description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forShortDescriptionContaining(String val) throws DatasweepException {
        // The short description is its own column. Text conditions on X_description do not cover
        // it, and conditions on this column do not cover X_description.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_shortDescription", val); //$NON-NLS-1$
    }
    /**
     * forShortDescriptionEqualTo.
     * 
     * Short description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forShortDescriptionEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_shortDescription", val); //$NON-NLS-1$
    }
    /**
     * forShortDescriptionNotEqualTo.
     * 
     * Short description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forShortDescriptionNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_shortDescription", val); //$NON-NLS-1$
    }
    /**
     * forShortDescriptionStartingWith.
     * 
     * Short description.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forShortDescriptionStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_shortDescription", val); //$NON-NLS-1$
    }
    /**
     * forStringValueContaining.
     * 
     * String value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueContaining(String val) throws DatasweepException {
        // The string value column takes the four text operators. Containing and StartingWith pass
        // the fragment unchanged, without trimming or escaping.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_stringValue", val); //$NON-NLS-1$
    }
    /**
     * forStringValueEqualTo.
     * 
     * String value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_stringValue", val); //$NON-NLS-1$
    }
    /**
     * forStringValueNotEqualTo.
     * 
     * String value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_stringValue", val); //$NON-NLS-1$
    }
    /**
     * forStringValueStartingWith.
     * 
     * String value of the equipment property.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_stringValue", val); //$NON-NLS-1$
    }
    /**
     * forStringValueRangeContaining.
     * 
     * String value range.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueRangeContaining(String val) throws DatasweepException {
        // The string value range is a separate text column from X_stringValue. A condition on one
        // never checks the other.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_stringValueRange", val); //$NON-NLS-1$
    }
    /**
     * forStringValueRangeEqualTo.
     * 
     * String value range.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueRangeEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_stringValueRange", val); //$NON-NLS-1$
    }
    /**
     * forStringValueRangeNotEqualTo.
     * 
     * String value range.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueRangeNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_stringValueRange", val); //$NON-NLS-1$
    }
    /**
     * forStringValueRangeStartingWith.
     * 
     * String value range.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forStringValueRangeStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_stringValueRange", val); //$NON-NLS-1$
    }
    /**
     * forTagGroupEqualTo.
     * 
     * Tag group.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagGroupEqualTo(IMESTagGroup val) throws DatasweepException {
        // The tag group type comes from the live data package, but it is matched by key just like
        // the equipment references. A null argument becomes a null key.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_tagGroup", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forTagGroupNotEqualTo.
     * 
     * Tag group.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagGroupNotEqualTo(IMESTagGroup val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_tagGroup", val == null ? null : val.getKey()); //$NON-NLS-1$
    }
    /**
     * forTagNameContaining.
     * 
     * The equipment tag name.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagNameContaining(String val) throws DatasweepException {
        // The tag name is compared as text only. It is not linked to the tag group condition, so
        // matching both needs two separate conditions.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_tagName", val); //$NON-NLS-1$
    }
    /**
     * forTagNameEqualTo.
     * 
     * The equipment tag name.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagNameEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_tagName", val); //$NON-NLS-1$
    }
    /**
     * forTagNameNotEqualTo.
     * 
     * The equipment tag name.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagNameNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_tagName", val); //$NON-NLS-1$
    }
    /**
     * forTagNameStartingWith.
     * 
     * The equipment tag name.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    public IMESEquipmentPropertyFilter forTagNameStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_tagName", val); //$NON-NLS-1$
    }
    /**
     * forUiCategoryContaining.
     * 
     * UI category.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiCategoryContaining(String val) throws DatasweepException {
        // All UI columns below are reachable only through protected methods. Code outside
        // subclasses and this package cannot filter on them.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_uiCategory", val); //$NON-NLS-1$
    }
    /**
     * forUiCategoryEqualTo.
     * 
     * UI category.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiCategoryEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_uiCategory", val); //$NON-NLS-1$
    }
    /**
     * forUiCategoryNotEqualTo.
     * 
     * UI category.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiCategoryNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_uiCategory", val); //$NON-NLS-1$
    }
    /**
     * forUiCategoryStartingWith.
     * 
     * UI category.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiCategoryStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_uiCategory", val); //$NON-NLS-1$
    }
    /**
     * forUiDisplayOnTileEqualTo.
     * 
     * UI display on tile.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiDisplayOnTileEqualTo(Boolean val) throws DatasweepException {
        // The boxed Boolean lets null through unchanged. As with X_booleanValue, only equality
        // tests are offered.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_uiDisplayOnTile", val); //$NON-NLS-1$
    }
    /**
     * forUiDisplayOnTileNotEqualTo.
     * 
     * UI display on tile.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiDisplayOnTileNotEqualTo(Boolean val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_uiDisplayOnTile", val); //$NON-NLS-1$
    }
    /**
     * forUiInternalValuesContaining.
     * 
     * UI internal values.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiInternalValuesContaining(String val) throws DatasweepException {
        // UI internal values are held as a single string here. Containing and StartingWith match
        // raw text within it, not individual entries.
        return (IMESEquipmentPropertyFilter) forColumnNameContaining("X_uiInternalValues", val); //$NON-NLS-1$
    }
    /**
     * forUiInternalValuesEqualTo.
     * 
     * UI internal values.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiInternalValuesEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_uiInternalValues", val); //$NON-NLS-1$
    }
    /**
     * forUiInternalValuesNotEqualTo.
     * 
     * UI internal values.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiInternalValuesNotEqualTo(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_uiInternalValues", val); //$NON-NLS-1$
    }
    /**
     * forUiInternalValuesStartingWith.
     * 
     * UI internal values.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiInternalValuesStartingWith(String val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameStartingWith("X_uiInternalValues", val); //$NON-NLS-1$
    }
    /**
     * forUiPositionEqualTo.
     * 
     * UI position.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiPositionEqualTo(Long val) throws DatasweepException {
        // The UI position is a Long with inclusive lower and exclusive upper bounds. For example,
        // GreaterThanOrEqualTo(1) together with LessThan(4) admits positions 1, 2 and 3.
        return (IMESEquipmentPropertyFilter) forColumnNameEqualTo("X_uiPosition", val); //$NON-NLS-1$
    }
    /**
     * forUiPositionGreaterThanOrEqualTo.
     * 
     * UI position.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiPositionGreaterThanOrEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameGreaterThanOrEqualTo("X_uiPosition", val); //$NON-NLS-1$
    }
    /**
     * forUiPositionLessThan.
     * 
     * UI position.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiPositionLessThan(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameLessThan("X_uiPosition", val); //$NON-NLS-1$
    }
    /**
     * forUiPositionNotEqualTo.
     * 
     * UI position.
     * 
     * @param val The desired value.
     * @return Returns this filter.
     * @throws DatasweepException in case of errors
     */
    protected IMESEquipmentPropertyFilter forUiPositionNotEqualTo(Long val) throws DatasweepException {
        return (IMESEquipmentPropertyFilter) forColumnNameNotEqualTo("X_uiPosition", val); //$NON-NLS-1$
    }

}
