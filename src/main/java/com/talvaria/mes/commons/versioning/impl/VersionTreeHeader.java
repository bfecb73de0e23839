/*
 * Holds the state of one versioning proposal round over a tree of VersionTreeInfo nodes, which are
 * registered by object type and key. attachProposalResult copies the change requests and
 * violations of a proposal into the header. It then hands each request, violation detail and
 * constraint violation to the node of its object, and locks each object that gets a change
 * request. Same-named objects that the hierarchy root reports as conflicting become extra
 * constraint violations on their nodes. The lock results taken are kept so unlockAllObjects can
 * release the new ones, and clearProposals empties the lists so a new proposal can be attached.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersionedObject;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.client.VersioningViolation;
import com.datasweep.compatibility.client.ViolationDetail;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Version tree header class.
 * Contains information about all involved objects in version proposals.
 */
public class VersionTreeHeader implements IVersionTreeHeader {
    /**
     * Message pack used for the localized lock error and the overlap violation text.
     */
    private static final String MSG_PACK = "srv_versioning";

    private VersionTreeInfo root;
    /**
     * Keyed by (getObjectType code, persistent key); the first node registered for an object is
     * kept.
     */
    private final Map<Pair<Short,Long>, VersionTreeInfo> allTreeNodes = new HashMap<Pair<Short,Long>,VersionTreeInfo>();
    private VersionHierarchyRoot versionHierarchyRoot;

    /**
     * Holds every successful lock result; unlockAllObjects later releases only the ones marked as
     * new.
     */
    private final List<IMESObjectLockResult> lockResults = new ArrayList<IMESObjectLockResult>();
    /**
     * Refilled by initProposalResult and emptied by clearProposals; the getters return this live
     * list.
     */
    private final List<VersioningStateChangeRequest> changeReqs = new ArrayList<VersioningStateChangeRequest>();
    private final List<VersioningViolation> violations = new ArrayList<VersioningViolation>();
    private final List<IVersioningConstraintViolation> constraintViolations = new ArrayList<IVersioningConstraintViolation>();

    protected VersionTreeHeader() {
    }


    /** Attaches proposal results to the header and transferees change requests and violation details
     * to related tree info objects.
     * @param proposalResult
     * @throws MESException
     */
    @Override
    public void attachProposalResult(ProposalResult proposalResult, VersionHierarchyRoot versHierarchyRoot,
			List<IVersioningConstraintViolation> constViols) throws MESException {
        // initProposalResult must run first, because every later step iterates the lists it fills.
        // Change requests, and with them the locks, are handled first. A lock failure throws and
        // skips the remaining steps, while the locks already taken stay in lockResults.
        List<VersioningStateChangeRequest> parallelConflicts = initProposalResult(proposalResult, versHierarchyRoot, constViols);

        addChangeRequestsToTreeInfo();

        addViolationDetailsForTreeInfo(versHierarchyRoot);

        addConstraintViolationsToTreeInfo();

        // This is null when proposalResult was null or the root reported no conflicts.
        if (parallelConflicts != null) {
            addParallelRuleViolationToTreeInfo(parallelConflicts);
        }
    }

    /** Prepares data structures and lists of violations/requests.
     * Attaches service data for parallel rule violation detection.
     */
    protected List<VersioningStateChangeRequest> initProposalResult(ProposalResult proposalResult,
    										VersionHierarchyRoot versHierarchyRoot,
    										List<IVersioningConstraintViolation> constViols) {
        // With a null proposalResult nothing is replaced: the lists and versionHierarchyRoot keep
        // their previous content, and null is returned.
        List<VersioningStateChangeRequest> conflictingReqs = null;
        if (proposalResult != null) {
            changeReqs.clear();
            Vector<VersioningStateChangeRequest> allReqs = proposalResult.getVersioningStateChangeRequest();
            changeReqs.addAll(allReqs);

            violations.clear();
            violations.addAll(proposalResult.getVersioningViolations());
            constraintViolations.clear();
            // constViols must not be null, since ArrayList.addAll throws NullPointerException on a
            // null collection.
            constraintViolations.addAll(constViols);
            versionHierarchyRoot = versHierarchyRoot;

            // The root returns the requests that clash with same-named objects; these are later
            // turned into overlap violations.
            conflictingReqs = versionHierarchyRoot.fillOutSameNameObjects(allReqs, false);
        }

        return conflictingReqs;
    }

