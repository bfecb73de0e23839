package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.client.VersioningViolation;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import java.util.List;

/**
 * Header of a version tree. It holds the root node and the change requests, violations and
 * proposal results gathered across the whole tree. It also tracks the objects it has locked, so
 * unlockAllObjects can release them all together. Proposals attached with attachProposalResult
 * stay on the tree info nodes until clearProposals removes them. Constraint violations are
 * collected per node and listed here for the tree as a whole.
 */
public interface IVersionTreeHeader {

    /**
     * Get Root of Version Tree
     *
     * @return Version Tree Root Node
     */
    IVersionTreeInfo getRoot();

    /**
     * list of collected ChangeReqs
     */
    List<VersioningStateChangeRequest> getAllChangeReqs();

    /**
     * collected Violations
     */
    List<VersioningViolation> getAllViolations();

    /**
     * Version Hierarchy Root contained in ProposalResult Object
     */
    VersionHierarchyRoot getVersionHierarchyRoot();

    /**
     * Clear Proposals on the Version Tree Info Objects!
     */
    void clearProposals();

    /**
     * List of Consistency Constraint Violations on the VersionTreeInfoNodes!
     */
    List<IVersioningConstraintViolation> getConstraintViolations();

    /**
     * add a ProposalResult to a VersionTreeInfo Object!
     *
     * @param pr - ProposalResult
     * @param allCurrentValid
     * @param allViolations
     */
    void attachProposalResult(ProposalResult pr,
        VersionHierarchyRoot allCurrentValid,
        List<IVersioningConstraintViolation> allViolations) throws MESException;

    /**
     * Lock object
     *
     * @param vObj - versioned object
     */
    void lockObject(final IVPVersionObject vObj) throws MESException;

    /**
     * Check if locked object is in the locked object list
     *
     * @param vObj - versioned object
     * @return boolean - true, if object is locked
     */
    boolean isInLockedObjectList(final IVPVersionObject vObj);

    /**
     * Unlock all locked objects
     */
    void unlockAllObjects();

    /**
     * Dump
     *
     * @return String - what to dump
     */
    String dump();

}
