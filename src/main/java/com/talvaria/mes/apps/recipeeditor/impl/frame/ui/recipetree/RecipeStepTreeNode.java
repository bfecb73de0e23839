/*
 * Tree node for a step of the recipe structure, whose vertex pairs an SFC step with its container
 * and yields the step's recipe element. showReadOnlyMarker turns the element's group and
 * building-block status into a marker code: an approved or verification group status wins,
 * otherwise the element's own status decides, and anything else yields no marker.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.recipetree;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.ReadOnlyDecoratorRendererHelper;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

public class RecipeStepTreeNode extends AbstractRecipeTreeNode<StepInRecipeStructure> {

	private static final long serialVersionUID = 237487203800310656L;


	public RecipeStepTreeNode(StepInRecipeStructure representedStepInStructure) {
		super(representedStepInStructure);
	}

	/**
	 * Builds the vertex from the element alone; the next constructor builds it from a step and its
	 * parent container.
	 */
	public RecipeStepTreeNode(IRecipeElement recipeElement) {
		this(new StepInRecipeStructure(recipeElement));
	}
	
	public RecipeStepTreeNode(IRecipeElementContainer parentContainer, ISFCStep sfcStep) {
		super(new StepInRecipeStructure(sfcStep, parentContainer));
	}
	
	/**
	 * True when the given container equals this step's recipe element, compared with
	 * ObjectUtilsEx.areEqual.
	 */
	@Override
	public boolean representsRecipeElement(IRecipeElementContainer elementContainerToSearch) {
		return ObjectUtilsEx.areEqual(elementContainerToSearch, getRecipeElement());
	}

	public IRecipeElement getRecipeElement() {
		return this.getVertexInRecipeStructure().getRecipeElementOfStep();
	}

    public ISFCStep getSFCStep() {
        return this.getVertexInRecipeStructure().getStep();
    }

	@Override
	public int showReadOnlyMarker() {
		IRecipeElement recipeElement = getRecipeElement();
		SourceGroupInfo sourceGroupInfo = getSourceGroupInfo(recipeElement);
		// Group status takes precedence and yields a group marker. Any other group status falls
		// through to the element's own building-block status.
		if (sourceGroupInfo != null) {
			switch (sourceGroupInfo.getSourceCustomBuildingBlockInfo().getBBStatus()) {
			case APPROVED:
				return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_APPROVED_GROUP;
            case VERIFICATION:
                return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_VERIFICATION_GROUP;
            default:// use default icon
                break;
			}
		}

		BuildingBlockStatus sourceCBBStatus = getSourceCBBStatus(recipeElement);
		// Returns READONLY_MARKER_NONE for a null element, a root element, or an element without
		// building-block info.
		if (sourceCBBStatus == null) {
			return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_NONE;
		}
		switch (sourceCBBStatus) {
		case APPROVED:
			return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_APPROVED;
        case VERIFICATION:
            return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_VERIFICATION;
        default:// use default icon
            break;
		}
		return ReadOnlyDecoratorRendererHelper.READONLY_MARKER_NONE;
	}

	/**
	 * A null element has no group info.
	 */
	private SourceGroupInfo getSourceGroupInfo(IRecipeElement recipeElement) {
	    if (recipeElement == null) {
	        return null;
	    }
	    return recipeElement.getSourceGroupInfo();
    }

    private BuildingBlockStatus getSourceCBBStatus(IRecipeElement recipeElement) {

		if(recipeElement == null) {
			return null;
		}
		
		// Root elements never get an own-status marker, though the group check in
		// showReadOnlyMarker still applies to them.
		if(recipeElement.isRootElement()) {
			return null;
		}
		
		SourceCustomBuildingBlockInfo cbbInfo = recipeElement.getSourceCustomBuildingBlockInfo();
		if (cbbInfo == null) {
			return null;
		}
		return cbbInfo.getBBStatus();
	}

}
