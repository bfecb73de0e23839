/*
 * Turns a BML ProcedureLogic into a SerializableGraphModel made of steps, transitions and
 * branching points as vertices, links as edges, and optional groups. getGraph works in a fixed
 * order: steps and transitions go into one array indexed by their numeric IDs, those slots become
 * vertices, links become edges between the vertices, and groups then pick vertices and edges by
 * position. Each problem is reported through XMLErrorUtil as an XmlError tied to the offending XML
 * object. A structural error stops the import with a null result. Layout problems only add a
 * warning and fall back to the origin point.
 */
package com.talvaria.mes.services.batchrecord.impl;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointKind;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactBranchingPointType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.CompactStepType;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Edge;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Group;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel.Vertex;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableSourceCustomBuildingBlockInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.IProcedureLogicImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.ConditionAnnotationType;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.FromIDType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.LinkType;
import org.mesa.xml.b2MMLV0600.LinkTypeType;
import org.mesa.xml.b2MMLV0600.ProcedureLogicType;
import org.mesa.xml.b2MMLV0600.StepType;
import org.mesa.xml.b2MMLV0600.ToIDType;
import org.mesa.xml.b2MMLV0600.TransitionType;
import org.mesa.xml.b2MMLV0600.ValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.CustomBuildingBlockElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupListType;
import org.mesa.xml.b2MMLV0600AllExtensions.GroupType;

/** 
 * Builds the model for procedure logic graphs read from BMLs (Batch Markup Language)
 */
public class ProcedureLogicImportBuilder implements IProcedureLogicImportBuilder {
	
	/**
	 * {@inheritDoc}.
	 * The returned graph is a {@link SerializableGraphModel}.
	 */
	@Override
	public Object getGraph(ProcedureLogicType pl) {
		// Built up step by step and handed back as a plain Object; it is dropped whenever null is
		// returned.
		ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph = new SerializableGraphModel();
		
		List<StepType> bmlSteps = pl.getStepList();
		if (bmlSteps.isEmpty()) {
			addXMLError("The ProcedureLogic has no Steps", pl);
			return null;
		}
		List<TransitionType> bmlTransitions = pl.getTransitionList();
		// Step and transition IDs together must fill the slots 0..n-1 exactly once; for example 3
		// steps and 2 transitions must use IDs 0 to 4.
		Object[] V = new Object[bmlSteps.size() + bmlTransitions.size()];
		
		// Steps are placed before transitions, so a transition reusing a step's ID is caught by
		// the duplicate check in fillTransitions.
		if (!fillSteps(bmlSteps, V)) {
			return null;
		}
		if (!fillTransitions(bmlTransitions, V)) {
			return null;
		}
		
		// Parallel to V: slot i holds the vertex created for the element with ID i, which is how
		// links and groups resolve numeric IDs.
		Vertex[] vertexIndices = new Vertex[V.length];
		if (!buildVertices(pl, graph, V, vertexIndices)) {
			return null;
		}
							
		List<LinkType> bmlLinks = pl.getLinkList();
		if (bmlLinks.isEmpty()) {
			addXMLError("The ProcedureLogic has no Links", pl);
			return null;
		}
		// Collects edges in creation order; group link IDs are positions in this list, not indexes
		// of the BML links.
		List<Edge> allEdges = new ArrayList<>();
		if (!buildLinks(bmlLinks, graph, vertexIndices, allEdges)) {
			return null;
		}
		
		if (pl.isSetGroups()) {
			GroupListType bmlGroups = pl.getGroups();
			List<Vertex> allVertices = Arrays.asList(vertexIndices);
			// Group problems are recorded but never abort the import, since buildGroups skips
			// invalid IDs and returns nothing.
			buildGroups(graph, bmlGroups.getGroupList(), allVertices, allEdges);					
		}
		
		return graph;
	}
		
	private boolean fillSteps(List<StepType> bmlSteps, Object[] stepsAndTransitions) {
		for (StepType bmlStep : bmlSteps) {
			// Used only to label error messages.
			String stepName = bmlStep.getRecipeElementID().getStringValue();
			Integer ID = checkIdTypeNumeric(bmlStep.getID(), bmlStep);
			if (ID == null) {
				return false;
			}
			// Rejects negative IDs as well, even though the message mentions only being too large;
			// with 5 slots, ID 5 is rejected.
			if (ID < 0 || ID >= stepsAndTransitions.length) {
				addStepRelatedError(ID, stepName, " is larger than the # of transitions + # of steps", bmlStep);				
				return false;
			}
			// A second element with the same ID stops the import instead of overwriting the first.
			if (stepsAndTransitions[ID] != null) {
				addStepRelatedError(ID, stepName, " is already used by another step or transition", bmlStep);				
				return false;
			} else {				
				stepsAndTransitions[ID] = bmlStep;
			}
		}
		
		return true;
	}
		