    /** Puts change proposals to related tree node objects, which represent versionable business objects.
     * @throws MESException
     */
    protected void addChangeRequestsToTreeInfo() throws MESException {
        // The object of every request must already be registered, because getTreeInfo returns null
        // for an unknown type/key pair. The lock is taken once per request, not once per object.
        for (VersioningStateChangeRequest proposal : changeReqs) {
            Keyed obj = proposal.getAssociatedObject();
            VersionTreeInfo nodeInfo = getTreeInfo(obj);
            nodeInfo.addChangeRequest(proposal);
            lockObject(nodeInfo.getVersionedObject());
        }
    }

    /**
     * Asks the lock service for a higher-level lock, using the IMESLockable overload when obj
     * supports it and the Keyed overload otherwise. A success is kept for unlocking. A lock held
     * by another session becomes a localized MESException, and any other failure a
     * MESRuntimeException.
     */
    public void lockObject(IVPVersionObject obj) throws MESException {
        // lock
        IMESObjectLockService service = ServiceFactory.getService(IMESObjectLockService.class);
        boolean isHigherLevel = true;

        IMESObjectLockResult lockResult = null;
        if (obj instanceof IMESLockable) {
            lockResult = service.acquireLock((IMESLockable) obj, isHigherLevel);
        } else {
            lockResult = service.acquireLock((Keyed) obj, isHigherLevel);
        }

        if (lockResult.isSuccessful()) {
            lockResults.add(lockResult);
        } else if (lockResult.isLockedByOtherSession()) {
            Object[] failureArguments = ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult);
            throw new MESException(MSG_PACK, "ProposedObjectIsLocked_ErrorMsg", failureArguments);
        } else {
            throw new MESRuntimeException( "unexpected locking problem" );
        }
    }

    /** Appends violation details to the appropriate tree info nodes.
     * @param versHierarchyRoot
     */
    protected void addViolationDetailsForTreeInfo(VersionHierarchyRoot versHierarchyRoot) {
        // A violation can carry several details; the root resolves each one to a versioned object,
        // whose type and key select the node.
        for (VersioningViolation violation : violations) {
            for (ViolationDetail detail : (Vector<ViolationDetail>) violation.getRelativeErrors()) {
                VersionedObject versionedObject = versHierarchyRoot.getVersionedObject(detail);
                VersionTreeInfo nodeInfo = getTreeInfo(versionedObject.getObjectType(), versionedObject.getObjectKey());
                nodeInfo.addViolationDetail(detail);
            }
        }
    }

    /** Appends constraint violations of barrier rules and custom rules to the tree info objects.
     *
     */
	protected void addConstraintViolationsToTreeInfo() {
		for (IVersioningConstraintViolation constraintViolation : constraintViolations) {
            VersionTreeInfo nodeInfo = getTreeInfo(constraintViolation.getObject());
            nodeInfo.addConstraintViolation(constraintViolation);
        }
    }

    /** Gives appropriate tree info object for the tree info structure by object instance.
     * @param obj persistent business object
     * @return
     */
    private VersionTreeInfo getTreeInfo(Keyed obj) {
        // Uses VersionTreeAlgBase.getObjectType, so only the five supported classes resolve and
        // any other class throws.
        return getTreeInfo(VersionTreeAlgBase.getObjectType(obj), obj.getKey());
    }

    /** Provide tree info instances by type and key of the persistent business object.
     * @param objectType
     * @param objectKey
     * @return
     */
    private VersionTreeInfo getTreeInfo(short objectType, long objectKey) {
        // Returns null when no node was registered for this type and key.
        final Pair<Short,Long> typeKeyPair = new Pair<Short,Long>( objectType, Long.valueOf(objectKey) );
        return allTreeNodes.get( typeKeyPair );
    }

    /**
     * Every same-named object of every conflicting request gets a localized
     * overlapping-effectivity violation on its own node. The object is loaded first because the
     * violation needs the instance.
     */
    protected void addParallelRuleViolationToTreeInfo(List<VersioningStateChangeRequest> parallelConflicts) {
        for (VersioningStateChangeRequest changeRequest : parallelConflicts) {
            Vector<VersionedObject> overlappingObjects = changeRequest.getSameNamedVersionObject();
            for (VersionedObject versionedObject : overlappingObjects) {
                short objectType = versionedObject.getObjectType();
                long objectKey = versionedObject.getObjectKey();
                Keyed obj = null;
                try {
                    obj = PCContext.getFunctions().getObject(objectType, objectKey);
                } catch (DatasweepException e) {
                    // objects that can't be loaded are skipped
                    continue;
                }
                final String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "treeHeader_overlappingEffectivityViolation");
                IVersioningConstraintViolation constraintViolation = new VersioningConstraintViolation( obj, message );
                VersionTreeInfo nodeInfo = getTreeInfo(objectType, objectKey);
                nodeInfo.addConstraintViolation(constraintViolation);
            }
        }
    }

    /**
     * Registers the tree info node under the type and key of its versioned object.
     */
    protected void registerVersionTreeInfo(VersionTreeInfo info) {
        // Only nodes whose header is this instance, as judged by ObjectUtilsEx.isSame, may be
        // registered.
        if (!ObjectUtilsEx.isSame(this, info.getHeader())) {
            throw new IllegalArgumentException("Wrong header!");
        }

        Keyed obj = (Keyed) info.getVersionedObject();
        final short objectType = VersionTreeAlgBase.getObjectType(obj);
        final long objectKey = obj.getKey();
        // putIfAbsent ignores a second registration for the same object.
        allTreeNodes.putIfAbsent(new Pair<Short,Long>(objectType,objectKey), info);
    }

	/**
	 * Ignores objectKey and keys the node by its object's own type and key.
	 */
	@Deprecated
	protected void registerVersionTreeInfo(long objectKey, VersionTreeInfo info) {
		registerVersionTreeInfo(info);
	}


    /** Unlocks all objects, that have been locked by the last transaction.
     */
	@Override
    public void unlockAllObjects() {
        IMESObjectLockService service = ServiceFactory.getService(IMESObjectLockService.class);
        for (IMESObjectLockResult lockResult : lockResults) {
	        // Locks that were already held before this header acquired them are left in place.
	        // lockResults is not emptied here.
	        if (lockResult.isLockNew()) {
	            service.releaseLock(lockResult.getCurrentLock());
	        }
        }
    }

    @Override
    public VersionTreeInfo getRoot() {
		return this.root;
	}

	protected void setRoot(final VersionTreeInfo root) {
		this.root = root;
	}

	public List<VersioningStateChangeRequest> getAllChangeReqs() {
		return this.changeReqs;
	}

	public List<VersioningViolation> getAllViolations() {
		return this.violations;
	}

	public VersionHierarchyRoot getVersionHierarchyRoot() {
		return this.versionHierarchyRoot;
	}


    @Override
    public void clearProposals() {
        // Only proposal data is cleared: registered nodes, the root and lockResults remain, so
        // locks stay held until unlockAllObjects runs.
        changeReqs.clear();
        violations.clear();
        constraintViolations.clear();
        for (VersionTreeInfo nodeInfo : allTreeNodes.values()) {
            // This clears the lists the node getters return, so the nodes must hand out their live
            // lists.
            nodeInfo.getChangeRequests().clear();
            nodeInfo.getViolationDetails().clear();
            nodeInfo.getConstraintViolations().clear();
        }
    }


    /**
     * Compares obj by equals with the locked object of each kept result, skipping results that
     * have no current lock.
     */
    public boolean isInLockedObjectList(IVPVersionObject obj) {
        for(IMESObjectLockResult currentLockResult : lockResults){
            IMESObjectLock currentLock = currentLockResult.getCurrentLock();
            if(currentLock != null){
                Object lockedObject = currentLock.getLockableKeyed();
                if(lockedObject.equals(obj)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the list of constraint violations, maybe empty
     */
	public List<IVersioningConstraintViolation> getConstraintViolations() {
		 return this.constraintViolations;
	}

    /**
     * Prints the header's display name on one line and then the root's own dump; without a root
     * only toString is returned.
     */
    public String dump() {
        if (root == null) {
            return toString();
        }
        final StringBuilder s = new StringBuilder();
        s.append(toString()).append(StringConstants.LINE_BREAK);
        s.append(root.dump());
        return s.toString();
    }

    @Override
    public String toString() {
        // Shows the display name of the root's versioned object, and falls back to Object.toString
        // until setRoot has been called.
        if (root != null) {
            return ExtendedBeanUtility.getDisplayName(root.getVersionedObject());
        }
        return super.toString();
    }

}
