package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFUserFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;

import java.util.List;

/**
 * Concrete implementation class for MESUFUserFilterImpl.
 * 
 */
public class MESUFUserFilter extends MESGeneratedUFUserFilter implements IMESUFUserFilter {
    /** Number of found records of the restricted table. */
    private long nrFoundRecords = 0;
    /** Number of all records of the restricted table. */
    private long nrAllRecords = 0;
    
    /**
     * Flag marking a temporary MESUFUserFilter.
     */
    private boolean temp = false;
        
    /** List of MESUFSearchConstraints of this user filter. */
    private List<IMESUFSearchConstraints> searchConstraints;
    /** List of MESUFSortConstraints of this user filter. */
    private List<IMESUFSortConstraints> sortConstraints;
    
    /**
     * Constructor for concrete implementation class of MESUFUserFilterImpl.
     * 
     * @param ret the key
     */
    public MESUFUserFilter(long ret) {
        super(ret);
    }
    
    /**
     * Constructor for concrete implementation class of MESUFUserFilterImpl.
     * 
     * @param original the source object
     */
    public MESUFUserFilter(MESUFUserFilter original) {
        super(original);
    }
    /**
     * Constructor for concrete implementation class of MESUFUserFilterImpl.
     * 
     * @param original the base ATRow
     */
    public MESUFUserFilter(ATRow original) {
        super(original);
    }
    
    public MESUFUserFilter() {
    }
       
    /** {@inheritDoc} */    
    @Override
    public boolean equals(Object o) {
        // A null argument also returns false here, because instanceof is false for null.
        if (!(o instanceof MESUFUserFilter)) {
            return false;
        }
        MESUFUserFilter other = (MESUFUserFilter)o;
        // A temporary filter and a persisted filter are never equal, even if they share a named
        // filter.
        if ((this.getTemp() && !other.getTemp()) || (!this.getTemp() && other.getTemp())) {
            return false;
        } else if (this.getTemp()) {
            // Two temporary filters count as equal when their named filters have the same key;
            // their own keys are ignored. Both named filters must be set.
            return (this.getNamedFilter().getKey() == ((MESUFUserFilter) o).getNamedFilter().getKey());
        }
        // standard case with persisted user filter
        return this.getKey() == other.getKey();
    }

    /** {@inheritDoc} */    
    @Override
    public int hashCode() {
        // This follows the same split as equals: temporary filters hash by their named filter,
        // persisted ones use the inherited hash.
        if (this.getTemp()) {
            return getNamedFilter().hashCode();
        }
        
        return super.hashCode();
    }
 
    /** {@inheritDoc} */    
    @Override
    public String toString() {
        // This returns the stored user filter name, not the localized name that
        // getLocalizedUserFilterName gives for temporary filters.
        return getUserFilterName();        
    }

    /** {@inheritDoc} */
    @Override
    public void setTemp(boolean temp) {
        this.temp = temp;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean getTemp() {
        return temp;
    }
    
    /** {@inheritDoc} */
    @Override
    public void setSearchConstraints(List<IMESUFSearchConstraints> searchConstraints) {
        // The list is kept as given, not copied, so later changes by the caller show through
        // getSearchConstraints.
        this.searchConstraints = searchConstraints;

    }
    
    /** {@inheritDoc} */
    @Override
    public List<IMESUFSearchConstraints> getSearchConstraints() {
        return this.searchConstraints;
    }
    
    /** {@inheritDoc} */
    @Override
    public void setSortConstraints(List<IMESUFSortConstraints> sortConstraints) {
        this.sortConstraints = sortConstraints;
    }
    
    /** {@inheritDoc} */
    @Override
    public List<IMESUFSortConstraints> getSortConstraints() {
        return this.sortConstraints;
    }
    
    /** Returns the number of all records.
     * @return the count
     * @throws DatasweepException is thrown in cause of an error via the adapter layer 
     */
    public long getCount() throws DatasweepException {
        // This returns the total stored by the last setNrAllRecords call; no server query is made
        // here.
        return getNrAllRecords();
    }
        
    /**
     * Getter
     * @return number of filtered records 
     */
    public long getNrFoundRecords() {
        return nrFoundRecords;
    }

    /**
     * Setter
     * @param nrFoundRecords number of filtered records
     */    
    @Override
    public void setNrFoundRecords(long nrFoundRecords) {
        this.nrFoundRecords = nrFoundRecords;
    }

    /** {@inheritDoc} */  
    @Override  
    public long getNrAllRecords() {
        return nrAllRecords;
    }

    /** {@inheritDoc} */     
    @Override    
    public void setNrAllRecords(long nrAllRecords) {
        this.nrAllRecords = nrAllRecords;
    }
    
    public String getNamedFilterName() {
        return getNamedFilter().getName();
    }
    
    public String getLocalizedNamedFilterName() {
        // The named filter name is used as the message key in the ui_Filters message pack.
        return I18nMessageUtility.getLocalizedMessage("ui_Filters"
                , getNamedFilterName());
    }

    /** {@inheritDoc} */   
    @Override   
    public String getLocalizedUserFilterName() {
        String filterName;
        
        // Temporary filters have no user-given name, so they show the localized named filter name;
        // persisted filters show their own stored name.
        if (getTemp()) {
            filterName = getLocalizedNamedFilterName();
        } else {
            filterName = getUserFilterName();
        }
        
        return filterName;
    }

    /**
     * @return the localized user filter name
     */
    public String getUniqueDisplayName() {
        return getLocalizedUserFilterName();
    }
    
    /** {@inheritDoc} */
    @Override
    public void setCriterionHasChanged() {
        // assures that the IMESUFUserFilter is marked as dirty
        MESObjectManagerSupport.markChanged(getATRow());

        // fires event that the compare value of the given filter has changed
        pcs.firePropertyChange("compareOperator", null, Boolean.TRUE);
    }
    
    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The inherited row refresh runs first, then every constraint is refreshed. Both
        // constraint lists must be set before a refresh reaches this point.
        super.synchronizeAfterATRowRefresh();
        
        for (IMESUFSearchConstraints sc : searchConstraints) {
            sc.refresh();
        }
        for (IMESUFSortConstraints sc : sortConstraints) {
            sc.refresh();
        }
    }
}