	private boolean fillTransitions(List<TransitionType> bmlTransitions, Object[] stepsAndTransitions) {
		for (TransitionType bmlT : bmlTransitions) {
			String tName = bmlT.getTransitionName();
			Integer ID = checkIdTypeNumeric(bmlT.getID(), bmlT);
			if (ID == null) {
				return false;				
			}
			// Read before the range checks so that every transition error message can include the
			// annotation.
			String conditionAnnotation = bmlT.getConditionAnnotation().getStringValue();
			if (ID < 0 || ID >= stepsAndTransitions.length) {
				addTransitionRelatedError(ID, tName, conditionAnnotation, " is larger than the # of transitions + # of steps", bmlT);				
				return false;	
			}
			if (stepsAndTransitions[ID] != null) {
				addTransitionRelatedError(ID, tName, conditionAnnotation, " is already used by another step or transition", bmlT);				
				return false;				
			} else {				
				stepsAndTransitions[ID] = bmlT;
			}
		}
		
		return true;
	}

	/**
	 * Creates the steps and transitions as vertices in the graph
	 * @param procedureLogic
	 * @param graph
	 * @param stepsAndTransitions (object array containing steps and transitions within a ProcedureLogic)
	 * @param vertexIndices (to store additionally a direct index access to the vertices)
	 * @return true on success, false if an error was reported
	 */
	private boolean buildVertices(ProcedureLogicType procedureLogic, ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, Object[] stepsAndTransitions, Vertex[] vertexIndices) {
		for (int i = 0; i < stepsAndTransitions.length; i++) {
			Object stepOrTransition = stepsAndTransitions[i];					
			if (stepOrTransition == null) {
				addXMLError("The vertex (Step or Transition') with ID " + i + " is missing", procedureLogic);
				return false;
			} else {
				// The fill methods store only StepType and TransitionType objects, so these two
				// branches cover every slot that is set.
				if (stepOrTransition instanceof StepType) {
					if (!buildStepVertex(graph, vertexIndices, i, (StepType)stepOrTransition)) {
						return false;
					}							
				} else if (stepOrTransition instanceof TransitionType) {
					if (!buildTransitionVertex(graph, vertexIndices, i, (TransitionType)stepOrTransition)) {
						return false;
					}							
				}
			}
		}
		return true;
	}

	private boolean buildStepVertex(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, Vertex[] vertexIndices, int i, StepType bmlStep) {		
		String name = bmlStep.getRecipeElementID().getStringValue();
		Point2D location = getLocationPoint(bmlStep.getLayoutPositionList());
		// The reserved names {START} and {END} create the start and end steps with an empty label;
		// any other name must be non-empty and becomes a regular step.
		if (name.equals("{START}")) {
			vertexIndices[i] = graph.createStep(CompactStepType.START, location, "");
		} else if (name.equals("{END}")) {
			vertexIndices[i] = graph.createStep(CompactStepType.END, location, "");
		} else {
			if (StringUtils.isEmpty(name)) {
				addXMLError("The name of a regular Step is missing.", bmlStep);
				return false;
			} else {
				vertexIndices[i] = graph.createStep(CompactStepType.REGULAR, location, name);
			}
		}		
		return true;
	}
	
	private boolean buildTransitionVertex(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, Vertex[] vertexIndices, int i, TransitionType bmlT) {		
		String name = bmlT.getTransitionName();
		Point2D location = getLocationPoint(bmlT.getLayoutPositionList());
		ConditionAnnotationType annotation = bmlT.getConditionAnnotation();
		// Only the annotation "Transition" yields a real transition, whose condition and
		// description get their encoded newlines decoded; any other annotation is read as a
		// branching point.
		if (annotation.getStringValue().equals("Transition")) {
			Vertex transitionVertex = graph.createTransition(location, name, B2MMLConvertorHelper.decodeNewLines(bmlT.getCondition().getStringValue()), B2MMLConvertorHelper.decodeNewLines(S88DataUtility.getDescription(bmlT.getDescriptionList())));
			setAdditionalTransitionAttributes(graph, bmlT, transitionVertex);
			vertexIndices[i] = transitionVertex;
		} else {
			// For example "SIMULTANEOUS_FORK" splits into SIMULTANEOUS and FORK. A first part
			// other than the string form of SIMULTANEOUS yields SELECTION, and a second part other
			// than FORK yields JOIN, so "A_B" becomes a selection join.
			String[] type = annotation.getStringValue().split("_");
			if (type == null || type.length != 2) {
				addXMLError("For the ConditionAnnotation of a Branchingpoint transition one of (SELECTION_FORK,SELECTION_JOIN,SIMULTANEOUS_JOIN,SIMULTANEOUS_FORK) is expected", annotation);
				return false;
			}
			CompactBranchingPointType cType = CompactBranchingPointType.SELECTION;
			if (type[0].equals(CompactBranchingPointType.SIMULTANEOUS.toString())) {
				cType = CompactBranchingPointType.SIMULTANEOUS;
			}
			CompactBranchingPointKind cKind = CompactBranchingPointKind.JOIN;
			if (type[1].equals(CompactBranchingPointKind.FORK.toString())) {
				cKind = CompactBranchingPointKind.FORK;
			}
			vertexIndices[i] = graph.createBranchingPoint(location, cType, cKind);
		}		
		return true;
	}
	
