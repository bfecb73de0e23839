package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages.RDMessageReference;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

/**
 * Implementation of {@link ICheckMessageReference}.
 */
public class CheckMessageReference extends RDMessageReference<StepInRecipeStructure> implements ICheckMessageReference {

	/**
	 * Create a CheckMessageReference with to primary reference (step in a recipe structure).
	 * 
	 * @see RDMessageReference#RDMessageReference(RDMessageReferenceKind, ISFCNonBranchingPointInRecipeStructure,
	 *      Collection, String, ParameterType, Collection, Collection, Collection)
	 * @param refKind kind of referenced element
	 * @param refNonBranchingPointInStructure element of recipe to be references as primary reference
	 * @param refSFCElements list of sfc elements referenced
	 * @param refAttributeName referenced attribute name
	 * @param paramType type of referenced parameter
	 * @param refParameters list of referenced parameters
	 * @param refParameterChildren list of referenced parameter children
	 * @param refMFCNodes list of referenced MFC elements
	 */
	public CheckMessageReference(final RDMessageReferenceKind refKind,
			final StepInRecipeStructure refNonBranchingPointInStructure,
			final Collection<? extends ISFCElement> refSFCElements,
			final String refAttributeName,
			final ParameterType paramType,
			final Collection<? extends IParameter> refParameters,
			final Collection<? extends IParameterChild> refParameterChildren, final Collection<? extends IMFCElement> refMFCNodes) {
		// All arguments go unchanged to RDMessageReference. This class only fixes the primary
		// reference type to StepInRecipeStructure and adds the ICheckMessageReference interface,
		// so the generic builder can return it as a check-message reference.
		super(refKind, refNonBranchingPointInStructure, refSFCElements, refAttributeName, paramType, refParameters,
				refParameterChildren, refMFCNodes);
	}
}
