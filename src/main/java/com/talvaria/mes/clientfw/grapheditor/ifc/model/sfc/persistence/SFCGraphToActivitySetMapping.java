package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Mapping of an {@link ISFCGraphModel} to or from an {@link ActivitySet}.
 */
public class SFCGraphToActivitySetMapping {

  /**
   * Each pair of maps below is kept as forward and inverse of each other. Every put writes both
   * maps of a pair.
   */
  private final ISFCReadableGraphModel graphModel;
  private final ActivitySet activitySet;

  private Map<ISFCNonBranchingPoint, ActivitySetElement> mapNonBranchingPoints;
  private Map<ActivitySetElement, ISFCNonBranchingPoint> mapASElements;

  private Map<ISFCEdge, ActivitySetLink> mapEdges;
  private Map<ActivitySetLink, ISFCEdge> mapLinks;

  /**
   * Initialises a new empty {@link SFCGraphToActivitySetMapping}.
   * 
   * @param theGraphModel {@link ISFCGraphModel} related to {@link ActivitySet}
   * @param theActivitySet {@link ActivitySet} related to {@link ISFCGraphModel}
   */
  public SFCGraphToActivitySetMapping(ISFCReadableGraphModel theGraphModel, ActivitySet theActivitySet) {

    this.graphModel = theGraphModel;
    this.activitySet = theActivitySet;

    this.mapNonBranchingPoints = new HashMap<ISFCNonBranchingPoint, ActivitySetElement>();
    this.mapASElements = new HashMap<ActivitySetElement, ISFCNonBranchingPoint>();

    this.mapEdges = new HashMap<ISFCEdge, ActivitySetLink>();
    this.mapLinks = new HashMap<ActivitySetLink, ISFCEdge>();

  }

  /**
   * Add mapping from {@link ISFCNonBranchingPoint} to {@link ActivitySetElement}.
   * 
   * @param nonBranchingPoint to map from
   * @param asElement to map to
   */
  public void put(ISFCNonBranchingPoint nonBranchingPoint, ActivitySetElement asElement) {

    // Only step-with-step and transition-with-transition pairs are accepted. Any other pairing
    // throws IllegalArgumentException before either map is changed. A null argument also fails
    // here because instanceof is false for null. Both sides of | are evaluated, which does not
    // change the result.
    if (!(((nonBranchingPoint instanceof ISFCStep) && (asElement instanceof ActivitySetStep))
        | ((nonBranchingPoint instanceof ISFCTransition) && (asElement instanceof ActivitySetTransition)))) {
      throw new IllegalArgumentException("inconsistent mapping");
    }

    // Mapping a point again to another element replaces its forward entry. The earlier element
    // keeps its reverse entry in mapASElements, so both directions may then disagree.
    this.mapNonBranchingPoints.put(nonBranchingPoint, asElement);
    this.mapASElements.put(asElement, nonBranchingPoint);
  }

  /**
   * Add mapping from {@link ISFCEdge} to {@link ActivitySetLink}.
   * 
   * @param sfcEdge to map from
   * @param asLink to map to
   */
  public void put(ISFCEdge sfcEdge, ActivitySetLink asLink) {
    // Unlike the point mapping, no type check is made here, and a re-put leaves the earlier link's
    // reverse entry in mapLinks.
    this.mapEdges.put(sfcEdge, asLink);
    this.mapLinks.put(asLink, sfcEdge);
  }


  /**
   * Get the {@link ActivitySet} related to the {@link ISFCGraphModel}.
   * 
   * @return activitySet {@link ActivitySet}
   */
  public ActivitySet getActivitySet() {
    return this.activitySet;
  }

  /**
   * Get mapped {@link ActivitySetElement}s.
   * 
   * @return mapped {@link ActivitySetElement}s
   */
  public Collection<ActivitySetElement> getMappedASElements() {
    // This is a live view of the map values, not a copy. Later puts show up in it.
    return this.mapNonBranchingPoints.values();
  }

  /**
   * Get mapped {@link ActivitySetStep}s.
   * 
   * @return mapped {@link ActivitySetStep}s
   */
  public Collection<ActivitySetStep> getMappedASSteps() {

    // The result is a new list, so changing it does not affect the mapping. Its order follows
    // HashMap iteration, not insertion.
    Collection<ActivitySetStep> foundASSteps = new ArrayList<ActivitySetStep>();

    for (ActivitySetElement asElement : getMappedASElements()) {
      if (asElement instanceof ActivitySetStep) {
        foundASSteps.add((ActivitySetStep) asElement);
      }
    }

    return foundASSteps;

  }

  /**
   * Get mapped {@link ActivitySetTransition}s.
   * 
   * @return mapped {@link ActivitySetTransition}s
   */
  public Collection<ActivitySetTransition> getMappedASTransitions() {

    Collection<ActivitySetTransition> foundASTrans = new ArrayList<ActivitySetTransition>();

    for (ActivitySetElement asElement : getMappedASElements()) {
      if (asElement instanceof ActivitySetTransition) {
        foundASTrans.add((ActivitySetTransition) asElement);
      }
    }

    return foundASTrans;
  }

  /**
   * Get mapped {@link ActivitySetLink}s.
   * 
   * @return mapped {@link ActivitySetLink}s
   */
  public Collection<ActivitySetLink> getMappedASLinks() {
    return this.mapEdges.values();
  }

  /**
   * Map from {@link ISFCNonBranchingPoint} to {@link ActivitySetElement}.
   * 
   * @param nonBranchingPoint to map from
   * @return {@link ActivitySetElement} mapped to {@link ISFCNonBranchingPoint}
   */
  public ActivitySetElement getASElementForNonBranchingPoint(ISFCNonBranchingPoint nonBranchingPoint) {
    return this.mapNonBranchingPoints.get(nonBranchingPoint);
  }

