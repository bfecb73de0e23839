/*
 * Wraps one row of the "RS_ParamSetNumProperty0200" AT definition as a typed object. Each getter
 * reads a named column from the inherited dgtATRow and casts it. Each setter reads the old value,
 * writes the new one into the row, then fires a property change through the inherited pcs, so
 * listeners get both values. Five columns are mapped: a String property name, three BigDecimal
 * columns (low, value, high) and a Long source. The refresh and save hooks only delegate, so
 * persistence comes entirely from BulkSaveableMESATObject.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;

/**
 * This is the superclass for Live and Runtime class {@link com.talvaria.mes.parameter.setnumericproperty.MESParamSetNumProperty0200} and {@link com.talvaria.mes.parameter.setnumericproperty.MESRtParamSetNumProperty0200}.
 *
 *
 */
public abstract class MESGeneratedParamSetNumProperty0200 extends BulkSaveableMESATObject
{
    //~ Static fields/initializers ===================================================================

    static protected final String ATDEFINITION_NAME = "RS_ParamSetNumProperty0200";

    //~ Methods ======================================================================================

    //~--- get methods --------------------------------------------------------------------------

    public String getATDefinitionName()
    {
        // Returns this class's definition constant; the runtime subclass overrides the method to
        // return a different definition name.
        return ATDEFINITION_NAME;
    }

    //~--- constructors -------------------------------------------------------------------------

    public MESGeneratedParamSetNumProperty0200(long objId)
    {
        super(objId);
    }

    public MESGeneratedParamSetNumProperty0200(MESGeneratedParamSetNumProperty0200 other)
    {
        super(other);
    }

    public MESGeneratedParamSetNumProperty0200(ATRow row)
    {
        super(row);
    }

    public MESGeneratedParamSetNumProperty0200()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Adds no refresh work of its own, so the getters always read straight from dgtATRow.
        super.synchronizeAfterATRowRefresh();
    }

    //~--- get methods --------------------------------------------------------------------------

    public String getProperty()
    {
        // The cast assumes the column holds a String and throws ClassCastException otherwise; a
        // null column value passes the cast and comes back as null.
        return (String) dgtATRow.getValue("RS_Property");
    }

    public void setProperty(String newProperty)
    {
        // The old value must be read before setValue overwrites the column, otherwise the event
        // would carry the new value twice.
        String oldProperty = getProperty();

        dgtATRow.setValue("RS_Property", newProperty);
        // The event name "property" differs from the column name "RS_Property"; listeners
        // subscribe by the short name.
        pcs.firePropertyChange("property", oldProperty, newProperty);
    }

    public BigDecimal getLow()
    {
        // Same cast rule as getProperty, here for BigDecimal.
        return (BigDecimal) dgtATRow.getValue("RS_Low");
    }

    public void setLow(BigDecimal newLow)
    {
        BigDecimal oldLow = getLow();

        dgtATRow.setValue("RS_Low", newLow);
        pcs.firePropertyChange("low", oldLow, newLow);
    }

    public BigDecimal getValue()
    {
        return (BigDecimal) dgtATRow.getValue("RS_Value");
    }

    public void setValue(BigDecimal newValue)
    {
        BigDecimal oldValue = getValue();

        dgtATRow.setValue("RS_Value", newValue);
        pcs.firePropertyChange("value", oldValue, newValue);
    }

    public BigDecimal getHigh()
    {
        return (BigDecimal) dgtATRow.getValue("RS_High");
    }

    public void setHigh(BigDecimal newHigh)
    {
        BigDecimal oldHigh = getHigh();

        dgtATRow.setValue("RS_High", newHigh);
        pcs.firePropertyChange("high", oldHigh, newHigh);
    }

    public Long getSource()
    {
        // Boxed Long, so null can mean no source; MESParamSetNumProperty0200 relies on that null
        // to apply its default.
        return (Long) dgtATRow.getValue("RS_Source");
    }

    public void setSource(Long newSource)
    {
        Long oldSource = getSource();

        dgtATRow.setValue("RS_Source", newSource);
        pcs.firePropertyChange("source", oldSource, newSource);
    }

    //~--- methods ------------------------------------------------------------------------------

    @Override
    public Response prepareATRowForSave(boolean isBulkSave)
    {
        // Forwards the bulk flag unchanged and adds no column checks.
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * Final, so subclasses cannot alter the save path; time, comment and privilege go to the base
     * class as given.
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    final public void Save(Time time, String comment,
                           AccessPrivilege desiredPrivilege)
                           throws DatasweepException
    {
        super.Save(time, comment, desiredPrivilege);
    }
}
