/*
 * Builds and holds one immutable message that describes a difference found when a master recipe
 * structure (the left side) is compared with a base structure (the right side). The public static
 * factories turn each kind of difference into a message through ComparisonMessageBuilder and
 * ComparisonMessageReferenceBuilder. These kinds are changed properties of elements, parameters,
 * parameter children and transitions, unmatched parameters, children and SFC vertexes, successor
 * changes, MFC data, and the layout of simultaneous forks. The constructor checks that the master,
 * base and master-parent references fit the difference mode before the message is used. The
 * getters then choose between these references to find the element to show and navigate to in the
 * master structure.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.ISFCGraphSuccessorDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceTypeGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.SFCGraphModelComparator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCReadableGraphModelWithSortedIteration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides general information for a message for the results of recipe structure comparisons
 */
public final class ComparisonMessage implements IComparisonMessage
{
	// -----------------------------------------------------
	// Static fields
	// -----------------------------------------------------

	static final IRecipeStructureComparisonResultsCollector.Side MASTER = IRecipeStructureComparisonResultsCollector.Side.LEFT;

	// -----------------------------------------------------
	// Fields
	// -----------------------------------------------------

	private final ComparisonDifferenceType differenceType;
	/**
	 * Added, removed or changed; it decides in validateFields which of the master and base
	 * references may be null.
	 */
	private final ComparisonDifferenceMode differenceMode;
	/**
	 * Main display name of the difference; the factories fill it with, for example, an element
	 * name, a "Parent/Child" parameter path or a fork key.
	 */
	private final String identifier;
	/**
	 * Secondary name, such as the localized property name or the child display name, left unset by
	 * factories that have none.
	 */
	private final String subIdentifier;
	/**
	 * Comma-style lists of the named neighbours of an added or removed vertex, filled only by
	 * createUnmappedNonBranchingPointMessages.
	 */
	private final String localizedPredecessorNames;
	private final String localizedSuccessorNames;
	/**
	 * Multi-line forms of the neighbour lists; when null or empty the getters fall back to the
	 * single-line lists.
	 */
	private final String localizedPredecessorNamesWordWrapped;
	private final String localizedSuccessorNamesWordWrapped;
	/**
	 * Localized attribute name.
	 */
	private final String localizedAttributeName;
	/**
	 * Localized values of the changed property on the master and base sides.
	 */
	private final String localizedMasterValue;
	private final String localizedBaseValue;
	/**
	 * Multi-line forms of the two values; the layout factory fills them with CR LF separated
	 * names, and the getters fall back to the plain values when empty.
	 */
	private final String localizedMasterValueWordWrapped;
	private final String localizedBaseValueWordWrapped;

	/**
	 * Reference into the master structure; must be null for REMOVED and set for ADDED and CHANGED.
	 */
	private final IComparisonMessageReference masterReference;
	/**
	 * Reference into the base structure; must be null for ADDED and set for REMOVED and CHANGED.
	 */
	private final IComparisonMessageReference baseReference;
	/**
	 * Place in the master structure to anchor a message whose subject has no master counterpart;
	 * when set, its primary reference must be a StepInRecipeStructure.
	 */
	private final IComparisonMessageReference masterParentReference;

	// -----------------------------------------------------
	// Constructor
	// -----------------------------------------------------

	/* package */ ComparisonMessage(
			ComparisonDifferenceType theDifferenceType,
			ComparisonDifferenceMode theDifferenceMode,
			String theIdentifier,
			String theSubIdentifier,
			IComparisonMessageReference theMasterReference,
			IComparisonMessageReference theBaseReference,
			IComparisonMessageReference theParentReference,
			String theAttribute,
			String theLocalizedMasterValue,
			String theLocalizedBaseValue,
			String theLocalizedMasterValueWordWrapped,
			String theLocalizedBaseValueWordWrapped,
			String theLocalizedPredecessorNames,
			String theLocalizedSuccessorNames,
			String theLocalizedPredecessorNamesWordWrapped,
			String theLocalizedSuccessorNamesWordWrapped)
	{
		// Every field is assigned before validateFields runs, because the checks read the fields;
		// moving the call earlier would test nulls.
		masterReference = theMasterReference;
		baseReference = theBaseReference;
		masterParentReference = theParentReference;
		differenceType = theDifferenceType;
		differenceMode = theDifferenceMode;
		identifier = theIdentifier;
		subIdentifier = theSubIdentifier;
		localizedPredecessorNames = theLocalizedPredecessorNames;
		localizedSuccessorNames = theLocalizedSuccessorNames;
		localizedPredecessorNamesWordWrapped = theLocalizedPredecessorNamesWordWrapped;
		localizedSuccessorNamesWordWrapped = theLocalizedSuccessorNamesWordWrapped;
		localizedAttributeName = theAttribute;

		localizedMasterValue = theLocalizedMasterValue;
		localizedBaseValue = theLocalizedBaseValue;
		localizedMasterValueWordWrapped = theLocalizedMasterValueWordWrapped;
		localizedBaseValueWordWrapped = theLocalizedBaseValueWordWrapped;

		validateFields();
	}

