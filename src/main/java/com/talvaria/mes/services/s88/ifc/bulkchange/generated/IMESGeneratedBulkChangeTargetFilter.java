package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTargetFilter;

import java.util.List;

/**
 * The filter for AutomationTypes X_BulkChangeTarget.
 * <p>
 * Generated generic interface for filter construction for AutomationType X_BulkChangeTarget.
 * Values must be set via directly settings or filter methods of super classes.
 */
public interface IMESGeneratedBulkChangeTargetFilter extends IMESATObjectFilter {

    /**
     * Filter expression for BulkChangeRequest equals to <i>bulkChangeRequest</i>.
     * 
     * @param bulkChangeRequest The value to match as {@link IMESBulkChangeRequest} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forBulkChangeRequestEqualTo(IMESBulkChangeRequest bulkChangeRequest) throws DatasweepException;

    /**
     * Filter expression for BulkChangeRequest not equals to <i>bulkChangeRequest</i>.
     * 
     * @param bulkChangeRequest The value to match as {@link IMESBulkChangeRequest} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forBulkChangeRequestNotEqualTo(IMESBulkChangeRequest bulkChangeRequest) throws DatasweepException;

    /**
     * Filter expression for ExecutionPriority equals to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forExecutionPriorityEqualTo(Long executionPriority) throws DatasweepException;

    /**
     * Filter expression for ExecutionPriority greater than or equal to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forExecutionPriorityGreaterThanOrEqualTo(Long executionPriority) throws DatasweepException;

    /**
     * Filter expression for ExecutionPriority less than <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forExecutionPriorityLessThan(Long executionPriority) throws DatasweepException;

    /**
     * Filter expression for ExecutionPriority not equals to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forExecutionPriorityNotEqualTo(Long executionPriority) throws DatasweepException;

    /**
     * Filter expression for KeyOfTarget equals to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forKeyOfTargetEqualTo(Long keyOfTarget) throws DatasweepException;

    /**
     * Filter expression for KeyOfTarget greater than or equal to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forKeyOfTargetGreaterThanOrEqualTo(Long keyOfTarget) throws DatasweepException;

    /**
     * Filter expression for KeyOfTarget less than <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forKeyOfTargetLessThan(Long keyOfTarget) throws DatasweepException;

    /**
     * Filter expression for KeyOfTarget not equals to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forKeyOfTargetNotEqualTo(Long keyOfTarget) throws DatasweepException;

    /**
     * Filter expression for NameOfTarget contains <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNameOfTargetContaining(String nameOfTarget) throws DatasweepException;

    /**
     * Filter expression for NameOfTarget starting with <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNameOfTargetStartingWith(String nameOfTarget) throws DatasweepException;

    /**
     * Filter expression for NameOfTarget equals to <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNameOfTargetEqualTo(String nameOfTarget) throws DatasweepException;

    /**
     * Filter expression for NameOfTarget not equals to <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNameOfTargetNotEqualTo(String nameOfTarget) throws DatasweepException;

    /**
     * Filter expression for NewKeyOfTarget equals to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewKeyOfTargetEqualTo(Long newKeyOfTarget) throws DatasweepException;

    /**
     * Filter expression for NewKeyOfTarget greater than or equal to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewKeyOfTargetGreaterThanOrEqualTo(Long newKeyOfTarget) throws DatasweepException;

    /**
     * Filter expression for NewKeyOfTarget less than <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} to compare.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewKeyOfTargetLessThan(Long newKeyOfTarget) throws DatasweepException;

    /**
     * Filter expression for NewKeyOfTarget not equals to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewKeyOfTargetNotEqualTo(Long newKeyOfTarget) throws DatasweepException;

    /**
     * Filter expression for NewStatusOrgStructure contains <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewStatusOrgStructureContaining(String newStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewStatusOrgStructure starting with <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewStatusOrgStructureStartingWith(String newStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewStatusOrgStructure equals to <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewStatusOrgStructureEqualTo(String newStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewStatusOrgStructure not equals to <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewStatusOrgStructureNotEqualTo(String newStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewVersionOrgStructure contains <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewVersionOrgStructureContaining(String newVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewVersionOrgStructure starting with <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewVersionOrgStructureStartingWith(String newVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewVersionOrgStructure equals to <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewVersionOrgStructureEqualTo(String newVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for NewVersionOrgStructure not equals to <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forNewVersionOrgStructureNotEqualTo(String newVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldStatusOrgStructure contains <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldStatusOrgStructureContaining(String oldStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldStatusOrgStructure starting with <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldStatusOrgStructureStartingWith(String oldStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldStatusOrgStructure equals to <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldStatusOrgStructureEqualTo(String oldStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldStatusOrgStructure not equals to <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldStatusOrgStructureNotEqualTo(String oldStatusOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldVersionOrgStructure contains <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldVersionOrgStructureContaining(String oldVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldVersionOrgStructure starting with <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldVersionOrgStructureStartingWith(String oldVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldVersionOrgStructure equals to <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldVersionOrgStructureEqualTo(String oldVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for OldVersionOrgStructure not equals to <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forOldVersionOrgStructureNotEqualTo(String oldVersionOrgStructure) throws DatasweepException;

    /**
     * Filter expression for StatusNewStructure contains <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forStatusNewStructureContaining(String statusNewStructure) throws DatasweepException;

    /**
     * Filter expression for StatusNewStructure starting with <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forStatusNewStructureStartingWith(String statusNewStructure) throws DatasweepException;

    /**
     * Filter expression for StatusNewStructure equals to <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forStatusNewStructureEqualTo(String statusNewStructure) throws DatasweepException;

    /**
     * Filter expression for StatusNewStructure not equals to <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forStatusNewStructureNotEqualTo(String statusNewStructure) throws DatasweepException;

    /**
     * Filter expression for TriggeredByUser equals to <i>triggeredByUser</i>.
     * 
     * @param triggeredByUser The value to match as {@link Boolean} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forTriggeredByUserEqualTo(Boolean triggeredByUser) throws DatasweepException;

    /**
     * Filter expression for TriggeredByUser not equals to <i>triggeredByUser</i>.
     * 
     * @param triggeredByUser The value to match as {@link Boolean} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forTriggeredByUserNotEqualTo(Boolean triggeredByUser) throws DatasweepException;

    /**
     * Filter expression for VersionNewStructure contains <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} to contain.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forVersionNewStructureContaining(String versionNewStructure) throws DatasweepException;

    /**
     * Filter expression for VersionNewStructure starting with <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} prefix to match.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forVersionNewStructureStartingWith(String versionNewStructure) throws DatasweepException;

    /**
     * Filter expression for VersionNewStructure equals to <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} to equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forVersionNewStructureEqualTo(String versionNewStructure) throws DatasweepException;

    /**
     * Filter expression for VersionNewStructure not equals to <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} to not equal to.
     * @return The instance for call chaining of filter constraints.
     */
    public IMESBulkChangeTargetFilter forVersionNewStructureNotEqualTo(String versionNewStructure) throws DatasweepException;

    /**
     * Get a list of {@link IMESBulkChangeTarget} filtered by the {@link IMESATObjectFilter}.
     * @return A List of filtered {@link IMESBulkChangeTarget}, never <code>null</code>
     */
    public List<IMESBulkChangeTarget> getFilteredObjects();

}
