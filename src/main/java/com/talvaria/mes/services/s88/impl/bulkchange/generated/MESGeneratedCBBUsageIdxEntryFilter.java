/*
 * Builds query conditions over rows of the X_CBBUsageIdxEntry definition and returns the matching
 * rows as typed IMESCBBUsageIdxEntry objects. Each constructor binds the filter to that definition
 * name and a server, taken either from the caller or from PCContext. Every condition method passes
 * one fixed column literal and the caller's value to an inherited forColumnName* operation and
 * casts what comes back to IMESCBBUsageIdxEntryFilter. Callers add conditions first and then call
 * getFilteredObjects, which hands the filter to MESATObject to load the rows. The conditions cover
 * ancestor and used CBB columns plus the header key.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedCBBUsageIdxEntryFilter;

import java.util.List;

/**
 * The base class for all "MESCBBUsageIdxEntryFilter" instances.
 * 
 */
public abstract class MESGeneratedCBBUsageIdxEntryFilter extends MESATObjectFilter
    implements IMESGeneratedCBBUsageIdxEntryFilter
{
    
    /**
     * Fixed at 1 so Java serialization treats forms written by older builds as compatible; change
     * it only if the serialized state of the filter changes.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Passed to the superclass constructor, so every filter of this class queries this one
     * definition; subclasses can read it because it is protected.
     */
    protected static final String ATDEFINITION_NAME = "X_CBBUsageIdxEntry";
    
    
    /**
     * Constructs an {@code MESCBBUsageIdxEntryFilter} for the given
     * server.
     */
    public MESGeneratedCBBUsageIdxEntryFilter(Server server) { super(server, ATDEFINITION_NAME); }
    
    /**
     * Constructs an {@code MESCBBUsageIdxEntryFilter} for the current
     * {@code Server}.
     */
    public MESGeneratedCBBUsageIdxEntryFilter() { this(PCContext.getServerImpl()); }

    /**
     * Returns all filtered instances of {@code IMESCBBUsageIdxEntry}.
     */
    @Override
    public List<IMESCBBUsageIdxEntry> getFilteredObjects()
    {
        // The filter itself and the target interface go to the shared loader, so the returned list
        // is typed as IMESCBBUsageIdxEntry without casts in callers; which rows appear depends on
        // the conditions added before this call.
        return MESATObject.getFilteredMESATObjectList(this, IMESCBBUsageIdxEntry.class);
    }
    
    /**
     * Boolean columns get only EqualTo and NotEqualTo variants, because ordering or substring
     * tests have no meaning for a flag.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBGroupUsageEqualTo(Boolean theValue)
        throws DatasweepException
    {
        // The cast needs the object returned by forColumnNameEqualTo to implement
        // IMESCBBUsageIdxEntryFilter; otherwise a ClassCastException is thrown here rather than a
        // DatasweepException.
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_AncestorCBBGroupUsage", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBGroupUsageNotEqualTo(Boolean theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_AncestorCBBGroupUsage", theValue);
    }
    
    /**
     * String columns each get four variants (Containing, EqualTo, NotEqualTo, StartingWith); for
     * example forAncestorCBBLevelAsStrStartingWith("2") asks for level strings whose text begins
     * with "2".
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrContaining(String theValue)
        throws DatasweepException
    {
        // Column names are written as literals in each method, so renaming a column in the
        // definition means editing every method that names it, here and in the three sibling
        // methods.
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_AncestorCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_AncestorCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_AncestorCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_AncestorCBBLevelAsStr", theValue);
    }
    
    /**
     * The ancestor name, path and revision methods below follow the same four-variant pattern and
     * differ only in the column literal they pass.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_AncestorCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_AncestorCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_AncestorCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_AncestorCBBName", theValue);
    }
    
    /**
     * A path condition works on the stored text, so Containing matches a fragment anywhere in the
     * path, while StartingWith matches only a leading prefix.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_AncestorCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_AncestorCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_AncestorCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_AncestorCBBPath", theValue);
    }
    
    /**
     * The revision is filtered as text, so its comparisons work on strings rather than numbers.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_AncestorCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_AncestorCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_AncestorCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_AncestorCBBRevision", theValue);
    }
    
    /**
     * HeaderKey is the only Long column here and the only one with ordering variants.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyEqualTo(Long theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_HeaderKey", theValue);
    }
    
    /**
     * No GreaterThan or LessThanOrEqualTo variant exists, so keys 100 through 199 inclusive are
     * requested as GreaterThanOrEqualTo(100L) together with LessThan(200L).
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameGreaterThanOrEqualTo("X_HeaderKey", theValue);
    }
    
    /**
     * The bound is exclusive, so forHeaderKeyLessThan(200L) leaves out the row with key 200.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyLessThan(Long theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameLessThan("X_HeaderKey", theValue);
    }
    
    /**
     * Any DatasweepException from the inherited call passes straight to the caller; none of these
     * methods catch it.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_HeaderKey", theValue);
    }
    
    /**
     * Mirrors the ancestor group-usage flag for the used CBB column, again limited to equality
     * tests.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBGroupUsageEqualTo(Boolean theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBGroupUsage", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBGroupUsageNotEqualTo(Boolean theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBGroupUsage", theValue);
    }
    
    /**
     * The used CBB columns repeat the ancestor set of level, name, path and revision, each with
     * the same four string variants.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_UsedCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_UsedCBBLevelAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_UsedCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_UsedCBBName", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_UsedCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_UsedCBBPath", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_UsedCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBRevision", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionStartingWith(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_UsedCBBRevision", theValue);
    }
    
    /**
     * Status exists only on the used side; no ancestor status column is filtered in this class.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrContaining(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameContaining("X_UsedCBBStatusAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameEqualTo("X_UsedCBBStatusAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrNotEqualTo(String theValue)
        throws DatasweepException
    {
        return (IMESCBBUsageIdxEntryFilter)forColumnNameNotEqualTo("X_UsedCBBStatusAsStr", theValue);
    }
    
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrStartingWith(String theValue)
        throws DatasweepException
    {
        // Last of the generated conditions; a new column needs a new method in this same shape,
        // with its literal matching the definition.
        return (IMESCBBUsageIdxEntryFilter)forColumnNameStartingWith("X_UsedCBBStatusAsStr", theValue);
    }
}