	/**
	 * Throws MESRuntimeException unless the references match the difference mode, so the getters
	 * below can dereference them without null checks.
	 */
	private void validateFields()
	{
		// At least one master anchor is needed; for REMOVED the master reference must be null, so
		// this check makes a master parent reference required there.
		if(masterReference == null && masterParentReference == null)
		{
			throw new MESRuntimeException("Master reference and master parent reference are both null"); //$NON-NLS-1$
		}

		// Mode rules: CHANGED needs master and base, ADDED needs master and no base, REMOVED needs
		// base and no master; a null mode fails here with a NullPointerException from the switch.
		switch(differenceMode)
		{
			case CHANGED:
				if(masterReference == null || baseReference == null)
				{
					throw new MESRuntimeException("Master reference or base reference or both are null"); //$NON-NLS-1$
				}

				break;

			case ADDED:
				if(masterReference == null)
				{
					throw new MESRuntimeException("Master reference is null"); //$NON-NLS-1$
				}

				if(baseReference != null)
				{
					throw new MESRuntimeException("Base reference is not null"); //$NON-NLS-1$
				}

				break;

			case REMOVED:
				if(masterReference != null)
				{
					throw new MESRuntimeException("Master reference is not null"); //$NON-NLS-1$
				}

				if(baseReference == null)
				{
					throw new MESRuntimeException("Base reference is null"); //$NON-NLS-1$
				}

				break;

			default:
				throw new MESRuntimeException("Unexpected difference mode"); //$NON-NLS-1$
		}

		// getParentOfPrimaryReferenceInMaster casts this primary reference to
		// StepInRecipeStructure, and this check makes that cast hold.
		if(masterParentReference != null && !(masterParentReference.getPrimaryReference() instanceof StepInRecipeStructure))
		{
			throw new MESRuntimeException("primary reference of master parent must be a step"); //$NON-NLS-1$
		}

		// For vertex groups only added or removed messages are checked; CHANGED leaves
		// referenceKind null, so the check below is skipped for it.
		if(differenceType.getGroup() == ComparisonDifferenceTypeGroup.VERTEX)
		{
			RDMessageReferenceKind referenceKind = null;

			switch(differenceMode)
			{
				case ADDED:
					// For ADDED the vertex lives in master and for REMOVED in base; the earlier
					// switch has already ensured the reference read here is non-null.
					referenceKind = masterReference.getReferenceKind();
					break;

				case REMOVED:
					referenceKind = baseReference.getReferenceKind();
					break;
			}

			if(referenceKind != null && referenceKind != RDMessageReferenceKind.VERTEX)
			{
				throw new MESRuntimeException("Messages for added/removed elements must have reference kind VERTEX"); //$NON-NLS-1$
			}
		}
	}

	// -----------------------------------------------------
	// Implementation of IComparisonMessage
	// -----------------------------------------------------

	@Override
	public ComparisonDifferenceType getDifferenceType()
	{
		return differenceType;
	}

	@Override
	public ComparisonDifferenceMode getDifferenceMode()
	{
		return differenceMode;
	}

	@Override
	public String getHelpMessageSuffix()
	{
		// Camel-case form of the difference type name, appended to a help message key by callers.
		return differenceType.nameCamelCase();
	}

	public ImageIcon getIcon()
	{
		// The icon depends only on the mode, so all ADDED messages share one icon whatever their
		// type.
		return differenceMode.getIconImage();
	}

	@Override
	public String getIdentifier()
	{
		return identifier;
	}

	@Override
	public String getSubIdentifier()
	{
		return subIdentifier;
	}

	@Override
	public String getLocalizedPredecessorNames()
	{
		return localizedPredecessorNames;
	}

	@Override
	public String getLocalizedSuccessorNames()
	{
		return localizedSuccessorNames;
	}

	@Override
	public String getLocalizedPredecessorNamesWordWrapped()
	{
		// An empty wrapped text counts as missing, so a caller that never set it still gets the
		// one-line list.
		String returnValue = localizedPredecessorNamesWordWrapped;

		if(StringUtils.isEmpty(returnValue))
		{
			returnValue = localizedPredecessorNames;
		}

		return returnValue;
	}

	@Override
	public String getLocalizedSuccessorNamesWordWrapped()
	{
		String returnValue = localizedSuccessorNamesWordWrapped;

		if(StringUtils.isEmpty(returnValue))
		{
			returnValue = localizedSuccessorNames;
		}

		return returnValue;
	}

	@Override
	public String getLocalizedAttribute()
	{
		return localizedAttributeName;
	}

	@Override
	public String getLocalizedMasterValue()
	{
		return localizedMasterValue;
	}

	@Override
	public String getLocalizedBaseValue()
	{
		return localizedBaseValue;
	}

	@Override
	public String getLocalizedMasterValueWordWrapped()
	{
		String value = localizedMasterValueWordWrapped;

		if(StringUtils.isEmpty(value))
		{
			value = localizedMasterValue;
		}

		return value;
	}

