/*
 * Holds a compact SFC graph in plain lists of Serializable objects. The create methods append
 * vertices and edges. Edges refer to vertices, and groups to vertices and edges, by their position
 * in those lists rather than by reference, and the getters turn positions back into objects.
 * Vertices must exist before the edges that link them, and edges before the groups that list them.
 * Equality is positional: two models are equal when their vertices, edges and groups match one by
 * one in list order.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class SerializableGraphModel implements
		ICompactSFCGraphModel<SerializableGraphModel.Vertex, SerializableGraphModel.Edge, SerializableGraphModel.Group>,
		Serializable {

	private static final long serialVersionUID = 1453942702922942833L;

	/**
	 * Position in this list is the identity that edges and groups store. Entries are only appended
	 * or all cleared at once, so existing indexes never shift.
	 */
	private final List<Vertex> vertices;
	private final List<Edge> edges;
	/**
	 * Stays null until the first group is created; getGroups hides the null behind an empty list.
	 */
	private List<Group> groups;

	public SerializableGraphModel() {
		vertices = new ArrayList<>();
		edges = new ArrayList<>();
		groups = null;
	}

	@Override
	public void clear() {
		// The group list is emptied but kept, so after clear toString shows an empty groups entry,
		// while equals and getGroups treat it the same as no groups.
		vertices.clear();
		edges.clear();
		if (null != groups) {
			groups.clear();
		}
	}

	@Override
	public Vertex createStep(CompactStepType stepType, Point2D location, String name) {
		// The location is copied into a new Point2D.Double, so later changes to the caller's point
		// do not move the vertex.
		Step step = new Step(stepType, createSerializablePoint(location), name);
		vertices.add(step);

		return step;
	}

	@Override
	public Vertex createTransition(Point2D location, String name, String condition, String description) {
		Transition transition = new Transition(createSerializablePoint(location), name, condition, description);
		vertices.add(transition);

		return transition;
	}

	@Override
	public Vertex createBranchingPoint(Point2D location, CompactBranchingPointType type,
			CompactBranchingPointKind kind) {
		BranchingPoint branchingPoint = new BranchingPoint(createSerializablePoint(location), type, kind);
		vertices.add(branchingPoint);

		return branchingPoint;
	}

	@Override
	public Edge createEdge(Vertex source, Vertex target, List<Point2D> bends) {
		// indexOf relies on equals, which vertices do not override. Only the objects returned by
		// this model's create methods are found; a vertex from another model throws even if its
		// attributes are identical.
		int sourceIndex = vertices.indexOf(source);
		if (sourceIndex < 0) {
			throw new IllegalArgumentException("source does not belong to graph model");
		}
		int targetIndex = vertices.indexOf(target);
		if (targetIndex < 0) {
			throw new IllegalArgumentException("target does not belong to graph model");
		}

		// Bends are copied point by point. A null or empty list is stored as null and read back as
		// an empty list.
		Edge edge = new Edge(sourceIndex, targetIndex, createSerializablePointList(bends));
		edges.add(edge);

		return edge;
	}

	@Override
	public Group createGroup(String groupName, List<Vertex> verticesInGroup, List<Edge> edgesInGroup) {
		// This check runs before the group list is created, so a rejected call leaves groups null.
		// An empty edge list is allowed.
		if (verticesInGroup.isEmpty()) {
			throw new IllegalArgumentException("need at least one vertex");
		}
		if (null == groups) {
			groups = new ArrayList<>();
		}

		int[] vertexIndexes = convertCellsToIndexArray(verticesInGroup, vertices, "vertex");
		int[] edgeIndexes = convertCellsToIndexArray(edgesInGroup, edges, "edge");

		Group group = new Group(groupName, vertexIndexes, edgeIndexes);
		groups.add(group);

		return group;
	}

	/**
	 * Maps each cell to its index in allCells and keeps the input order: cells [b, a] against
	 * allCells [a, b, c] give [1, 0]. Duplicate cells give repeated indexes. The position in the
	 * error message counts from zero within cells.
	 */
	private int[] convertCellsToIndexArray(
			final List<? extends Serializable> cells,
			final List<? extends Serializable> allCells,
			final String objectType) {
		if (cells.isEmpty()) {
			return ArrayUtils.EMPTY_INT_ARRAY;
		}

		int[] result = new int[cells.size()];
		int count = 0;
		for (Serializable cell : cells) {
			int index = allCells.indexOf(cell);
			if (index < 0) {
				throw new IllegalArgumentException(objectType + " at position " + count
						+ " does not belong to graph");
			}
			result[count++] = index;
		}

		return result;
	}

	@Override
	public List<Vertex> getVertices() {
		// Read-only view, so vertices can only be added through the create methods, which keep the
		// indexes consistent.
		return Collections.unmodifiableList(vertices);
	}

	@Override
	public CompactSFCVertexType getVertexType(Vertex v) {
		return v.getVertexType();
	}

	@Override
	public Point2D getLocation(Vertex v) {
		return v.getLocation();
	}

	@Override
	public boolean isStep(Vertex v) {
		return v instanceof Step;
	}

	/**
	 * Throws ClassCastException unless isStep is true for the vertex. The transition and
	 * branching-point getters below behave the same way for their own kind.
	 */
	@Override
	public CompactStepType getStepType(Vertex v) {
		return ((Step) v).getStepType();
	}

	/**
	 * For a branching point this throws UnsupportedOperationException, because BranchingPoint has
	 * no name.
	 */
	@Override
	public String getName(Vertex v) {
		return v.getName();
	}

	@Override
	public boolean isTransition(Vertex v) {
		return v instanceof Transition;
	}

	@Override
	public String getTransitionCondition(Vertex v) {
		return ((Transition) v).getCondition();
	}

	@Override
	public String getDescription(Vertex v) {
		return ((Transition) v).getDescription();
	}

	@Override
	public Serializable getAdditionalAttribute(Vertex v, String attributeName) {
		return v.getAdditionalAttribute(attributeName);
	}

	@Override
	public void setAdditionalAttribute(Vertex v, String attributeName, Serializable attributeValue) {
		v.setAdditionalAttribute(attributeName, attributeValue);
	}

	@Override
	public boolean isBranchingPoint(Vertex v) {
		return v instanceof BranchingPoint;
	}

	@Override
	public CompactBranchingPointType getBranchingPointType(Vertex v) {
		return ((BranchingPoint) v).getType();
	}

	@Override
	public CompactBranchingPointKind getBranchingPointKind(Vertex v) {
		return ((BranchingPoint) v).getKind();
	}

	@Override
	public List<Edge> getEdges() {
		return Collections.unmodifiableList(edges);
	}

	@Override
	public Vertex getSource(Edge e) {
		int sourceIndex = e.getSourceIndex();
		// Edges store only indexes, so the result depends on which model is asked. It must be the
		// model that created the edge.
		return vertices.get(sourceIndex);
	}

	@Override
	public Vertex getTarget(Edge e) {
		int targetIndex = e.getTargetIndex();
		return vertices.get(targetIndex);
	}

	@Override
	public List<Point2D> getBends(Edge e) {
		return e.getBends();
	}

	@Override
	public List<Group> getGroups() {
		// Null groups and an empty list look the same to callers.
		return (null != groups) ? Collections.unmodifiableList(groups) : Collections.emptyList();
	}

	@Override
	public String getGroupName(Group group) {
		return group.getName();
	}

	@Override
	public List<Vertex> getVerticesInGroup(Group group) {
		// Indexes are resolved in the order they were given to createGroup.
		return Arrays.stream(group.vertexIndexes)
			.mapToObj(vertices::get)
			.collect(Collectors.toList());
	}

	@Override
	public List<Step> getStepsInGroup(Group group) {
		// Keeps only the steps, in group order, and narrows the element type to Step.
		return Arrays.stream(group.vertexIndexes)
			.mapToObj(vertices::get)
			.filter(this::isStep)
			.map(Step.class::cast)
			.collect(Collectors.toList());
	}

	@Override
	public List<Edge> getEdgesInGroup(Group group) {
		return Arrays.stream(group.edgeIndexes)
			.mapToObj(edges::get)
			.collect(Collectors.toList());
	}

	@Override
	public Serializable getAdditionalGroupAttribute(Group group, String attributeName) {
		return group.getAdditionalAttribute(attributeName);
	}

	@Override
	public void setAdditionalGroupAttribute(Group group, String attributeName, Serializable attributeValue) {
		group.setAdditionalAttribute(attributeName, attributeValue);
	}

	/**
	 * Uses only vertex locations and the edge and group counts. Equal models always agree on
	 * these, because equals compares the counts and each vertex location, so the equals and
	 * hashCode contract holds even though equals checks more.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + vertices.stream().map(Vertex::getLocation).collect(Collectors.toList()).hashCode();
		result = prime * result + edges.size();
		result = prime * result + getGroups().size();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact same class, so a subclass instance never equals a base instance.
		if ((null == obj) || (getClass() != obj.getClass())) {
			return false;
		}

		SerializableGraphModel other = (SerializableGraphModel) obj;
		// Counts are compared first, so the loops below can read the other model's lists at the
		// same positions.
		if (vertices.size() != other.vertices.size()) {
			return false;
		}
		if (edges.size() != other.edges.size()) {
			return false;
		}
		// getGroups is used so that a model with null groups equals one whose group list is empty.
		List<Group> thisGroups = getGroups();
		List<Group> otherGroups = other.getGroups();
		if (thisGroups.size() != otherGroups.size()) {
			return false;
		}
		for (int i = 0; i < vertices.size(); ++i) {
			if (!vertices.get(i).hasEqualAttributes(other.vertices.get(i))) {
				return false;
			}
		}
		for (int i = 0; i < edges.size(); ++i) {
			if (!edges.get(i).hasEqualAttributes(other.edges.get(i))) {
				return false;
			}
		}
		for (int i = 0; i < thisGroups.size(); ++i) {
			if (!thisGroups.get(i).hasEqualAttributes(otherGroups.get(i))) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(getClass().getSimpleName());
		sb.append(" vertices=[");
		// Each vertex is printed with its index, e.g. 0:Step(type=...), so the srcIdx and tgtIdx
		// of the printed edges and the group index arrays can be matched to vertices.
		for (int i = 0; i < vertices.size(); ++i) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(i).append(":");
			sb.append(vertices.get(i));
		}
		sb.append("] / edges=");
		sb.append(edges);
		if (null != groups) {
			sb.append(" / groups=");
			sb.append(groups);
		}

		return sb.toString();
	}

	private static List<Point2D> createSerializablePointList(final List<Point2D> pointList) {
		// Null stands for no bends. Edge.getBends turns it back into an empty list, so equality
		// treats null and empty alike.
		if ((null == pointList) || pointList.isEmpty()) {
			return null;
		}

		List<Point2D> result = new ArrayList<>(pointList.size());
		for (Point2D p : pointList) {
			result.add(createSerializablePoint(p));
		}

		return result;
	}

	private static Point2D createSerializablePoint(final Point2D point) {
		// Point2D itself is not Serializable but Point2D.Double is, so every stored point is
		// converted. A null point throws NullPointerException.
		return new Point2D.Double(point.getX(), point.getY());
	}

	/**
	 * Base of all vertex kinds: holds the location and an optional map of extra attributes.
	 * Subclasses add their own fields and extend hasEqualAttributes.
	 */
	public static abstract class Vertex implements Serializable {

		private static final long serialVersionUID = 8315813983753847317L;

		private final Point2D location;
		/**
		 * Null whenever there are no attributes and never an empty map. Objects.equals in
		 * hasEqualAttributes therefore never sees an empty map compared with null.
		 */
		private Map<String, Serializable> additionalAttributes;

		protected Vertex(Point2D theLocation, Map<String, Serializable> theAdditionalAttributes) {
			this.location = theLocation;
			if ((null != theAdditionalAttributes) && !theAdditionalAttributes.isEmpty()) {
				this.additionalAttributes = new ArrayMap<>(theAdditionalAttributes);
			} else {
				this.additionalAttributes = null;
			}
		}

		protected Vertex(Point2D theLocation) {
			this(theLocation, null);
		}

		public Point2D getLocation() {
			return location;
		}

		protected abstract CompactSFCVertexType getVertexType();

		protected abstract String getName();

		protected Serializable getAdditionalAttribute(String attributeName) {
			return (null != additionalAttributes) ? additionalAttributes.get(attributeName) : null;
		}

		protected void setAdditionalAttribute(String attributeName, Serializable attributeValue) {
			// A null value removes the name, and removing the last entry sets the map back to
			// null. For example, setting "a" and then setting "a" to null leaves the vertex equal
			// to one that was never given attributes.
			if (null == attributeValue) {
				// remove value
				if (null != additionalAttributes) {
					additionalAttributes.remove(attributeName);
					if (additionalAttributes.isEmpty()) {
						additionalAttributes = null;
					}
				}
			} else {
				// maintain value
				checkAttributeValueType(attributeValue);
				if (null == additionalAttributes) {
					additionalAttributes = new ArrayMap<>();
				}
				additionalAttributes.put(attributeName, attributeValue);
			}
		}

		/**
		 * Accepts only String, Boolean, Long, SerializableSourceCustomBuildingBlockInfo and enum
		 * values. An Integer or a Double throws IllegalArgumentException, so whole numbers must be
		 * stored as Long.
		 */
		private static void checkAttributeValueType(final Serializable attributeValue) {
			if ((attributeValue instanceof String)
					|| (attributeValue instanceof Boolean)
					|| (attributeValue instanceof Long)
					|| (attributeValue instanceof SerializableSourceCustomBuildingBlockInfo)
					|| attributeValue.getClass().isEnum()) {
				return;
			}

			throw new IllegalArgumentException("unsupported value class " + attributeValue.getClass());
		}

		/**
		 * Compares location and attributes only. Each subclass first checks the vertex kind, then
		 * calls this, then compares its own fields.
		 */
		public boolean hasEqualAttributes(Vertex v) {
			return Objects.equals(this.getLocation(), v.getLocation())
					&& Objects.equals(additionalAttributes, v.additionalAttributes);
		}
	}

	/**
	 * Named selection of vertices and edges, stored as index arrays into the owning model's lists.
	 * The arrays are kept as createGroup built them and are read directly by the outer class.
	 */
	public static final class Group implements Serializable {

		private static final long serialVersionUID = -3514501692351838034L;

		private final String name;
		private final int[] vertexIndexes;
		private final int[] edgeIndexes;
		private Map<String, Serializable> additionalAttributes;

		protected Group(String theName, int[] indexOfVerticesInGroup, int[] indexesOfEdgesInGroup) {
			name = theName;
			vertexIndexes = indexOfVerticesInGroup;
			edgeIndexes = indexesOfEdgesInGroup;
			additionalAttributes = null;
		}

		protected String getName() {
			return name;
		}

		protected Serializable getAdditionalAttribute(String attributeName) {
			return (null != additionalAttributes) ? additionalAttributes.get(attributeName) : null;
		}

		/**
		 * Same rules as for vertex attributes: null removes the entry, an emptied map becomes
		 * null, and values pass the same type check.
		 */
		protected void setAdditionalAttribute(String attributeName, Serializable attributeValue) {
			if (null == attributeValue) {
				// remove value
				if (null != additionalAttributes) {
					additionalAttributes.remove(attributeName);
					if (additionalAttributes.isEmpty()) {
						additionalAttributes = null;
					}
				}
			} else {
				// maintain value
				Vertex.checkAttributeValueType(attributeValue);
				if (null == additionalAttributes) {
					additionalAttributes = new ArrayMap<>();
				}
				additionalAttributes.put(attributeName, attributeValue);
			}
		}

		/**
		 * Index arrays are compared element by element, so the same members listed in a different
		 * order are not equal.
		 */
		public boolean hasEqualAttributes(Group g) {
			return Objects.equals(this.name, g.name)
					&& Arrays.equals(this.vertexIndexes, g.vertexIndexes)
					&& Arrays.equals(this.edgeIndexes, g.edgeIndexes)
					&& Objects.equals(this.additionalAttributes, g.additionalAttributes);
		}

		@Override
		public String toString() {
			return getClass().getSimpleName()
					+ ":" + this.name
					+ "#" + Arrays.toString(this.vertexIndexes)
					+ "#" + Arrays.toString(this.edgeIndexes);
		}

	}

	/**
	 * Vertex that carries only a branching type and kind; it has no name.
	 */
	public static final class BranchingPoint extends Vertex {

		private static final long serialVersionUID = 1585135375250471212L;

		private final CompactBranchingPointType type;
		private final CompactBranchingPointKind kind;

		private BranchingPoint(Point2D location,
				CompactBranchingPointType theType,
				CompactBranchingPointKind theKind) {
			super(location);
			type = theType;
			kind = theKind;
		}

		@Override
		protected CompactSFCVertexType getVertexType() {
			return CompactSFCVertexType.BRANCHING_POINT;
		}

		public CompactBranchingPointType getType() {
			return type;
		}

		public CompactBranchingPointKind getKind() {
			return kind;
		}

		@Override
		protected String getName() {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean hasEqualAttributes(Vertex v) {
			if (!(v instanceof BranchingPoint)) {
				return false;
			}
			if (!super.hasEqualAttributes(v)) {
				return false;
			}
			BranchingPoint other = (BranchingPoint) v;
			return (this.getType() == other.getType()) && (this.getKind() == other.getKind());
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName()).append("(");
			sb.append("type=").append(type);
			sb.append(",kind=").append(kind);
			sb.append(")");
			return sb.toString();
		}

	}

	/**
	 * Link between two vertices, held as their indexes in the model's vertex list, plus optional
	 * bend points. An edge cannot resolve its vertices without the model.
	 */
	public static final class Edge implements Serializable {

		private static final long serialVersionUID = -4498739898968364685L;

		private final int sourceIndex;
		private final int targetIndex;
		private final List<Point2D> bends;

		private Edge(int theSourceIndex, int theTargetIndex, List<Point2D> theBends) {
			sourceIndex = theSourceIndex;
			targetIndex = theTargetIndex;
			bends = theBends;
		}

		protected int getSourceIndex() {
			return sourceIndex;
		}

		protected int getTargetIndex() {
			return targetIndex;
		}

		public List<Point2D> getBends() {
			return (null != bends) ? Collections.unmodifiableList(bends) : Collections.emptyList();
		}

		public boolean hasEqualAttributes(Edge e) {
			// Indexes are compared, not vertices, so equal edges in two models link the vertices
			// at the same positions. Bends go through getBends, so null and empty compare equal.
			return (this.getSourceIndex() == e.getSourceIndex())
					&& (this.getTargetIndex() == e.getTargetIndex())
					&& Objects.equals(this.getBends(), e.getBends());
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName());
			sb.append("(srcIdx=").append(sourceIndex);
			sb.append(",tgtIdx=").append(targetIndex);
			// Bends are left out of the text when there are none.
			if ((null != bends) && !bends.isEmpty()) {
				sb.append(",bends=").append(bends);
			}
			sb.append(")");

			return sb.toString();
		}
	}

	/**
	 * Vertex with a step type and a name. The name may be null or empty, and toString then leaves
	 * it out.
	 */
	public static final class Step extends Vertex {

		private static final long serialVersionUID = 6863439527488010276L;

		private final CompactStepType stepType;
		private final String name;

		private Step(CompactStepType theStepType, Point2D location, String theName) {
			super(location);
			this.stepType = theStepType;
			this.name = theName;
		}

		public CompactStepType getStepType() {
			return stepType;
		}

		@Override
		protected CompactSFCVertexType getVertexType() {
			return CompactSFCVertexType.STEP;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasEqualAttributes(Vertex v) {
			if (!(v instanceof Step)) {
				return false;
			}
			if (!super.hasEqualAttributes(v)) {
				return false;
			}
			Step other = (Step) v;
			return (this.getStepType() == other.getStepType())
					&& Objects.equals(this.getName(), other.getName());
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName()).append("(");
			sb.append("type=").append(stepType);
			if (StringUtils.isNotEmpty(name)) {
				sb.append(",name=").append(name);
			}
			sb.append(")");
			return sb.toString();
		}

	}

	/**
	 * Vertex with an optional name, a condition and a description.
	 */
	public static final class Transition extends Vertex {

		private static final long serialVersionUID = 2445804955986944143L;

		private final String name;
		private final String condition;
		private final String description;

		private Transition(Point2D location,
				String theName,
				String theCondition,
				String theDescription) {
			super(location);
			// Blank names are stored as null: a name of "  " reads back as null and is left out of
			// toString.
			this.name = StringUtils.isNotBlank(theName) ? theName : null;
			this.condition = theCondition;
			this.description = theDescription;
		}

		@Override
		protected CompactSFCVertexType getVertexType() {
			return CompactSFCVertexType.TRANSITION;
		}

		@Override
		public String getName() {
			return name;
		}

		public String getCondition() {
			return condition;
		}

		public String getDescription() {
			return description;
		}

		@Override
		public boolean hasEqualAttributes(Vertex v) {
			if (!(v instanceof Transition)) {
				return false;
			}
			if (!super.hasEqualAttributes(v)) {
				return false;
			}
			Transition other = (Transition) v;
			return Objects.equals(this.getCondition(), other.getCondition())
					&& Objects.equals(this.getDescription(), other.getDescription());
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName());
			// delim starts as "(" and becomes "," after the first field, so only the fields that
			// are present get joined. With none present the result is the bare class name, e.g.
			// Transition, with no parentheses.
			String delim = "(";
			if (StringUtils.isNotEmpty(name)) {
				sb.append(delim);
				delim = ",";
				sb.append("name=").append(name);
			}
			if (StringUtils.isNotEmpty(condition)) {
				sb.append(delim);
				delim = ",";
				sb.append("condition=").append(condition);
			}
			if (StringUtils.isNotEmpty(description)) {
				sb.append(delim);
				delim = ",";
				sb.append("description=").append(description);
			}
			if (!delim.equals("(")) {
				sb.append(")");
			}

			return sb.toString();
		}
	}
}
