package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.client.ViolationDetail;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Version Tree Node class to introduce additional attributes to the Version
 * Hierarchy Node
 */
public interface IVersionTreeInfo extends TreeNode {

    /**
     * List of related VersioningViolation objects
     */
    List<IVersioningConstraintViolation> getConstraintViolations();

    /**
     * The object's state. getCurrentVersioningState below covers only the state handling of the
     * versioning.
     */
    State getState();

    /**
     * aktueller VP-State des Objekts, nur die State-Verwaltung der
     * VP-Versionierung!
     */
    ObjectState getCurrentVersioningState();
    
    IMESObjectLock getLock();

    Time getEffectivityEnd();

    Time getEffectivityStart();

    String getExtendedRevision();

    String getRevision();

    /**
     * List of related VersioningStateChangeRequest objects
     */
    List<VersioningStateChangeRequest> getChangeRequests();

    /**
     * List of related ViolationDetail objects
     */
    List<ViolationDetail> getViolationDetails();

    /**
     * fügt ein Verkettungsobjekt als Child hinzu
     *
     * @param info - das Child
     * @return boolean - Ergebnis des Hinzufügens
     */
    boolean addChild(final IVersionTreeInfo info);

    /**
     * Takes Object rather than IVersionTreeInfo, so any candidate can be tested without a cast.
     */
    boolean containsChild(Object child);

    /**
     * Yields typed children, so callers can walk the tree without casting TreeNode children.
     */
    Iterator<IVersionTreeInfo> iteratorChildren();

    int sizeOfChildren();

    /**
     * Version Object of Version Tree Node to access VP instance
     */
    IVPVersionObject getVersionedObject();

    /**
     * Get the Relation to the Object which refer to this Object
     *
     * @return Relation
     */
    RelationToParent getRelationToParent();

    /**
     * Set the Relation to the Object which refer to this Object
     *
     * @param refNRef - Relation
     */
    @Deprecated
    void setRelationToParent(final RelationToParent refNRef);

    /**
     * Adds a whole list of nodes as children; addChild reports the result for a single child.
     */
    void addChildren(List<IVersionTreeInfo> children);

    boolean isAlreadyInTree();

    /**
     * Relation of a node to the object that refers to it, as returned by getRelationToParent.
     */
    public enum RelationToParent {
        REFING, REFED, PARALLEL, CURRENT
    }

}
