package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntryFilter;

import java.util.List;

/**
 * The filter for AutomationTypes X_CBBUsageIdxEntry.
 * <p>
 * Generated generic interface for filter construction for AutomationType X_CBBUsageIdxEntry.
 * Values must be set via directly settings or filter methods of super classes.
 */
public interface IMESGeneratedCBBUsageIdxEntryFilter extends IMESATObjectFilter {

    /**
     * Filter expression for AncestorCBBGroupUsage equals to <i>ancestorCBBGroupUsage</i>.
     * 
     * @param ancestorCBBGroupUsage The value to match as {@link Boolean} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBGroupUsageEqualTo(Boolean ancestorCBBGroupUsage) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBGroupUsage not equals to <i>ancestorCBBGroupUsage</i>.
     * 
     * @param ancestorCBBGroupUsage The value to match as {@link Boolean} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBGroupUsageNotEqualTo(Boolean ancestorCBBGroupUsage) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBLevelAsStr contains <i>ancestorCBBLevelAsStr</i>.
     * 
     * @param ancestorCBBLevelAsStr The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrContaining(String ancestorCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBLevelAsStr starting with <i>ancestorCBBLevelAsStr</i>.
     * 
     * @param ancestorCBBLevelAsStr The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrStartingWith(String ancestorCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBLevelAsStr equals to <i>ancestorCBBLevelAsStr</i>.
     * 
     * @param ancestorCBBLevelAsStr The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrEqualTo(String ancestorCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBLevelAsStr not equals to <i>ancestorCBBLevelAsStr</i>.
     * 
     * @param ancestorCBBLevelAsStr The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBLevelAsStrNotEqualTo(String ancestorCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBName contains <i>ancestorCBBName</i>.
     * 
     * @param ancestorCBBName The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameContaining(String ancestorCBBName) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBName starting with <i>ancestorCBBName</i>.
     * 
     * @param ancestorCBBName The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameStartingWith(String ancestorCBBName) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBName equals to <i>ancestorCBBName</i>.
     * 
     * @param ancestorCBBName The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameEqualTo(String ancestorCBBName) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBName not equals to <i>ancestorCBBName</i>.
     * 
     * @param ancestorCBBName The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBNameNotEqualTo(String ancestorCBBName) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBPath contains <i>ancestorCBBPath</i>.
     * 
     * @param ancestorCBBPath The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathContaining(String ancestorCBBPath) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBPath starting with <i>ancestorCBBPath</i>.
     * 
     * @param ancestorCBBPath The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathStartingWith(String ancestorCBBPath) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBPath equals to <i>ancestorCBBPath</i>.
     * 
     * @param ancestorCBBPath The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathEqualTo(String ancestorCBBPath) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBPath not equals to <i>ancestorCBBPath</i>.
     * 
     * @param ancestorCBBPath The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBPathNotEqualTo(String ancestorCBBPath) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBRevision contains <i>ancestorCBBRevision</i>.
     * 
     * @param ancestorCBBRevision The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionContaining(String ancestorCBBRevision) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBRevision starting with <i>ancestorCBBRevision</i>.
     * 
     * @param ancestorCBBRevision The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionStartingWith(String ancestorCBBRevision) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBRevision equals to <i>ancestorCBBRevision</i>.
     * 
     * @param ancestorCBBRevision The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionEqualTo(String ancestorCBBRevision) throws DatasweepException;

    /**
     * Filter expression for AncestorCBBRevision not equals to <i>ancestorCBBRevision</i>.
     * 
     * @param ancestorCBBRevision The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forAncestorCBBRevisionNotEqualTo(String ancestorCBBRevision) throws DatasweepException;

    /**
     * Filter expression for HeaderKey equals to <i>headerKey</i>.
     * 
     * @param headerKey The value to match as {@link Long} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyEqualTo(Long headerKey) throws DatasweepException;

    /**
     * Filter expression for HeaderKey greater than or equal to <i>headerKey</i>.
     * 
     * @param headerKey The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long headerKey) throws DatasweepException;

    /**
     * Filter expression for HeaderKey less than <i>headerKey</i>.
     * 
     * @param headerKey The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyLessThan(Long headerKey) throws DatasweepException;

    /**
     * Filter expression for HeaderKey not equals to <i>headerKey</i>.
     * 
     * @param headerKey The value to match as {@link Long} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long headerKey) throws DatasweepException;

    /**
     * Filter expression for UsedCBBGroupUsage equals to <i>usedCBBGroupUsage</i>.
     * 
     * @param usedCBBGroupUsage The value to match as {@link Boolean} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBGroupUsageEqualTo(Boolean usedCBBGroupUsage) throws DatasweepException;

    /**
     * Filter expression for UsedCBBGroupUsage not equals to <i>usedCBBGroupUsage</i>.
     * 
     * @param usedCBBGroupUsage The value to match as {@link Boolean} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBGroupUsageNotEqualTo(Boolean usedCBBGroupUsage) throws DatasweepException;

    /**
     * Filter expression for UsedCBBLevelAsStr contains <i>usedCBBLevelAsStr</i>.
     * 
     * @param usedCBBLevelAsStr The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrContaining(String usedCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBLevelAsStr starting with <i>usedCBBLevelAsStr</i>.
     * 
     * @param usedCBBLevelAsStr The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrStartingWith(String usedCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBLevelAsStr equals to <i>usedCBBLevelAsStr</i>.
     * 
     * @param usedCBBLevelAsStr The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrEqualTo(String usedCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBLevelAsStr not equals to <i>usedCBBLevelAsStr</i>.
     * 
     * @param usedCBBLevelAsStr The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBLevelAsStrNotEqualTo(String usedCBBLevelAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBName contains <i>usedCBBName</i>.
     * 
     * @param usedCBBName The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameContaining(String usedCBBName) throws DatasweepException;

    /**
     * Filter expression for UsedCBBName starting with <i>usedCBBName</i>.
     * 
     * @param usedCBBName The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameStartingWith(String usedCBBName) throws DatasweepException;

    /**
     * Filter expression for UsedCBBName equals to <i>usedCBBName</i>.
     * 
     * @param usedCBBName The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameEqualTo(String usedCBBName) throws DatasweepException;

    /**
     * Filter expression for UsedCBBName not equals to <i>usedCBBName</i>.
     * 
     * @param usedCBBName The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBNameNotEqualTo(String usedCBBName) throws DatasweepException;

    /**
     * Filter expression for UsedCBBPath contains <i>usedCBBPath</i>.
     * 
     * @param usedCBBPath The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathContaining(String usedCBBPath) throws DatasweepException;

    /**
     * Filter expression for UsedCBBPath starting with <i>usedCBBPath</i>.
     * 
     * @param usedCBBPath The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathStartingWith(String usedCBBPath) throws DatasweepException;

    /**
     * Filter expression for UsedCBBPath equals to <i>usedCBBPath</i>.
     * 
     * @param usedCBBPath The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathEqualTo(String usedCBBPath) throws DatasweepException;

    /**
     * Filter expression for UsedCBBPath not equals to <i>usedCBBPath</i>.
     * 
     * @param usedCBBPath The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBPathNotEqualTo(String usedCBBPath) throws DatasweepException;

    /**
     * Filter expression for UsedCBBRevision contains <i>usedCBBRevision</i>.
     * 
     * @param usedCBBRevision The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionContaining(String usedCBBRevision) throws DatasweepException;

    /**
     * Filter expression for UsedCBBRevision starting with <i>usedCBBRevision</i>.
     * 
     * @param usedCBBRevision The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionStartingWith(String usedCBBRevision) throws DatasweepException;

    /**
     * Filter expression for UsedCBBRevision equals to <i>usedCBBRevision</i>.
     * 
     * @param usedCBBRevision The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionEqualTo(String usedCBBRevision) throws DatasweepException;

    /**
     * Filter expression for UsedCBBRevision not equals to <i>usedCBBRevision</i>.
     * 
     * @param usedCBBRevision The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBRevisionNotEqualTo(String usedCBBRevision) throws DatasweepException;

    /**
     * Filter expression for UsedCBBStatusAsStr contains <i>usedCBBStatusAsStr</i>.
     * 
     * @param usedCBBStatusAsStr The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrContaining(String usedCBBStatusAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBStatusAsStr starting with <i>usedCBBStatusAsStr</i>.
     * 
     * @param usedCBBStatusAsStr The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrStartingWith(String usedCBBStatusAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBStatusAsStr equals to <i>usedCBBStatusAsStr</i>.
     * 
     * @param usedCBBStatusAsStr The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrEqualTo(String usedCBBStatusAsStr) throws DatasweepException;

    /**
     * Filter expression for UsedCBBStatusAsStr not equals to <i>usedCBBStatusAsStr</i>.
     * 
     * @param usedCBBStatusAsStr The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESCBBUsageIdxEntryFilter forUsedCBBStatusAsStrNotEqualTo(String usedCBBStatusAsStr) throws DatasweepException;

    /**
     * Get a list of {@link IMESCBBUsageIdxEntry} filtered by the {@link IMESATObjectFilter}.
     * @return A List of filtered {@link IMESCBBUsageIdxEntry}, never <code>null</code>
     */
    public List<IMESCBBUsageIdxEntry> getFilteredObjects();

}
