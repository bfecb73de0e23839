/*
 * Builds the version tree of a root object by recursive depth-first analysis. The map
 * analyzedObjects, keyed by object type and key, holds the depth at which an object was first
 * registered or ANALYSIS_DONE once it has been analyzed; it is the only guard against revisiting
 * objects and cycles. Each call clears it, so one instance must not serve concurrent calls.
 * Children of a node are referencing objects, referenced objects and parallel versions, in that
 * order. Timing counters from the base class are logged at debug level at the end.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.VersionedObject;
import com.datasweep.compatibility.client.VersionedRelationShipNode;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeInfo;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeInfo.RelationToParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>A version tree algorithm starting from the root and following referenced, referencing and
 * parallel objects depth first.</p>
 * 
 * <p>All children of a node are registered with their depth before the algorithm descends into
 * them. Each object is analyzed only once, at the depth at which it was registered first; any
 * further occurrence in the tree is marked as already in the tree and not analyzed again.</p>
 */
public class VersTreeAlgFirstOccureFromRoot extends VersionTreeAlgBase implements IVersionTreeAlgorithm
  {
  private static final Log LOGGER = LogFactory.getLog(VersTreeAlgFirstOccureFromRoot.class);
  /**
   * Registered depths are zero or greater, so -1 never matches a real depth.
   */
  private static final int ANALYSIS_DONE = -1;
  private Map<Pair<Short, Long>, Integer> analyzedObjects = new HashMap<>();

  @Override
  public IVersionTreeHeader createObjectRelationshipModel(IVPVersionObject aRootObject) throws DatasweepException 
    {
    // Clearing makes each call independent of earlier trees built by the same instance.
    analyzedObjects.clear();
    VersionTreeHeader tree = new VersionTreeHeader();
    VersionTreeInfo rootTree = createRootVersionTreeInfo(aRootObject, tree);

    int parentTreeDepth = 0;
    long startTime = System.currentTimeMillis();
    // The root is registered at depth 0, the same depth passed to analyzeChildren, so the root
    // passes the depth check and is analyzed.
    markObjectToBeAnalyzedIfNotAlreadyInTree(aRootObject, parentTreeDepth);
    analyzeChildren(rootTree, parentTreeDepth, null, tree);
    long duration = System.currentTimeMillis() - startTime;
    
    // The sum of the two measured base-class timings is subtracted from the total to show time
    // spent elsewhere.
    long sum = getVPHierarchyTreeInfoSum + getParallelObjectsSum;
    if (LOGGER.isDebugEnabled())
      {
      String msg = "Total time: " + duration + "ms, sum: " + sum + "ms, remaining: " + (duration - sum) + "ms, " +
                   "getVPHierarchyTreeInfo(" + getVPHierarchyTreeCnt + "): " + getVPHierarchyTreeInfoSum + "ms, " +
                   "getParallelObjects(" + getParallelObjectsCnt + "): " + getParallelObjectsSum + "ms";
      LOGGER.debug(msg);
      }
    return tree;
    }
  
  private VersionTreeInfo createRootVersionTreeInfo(IVPVersionObject aRootObject, VersionTreeHeader aTreeHeader)
    {
    VersionTreeInfo tree = new VersionTreeInfo(aRootObject, RelationToParent.CURRENT, aTreeHeader);
    aTreeHeader.registerVersionTreeInfo(tree);
    tree.setAlreadyInTree(false);
    aTreeHeader.setRoot(tree);
    return tree;
    }
  
  /**
   * Returns true when the object is already known; only the first registration stores a depth, and
   * later ones do not overwrite it.
   */
  private boolean markObjectToBeAnalyzedIfNotAlreadyInTree(IVPVersionObject aVersionedObject, int aParentTreeDepth)
    {
    Pair<Short, Long> mapKey = getMapKey(aVersionedObject);
    boolean alreadyInTree = analyzedObjects.containsKey(mapKey);
    if (!alreadyInTree)
      {
      analyzedObjects.put(mapKey, aParentTreeDepth);
      }
    return alreadyInTree;
    }
  
  private Pair<Short, Long> getMapKey(IVPVersionObject aVersionedObject)
    {
    Keyed keyed = (Keyed) aVersionedObject;
    
    Pair<Short, Long> mapKey = new Pair<>(getType(keyed), keyed.getKey());
    return mapKey;
    }
  
  private void markObjectAsAnalyzed(IVPVersionObject aVersionedObject)
    {
    Pair<Short, Long> mapKey = getMapKey(aVersionedObject);
    analyzedObjects.put(mapKey, ANALYSIS_DONE);
    }

  /**
   * Example: an object first registered at depth 2 passes when its first node is analyzed with
   * depth 2 and is then set to -1, so later nodes at depth 2 or 3 compare against -1 and are
   * skipped; an unknown key yields null and also fails.
   */
  private boolean doesObjectNeedToBeAnalyzed(IVPVersionObject aVersionedObject, int aParentTreeDepth)
    {
    Pair<Short, Long> mapKey = getMapKey(aVersionedObject);
    boolean levelEquals = Integer.valueOf(aParentTreeDepth).equals(analyzedObjects.get(mapKey));
    return levelEquals;
    }
  
  private void analyzeChildren(VersionTreeInfo aParentInfo, int aParentTreeDepth, IVPVersionObject aGrandParentObj, VersionTreeHeader aTreeHeader) throws DatasweepException 
    {
    IVPVersionObject parentObj = aParentInfo.getVersionedObject();
    if (!doesObjectNeedToBeAnalyzed(parentObj, aParentTreeDepth))
      {
      return;
      }
    if (LOGGER.isDebugEnabled())
      {
      LOGGER.debug(aParentTreeDepth + " parentInfo: " + aParentInfo + ", parentObj: " + parentObj + ", grandPaObj: " + aGrandParentObj);
      }
    // Marking before recursing stops cycles that lead back to this object from its own
    // descendants.
    markObjectAsAnalyzed(parentObj);
    
    getVPHierarchyTreeInfo(parentObj);
    
    int treeDepth = aParentTreeDepth + 1;
    
    // Every child is registered at the new depth before any of them is analyzed.
    List<VersionTreeInfo> children = determineChildrenAndAddThemToTree(aParentInfo, parentObj, aGrandParentObj, treeDepth, aTreeHeader);
    
    for (VersionTreeInfo allInfo : children) 
      {
      analyzeChildren(allInfo, treeDepth, parentObj, aTreeHeader);
      }
    }
  
  private List<VersionTreeInfo> determineChildrenAndAddThemToTree(VersionTreeInfo aParentInfo, IVPVersionObject aParentObj, IVPVersionObject aGrandParentObj, int aTreeDepth, VersionTreeHeader aTreeHeader) throws DatasweepException
    {
    VersionedObject versionedObj = getVersionedObject(aParentObj);
    
    List<VersionTreeInfo> children = getRelationShipList(versionedObj.getRelationShipChildren(), RelationToParent.REFING, aParentInfo, aTreeDepth, aTreeHeader);
    children.addAll(getRelationShipList(versionedObj.getRelationShipParents(), RelationToParent.REFED, aParentInfo, aTreeDepth, aTreeHeader));
    for (IVPVersionObject parallelObj : getParallelObjects((Keyed)aParentObj))
      {
      // The object itself and the grandparent are skipped so that the node the walk came from is
      // not listed again as a parallel child.
      if (Objects.equals(parallelObj, aParentObj) || Objects.equals(parallelObj, aGrandParentObj))
        {
        continue;
        }
      VersionTreeInfo childTree = createChildVersionTreeInfoAndMarkObjectToBeAnalyzedIfNotAlreadyInTree(parallelObj, RelationToParent.PARALLEL, aParentInfo, aTreeDepth, aTreeHeader);
      children.add(childTree);
      }

    // The raw double cast passes the list as List<IVersionTreeInfo> without copying it.
    aParentInfo.addChildren((List<IVersionTreeInfo>) (List) children);
    return children;
    }
  
  /**
   * Each occurrence gets its own registered node, even a repeat, which is only flagged as already
   * in the tree.
   */
  private VersionTreeInfo createChildVersionTreeInfoAndMarkObjectToBeAnalyzedIfNotAlreadyInTree(IVPVersionObject aChildObj, RelationToParent aRelationToParent, IVersionTreeInfo aParentInfo, int aTreeDepth, VersionTreeHeader aTreeHeader)
    {
    VersionTreeInfo tree = new VersionTreeInfo(aChildObj, aRelationToParent, aParentInfo, aTreeHeader);
    aTreeHeader.registerVersionTreeInfo(tree);
    boolean alreadyInTree = markObjectToBeAnalyzedIfNotAlreadyInTree(aChildObj, aTreeDepth);
    tree.setAlreadyInTree(alreadyInTree);
    return tree;
    }
  
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private List<VersionTreeInfo> getRelationShipList(List<VersionedRelationShipNode> aVRoNodeList, RelationToParent aRefType, VersionTreeInfo aParentInfo, int aTreeDepth, VersionTreeHeader aTreeHeader) throws DatasweepException 
    {
    List<VersionTreeInfo> result = new ArrayList<>();
    if (aVRoNodeList == null) return result;

    IVPVersionObject parentObj = aParentInfo.getParentObject();
    for (VersionedRelationShipNode vrro : aVRoNodeList) 
      {
      for (VersionedObject obj : (Vector<VersionedObject>) vrro.getNodes()) 
        {
        short objectType = obj.getObjectType();
        long objectKey = obj.getObjectKey();
        // Entries with object type 0 or a key of zero or less are logged and skipped before any
        // object is loaded.
        if ((objectType == 0) || (objectKey <= 0))
          {
          LOGGER.warn("Ignoring invalid child with type '" + objectType + "' and key '" + objectKey + "'.");
          continue;
          }
        IVPVersionObject refObj = (IVPVersionObject) getObject(obj.getName(), objectType, objectKey);
        
        // The object of aParentInfo's own parent is skipped so the relationship back one level is
        // not added as a child.
        if (Objects.equals(refObj, parentObj)) 
          {
          continue;
          }
        
        VersionTreeInfo refTree = createChildVersionTreeInfoAndMarkObjectToBeAnalyzedIfNotAlreadyInTree(refObj, aRefType, aParentInfo, aTreeDepth, aTreeHeader);
        result.add(refTree);
        }
      }
    return result;
    }
  }
