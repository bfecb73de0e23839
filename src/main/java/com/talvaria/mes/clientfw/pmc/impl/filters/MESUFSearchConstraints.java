/*
 * Extends the generated search constraint entity with runtime-only state: a copy of the constraint
 * it came from, the fixed and FSM-status flags, a message ID, an object type, a data dictionary
 * element and a compare value. The column name and compare operator are resolved from the stored
 * attribute and comparison codes through FilterConstraintUtility. The object type set by
 * setObjectType decides whether getColumnName() and toString() show a resolved column name. A
 * refresh of the entity also refreshes any attached sub filter.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.SubFilter;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFSearchConstraints;

/**
 * Class MESUFSearchConstraints represents a search constraint entity of a user filter. Each object
 * of this class type represents one stored search constraint.
 */

public class MESUFSearchConstraints extends MESGeneratedUFSearchConstraints implements IMESUFSearchConstraints
{
    /**
     * key is the unique ATRow identifier of this entity instance.
     * 
     * @param key - ATRow identifier
     */
    public MESUFSearchConstraints(long key)
    {
        super(key);
    }

    /**
     * source is the entity from which the new entity instance should be created.
     * 
     * @param source - source entity type object
     */
    public MESUFSearchConstraints(MESUFSearchConstraints source)
    {
        super(source);
    }

    /**
     * source is the AT row from which the new instance of this dao class type should be created.
     * 
     * @param baseATRow - source ATRow
     */
    public MESUFSearchConstraints(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Default constructor.
     */
    public MESUFSearchConstraints()
    {
        // nothing to do
    }

    /**
     * These transient fields are kept only on this object and are skipped by Java serialization.
     */
    private transient FilterSearchConstraint originalSearchConstraint = null;
    private transient boolean isFixed = false;
    private transient boolean fsmStatus = false;
    private transient String msgID = null;
    /**
     * Zero means no object type has been set. toString then prints the raw attribute instead of a
     * resolved column name.
     */
    private transient short filterObjectType = 0;
    private transient DataDictionaryElement ddElem = null;
    private transient Object compareValue = null;

    /**
     * Unlike the fields above, this field is not transient. synchronizeAfterATRowRefresh refreshes
     * it along with the entity.
     */
    private IMESUFUserFilter subFilter;

    @Override
    public IMESUFUserFilter getSubFilter()
    {
        return this.subFilter;
    }

    @Override
    public void setSubFilter(IMESUFUserFilter subFilter)
    {
        this.subFilter = subFilter;
    }

    @Override
    public FilterSearchConstraint getOriginalSearchConstraint()
    {
        return originalSearchConstraint;
    }

    @Override
    public void setOriginalSearchConstraint(FilterSearchConstraint osc)
    {
        // A null argument is ignored and any earlier copy is kept, so this setter cannot clear the
        // stored constraint. Otherwise it stores a new constraint built by copySearchConstraint,
        // not the caller's instance.
        if (null != osc)
        {
            originalSearchConstraint = copySearchConstraint(osc);
        }
    }

    @Override
    public boolean isFixed()
    {
        return isFixed;
    }

    @Override
    public void setFixed(boolean fixed)
    {
        isFixed = fixed;
    }

    @Override
    public boolean isFsmStatus()
    {
        return fsmStatus;
    }

    @Override
    public void setFsmStatus(boolean fsmStatus)
    {
        this.fsmStatus = fsmStatus;
    }

    public short getObjectType()
    {
        return filterObjectType;
    }

    @Override
    public void setObjectType(short objectType)
    {
        this.filterObjectType = objectType;
    }

    /**
     * Builds a new constraint with the same attribute identifier, attribute and relation. When the
     * source has a sub filter, the sub filter becomes the value, so a sub-filter constraint stays
     * one. Otherwise the plain value is used. The argument must not be null.
     */
    public static FilterSearchConstraint copySearchConstraint(FilterSearchConstraint osc)
    {
        String attrId = osc.getAttributeIdentifier();
        short attr = osc.getAttribute();
        short rel = osc.getRelation();

        SubFilter sub = osc.getSubFilter();
        Object val;
        if (null != sub)
        {
            val = sub;
        }
        else
        {
            val = osc.getValue();
        }

        FilterSearchConstraint cl = new FilterSearchConstraint(attrId, attr, rel, val);
        return cl;
    }

    @Override
    public String getColumnName(short objType)
    {
        // The stored attribute code and identifier are combined with the given object type to look
        // up the column name.
        short mycolumnId = getAttribute().shortValue();
        String tmpcolname = FilterConstraintUtility.getColumnName(objType, getAttributeIdentifier(),
                mycolumnId);
        return tmpcolname;
    }

    public String getColumnName()
    {
        // Uses the object type from setObjectType. It is still 0 if that setter was never called.
        return getColumnName(filterObjectType);
    }

    @Override
    public void setMessageID(String msgID)
    {
        this.msgID = msgID;
    }

    @Override
    public String getMessageID()
    {
        return msgID;
    }

    @Override
    public String getCompareOperator()
    {
        short co = getComparisonOperator().shortValue();
        return FilterConstraintUtility.getCompareOperator(co);
    }

    @Override
    public String toString()
    {
        StringBuilder tmpS = new StringBuilder();

        // Builds "<column>_<operator>_<values>" when an object type is set. Otherwise the raw
        // attribute code takes the place of the column name.
        if (filterObjectType > 0)
        {
            tmpS.append(getColumnName(filterObjectType));
        }
        else
        {
            tmpS.append(getAttribute());
        }

        tmpS.append("_");
        tmpS.append(getCompareOperator());
        tmpS.append("_");

        Object myValue = getValues();
        // StringBuilder.append(Object) writes "null" when no values are set.
        tmpS.append(myValue);

        String tsub = tmpS.toString();
        return tsub;
    }

    @Override
    public DataDictionaryElement getDataDictionaryElement()
    {
        return ddElem;
    }

    @Override
    public void setDataDictionaryElement(DataDictionaryElement theDDElem)
    {
        this.ddElem = theDDElem;
    }

    @Override
    public Object getCompareValue()
    {
        return compareValue;
    }

    @Override
    public void setCompareValue(Object theCompareValue)
    {
        this.compareValue = theCompareValue;
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // The superclass is synchronized first so this entity's own fields are current. Then any
        // attached sub filter is refreshed as well, so it does not keep stale data.
        super.synchronizeAfterATRowRefresh();

        if (getSubFilter() != null)
        {
            getSubFilter().refresh();
        }
    }
}