	/**
	 * Each attribute is copied only when set in the BML, so unset values leave no attribute on the
	 * vertex.
	 */
	private void setAdditionalTransitionAttributes(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, TransitionType b2mmlTransition, Vertex transition) {		
		if (b2mmlTransition.isSetLocked()) {
			graph.setAdditionalAttribute(transition, "locked", b2mmlTransition.getLocked());
		}
		
		if (b2mmlTransition.isSetLockFrozenLevel()) {
			final HierarchyLevel lockFrozenLevel = HierarchyLevel.valueOf(b2mmlTransition.getLockFrozenLevel());
			setLockFreezingInfoForTransition(graph, transition, lockFrozenLevel, b2mmlTransition.getLockFrozenDepth());
		}
		
		if (b2mmlTransition.isSetHasResolvedReference()) {
			graph.setAdditionalAttribute(transition, "hasResolvedReference", b2mmlTransition.getHasResolvedReference());
		}
		
		if (b2mmlTransition.isSetOriginalName()) {
			graph.setAdditionalAttribute(transition, "originalName", b2mmlTransition.getOriginalName());
		}		
	}
	
	private void setLockFreezingInfoForTransition(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, Vertex transition, final HierarchyLevel lockFrozenLevel, final int lockFrozenDepth) {
		// Level and depth are stored together as one persistent value; a null level is passed on
		// as a null LockFreezeLevelAndDepth.
		LockFreezeLevelAndDepth lockFreezingLevelAndDepth = lockFrozenLevel == null ? null : new LockFreezeLevelAndDepth(lockFrozenLevel, lockFrozenDepth);
		graph.setAdditionalAttribute(transition, "lockFrozenLevelAndDepth", LockFreezeLevelAndDepth.toPersistentValue(lockFreezingLevelAndDepth));
	}

	/**
	 * Uses only the first layout position; with no positions the vertex is placed at the origin
	 * (0,0).
	 */
	private Point2D getLocationPoint(List<ValueType> layoutPositionList) {
		if (layoutPositionList.isEmpty()) {
			return new Point2D.Double();
		} else {
			return getLocation(layoutPositionList.get(0));
		}
	}
		
	private boolean buildLinks(List<LinkType> b2mmlLinks, ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, Vertex[] vertexIndexes, List<Edge> allEdges) {
		for (LinkType b2mmlLink : b2mmlLinks) {
			LinkTypeType t = b2mmlLink.getLinkType();
			// The link type must be one of the five accepted names; after that check the edges are
			// created the same way for every type.
			if (!isValidLinkType(t.getStringValue())) {
				addXMLError("For the LinkType of a link one of (TransferLink,SerialDivergent,SerialConvergent,ParallelDivergent,ParallelConvergent) is expected", t);
				return false;
			}			
			if (!createEdgesAndVertices(graph, b2mmlLink.getFromIDList(), b2mmlLink.getToIDList(), vertexIndexes, allEdges)) {
				return false;
			}
		}
		return true;
	}
		
	private boolean isValidLinkType(String type) {
		return Arrays.asList("TransferLink", "SerialDivergent", "SerialConvergent", "ParallelDivergent", 
								"ParallelConvergent").contains(type);
	}
	
