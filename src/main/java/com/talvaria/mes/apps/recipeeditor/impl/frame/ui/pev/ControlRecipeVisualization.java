package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * Utility class for marking {@link IControlRecipeStructureModel ControlRecipeStructureModels} and single
 * recipe elements. Utility methods use different graphics (loaded by {@link SFCEditorResources}) 
 * on each marking: "_Active" for active steps, "_Completed" for
 * completed ones, "_ActiveWithExceptions" and "_CompletedWithExceptions" if the step has exceptions.
 */
public class ControlRecipeVisualization {
	/**
	 * The suffixes are combined into image names. For example, "StepRegular" + "_Active" +
	 * "WithExceptions" gives "StepRegular_ActiveWithExceptions".
	 */
	public static final String ACTIVE_SUFFIX = "_Active";
	public static final String COMPLETED_SUFFIX = "_Completed";
	public static final String WITH_EXCEPTIONS_SUFFIX = "WithExceptions";

	/**
	 * The icons are loaded once at class initialization and shared by all markings. The change
	 * check in markRecipeElement compares against these instances.
	 */
	private static final ImageIcon IMAGE_STEP_ACTIVE_NO_EXCEPTIONS = //
		SFCEditorResources.getImage("StepRegular" +ACTIVE_SUFFIX);
	private static final ImageIcon IMAGE_STEP_ACTIVE_WITH_EXCEPTIONS = //
		SFCEditorResources.getImage("StepRegular" +ACTIVE_SUFFIX +WITH_EXCEPTIONS_SUFFIX);
	private static final ImageIcon IMAGE_STEP_COMPLETED_NO_EXCEPTIONS = //
		SFCEditorResources.getImage("StepRegular" +COMPLETED_SUFFIX);
	private static final ImageIcon IMAGE_STEP_COMPLETED_WITH_EXCEPTIONS = //
		SFCEditorResources.getImage("StepRegular" +COMPLETED_SUFFIX +WITH_EXCEPTIONS_SUFFIX);
	
		

	private ControlRecipeVisualization() { }

	/**
	 * Marks all elements of a {@link IControlRecipeStructureModel ControlRecipeStructureModel} as completed or active.
	 * The root element itself is not marked.
	 * @param recipeStructureModel tree behind the graph with an instance of an executed control recipe.
	 * @see IControlRecipeElement#updateCounts()
	 */
	public static void simulatePast(IControlRecipeStructureModel recipeStructureModel) {
		// The root is passed with withRootElement false, so only the elements below it are marked.
		// The cast requires the root to be an IControlRecipeElement.
		simulatePast((IControlRecipeElement) recipeStructureModel.getRootElement(), recipeStructureModel, false);
	}
	
	/**
	 * Marks the given {@link IControlRecipeElement ControlRecipeElement} and all elements below it as completed or active.
	 * @param crRootElement {@link IControlRecipeElement ControlRecipeElement} to start marking at
	 * @param recipeStructureModel tree behind the graph with an instance of an executed control recipe.
	 * @see IControlRecipeElement#updateCounts()
	 */
	public static void simulatePast(IControlRecipeElement crRootElement, IRuntimeEntityStructureModel recipeStructureModel) {
		simulatePast(crRootElement, recipeStructureModel, true);
	}

	/**
	 * See {@link #simulatePast(IControlRecipeElement, IRuntimeEntityStructureModel)}
	 * @param crRootElement the top element
	 * @param recipeStructureModel the reference to the structure model
	 * @param withRootElement if true, the step of the top element is marked as well in the graph of the given
	 * structure model
	 */
	private static void simulatePast(IControlRecipeElement crRootElement, IRecipeStructureModel recipeStructureModel,
			boolean withRootElement) {		
		// Undo suppression spans both marking and redraw. markAllControlRecipeElements nests its
		// own begin/end pair inside this one.
		recipeStructureModel.beginSuppressingUndoableEditEvents();
		if (withRootElement) {
			// The root's step is marked in the graph of the given structure model, not in a
			// parent's graph model.
			markRootElement(crRootElement, recipeStructureModel);
		}
		markAllControlRecipeElements(crRootElement);
		// Marking only sets icon attributes, so the redraw must come after it.
		redrawGraphOfRecipeElement(crRootElement);
		recipeStructureModel.endSuppressingUndoableEditEvents();
	}

	private static void markRootElement(IControlRecipeElement crRootElement,
			IRecipeStructureModel recipeStructureModel) {
		// Counts are refreshed before the marking reads the completion, activity and exception
		// state.
		crRootElement.updateCounts();
		ISFCGraphView graphView = recipeStructureModel.getGraphView();
		markRecipeElement(crRootElement, graphView.getModel());
		graphView.rebuild();
	}
	