	@Override
	public String getLocalizedBaseValueWordWrapped()
	{
		String value = localizedBaseValueWordWrapped;

		if(StringUtils.isEmpty(value))
		{
			value = localizedBaseValue;
		}

		return value;
	}

	public IComparisonMessageReference getMasterReference()
	{
		return masterReference;
	}

	public IComparisonMessageReference getBaseReference()
	{
		return baseReference;
	}

	public IComparisonMessageReference getMasterParentReference()
	{
		return masterParentReference;
	}

	@Override
	public IRecipeStructureModel getMasterComparisonPartner()
	{
		// validateFields ensures that master or master parent is set, so messageReference is
		// non-null here; for REMOVED it is always the parent.
		IComparisonMessageReference messageReference = null;

		if(masterReference != null)
		{
			messageReference = masterReference;
		}
		else
		{
			messageReference = masterParentReference;
		}

		return messageReference.getPrimaryReference().getRecipeStructureModel();
	}

	/**
	 * Chooses the element the message is about: the master element when present; for a removed
	 * vertex, the vertex itself in the base structure; for any other removal, the master parent.
	 */
	@Override
	public ISFCNonBranchingPointInRecipeStructure getPrimaryReference()
	{
		IComparisonMessageReference messageReference = null;

		if(this.masterReference != null)
		{
			messageReference = this.masterReference;
		}
		else
		{
			// Example: a step removed from master has only a base reference, so the removed step
			// in base is returned, while a removed parameter returns the master parent step.
			if(differenceType.getGroup() == ComparisonDifferenceTypeGroup.VERTEX)
			{
				messageReference = this.baseReference;
			}
			else
			{
				messageReference = this.masterParentReference;
			}
		}

		return messageReference.getPrimaryReference();
	}

	@Override
	public StepInRecipeStructure getParentOfPrimaryReferenceInMaster()
	{
		// A removed vertex's primary reference sits in base, so its own parent would be a base
		// element; the master parent step is returned instead, and the cast is backed by
		// validateFields.
		if((masterReference == null) && (differenceType.getGroup() == ComparisonDifferenceTypeGroup.VERTEX))
		{
			return (StepInRecipeStructure)masterParentReference.getPrimaryReference();
		}
		else
		{
			// In every other case the primary reference is in master, or is the master parent
			// itself, so its parent is already a master element.
			return getPrimaryReference().getParent();
		}
	}

	@Override
	public IComparisonMessageReference getNavigateMessageReference()
	{
		// Navigation always stays in master: the master element if it exists, otherwise the master
		// parent, which validateFields guarantees for REMOVED.
		if(masterReference != null)
		{
			return masterReference;
		}
		else
		{
			return masterParentReference;
		}
	}

	public String getPath()
	{
		// Path from the root to the element picked by getPrimaryReference, so a removed vertex
		// yields its path in base.
		return SFCEditorUtil.getPathFromRootAsString(getPrimaryReference());
	}

	@Override
	public int hashCode()
	{
		// The wrapped texts and masterParentReference are left out, in step with equals, so two
		// messages that differ only in those fields are equal and hash alike.
		return Objects.hash(
				masterReference,
				baseReference,
				differenceType,
				differenceMode,
				identifier,
				subIdentifier,
				localizedPredecessorNames,
				localizedSuccessorNames,
				localizedAttributeName,
				localizedMasterValue,
				localizedBaseValue);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}

		if(obj == null)
		{
			return false;
		}

		// Exact class comparison; the class is final, so this matches instanceof here.
		if(getClass() != obj.getClass())
		{
			return false;
		}

		final ComparisonMessage other = (ComparisonMessage)obj;