	private boolean createEdgesAndVertices(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graph, List<FromIDType> fromIDList, List<ToIDType> toIDList, Vertex[] vertexIndexes, List<Edge> allEdges) {
		// Creates one edge for each from/to pair, ordered by from ID first; a link with 2 from IDs
		// and 3 to IDs adds 6 edges.
		for (FromIDType fromID: fromIDList) {	
			// IDs are range-checked against the vertex count, so vertexIndexes can be indexed
			// directly.
			Integer vID1 = checkNumeric(fromID.getFromIDValue(), fromID, vertexIndexes.length);
			if (vID1 == null) {
				return false;
			}

			// Bends of the from side serve as the fallback for each to ID that defines no bends of
			// its own.
			List<Point2D> fromBends = getBends(fromID.getBendList());
			
			for (ToIDType toID: toIDList) {
				Integer vID2 = checkNumeric(toID.getToIDValue(), toID, vertexIndexes.length);
				if (vID2 == null) {
					return false;
				}

				List<Point2D> bends = getBends(toID.getBendList());
				
				// The to side's bends take precedence; if neither side defines any, null is
				// passed.
				allEdges.add(graph.createEdge(vertexIndexes[vID1], vertexIndexes[vID2], bends != null ? bends : fromBends)); 
			}
		}
		
		return true;
	}

	/**
	 * Create group with its name, the "selected" vertices and links and store some additional data
	 * @param graphModel - graph model used to create the groups
	 * @param bmlGroupList - BML groups from which to create the group with name etc
	 * @param allVertices - needed to collect the vertices for each group
	 * @param allEdges - needed to collect the edges for each group
	 */
	private void buildGroups(ICompactSFCEditableGraphModel<Vertex, Edge, Group> graphModel, List<GroupType> bmlGroupList, List<Vertex> allVertices, List<Edge> allEdges) {
		for (GroupType bmlGroup : bmlGroupList) {			
			 // Vertices and edges for the group are resolved by position from the lists built
			 // earlier in getGraph.
			 Group group = graphModel.createGroup(bmlGroup.getName().getStringValue(), getVerticesInGroup(bmlGroup, allVertices), getEdgesInGroup(bmlGroup, allEdges));
			 // Each group carries its source custom building block info under the "groupInfo"
			 // attribute.
			 graphModel.setAdditionalGroupAttribute(group, "groupInfo", createSourceCustomBuildingBlockInfo(bmlGroup.getSourceCustomBuildingBlockInfo()));
		}
	}
	
	private List<Vertex> getVerticesInGroup(GroupType bmlGroup, List<Vertex> allVertices) {
		List<IDType> bmlVertices = bmlGroup.getVertices().getIDList();
		List<Vertex> selectedVertices = new ArrayList<>();
		for (IDType vID: bmlVertices) {		
			// A two-stage check: presence and numeric format first, then the range against the
			// vertex count. An invalid ID is reported and skipped, and a non-numeric one is
			// reported only once.
			Integer stepID = checkIdTypeNumeric(vID, bmlGroup);
			if (stepID != null) {
				stepID = checkNumeric(vID.getStringValue(), bmlGroup, allVertices.size());
			}
			if (stepID != null) {
				selectedVertices.add(allVertices.get(stepID));
			}
		}

		return selectedVertices;
	}
	
	private List<Edge> getEdgesInGroup(GroupType bmlGroup, List<Edge> allLinks) {
		List<Edge> selectedLinks = new ArrayList<>();
		
		// Links of a group are optional; without them the group gets an empty edge list.
		if (bmlGroup.getLinks() != null) {
			List<IDType> bmlLinks = bmlGroup.getLinks().getIDList();
			for (IDType linkID: bmlLinks) {		
				// The same two-stage check as for vertices, with the range taken from the number
				// of created edges.
				Integer vID = checkIdTypeNumeric(linkID, bmlGroup);
				if (vID != null) {
					vID = checkNumeric(linkID.getStringValue(), bmlGroup, allLinks.size());
				}
				if (vID != null) {
					selectedLinks.add(allLinks.get(vID));
				}
			}
		}

		return selectedLinks;
	}
	
	private SerializableSourceCustomBuildingBlockInfo createSourceCustomBuildingBlockInfo(CustomBuildingBlockElementType bmlCustomBB) {
		String name = bmlCustomBB.getName().getStringValue();
		String revision = bmlCustomBB.getRevision();
		String shortDescription = bmlCustomBB.getShortDescription();
		long status = bmlCustomBB.getStatus().getValue();
		DateTimeType timestamp = bmlCustomBB.getTimestamp();
		// The BML timestamp is converted to a Time through the IDateTimeConverter service, looked
		// up on each call.
		IDateTimeConverter timeConverter = ServiceFactory.getService(IDateTimeConverter.class);
		Time time = timeConverter.convertFromTimestamp(timestamp);

		return new SerializableSourceCustomBuildingBlockInfo(name, revision, shortDescription, status, time);
	}
	
