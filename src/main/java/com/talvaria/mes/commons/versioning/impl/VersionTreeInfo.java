package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.client.ViolationDetail;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeInfo;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * DTO class which contains information of an MES object for sorting and displaying it in the
 * Versioning Coordinator.
 * 
 */
public class VersionTreeInfo implements IVersionTreeInfo {

  private final RelationToParent relationToParent;

  private final IVersionTreeHeader header;

  private final IVersionTreeInfo parent;

  /**
   * Defaults to true; only subclasses or classes in this package can change it, through
   * setAlreadyInTree.
   */
  private boolean alreadyInTree = true;

  /**
   * A Vector is used because children() hands out its Enumeration through elements(). The same
   * list serves both the IVersionTreeInfo accessors and the TreeNode accessors.
   */
  private final Vector<IVersionTreeInfo> children = new Vector<>();

  private final IVPVersionObject versionedObject;

  private final List<VersioningStateChangeRequest> changeRequests = new ArrayList<>();

  private final List<ViolationDetail> violationDetails = new ArrayList<>();

  private final List<IVersioningConstraintViolation> constraintViolations = new ArrayList<>();

  /**
   * Create an instance
   * 
   * @param obj
   *          The object which is represented by this entry.
   * @param relation
   *          The relation of this object to the object from its parent version tree info
   * @param treeHeader
   *          The header of the tree (in this tree there can be found the object, the states and the
   *          columns, the object is displayed in)
   */
  protected VersionTreeInfo(IVPVersionObject obj,
                            RelationToParent relation,
                            VersionTreeHeader treeHeader) {
    // A null parent makes this entry a root, so getParentObject and getParent return null.
    this(obj, relation, null, treeHeader);
  }

  /**
   * Create an instance for using it in a tree.
   * 
   * @param obj
   *          The object which is represented by this entry.
   * @param relation
   *          The relation of this object to the object from its parent version tree info
   * @param parentNode
   *          Node representing the parent object
   * @param treeHeader
   *          The header of the tree (in this tree there can be found the object, the states and the
   *          columns, the object is displayed in)
   */
  protected VersionTreeInfo(IVPVersionObject obj,
                            RelationToParent relation,
                            IVersionTreeInfo parentNode,
                            VersionTreeHeader treeHeader) {
    versionedObject = obj;
    relationToParent = relation;
    header = treeHeader;
    parent = parentNode;
  }

  /**
   * @param changeReq
   *          The state change request to add to this object.
   */
  protected void addChangeRequest(VersioningStateChangeRequest changeReq) {
    changeRequests.add(changeReq);
  }

  /**
   * @param violationDetail
   *          Informational messages added to the entry e.g. "then runtime value exist (used by
   *          other version instances)" or "then object is revision (used by revision instances)"
   */
  protected void addViolationDetail(ViolationDetail violationDetail) {
    violationDetails.add(violationDetail);
  }

  /**
   * Constraint violations e.g. "then InMES different rev exist: ..." or "then runtime value exist
   * (used by other version objects)"
   * 
   * @param violation
   *          Violation to add.
   */
  protected void addConstraintViolation(IVersioningConstraintViolation violation) {
    constraintViolations.add(violation);
  }

  @Override
  public State getState() {
    // An object with no current versioning state yields a null State instead of an exception.
    ObjectState currentVersioningState = getCurrentVersioningState();
    if (currentVersioningState == null) {
      return null;
    }
    return currentVersioningState.getState();
  }

  @Override
  public ObjectState getCurrentVersioningState() {
    return versionedObject.getCurrentVersioningState();
  }

  @Override
  public Time getEffectivityEnd() {
    return versionedObject.getEffectivityEnd();
  }

  @Override
  public Time getEffectivityStart() {
    return versionedObject.getEffectivityStart();
  }

  @Override
  public String getExtendedRevision() {
    return versionedObject.getExtendedRevision();
  }

  @Override
  public String getRevision() {
    return versionedObject.getRevision();
  }

  public IVPVersionObject getParentObject() {
    // At a root there is no parent object, so this returns null.
    return parent != null ? parent.getVersionedObject() : null;
  }

  @Override
  public List<VersioningStateChangeRequest> getChangeRequests() {
    // This returns the live list and not a copy, so changes made by callers show up in this entry.
    return changeRequests;
  }

  @Override
  public List<ViolationDetail> getViolationDetails() {
    return violationDetails;
  }

  @Override
  public List<IVersioningConstraintViolation> getConstraintViolations() {
    return constraintViolations;
  }

  public boolean addChild(VersionTreeInfo child) {
    return children.add(child);
  }

  protected void clearChildren() {
    children.clear();
  }

