package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFSortConstraints;

/**
 * Concrete implementation class for MESUFSortConstraintsImpl.
 * 
 */
public class MESUFSortConstraints extends MESGeneratedUFSortConstraints implements IMESUFSortConstraints {
    /**
     * MessageID, belonging to the persisted user filter data.
     */
    private String msgID = null;

    /**
     * Copy of the original sort constraint (attribute identifier, attribute, sort order).
     */
    private FilterSortConstraint originalSortConstraint = null;   
    
    /**
     * Object type of the filter; values greater than 0 are used to resolve the column name.
     */
    private short filterObjectType = 0;
    
    /**
     * Constructor for concrete implementation class of MESUFSortConstraints.
     * 
     * @param ret the key
     */
    public MESUFSortConstraints(long ret) {
        super(ret);
    }
    
    /**
     * Constructor for concrete implementation class of MESUFSortConstraints.
     * 
     * @param original the source object
     */
    public MESUFSortConstraints(MESUFSortConstraints original) {
        super(original);
    }
    /**
     * Constructor for concrete implementation class of MESUFSortConstraints.
     * 
     * @param original the base ATRow
     */
    public MESUFSortConstraints(ATRow original) {
        super(original);
    }
    
    public MESUFSortConstraints() {
    }    

    /** {@inheritDoc} */
    @Override
    public String getColumnName(short objectType) {
        // The attribute is narrowed to short before the lookup, so getAttribute() must be set here
        // or this line throws.
        short attribute = getAttribute().shortValue();
        return FilterConstraintUtility.getColumnName(objectType, getAttributeIdentifier(), attribute);
    }
    
    /**
     * @return the column name for the object type of this constraint
     */
    public String getColumnName() {
        // Uses the object type stored on this instance, which stays 0 until setObjectType is
        // called.
        return getColumnName(getObjectType());
    }
    
    /** {@inheritDoc} */
    @Override
    public void setMessageID(String messageID) {
        msgID = messageID;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getMessageID() {
        return msgID;
    }
    
    /** {@inheritDoc} */
    @Override
    public short getObjectType() {
        return filterObjectType;
    }
    
    /** {@inheritDoc} */
    @Override
    public void setObjectType(short objectType) {
        filterObjectType = objectType;
    }
    
    /** {@inheritDoc} */
    @Override
    public FilterSortConstraint getOriginalSortConstraint() {
        if (null != originalSortConstraint) {
            // Each call returns a fresh copy, so callers cannot change the stored snapshot through
            // the returned object. Returns null when nothing was ever set.
            return copySortConstraint(originalSortConstraint);
        }
        return null;
    }
    
    /** {@inheritDoc} */
    @Override
    public void setOriginalSortConstraint(FilterSortConstraint osc) {
        if (null != osc) {
            // A null argument is ignored and keeps the previous snapshot. A non-null one is
            // copied, so later changes to osc do not reach the stored value.
            originalSortConstraint = copySortConstraint(osc);
        }
    }
    
    /**
     * Making an independent copy of a FilterSortConstraint object.
     * 
     * @param osc FilterSortConstraint object
     * @return independent copy
     */
    public static FilterSortConstraint copySortConstraint(FilterSortConstraint osc) {
        // Only the identifier, attribute and sort order are carried over. osc must not be null.
        String ai = osc.getAttributeIdentifier();
        short attribute = osc.getAttribute();
        short sortOrder = osc.getSortOrder();
        return new FilterSortConstraint(ai, attribute, sortOrder);   
    }
    
    /** {@inheritDoc} */
    @Override
    public String getOrderBy() {
        Long value  = getSortOrder();
        // A missing sort order gives a readable placeholder instead of failing in the order-by
        // lookup.
        if (value == null) {
            return "<no sort order>";
        }
        
        return FilterConstraintUtility.getOrderBy(value.shortValue());
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        // The column name is resolved only after a positive object type was set; otherwise the raw
        // attribute value is used. The result looks like "<column or attribute>_<enabled>_<order
        // by>".
        if (filterObjectType > 0) {
            sb.append(getColumnName(filterObjectType));
        } else {
            sb.append(getAttribute());
        }
        sb.append("_");
        
        Boolean enabled = getEnabled();
        sb.append(enabled == null ? "<enabled undefined>" : enabled.toString());
        sb.append("_"); 
        sb.append(getOrderBy());
        
        return sb.toString();
    }
}
