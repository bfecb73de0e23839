/*
 * Wraps an S88 capability parameter as a recipe-editor capability parameter within a parent recipe
 * element, taking identifiers and the capability from the wrapped instance. Its children are
 * wrapped by type: trigger-attribute children get a wrapper that turns a stored trigger phase path
 * into a recipe element relative to the parent element. That wrapper also reports the path as one
 * phase reference and rewrites a path component when a referenced element is renamed. An
 * external-reference flag on a trigger child makes both resolution and reference extraction return
 * nothing. The static helpers map between wrapper lists and S88 instances through the generic
 * ParameterWrapper methods.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.PhaseReference;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterDynamicChild;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * {@link ICapabilityParameter} based on {@link IMESCapabilityParameter}.
 *
 */
public class CapabilityParameter extends HierarchicalParameterWrapper<IMESCapabilityParameter, IMESCapabilityParameterChild> implements ICapabilityParameter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<IMESCapabilityParameter> extractS88Instances(List<ICapabilityParameter> parameters) {
		// The generic result is cast through the raw List type to the S88 element type; the cast
		// is unchecked.
		return (List<IMESCapabilityParameter>) (List) ParameterWrapper.extractS88InstancesGeneric(parameters);
	}
	
	public static ICapabilityParameter findParameterWithS88Instance(List<ICapabilityParameter> parameters, IMESCapabilityParameter s88parameterToSearch) {
		return ParameterWrapper.findParameterWithS88InstanceGeneric(parameters, s88parameterToSearch);
	}

	public CapabilityParameter(IMESCapabilityParameter parameter, IRecipeElement parent) {
		super(parameter, parent);
	}

	@Override
	public ParameterType getType() {
		return ParameterType.CAPABILITY;
	}

	@Override
	public ParameterType.ParameterSubType getSubType() {
		return ParameterType.ParameterSubType.NONE;
	}

	@Override
	public String getInternalIdentifier() {
		// The capability identifier of the wrapped instance is used both here and for the
		// comparisons in hasCapability.
		return getInstance().getCapabilityIdentifier();
	}

	@Override
	public final boolean hasCapability(CapabilityID capability) {
		return hasCapability(capability.getInternalIdentifier());
	}

	/**
	 * @see #hasCapability(CapabilityID)
	 */
	public boolean hasCapability(String internalCapabilityIdentifier) {
		// This is an exact, case-sensitive String.equals; a null argument gives false.
		return getInternalIdentifier().equals(internalCapabilityIdentifier);
	}
	
	@Override
	public IRecipeEntityCapability getCapability() {
		return getInstance().getCapability();
	}

	@Override
	public String getIdentifier() {
		// The localized identifier is what getDisplayName returns as well.
		return getInstance().getLocalizedCapabilityIdentifier();
	}

	@Override
	public void addParameterChild() {
		getInstance().addChild();
	}

	@Override
	public void removeParameterChild(ICapabilityParameterChild childToRemove) {
		IMESCapabilityParameterChild instance = childToRemove.getInstance();
		// Only dynamic children can be removed: a child whose S88 instance is not an
		// IMESCapabilityParameterDynamicChild makes this cast throw ClassCastException.
		getInstance().removeChild((IMESCapabilityParameterDynamicChild)instance);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ICapabilityParameterChild> getParameterChildren() {
		// The unchecked cast holds as long as the children are built by wrapS88Child, which only
		// returns ICapabilityParameterChild instances.
		return (List<ICapabilityParameterChild>) super.getParameterChildren();
	}
	
	@Override
	protected List<IMESCapabilityParameterChild> getS88Children() {
		return getInstance().getChildren();
	}

	@Override
	protected ICapabilityParameterChild wrapS88Child(
			IMESCapabilityParameterChild s88Child) {
		// A trigger-attribute child gets the subclass that can resolve and rename its trigger
		// phase path; every other child gets the plain wrapper.
		if (s88Child instanceof IMESCapabilityParTriggerAttr) {
			return new CapabilityParameterChildWithTriggerPhaseReference((IMESCapabilityParTriggerAttr)s88Child, this);
		} else {
			return new CapabilityParameterChild<IMESCapabilityParameterChild>(s88Child, this);			
		}
	}

	@Override
	protected String getChildrenListPropertyName() {
		return "children"; //$NON-NLS-1$
	}
	
	@Override
	public String toString() {
		return "Capability parameter {" + getInternalIdentifier() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getDisplayName() {
		return getIdentifier();
	}

	
	private static class CapabilityParameterChild<IS88ParameterChildType extends IMESCapabilityParameterChild> extends ParameterChildWrapper<IS88ParameterChildType, ICapabilityParameter> implements ICapabilityParameterChild {

		public CapabilityParameterChild(IS88ParameterChildType s88Child, ICapabilityParameter parent) {
			super(s88Child, parent);
		}

		@Override
		public String getInternalIdentifier() {
			return getInstance().getInternalIdentifier();
		}

		@Override
		public String getDisplayName() {
			return getInstance().getLocalizedIdentifier();
		}
		
		@Override
		public boolean isDynamic() {
			// A child is dynamic only when its S88 instance implements the dynamic child
			// interface; only those children pass the cast in removeParameterChild.
			return getInstance() instanceof IMESCapabilityParameterDynamicChild;
		}
		
		@Override
		public String toString() {
			return "Capability parameter child {" + getInternalIdentifier() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	
	private static class CapabilityParameterChildWithTriggerPhaseReference extends CapabilityParameterChild<IMESCapabilityParTriggerAttr> implements ICapabilityParameterChildWithTriggerPhaseReference, IRecipeStructureReferenceSource {

		public CapabilityParameterChildWithTriggerPhaseReference(
				IMESCapabilityParTriggerAttr s88Child,
				ICapabilityParameter parent) {
			super(s88Child, parent);
		}

		@Override
		public IRecipeElement getReferencedPhase() {
			// A child marked as external is not resolved at all; the stored path is not even read.
			if (isMarkedAsHavingExternalReference()) {
				return null;
			}
			
			List<String> triggerPhasePathAsList = getInstance().getTriggerPhasePathAsList();
			
			// An empty stored path means no trigger phase is set, so null is returned before a
			// path object is built.
			if (triggerPhasePathAsList.isEmpty()) {
				return null;				
			}
			
			// The path is built as a path to a phase and followed relative to this child's parent
			// element.
			return 	PathToRecipeElement
						.createPathToPhase(triggerPhasePathAsList)
						.followAsRelativePath(getParentElement());
		}

		@Override
		public IRecipeElement getReferencedPhase(
				String externalTriggerPhasePath) {
			// Parses the given string instead of the stored path; the parse result supplies both
			// the path components and the external flag.
			Pair<List<String>, Boolean> pathAndExternalReferenceFlag = getInstance().parseTriggerPhasePath(externalTriggerPhasePath);
			
			List<String> path = pathAndExternalReferenceFlag.getFirst();
			boolean isExternalReference = pathAndExternalReferenceFlag.getSecond();
			
			// An external or empty parsed path gives null; otherwise it is resolved in the same
			// relative way as the stored path.
			if (isExternalReference || path.isEmpty()) {
				return null;
			}
			
			return PathToRecipeElement
					.createPathToPhase(path)
					.followAsRelativePath(getParentElement());			
		}

		@Override
		public SourceKind getKind() {
			return SourceKind.CAPABILITY_TRIGGER_PHASE_REFERENCE;
		}

		@Override
		public Collection<? extends IRecipeStructureReference> extractReferences() {
			// Follows the same rules as getReferencedPhase: an external or empty path yields an
			// empty list; otherwise there is exactly one PhaseReference with this child as its
			// source.
			if (isMarkedAsHavingExternalReference()) {
				return Collections.emptyList();
			}
			
			List<String> triggerPhasePathAsList = getInstance().getTriggerPhasePathAsList();
			
			if (triggerPhasePathAsList.isEmpty()) {
				return Collections.emptyList();				
			}
			
			PathToRecipeElement pathToPhase = PathToRecipeElement.createPathToPhase(triggerPhasePathAsList);
			
			IRecipeStructureReference reference = new PhaseReference(this, pathToPhase);
			
			return Collections.singletonList(reference);
		}

		@Override
		public void renameReferences(PathToRecipeElement oldPathToRenamedElement, String newElementName) {
			// The relative trigger path is merged with the path from the root to the parent
			// element, so it can be compared with the absolute old path of the renamed element.
			PathToRecipeElement pathToPhase = PathToRecipeElement.createPathToPhase(getInstance().getTriggerPhasePathAsList());
			PathToRecipeElement absolutePathToPhase = PathToRecipeElement.mergeToAbsolutePath(PathToRecipeElement.createPathFromRootToElement(getParentElement()), pathToPhase);

			// Only when the two paths overlap is the stored path changed, and then only the
			// component at the renamed element's hierarchy level is replaced with the new name.
			if (absolutePathToPhase.overlapsTailOf(oldPathToRenamedElement)) {
				HierarchyLevel levelOfElementToRename = oldPathToRenamedElement.getLevelOfEndElement();
				
				getInstance().setTriggerPhasePathComponent(levelOfElementToRename, newElementName);
			}
		}

		@Override
		public void markAsHavingExternalReference() {
			getInstance().markAsExternalReference();
		}
		
		@Override
		public boolean isMarkedAsHavingExternalReference() {
			return getInstance().isMarkedAsExternalReferernce();
		}
		
	}


}