  /**
   * Map from {@link ISFCStep} to {@link ActivitySetStep}.
   * 
   * @param sfcStep to map from
   * @return {@link ActivitySetStep} mapped to {@link ISFCStep}
   */
  public ActivitySetStep getASStepForSFCStep(ISFCStep sfcStep) {
    // For a mapped step the cast cannot fail, since put only pairs ISFCStep with ActivitySetStep.
    // An unmapped step yields null.
    return (ActivitySetStep) getASElementForNonBranchingPoint(sfcStep);
  }

  /**
   * Map from {@link ISFCTransition} to {@link ActivitySetTransition}.
   * 
   * @param sfcTransition to map from
   * @return {@link ActivitySetTransition} mapped to {@link ISFCTransition}
   */
  public ActivitySetTransition getASTransitionForSFCTransition(ISFCTransition sfcTransition) {
    // Same as for steps: put guarantees the element type, and an unmapped transition yields null.
    return (ActivitySetTransition) getASElementForNonBranchingPoint(sfcTransition);
  }

  /**
   * Map from {@link ISFCEdge} to {@link ActivitySetLink}.
   * 
   * @param sfcEdge to map from
   * @return {@link ActivitySetLink} mapped to {@link ISFCEdge}
   */
  public ActivitySetLink getASLinkForSFCEdge(ISFCEdge sfcEdge) {
    return this.mapEdges.get(sfcEdge);
  }

  /**
   * Get the {@link ISFCGraphModel} related to the {@link ActivitySet}.
   * 
   * @return graphModel {@link ISFCGraphModel}
   */
  public ISFCReadableGraphModel getGraphModel() {
    return this.graphModel;
  }

  /**
   * Get mapped {@link ISFCNonBranchingPoint}s.
   * 
   * @return mapped {@link ISFCNonBranchingPoint}s
   */
  public Collection<ISFCNonBranchingPoint> getMappedNonBranchingPoints() {
    // This is a live key-set view, so later puts are visible through it.
    return this.mapNonBranchingPoints.keySet();
  }

  /**
   * Get mapped {@link ISFCStep}s.
   * 
   * @return mapped {@link ISFCStep}s
   */
  public Collection<ISFCStep> getMappedSteps() {

    Collection<ISFCStep> foundSteps = new ArrayList<ISFCStep>();

    for (ISFCNonBranchingPoint nonBranchingPoint : getMappedNonBranchingPoints()) {
      if (nonBranchingPoint instanceof ISFCStep) {
        foundSteps.add((ISFCStep) nonBranchingPoint);
      }
    }

    return foundSteps;

  }

  /**
   * Get the first mapped {@link ISFCStep} with the given name.
   * 
   * @param stepName name of the step
   * @return mapped {@link ISFCStep} for the name, or null if there is none
   */
  public ISFCStep getMappedStepByName(String stepName) {

    // Steps are visited in HashMap order, so when several mapped steps share a name, which one
    // comes "first" is not fixed by the order of put. Objects.equals makes a null stepName match a
    // step whose name is null.
    for (ISFCStep step : getMappedSteps()) {
      if (Objects.equals(graphModel.getName(step), stepName)) {
        return step;
      }
    }

    return null;

  }

  /**
   * Get mapped {@link ISFCTransition}s.
   * 
   * @return mapped {@link ISFCTransition}s
   */
  public Collection<ISFCTransition> getMappedTransitions() {

    Collection<ISFCTransition> foundTrans = new ArrayList<ISFCTransition>();

    for (ISFCNonBranchingPoint nonBranchingPoint : getMappedNonBranchingPoints()) {
      if (nonBranchingPoint instanceof ISFCTransition) {
        foundTrans.add((ISFCTransition) nonBranchingPoint);
      }
    }

    return foundTrans;
  }

  /**
   * Get mapped {@link ISFCEdge}s.
   * 
   * @return mapped {@link ISFCEdge}s
   */
  public Collection<ISFCEdge> getMappedEdges() {
    return this.mapEdges.keySet();
  }

  /**
   * Map from {@link ActivitySetElement} to {@link ISFCNonBranchingPoint}.
   * 
   * @param asElement to map from
   * @return {@link ISFCNonBranchingPoint} mapped to {@link ActivitySetElement}
   */
  public ISFCNonBranchingPoint getNonBranchingPointForASElement(ActivitySetElement asElement) {
    return this.mapASElements.get(asElement);
  }

  /**
   * Map from {@link ActivitySetStep} to {@link ISFCStep}.
   * 
   * @param asStep to map from
   * @return {@link ISFCStep} mapped to {@link ActivitySetStep}
   */
  public ISFCStep getSFCStepForASStep(ActivitySetStep asStep) {
    // The cast holds for any step added through put, because put only pairs an ActivitySetStep
    // with an ISFCStep.
    return (ISFCStep) getNonBranchingPointForASElement(asStep);
  }

  /**
   * Map from {@link ActivitySetTransition} to {@link ISFCTransition}.
   * 
   * @param asTransition to map from
   * @return {@link ISFCTransition} mapped to {@link ActivitySetTransition}
   */
  public ISFCTransition getSFCTransitionForASTransition(ActivitySetTransition asTransition) {
    return (ISFCTransition) getNonBranchingPointForASElement(asTransition);
  }

  /**
   * Map from {@link ActivitySetLink} to {@link ISFCEdge}.
   * 
   * @param asLink to map from
   * @return {@link ISFCEdge} mapped to {@link ActivitySetLink}
   */
  public ISFCEdge getSFCEdgeForASLink(ActivitySetLink asLink) {
    // Returns null when the link was never mapped.
    return this.mapLinks.get(asLink);
  }

}
