package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

public interface IMESGeneratedBulkChangeTargetFilterPNuts extends IMESATObjectFilterPNuts {

    /**
     * Filter expression for BulkChangeRequest equals to <i>bulkChangeRequest</i>.
     * 
     * @param bulkChangeRequest The value to match as {@link IMESBulkChangeRequest} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forBulkChangeRequestEqualTo(IMESBulkChangeRequest bulkChangeRequest);

    /**
     * Filter expression for BulkChangeRequest not equals to <i>bulkChangeRequest</i>.
     * 
     * @param bulkChangeRequest The value to match as {@link IMESBulkChangeRequest} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forBulkChangeRequestNotEqualTo(IMESBulkChangeRequest bulkChangeRequest);

    /**
     * Filter expression for ExecutionPriority equals to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forExecutionPriorityEqualTo(Long executionPriority);

    /**
     * Filter expression for ExecutionPriority greater then or equal to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forExecutionPriorityGreaterThanOrEqualTo(Long executionPriority);

    /**
     * Filter expression for ExecutionPriority less than <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forExecutionPriorityLessThan(Long executionPriority);

    /**
     * Filter expression for ExecutionPriority not equals to <i>executionPriority</i>.
     * 
     * @param executionPriority The value to match as {@link Long} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forExecutionPriorityNotEqualTo(Long executionPriority);

    /**
     * Filter expression for KeyOfTarget equals to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forKeyOfTargetEqualTo(Long keyOfTarget);

    /**
     * Filter expression for KeyOfTarget greater then or equal to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forKeyOfTargetGreaterThanOrEqualTo(Long keyOfTarget);

    /**
     * Filter expression for KeyOfTarget less than <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forKeyOfTargetLessThan(Long keyOfTarget);

    /**
     * Filter expression for KeyOfTarget not equals to <i>keyOfTarget</i>.
     * 
     * @param keyOfTarget The value to match as {@link Long} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forKeyOfTargetNotEqualTo(Long keyOfTarget);

    /**
     * Filter expression for NameOfTarget contains <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNameOfTargetContaining(String nameOfTarget);

    /**
     * Filter expression for NameOfTarget starting with <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNameOfTargetStartingWith(String nameOfTarget);

    /**
     * Filter expression for NameOfTarget equals to <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNameOfTargetEqualTo(String nameOfTarget);

    /**
     * Filter expression for NameOfTarget not equals to <i>nameOfTarget</i>.
     * 
     * @param nameOfTarget The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNameOfTargetNotEqualTo(String nameOfTarget);

    /**
     * Filter expression for NewKeyOfTarget equals to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewKeyOfTargetEqualTo(Long newKeyOfTarget);

    /**
     * Filter expression for NewKeyOfTarget greater then or equal to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewKeyOfTargetGreaterThanOrEqualTo(Long newKeyOfTarget);

    /**
     * Filter expression for NewKeyOfTarget less than <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} pNut to compare.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewKeyOfTargetLessThan(Long newKeyOfTarget);

    /**
     * Filter expression for NewKeyOfTarget not equals to <i>newKeyOfTarget</i>.
     * 
     * @param newKeyOfTarget The value to match as {@link Long} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewKeyOfTargetNotEqualTo(Long newKeyOfTarget);

    /**
     * Filter expression for NewStatusOrgStructure contains <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewStatusOrgStructureContaining(String newStatusOrgStructure);

    /**
     * Filter expression for NewStatusOrgStructure starting with <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewStatusOrgStructureStartingWith(String newStatusOrgStructure);

    /**
     * Filter expression for NewStatusOrgStructure equals to <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewStatusOrgStructureEqualTo(String newStatusOrgStructure);

    /**
     * Filter expression for NewStatusOrgStructure not equals to <i>newStatusOrgStructure</i>.
     * 
     * @param newStatusOrgStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewStatusOrgStructureNotEqualTo(String newStatusOrgStructure);

    /**
     * Filter expression for NewVersionOrgStructure contains <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewVersionOrgStructureContaining(String newVersionOrgStructure);

    /**
     * Filter expression for NewVersionOrgStructure starting with <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewVersionOrgStructureStartingWith(String newVersionOrgStructure);

    /**
     * Filter expression for NewVersionOrgStructure equals to <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewVersionOrgStructureEqualTo(String newVersionOrgStructure);

    /**
     * Filter expression for NewVersionOrgStructure not equals to <i>newVersionOrgStructure</i>.
     * 
     * @param newVersionOrgStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forNewVersionOrgStructureNotEqualTo(String newVersionOrgStructure);

    /**
     * Filter expression for OldStatusOrgStructure contains <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldStatusOrgStructureContaining(String oldStatusOrgStructure);

    /**
     * Filter expression for OldStatusOrgStructure starting with <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldStatusOrgStructureStartingWith(String oldStatusOrgStructure);

    /**
     * Filter expression for OldStatusOrgStructure equals to <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldStatusOrgStructureEqualTo(String oldStatusOrgStructure);

    /**
     * Filter expression for OldStatusOrgStructure not equals to <i>oldStatusOrgStructure</i>.
     * 
     * @param oldStatusOrgStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldStatusOrgStructureNotEqualTo(String oldStatusOrgStructure);

    /**
     * Filter expression for OldVersionOrgStructure contains <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldVersionOrgStructureContaining(String oldVersionOrgStructure);

    /**
     * Filter expression for OldVersionOrgStructure starting with <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldVersionOrgStructureStartingWith(String oldVersionOrgStructure);

    /**
     * Filter expression for OldVersionOrgStructure equals to <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldVersionOrgStructureEqualTo(String oldVersionOrgStructure);

    /**
     * Filter expression for OldVersionOrgStructure not equals to <i>oldVersionOrgStructure</i>.
     * 
     * @param oldVersionOrgStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forOldVersionOrgStructureNotEqualTo(String oldVersionOrgStructure);

    /**
     * Filter expression for StatusNewStructure contains <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forStatusNewStructureContaining(String statusNewStructure);

    /**
     * Filter expression for StatusNewStructure starting with <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forStatusNewStructureStartingWith(String statusNewStructure);

    /**
     * Filter expression for StatusNewStructure equals to <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forStatusNewStructureEqualTo(String statusNewStructure);

    /**
     * Filter expression for StatusNewStructure not equals to <i>statusNewStructure</i>.
     * 
     * @param statusNewStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forStatusNewStructureNotEqualTo(String statusNewStructure);

    /**
     * Filter expression for TriggeredByUser equals to <i>triggeredByUser</i>.
     * 
     * @param triggeredByUser The value to match as {@link Boolean} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forTriggeredByUserEqualTo(Boolean triggeredByUser);

    /**
     * Filter expression for TriggeredByUser not equals to <i>triggeredByUser</i>.
     * 
     * @param triggeredByUser The value to match as {@link Boolean} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forTriggeredByUserNotEqualTo(Boolean triggeredByUser);

    /**
     * Filter expression for VersionNewStructure contains <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} pNut to contain.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forVersionNewStructureContaining(String versionNewStructure);

    /**
     * Filter expression for VersionNewStructure starting with <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} pNut prefix to match.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forVersionNewStructureStartingWith(String versionNewStructure);

    /**
     * Filter expression for VersionNewStructure equals to <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} pNut to equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forVersionNewStructureEqualTo(String versionNewStructure);

    /**
     * Filter expression for VersionNewStructure not equals to <i>versionNewStructure</i>.
     * 
     * @param versionNewStructure The value to match as {@link String} pNut to not equal to.
     * @return A response that contains this filter instance pNut to add more filter.
     */
    Response forVersionNewStructureNotEqualTo(String versionNewStructure);

    /**
     * Get a pNut list of {@link IMESBulkChangeTargetPNuts} filtered by the {@link IMESATObjectFilter}.
     * @return A pNut List of filtered {@link IMESBulkChangeTarget}, never <code>null</code>
     */
    public Response getFilteredObjects();

}