	/**
	 * Redraws the complete graph held in the given {@link IRecipeElement recipeElement} and in all its children.
	 * @param parentElement the recipe element which graph shall be redrawn
	 */
	private static void redrawGraphOfRecipeElement(IControlRecipeElement parentElement) {
		ISFCGraphView graphView = parentElement.getGraphView();
		if (graphView == null) {
			// An element without a graph view ends the recursion. Its children are not redrawn.
			return; //no need to rebuild children
		}
		graphView.rebuild();

		// The double cast turns the raw child list into a typed one. Every child must be an
		// IControlRecipeElement.
		for (IControlRecipeElement childRecipeElement : (List<IControlRecipeElement>) (List) parentElement.getChildren()) {
			redrawGraphOfRecipeElement(childRecipeElement);
		}
	}

	/**
	 * Adjusts the visuals of all elements below the given element depending on completion or activity status of the
	 * recipe element. Draws the activity or completion status into its icon, a pending element holds the standard icon.
	 * Does not redraw the view.<br>
	 * Suppresses undoable edit events while marking so this will be ignored by Undo History.
	 * @param rootElement tree behind the graph with an instance of an executed control recipe.
	 * @see IControlRecipeElement#updateCounts()
	 */
	private static boolean markAllControlRecipeElements(IControlRecipeElement rootElement) {
		IRecipeStructureModel recipeStructureModel = rootElement.getRecipeStructureModel();
		recipeStructureModel.beginSuppressingUndoableEditEvents();
		List<IRecipeElement> elementChildren = (List<IRecipeElement>) (List) rootElement.getChildren();
		for (IRecipeElement child : elementChildren) {
			IControlRecipeElement childElement = (IControlRecipeElement) child;
			// Each child is marked in its parent's graph model before its own children are
			// visited.
			markRecipeElement(childElement);
			markAllControlRecipeElements(childElement);
		}
		recipeStructureModel.endSuppressingUndoableEditEvents();
		return true;
	}
	
	/**
	 * Marks an {@link IControlRecipeElement}'s step to indicate it is completed or currently active, does not set the 
	 * same icon on multiple changes. 
	 * @param controlRecipeElement recipe element belonging to an instantiated control recipe holding the given graph
	 * @return true if anything was changed
	 */
	private static boolean markRecipeElement(IControlRecipeElement controlRecipeElement) {
		controlRecipeElement.updateCounts();
		// The step lives in the parent's graph, so this needs a parent. Calls from
		// markAllControlRecipeElements always provide one.
		ISFCGraphModel graphModel = controlRecipeElement.getParent().getGraphModel();
		return markRecipeElement(controlRecipeElement, graphModel);
	}
	
	/**
	 * Marks an {@link IControlRecipeElement}'s step by setting the icon attribute in the graph model as an
	 * indicator that it is completed or currently active. Elements neither completed nor active stay untouched.
	 * @param recipeElement ControlRecipeElement an SFC marker shall be set for
	 * @param graphModel model of the graph holding the step of the recipe element 
	 * @return true if the icon was changed
	 */
	private static boolean markRecipeElement(IControlRecipeElement recipeElement, ISFCGraphModel graphModel) {
		//assume we have an SFC model
		ISFCStep stepInParent = recipeElement.getStepInParent();
		
		ImageIcon newIcon;
		boolean hasExceptions = recipeElement.hasExceptions();
		// Completion is checked before activity, so an element that is both completed and active
		// gets a completed icon.
		if (recipeElement.isCompleted()) {
			if(hasExceptions) {
				newIcon = IMAGE_STEP_COMPLETED_WITH_EXCEPTIONS;
			} else {
				newIcon = IMAGE_STEP_COMPLETED_NO_EXCEPTIONS;
			}
		} else if (recipeElement.isActive()) {
			if(hasExceptions) {
				newIcon = IMAGE_STEP_ACTIVE_WITH_EXCEPTIONS;
			} else {
				newIcon = IMAGE_STEP_ACTIVE_NO_EXCEPTIONS;
			}
		} else {
			// A pending element keeps whatever icon it already has. No icon is reset here.
			return false;
		}		
		
		ImageIcon oldIcon = (ImageIcon) graphModel.getAttribute(stepInParent, "icon");
		// The icon is always written, even when unchanged. Only the return value reflects whether
		// it changed.
		graphModel.setAttribute(stepInParent, "icon", newIcon);
		
		// newIcon is never null here. A missing old icon yields true.
		return !newIcon.equals(oldIcon);
	}
}