  @Override
  public boolean containsChild(Object child) {
    return children.contains(child);
  }

  @Override
  public Iterator<IVersionTreeInfo> iteratorChildren() {
    return children.iterator();
  }

  protected boolean removeChild(Object child) {
    return children.remove(child);
  }

  @Override
  public int sizeOfChildren() {
    return children.size();
  }

  @Override
  public IVPVersionObject getVersionedObject() {
    return versionedObject;
  }

  @Override
  public RelationToParent getRelationToParent() {
    return relationToParent;
  }

  /**
   * The relation is fixed at construction. Passing the same instance does nothing; it is compared
   * by reference.
   */
  @Deprecated
  @Override
  public void setRelationToParent(RelationToParent relation) {
    if (relationToParent != relation) {
      // Any different relation is rejected, because the field is final and cannot follow the new
      // value.
      throw new IllegalArgumentException("Relation must not be changed!");
    }
  }

  @Override
  public void addChildren(List<IVersionTreeInfo> allInfoChildren) {
    children.addAll(allInfoChildren);
  }

  @Override
  public boolean isAlreadyInTree() {
    return alreadyInTree;
  }

  protected void setAlreadyInTree(boolean alreadyInTree) {
    this.alreadyInTree = alreadyInTree;
  }

  @Override
  public boolean addChild(IVersionTreeInfo child) {
    // Only VersionTreeInfo instances are accepted here. Any other IVersionTreeInfo causes a
    // ClassCastException.
    return children.add((VersionTreeInfo) child);
  }

  @Override
  public Enumeration children() {
    return children.elements();
  }

  @Override
  public boolean getAllowsChildren() {
    // Every entry reports that it can hold children, whether or not it has any yet.
    return true;
  }

  @Override
  public TreeNode getChildAt(int childIndex) {
    // An index outside 0..getChildCount()-1 throws from Vector.get.
    return children.get(childIndex);
  }

  @Override
  public int getChildCount() {
    return children.size();
  }

  @Override
  public int getIndex(TreeNode node) {
    // Returns -1 when the node is not an IVersionTreeInfo and also when it is not among the
    // children.
    if (node instanceof IVersionTreeInfo) {
      return children.indexOf(node);
    }
    return -1;
  }

  @Override
  public IVersionTreeInfo getParent() {
    return parent;
  }

  @Override
  public boolean isLeaf() {
    // An entry is never a leaf, even with zero children, so a tree view shows every entry as
    // expandable.
    return false;
  }

  public IVersionTreeHeader getHeader() {
    return header;
  }

  @Override
  public IMESObjectLock getLock() {
    // The lock is looked up through the service on every call and is not cached. The versioned
    // object must also be Keyed.
    return ServiceFactory.getService(IMESObjectLockService.class).getLockInfo((Keyed) versionedObject);
  }

  /**
   * Dump information of the tree for logging or for usage in the JUnit tests
   * 
   * @return String with information of the tree
   */
  public String dump() {
    return dump(new StringBuilder(), 0).toString();
  }

  /**
   * Lines are indented two spaces per level below 1, then prefixed with "|-". For example, depth 0
   * has no prefix, depth 1 gives "|-", and depth 3 gives four spaces then "|-".
   */
  private StringBuilder dump(StringBuilder dumpBuilder, final int depth) {
    for (int i = 0; i < depth - 1; i++) {
      dumpBuilder.append("  ");
    }
    if (depth > 0) {
      dumpBuilder.append("|-");
    }
    dumpBuilder.append(this.toString()).append(StringConstants.LINE_BREAK);
    for (IVersionTreeInfo info : children) {
      if (info instanceof VersionTreeInfo) {
        ((VersionTreeInfo) info).dump(dumpBuilder, depth + 1);
      } else {
        // Children of other IVersionTreeInfo types are appended by toString only, with no
        // indentation, no line break and no recursion.
        dumpBuilder.append(info);
      }
    }
    return dumpBuilder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // This needs both effectivity times to be non-null. The same
    // holds for dump, which calls it for every entry. The result ends with a trailing space.
    builder.append(getRelationToParent().toString());
    builder.append(" ");
    builder.append(((Keyed) versionedObject).getClassType().toString());
    builder.append(" ");
    builder.append(versionedObject.getUniqueName());
    builder.append(" ");
    builder.append(getRevision());
    builder.append(" ");
    builder.append(getExtendedRevision());
    builder.append(" ");
    State state = getState();
    builder.append(state != null ? state.getName() : null);
    builder.append(" ");
    builder.append(getEffectivityStart().formatShortDate().toString());
    builder.append(" ");
    builder.append(getEffectivityEnd().formatShortDate().toString());
    builder.append(" ");
    return builder.toString();
  }

}
