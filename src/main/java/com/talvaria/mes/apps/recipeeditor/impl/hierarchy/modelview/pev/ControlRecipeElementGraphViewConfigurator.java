/*
 * Installs decorators for regular steps of a control recipe on an SFC graph view.
 * installDecorators adds four buttons (runtime entities, process exceptions, process outputs and
 * report) and then the inherited capabilities marker with false. Each button goes through
 * addProcessDataButtonRenderer, which places it at a fixed x offset and a shared y offset of 61
 * and attaches it only to ISFCRegularStep views. Each renderer is created new with the same string
 * that becomes its decorator ID.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.pev;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.AbstractDefaultButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.ProcessExceptionButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.ProcessOutputButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.RecipeEntityReportButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.RuntimeEntitiesButtonRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Point;

/**
 * Installs decorators for {@link ISFCRegularStep}'s 
 * of control recipe.
 *
 */
public class ControlRecipeElementGraphViewConfigurator extends RecipeElementGraphViewConfigurator.AbstractRecipeElementGraphViewDecoratorInstaller {

	/**
	 * Each ID is used twice: as the decorator key in the graph view and as the constructor
	 * argument of its renderer.
	 */
	private static final String DECORATOR_ID_RUNTIME_ENTITIES = "RuntimeEntities"; 
	private static final String DECORATOR_ID_PROCESS_EXCEPTIONS = "ProcessExceptions";
	private static final String DECORATOR_ID_PROCESS_OUTPUTS = "ProcessOutputs";
	private static final String DECORATOR_ID_REPORT = "Report";
	
	/**
	 * X offsets of the buttons: exceptions, outputs and report are spaced 33 apart (117, 150,
	 * 183), while runtime entities sits further left at 41.
	 */
	private static final int POSITION_X_RUNTIME_ENTITIES_BUTTON = 41; 
	private static final int POSITION_X_EXCEPTIONS_BUTTON = 117;
	private static final int POSITION_X_PROCESS_OUTPUTS_BUTTON = 150;
	private static final int POSITION_X_REPORT_BUTTON = 183;
		
	/**
	 * @param theLevelOfSteps {@link HierarchyLevel} of steps for which this configurator is applied.
	 */
	public ControlRecipeElementGraphViewConfigurator(HierarchyLevel theLevelOfSteps) {
		super(theLevelOfSteps);
	}

	@Override
	public void installDecorators(ISFCGraphView graphView) {
		addRuntimeEntitiesButtonRenderer(graphView);
		addProcessExceptionsButtonRenderer(graphView);
		addProcessOutputsButtonRenderer(graphView);
		addReportButtonRenderer(graphView);
		
		// Added after the four buttons; the false flag is passed unchanged to the inherited
		// helper.
		addCapabilitiesMarker(graphView, false);		
	}

	private static void addProcessDataButtonRenderer(
			ISFCGraphView graphView,
			AbstractDefaultButtonRenderer processDataDecoratorRenderer,
			int offsetX,
			String decoratorID) {
		// Every button uses this y offset, so all four sit in one row; only the x offset differs.
		int offsetY = 61;
		
		Point position = new Point(offsetX, offsetY);
		Class<?> attachedToModelViewClass = ISFCRegularStep.class;
		
		// The decorator's size is taken from the renderer itself, so each button keeps its
		// renderer's preferred dimensions.
		graphView.addDecorator(
				decoratorID, 
				position, 
				processDataDecoratorRenderer.getSize(),
				processDataDecoratorRenderer, 
				attachedToModelViewClass);
	}

	private static void addRuntimeEntitiesButtonRenderer(ISFCGraphView graphView) {
		// For example, the runtime entities button ends up at (41, 61) under the ID
		// "RuntimeEntities".
		addProcessDataButtonRenderer(graphView, new RuntimeEntitiesButtonRenderer(DECORATOR_ID_RUNTIME_ENTITIES), POSITION_X_RUNTIME_ENTITIES_BUTTON, DECORATOR_ID_RUNTIME_ENTITIES);
	}
	
	private static void addProcessExceptionsButtonRenderer(ISFCGraphView graphView) {
		addProcessDataButtonRenderer(graphView, new ProcessExceptionButtonRenderer(DECORATOR_ID_PROCESS_EXCEPTIONS), POSITION_X_EXCEPTIONS_BUTTON, DECORATOR_ID_PROCESS_EXCEPTIONS);
	}
	
	private static void addProcessOutputsButtonRenderer(ISFCGraphView graphView) {
		addProcessDataButtonRenderer(graphView, new ProcessOutputButtonRenderer(DECORATOR_ID_PROCESS_OUTPUTS), POSITION_X_PROCESS_OUTPUTS_BUTTON, DECORATOR_ID_PROCESS_OUTPUTS);
	}
	
	private static void addReportButtonRenderer(ISFCGraphView graphView) {
		addProcessDataButtonRenderer(graphView, new RecipeEntityReportButtonRenderer(DECORATOR_ID_REPORT), POSITION_X_REPORT_BUTTON, DECORATOR_ID_REPORT);
	}
}