		// References and values are compared null-safely; messages with the same type, mode,
		// names, values and references are equal even if they are different instances.
		return ObjectUtilsEx.areEqual(masterReference, other.masterReference)
				&& ObjectUtilsEx.areEqual(baseReference, other.baseReference)
				&& (differenceType == other.differenceType)
				&& (differenceMode == other.differenceMode)
				&& StringUtils.equals(identifier, other.identifier)
				&& StringUtils.equals(subIdentifier, other.subIdentifier)
				&& ObjectUtilsEx.areEqual(localizedPredecessorNames, other.localizedPredecessorNames)
				&& ObjectUtilsEx.areEqual(localizedSuccessorNames, other.localizedSuccessorNames)
				&& StringUtils.equals(localizedAttributeName, other.localizedAttributeName)
				&& ObjectUtilsEx.areEqual(localizedMasterValue, other.localizedMasterValue)
				&& ObjectUtilsEx.areEqual(localizedBaseValue, other.localizedBaseValue);
	}

	@Override
	public String toString()
	{
		// Format is "TYPE, MODE: identifier [master / base]"; a missing side stays blank, e.g. a
		// REMOVED message prints "[ / base]".
		StringBuilder builder = new StringBuilder();

		builder.append(differenceType.toString());
		builder.append(", "); //$NON-NLS-1$
		builder.append(differenceMode.toString());
		builder.append(": "); //$NON-NLS-1$
		builder.append(identifier);

		builder.append(" ["); //$NON-NLS-1$

		if(masterReference != null)
		{
			builder.append(masterReference.toString());
		}

		builder.append(" / "); //$NON-NLS-1$

		if(baseReference != null)
		{
			builder.append(baseReference.toString());
		}

		builder.append("]"); //$NON-NLS-1$

		return builder.toString();
	}

	// -----------------------------------------------------
	// Factory methods for helpful messages
	// -----------------------------------------------------

	public static IComparisonMessage createRecipeElementPropertyDifferenceMessage(
			IRecipeElement masterElement,
			IRecipeElement baseElement,
			IRecipeStructureComparisonResultsCollector.RecipeElementPropertyKind propertyKind,
			IPropertyDifference propertyDifference)
	{
		// The same builder, with the attribute set here and the kind set below, is used for both
		// references; only the primary reference changes between the two builds.
		ComparisonMessageReferenceBuilder messageRefBuilder = new ComparisonMessageReferenceBuilder();
		// Attribute name is taken from the master (left) side of the property difference and used
		// for the base reference too.
		messageRefBuilder.referToAttribute(propertyDifference.getPropertyName(MASTER));

		// Maps each recipe element property kind onto the reference kind of the same name; any
		// other kind throws.
		switch(propertyKind)
		{
			case HEADER:
				messageRefBuilder.kind(RDMessageReferenceKind.HEADER);
				break;

			case ELEMENT:
				messageRefBuilder.kind(RDMessageReferenceKind.ELEMENT);
				break;

			case SOURCE:
				messageRefBuilder.kind(RDMessageReferenceKind.SOURCE);
				break;

			default:
				// -- unexpected kind
				throw new MESRuntimeException();
		}

		final IComparisonMessageReference masterRef = messageRefBuilder.primaryReference(masterElement).build();
		final IComparisonMessageReference baseRef = messageRefBuilder.primaryReference(baseElement).build();

		// CHANGED with both references set, which validateFields requires; the name of the master
		// element identifies the message.
		return new ComparisonMessageBuilder()
				.differenceType(ComparisonDifferenceType.PROPERTY)
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(masterElement.getName())
				.masterReference(masterRef)
				.baseReference(baseRef)
				.propertyDifference(propertyDifference)
				.build();
	}

	public static List<IComparisonMessage> createUnmappedParametersMessages(
			IRecipeStructureComparisonResultsCollector.Side side,
			Collection<IParameter> unmappedParameters,
			IRecipeElement masterParentElement)
	{
		// Parameters found only on the master (left) side were added; those found only on the
		// other side were removed.
		ComparisonDifferenceMode differenceMode = side == MASTER ? ComparisonDifferenceMode.ADDED : ComparisonDifferenceMode.REMOVED;
		List<IComparisonMessage> messages = new ArrayList<IComparisonMessage>();
		// One builder anchored at the master parent element is reused; each pass only changes the
		// parameter type it refers to.
		ComparisonMessageReferenceBuilder builder = new ComparisonMessageReferenceBuilder().primaryReference(masterParentElement);

		for(IParameter parameter : unmappedParameters)
		{
			ParameterType parameterType = parameter.getType();

			// Each message gets its difference type from its own parameter's type, so one call can
			// mix types.
			ComparisonDifferenceType differenceType = ComparisonDifferenceType.fromParameterType(parameterType);

			// The component reference points at the parameter itself and is handed to the builder
			// with the mode, while the parent reference points at the parameter-type area of the
			// master parent.
			IComparisonMessageReference componentRef = new ComparisonMessageReferenceBuilder().referToParameter(parameter).build();
			IComparisonMessageReference parentRef = builder.referToParameterType(parameterType).build();

			messages.add(new ComparisonMessageBuilder()
					.differenceType(differenceType)
					.differenceMode(differenceMode)
					.identifier(parameter.getDisplayName())
					.componentReferenceDependingOnAction(componentRef)
					.masterParentReference(parentRef)
					.build());
		}

		return messages;
	}

	/**
	 * Makes one ADDED or REMOVED message per unmatched step or transition, with its named
	 * neighbours taken from the container graph that holds the vertex.
	 */
	public static List<IComparisonMessage> createUnmappedNonBranchingPointMessages(
			IRecipeStructureComparisonResultsCollector.Side side,
			IRecipeElement containerRecipeElement,
			Collection<? extends ISFCNonBranchingPoint> unmappedVertexes,
			IRecipeElement masterParentElement)
	{
		ComparisonDifferenceMode differenceMode = (side == MASTER) ? ComparisonDifferenceMode.ADDED : ComparisonDifferenceMode.REMOVED;
		List<IComparisonMessage> messages = new ArrayList<IComparisonMessage>();

		for(ISFCNonBranchingPoint vertex : unmappedVertexes)
		{
			ISFCNonBranchingPointInRecipeStructure vertexRef;
			ComparisonDifferenceType differenceType = null;

			// Steps take their difference type from their hierarchy level; anything that is not a
			// step is cast to a transition, so other vertex types fail with ClassCastException.
			if(vertex instanceof ISFCStep)
			{
				vertexRef = new StepInRecipeStructure((ISFCStep)vertex, containerRecipeElement);
				differenceType = ComparisonDifferenceType.fromHierarchyLevel(vertexRef.getLevel());
			}
			else
			{
				vertexRef = new TransitionInRecipeStructure((ISFCTransition)vertex, containerRecipeElement);
				differenceType = ComparisonDifferenceType.TRANSITION;
			}

			// Neighbours are read from containerRecipeElement's graph, the side where the vertex
			// exists, through a sorted-iteration view of that graph.
			ISFCGraphModel graphModel = containerRecipeElement.getGraphModel();
			LocalizedPredecessorAndSuccessorVertexNamesCalculator navigateSequentialCalculator = new LocalizedPredecessorAndSuccessorVertexNamesCalculator(
					new SFCReadableGraphModelWithSortedIteration(graphModel),
					vertex);

			// The master parent reference needs the neighbour names so that, for a removed vertex,
			// the matching vertexes in the master graph can be marked.
			IComparisonMessageReference masterParentRef = createMasterParentReference(masterParentElement,
					differenceMode,
					navigateSequentialCalculator.getNamesOfNamedPredecessorVertexes(),
					navigateSequentialCalculator.getNamesOfNamedSuccessorVertexes());

			// VERTEX kind is required here: validateFields rejects added or removed vertex-group
			// messages with any other kind.
			IComparisonMessageReference componentRefDependingOnMode =
					new ComparisonMessageReferenceBuilder()
							.primaryReference(vertexRef)
							.kind(RDMessageReferenceKind.VERTEX)
							.build();

			messages.add(new ComparisonMessageBuilder()
					.differenceType(differenceType)
					.differenceMode(differenceMode)
					.identifier(vertexRef.getName())
					.componentReferenceDependingOnAction(componentRefDependingOnMode)
					.masterParentReference(masterParentRef)
					.predecessors(navigateSequentialCalculator.getLocalizedPredecessors())
					.successors(navigateSequentialCalculator.getLocalizedSuccessors())
					.predecessorsWordWrapped(navigateSequentialCalculator.getLocalizedPredecessorsWordWrapped())
					.successorsWordWrapped(navigateSequentialCalculator.getLocalizedSuccessorsWordWrapped())
					.build());
		}

		return messages;
	}

	/**
	 * Builds a GRAPH reference to the master parent; for REMOVED it also lists the master vertexes
	 * whose names match the removed vertex's named neighbours.
	 */
	private static IComparisonMessageReference createMasterParentReference(
			IRecipeElement masterParentElement,
			ComparisonDifferenceMode differenceMode,
			List<String> namesOfNamedPredecessorVertexes,
			List<String> namesOfNamedSuccessorVertexes)
	{
		ComparisonMessageReferenceBuilder result = new ComparisonMessageReferenceBuilder()
				.primaryReference(masterParentElement)
				.kind(RDMessageReferenceKind.GRAPH);

		// Only removals need marked neighbours, since an added vertex has its own master reference
		// to navigate to.
		if(differenceMode.equals(ComparisonDifferenceMode.REMOVED))
		{
			List<ISFCNonBranchingPoint> referredVertexes = new ArrayList<ISFCNonBranchingPoint>();
			// The raw double cast retypes the list returned for the ISFCNonBranchingPoint class
			// filter.
			List<ISFCNonBranchingPoint> masterParentVertexes = (List<ISFCNonBranchingPoint>)(List)GraphUtil.getVertices(
					masterParentElement.getGraphModel(),
					ISFCNonBranchingPoint.class);

			for(ISFCNonBranchingPoint vertex : masterParentVertexes)
			{
				final String localizedName = SFCGraphModelComparator.getLocalizedVertexName(masterParentElement.getGraphModel(), vertex);

				// Matching is by localized name. Example: base had S2, S3, S4 in sequence and S3
				// was removed, so the master vertexes named S2 and S4 are listed; every master
				// vertex sharing a matched name is listed too.
				if(namesOfNamedSuccessorVertexes.contains(localizedName) || namesOfNamedPredecessorVertexes.contains(localizedName))
				{
					referredVertexes.add(vertex);
				}
			}

			result.referToSFCElements(referredVertexes);
		}

		return result.build();
	}

	public static IComparisonMessage createParameterPropertyDifferenceMessage(
			IParameter masterParameter,
			IParameter baseParameter,
			IPropertyDifference propertyDifference)
	{
		// The non-localized property name addresses the attribute on both parameters; the
		// localized name becomes the sub-identifier.
		final String propertyName = propertyDifference.getPropertyName(MASTER);

		final IComparisonMessageReference masterReference = new ComparisonMessageReferenceBuilder()
				.referToParameter(masterParameter)
				.referToAttribute(propertyName)
				.build();

		final IComparisonMessageReference baseReference = new ComparisonMessageReferenceBuilder()
				.referToParameter(baseParameter)
				.referToAttribute(propertyName)
				.build();

		String identifier = masterParameter.getDisplayName();
		String subIdentifier = propertyDifference.getLocalizedPropertyName(MASTER);

		return new ComparisonMessageBuilder()
				.differenceType(getDifferenceTypeForParameter(masterParameter))
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(identifier)
				.subIdentifier(subIdentifier)
				.masterReference(masterReference)
				.baseReference(baseReference)
				.propertyDifference(propertyDifference)
				.build();
	}

	public static IComparisonMessage createParameterChildPropertyDifferenceMessage(
			IParameterChild masterParameterChild,
			IParameterChild baseParameterChild,
			IPropertyDifference propertyDifference)
	{
		final String propertyName = propertyDifference.getPropertyName(MASTER);

		final IComparisonMessageReference masterReference = new ComparisonMessageReferenceBuilder()
				.referToParameterChild(masterParameterChild)
				.referToAttribute(propertyName)
				.build();

		final IComparisonMessageReference baseReference = new ComparisonMessageReferenceBuilder()
				.referToParameterChild(baseParameterChild)
				.referToAttribute(propertyName)
				.build();

		// Identifier is "parent/child", e.g. "Temp/Max" for child Max of parameter Temp.
		String identifier = getMessageIdentifierForParameterChild(masterParameterChild);
		String subIdentifier = propertyDifference.getLocalizedPropertyName(MASTER);

		return new ComparisonMessageBuilder()
				.differenceType(getDifferenceTypeForParameter(masterParameterChild.getParentParameter()))
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(identifier)
				.subIdentifier(subIdentifier)
				.masterReference(masterReference)
				.baseReference(baseReference)
				.propertyDifference(propertyDifference)
				.build();
	}

	/**
	 * Reports that a vertex's successors differ: master and base references point at the
	 * predecessor vertex in each container's graph, and the parent reference at the master
	 * container graph.
	 */
	public static IComparisonMessage createStructuralDifferenceMessage(
			ISFCNonBranchingPoint masterPredecessorVertex,
			ISFCNonBranchingPoint basePredecessorVertex,
			IRecipeElement masterContainer,
			IRecipeElement baseContainer,
			ISFCGraphSuccessorDifference successorDifference)
	{
		// The identifier is the predecessor's localized name in the master graph, the same naming
		// used to match vertexes across sides.
		final String identifier = SFCGraphModelComparator.getLocalizedVertexName(masterContainer.getGraphModel(), masterPredecessorVertex);

		IComparisonMessageReference masterReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.GRAPH)
				.referToSFCElement(masterPredecessorVertex)
				.primaryReference(masterContainer)
				.build();

		IComparisonMessageReference baseReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.GRAPH)
				.referToSFCElement(basePredecessorVertex)
				.primaryReference(baseContainer)
				.build();

		IComparisonMessageReference masterParentReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.GRAPH)
				.primaryReference(masterContainer)
				.build();

		// Left values belong to master and right values to base, because MASTER is the LEFT side.
		final String localizedMasterValue = successorDifference.getLocalizedLeftValue();
		final String localizedBaseValue = successorDifference.getLocalizedRightValue();
		final String localizedMasterValueWordWrapped = successorDifference.getLocalizedLeftValueWordWrapped();
		final String localizedBaseValueWordWrapped = successorDifference.getLocalizedRightValueWordWrapped();

		return new ComparisonMessageBuilder()
				.differenceType(ComparisonDifferenceType.SUCCESSOR)
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(identifier)
				.masterReference(masterReference)
				.baseReference(baseReference)
				.masterParentReference(masterParentReference)
				.masterValue(localizedMasterValue)
				.baseValue(localizedBaseValue)
				.masterValueWordWrapped(localizedMasterValueWordWrapped)
				.baseValueWordWrapped(localizedBaseValueWordWrapped)
				.build();
	}

	private static ComparisonDifferenceType getDifferenceTypeForParameter(IParameter parameter)
	{
		return ComparisonDifferenceType.fromParameterType(parameter.getType());
	}

	public static IComparisonMessage createTransitionPropertyDifferenceMessage(
			ISFCTransition masterTransition,
			ISFCTransition baseTransition,
			IRecipeElement masterContainer,
			IRecipeElement baseContainer,
			IPropertyDifference propertyDifference)
	{
		// Transition attributes are addressed by the non-localized property name on both sides.
		final String propertyName = propertyDifference.getPropertyName(MASTER);

		final TransitionInRecipeStructure masterTransitionRef = new TransitionInRecipeStructure(masterTransition, masterContainer);
		final TransitionInRecipeStructure baseTransitionRef = new TransitionInRecipeStructure(baseTransition, baseContainer);

		// The master container wrapped as a step serves as master parent, which meets the step
		// rule in validateFields.
		final StepInRecipeStructure masterContainerRef = new StepInRecipeStructure(masterContainer);

		final IComparisonMessageReference masterReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.TRANSITION_ATTRIBUTE)
				.primaryReference(masterTransitionRef)
				.referToAttribute(propertyName)
				.build();

		final IComparisonMessageReference baseReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.TRANSITION_ATTRIBUTE)
				.primaryReference(baseTransitionRef)
				.referToAttribute(propertyName)
				.build();

		final IComparisonMessageReference masterParentReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.TRANSITION_ATTRIBUTE)
				.primaryReference((ISFCNonBranchingPointInRecipeStructure)masterContainerRef)
				.referToAttribute(propertyName)
				.build();

		// Identifier is the transition's localized name in the master container graph.
		final String identifier = SFCGraphModelComparator.getLocalizedVertexName(masterContainer.getGraphModel(), masterTransition);
		final String subIdentifier = propertyDifference.getLocalizedPropertyName(MASTER);

		return new ComparisonMessageBuilder()
				.differenceType(ComparisonDifferenceType.TRANSITION)
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(identifier)
				.subIdentifier(subIdentifier)
				.masterReference(masterReference)
				.baseReference(baseReference)
				.masterParentReference(masterParentReference)
				.propertyDifference(propertyDifference)
				.build();
	}

	public static List<IComparisonMessage> createUnmappedParameterChildrenMessages(
			IRecipeStructureComparisonResultsCollector.Side side,
			Collection<IParameterChild> unmappedParameterChildren,
			IParameter masterParentParameter)
	{
		// Children present only on the master (left) side are ADDED; any other side means REMOVED.
		ComparisonDifferenceMode comparisonDifferenceMode = side == MASTER ? ComparisonDifferenceMode.ADDED : ComparisonDifferenceMode.REMOVED;
		List<IComparisonMessage> messages = new ArrayList<IComparisonMessage>();

		for(IParameterChild parameterChild : unmappedParameterChildren)
		{
			ParameterType parameterType = parameterChild.getType();

			IComparisonMessageReference childRef = new ComparisonMessageReferenceBuilder().referToParameterChild(parameterChild).build();
			IComparisonMessageReference masterRef = null;
			IComparisonMessageReference baseRef = null;

			// Master and base are set here by mode so that exactly one is non-null, as
			// validateFields requires for ADDED and REMOVED.
			if(comparisonDifferenceMode == ComparisonDifferenceMode.ADDED)
			{
				masterRef = childRef;
			}
			else
			{
				baseRef = childRef;
			}

			// The master parent points at the master parameter that owns the children, whichever
			// side the child came from.
			IComparisonMessageReference masterParentRef = new ComparisonMessageReferenceBuilder().referToParameter(masterParentParameter).build();

			String identifier = getMessageIdentifierForParameterChild(parameterChild);
			String subIdentifier = parameterChild.getDisplayName();

			IComparisonMessage comparisonMessage = new ComparisonMessageBuilder()
					.differenceType(ComparisonDifferenceType.fromParameterType(parameterType))
					.differenceMode(comparisonDifferenceMode)
					.identifier(identifier)
					.subIdentifier(subIdentifier)
					.masterReference(masterRef)
					.baseReference(baseRef)
					.masterParentReference(masterParentRef)
					.build();

			messages.add(comparisonMessage);
		}

		return messages;
	}

	private static String getMessageIdentifierForParameterChild(IParameterChild parameterChild)
	{
		// Joins the parent's and the child's display names with "/", e.g. "Temp" and "Max" give
		// "Temp/Max".
		return parameterChild.getParentParameter().getDisplayName() + "/" + parameterChild.getDisplayName(); //$NON-NLS-1$
	}

	/**
	 * MFC data is compared per structure, so both references point at the root elements, wrapped
	 * as steps with kind MFC, and share one localized label as identifier.
	 */
	public static IComparisonMessage createMFCStructureDifferenceMessage(IMFCStructure masterMFCStructure, IMFCStructure baseMFCStructure)
	{
		IRecipeElement masterRootElement = masterMFCStructure.getRecipeStructureModel().getRootElement();
		IRecipeElement baseRootElement = baseMFCStructure.getRecipeStructureModel().getRootElement();

		StepInRecipeStructure masterStepInRecipeStructure = new StepInRecipeStructure(masterRootElement);
		StepInRecipeStructure baseStepInRecipeStructure = new StepInRecipeStructure(baseRootElement);

		IComparisonMessageReference masterMessageReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.MFC)
				.primaryReference((ISFCNonBranchingPointInRecipeStructure)masterStepInRecipeStructure)
				.build();
		IComparisonMessageReference baseMessageReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.MFC)
				.primaryReference((ISFCNonBranchingPointInRecipeStructure)baseStepInRecipeStructure)
				.build();

		final String identifier = SFCEditorMessages.getMessage("MFCData_Label"); //$NON-NLS-1$

		return new ComparisonMessageBuilder()
				.differenceType(ComparisonDifferenceType.MFC)
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(identifier)
				.masterReference(masterMessageReference)
				.baseReference(baseMessageReference)
				.build();
	}

	/**
	 * Reports that a simultaneous fork's successor order differs; the vertexes under the fork
	 * whose names are listed are marked on each side.
	 */
	public static IComparisonMessage createLayoutDifferenceMessage(String forkKey,
			ISFCSimultaneousBranchingPoint masterSimultaneousFork,
			ISFCSimultaneousBranchingPoint baseSimultaneousFork,
			List<String> masterSuccessorNames,
			List<String> baseSuccessorNames,
			IRecipeElement masterContainer,
			IRecipeElement baseContainer)
	{
		List<ISFCNonBranchingPoint> masterSuccessorVertexes = SFCGraphUtil.getNonBranchingPointSuccessors(masterContainer.getGraphModel(),
				masterSimultaneousFork);

		List<ISFCNonBranchingPoint> baseSuccessorVertexes = SFCGraphUtil.getNonBranchingPointSuccessors(baseContainer.getGraphModel(),
				baseSimultaneousFork);

		StepInRecipeStructure masterReference = null;
		StepInRecipeStructure baseReference = null;

		List<ISFCNonBranchingPoint> masterForkRelatedVertexes = new ArrayList<ISFCNonBranchingPoint>();
		List<ISFCNonBranchingPoint> baseForkRelatedVertexes = new ArrayList<ISFCNonBranchingPoint>();

		// Successors whose localized name is in masterSuccessorNames are marked. Example: names
		// [A, B] with successors A, B, C mark A and B.
		for(ISFCNonBranchingPoint masterEntry : masterSuccessorVertexes)
		{
			String masterName = SFCGraphModelComparator.getLocalizedVertexName(masterContainer.getGraphModel(), masterEntry);

			if(masterSuccessorNames.contains(masterName))
			{
				masterForkRelatedVertexes.add(masterEntry);

				// The container becomes the primary reference once a marked successor's raw graph
				// name equals the first listed name; otherwise it stays null.
				if(masterReference == null)
				{
					// getName gives the raw graph name, unlike the localized name used for
					// matching above.
					String displayName = masterContainer.getGraphModel().getName(masterEntry);

					if(displayName.equals(masterSuccessorNames.get(0)))
					{
						masterReference = new StepInRecipeStructure(masterContainer);
					}
				}
			}
		}

		// Same marking for the base fork, matched against baseSuccessorNames in the base graph.
		for(ISFCNonBranchingPoint baseEntry : baseSuccessorVertexes)
		{
			String baseName = SFCGraphModelComparator.getLocalizedVertexName(baseContainer.getGraphModel(), baseEntry);

			if(baseSuccessorNames.contains(baseName))
			{
				baseForkRelatedVertexes.add(baseEntry);

				if(baseReference == null)
				{
					String displayName = baseContainer.getGraphModel().getName(baseEntry);

					if(displayName.equals(baseSuccessorNames.get(0)))
					{
						baseReference = new StepInRecipeStructure(baseContainer);
					}
				}
			}
		}

		IComparisonMessageReference masterMessageReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.GRAPH)
				.referToSFCElements(masterForkRelatedVertexes)
				.primaryReference((ISFCNonBranchingPointInRecipeStructure)masterReference)
				.build();

		IComparisonMessageReference baseMessageReference = new ComparisonMessageReferenceBuilder()
				.kind(RDMessageReferenceKind.GRAPH)
				.referToSFCElements(baseForkRelatedVertexes)
				.primaryReference((ISFCNonBranchingPointInRecipeStructure)baseReference)
				.build();

		// The fork key identifies the message; values list the successor names comma-separated,
		// and the wrapped values put one name per line with a trailing CR LF.
		return new ComparisonMessageBuilder()
				.differenceType(ComparisonDifferenceType.LAYOUT)
				.differenceMode(ComparisonDifferenceMode.CHANGED)
				.identifier(forkKey)
				.masterReference(masterMessageReference)
				.baseReference(baseMessageReference)
				.masterValue(StringUtilsEx.buildCommaSeparatedListForUI(masterSuccessorNames))
				.baseValue(StringUtilsEx.buildCommaSeparatedListForUI(baseSuccessorNames))
				.masterValueWordWrapped(ComparisonMessage.buildLineBreakSeparatedListForUI(masterSuccessorNames) + "\r\n")
				.baseValueWordWrapped(ComparisonMessage.buildLineBreakSeparatedListForUI(baseSuccessorNames) + "\r\n")
				.build();
	}

	/**
	 * Joins UI items with CR LF through StringUtilsEx, used for the multi-line layout values
	 * above.
	 */
	public static String buildLineBreakSeparatedListForUI(final List<String> uiItems)
	{
		return StringUtilsEx.buildSeparatedListForUI(uiItems, Integer.MAX_VALUE, "\r\n"); //$NON-NLS-1$
	}
}