	/**
	 * Parses the value and checks it against [0, max); with max 5, "7" gives "The value '7' is not
	 * in range [0..4]." and null.
	 */
	public Integer checkNumeric(String pointID, XmlObject theObject, int max) {
		Integer value = checkNumericString(pointID, theObject);
		
		if (value != null &&  (value < 0 || value >= max)) {
			addXMLError("The value '" + pointID + "' is not in range [0.." + (max - 1) + "].", theObject);
			return null;
		}
		
		return value;	
	}
	
	public Integer checkIdTypeNumeric(IDType pointID, XmlObject theObject) {
		// A null or empty ID is reported with the runtime class of the object it belongs to.
		if (pointID == null || StringUtils.isEmpty(pointID.getStringValue())) {
			addXMLError("The ID of the " + theObject.getClass().toString() + " is missing", theObject);
			return null;
		}
		
		return checkNumericString(pointID.getStringValue(), theObject);			
	}
	
	private Integer checkNumericString(String pointID, XmlObject theObject) {
		try {
			// Integer.parseInt accepts a sign, so "-1" passes here and is rejected only by the
			// range checks of the callers.
			return Integer.parseInt(pointID);
		} catch (NumberFormatException e) {
			addXMLError("The ID '" + pointID + "' of the " + theObject.getClass().toString() + " is not numeric.", theObject);
			return null;
		}
	}
	
	/**
	 * @return list of bends or null, if no bends are defined
	 */
	private List<Point2D> getBends(List<ValueType> bendingPoints) {
		// Returns null rather than an empty list so createEdgesAndVertices can tell whether a
		// fallback to the from bends is needed.
		List<Point2D> bends = null;
		if (bendingPoints != null && !bendingPoints.isEmpty()) {
			bends = new ArrayList<>(bendingPoints.size());
			for (ValueType vt : bendingPoints) {
				Point2D p = getLocation(vt);
				bends.add(p);
			}
		}

		return bends;
	}

	private Point2D getLocation(ValueType vt) {
		String dataType = vt.getDataType().getStringValue();
		
		// Both the DataType "Other" and the UnitOfMeasure "Point2D" are required. Otherwise there
		// is only a warning and the origin is used, so bad layout data never aborts the import.
		if (!"Other".equals(dataType) || !"Point2D".equals(vt.getUnitOfMeasure().getStringValue())) {
			addXMLWarning("For the location the DataType 'Other' and the UnitOfMeasure 'Point2D' are expected.", vt);
			return new Point2D.Double();
		}
		
		// Expects "x,y"; for example "12.5,40" gives the point (12.5, 40.0). A missing comma or a
		// third part gives a warning and the origin.
		String[] parts = vt.getValueString().getStringValue().split(",");
		if (parts == null || parts.length != 2) {
			addXMLWarning("For the location value 2 numeric coordinates separated by comma are expected.", vt);
			return new Point2D.Double();
		}
		
		try {
			return new Point2D.Double(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
		} catch (NumberFormatException n) {
			addXMLWarning("Error converting location " + vt.getValueString().getStringValue(), vt);
			return new Point2D.Double();
		}		
	}
	
	private void addStepRelatedError(Integer ID, String name, String errorMsg, StepType bmlStep) {
		// Builds messages like "The ID '3' of step 'Mix' is already used by another step or
		// transition".
		String prefix = buildIdentifier(ID, "step", name);
		addXMLError(prefix + errorMsg, bmlStep);
	}
	
	private void addTransitionRelatedError(Integer ID, String name, String annotation, String errorMsg, TransitionType bmlT) {
		String prefix = buildIdentifier(ID, "transition", name);
		// The condition annotation goes in parentheses after the transition name, for example "...
		// of transition 'T1' (Transition) ...".
		addXMLError(prefix + " (" + annotation + ")" + errorMsg, bmlT);
	}
	
	private String buildIdentifier(Integer ID, String className, String name) {
		return "The ID '" + ID + "' of " + className + " '" + name + "'";
	}
	
	private void addXMLError(String errMsg, XmlObject o) {
		addXMLError(errMsg, XmlError.SEVERITY_ERROR, o);
	}
	
	private void addXMLWarning(String errMsg, XmlObject o) {
		addXMLError(errMsg, XmlError.SEVERITY_WARNING, o);
	}
	
	private void addXMLError(String errMsg, int severity, XmlObject o) {
		// Every error and warning ends up here; XmlError.forObject ties the message to the given
		// XML object before it is handed to XMLErrorUtil.
		XMLErrorUtil.add(XmlError.forObject(errMsg, severity, o));
	}

}
