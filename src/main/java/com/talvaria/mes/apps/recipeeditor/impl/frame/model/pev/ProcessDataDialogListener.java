/*
 * Reacts to mouse presses on the process data buttons that decorate SFC steps in a control recipe
 * diagram. It opens the matching dialog or report for the step's control recipe element. The
 * button type, read from the decorator's renderer, selects runtime entities, process exceptions,
 * process outputs or a report. Reports are then chosen by the element's level and use the
 * structure model's object cache. Editor and structure model are held until destruct clears them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev.SFCProcessExceptionDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev.SFCProcessOutputDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev.SFCRuntimeEntitiesDialog;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.apps.recipeeditor.impl.report.pev.OperationReportHelper;
import com.talvaria.mes.apps.recipeeditor.impl.report.pev.PhaseReportHelper;
import com.talvaria.mes.apps.recipeeditor.impl.report.pev.UnitProcedureReportHelper;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.IProcessDataDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.event.MouseEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Invokes the process data dialogs
 */
public class ProcessDataDialogListener implements IDecoratorEventListener, IDestructible {
    private static final Log LOGGER = LogFactory.getLog(ProcessDataDialogListener.class);
    /**
     * Null after destruct; wasDestructed tests only this field.
     */
    private RDEditorInstance editor;
    /**
     * Supplies the object cache for reports; cleared together with the editor in destruct.
     */
    private IControlRecipeStructureModel controlRecipeStructureModel;

    /**
     * Constructs listener for the given editor instance
     *
     * @param theEditor {@link RDEditorInstance} to handle events for
     * @param recipeStructureModel The model of the underlying control recipe
     */
    public ProcessDataDialogListener(final RDEditorInstance theEditor,
                                     IControlRecipeStructureModel recipeStructureModel) {
        this.editor = theEditor;
        this.controlRecipeStructureModel = recipeStructureModel;
    }

    @Override
    public void observeDecoratorMouseEvent(final DecoratorMouseEvent decoratorMouseEvent) {
        // only mouse presses are handled
        final int eventId = decoratorMouseEvent.getID();
        // Releases, clicks and other mouse events return here without being consumed, so other
        // listeners still see them.
        if (eventId != MouseEvent.MOUSE_PRESSED) {
            return;
        }

        // the decorator must have a process data renderer
        final IDecorator decorator = decoratorMouseEvent.getDecorator();
        // The renderer must be a process data renderer; its type decides which dialog opens.
        final IProcessDataDecoratorRenderer decoratorRenderer = MesClassUtility.checkClass(decorator.getRenderer(), IProcessDataDecoratorRenderer.class);

        // the decorated cell must be a step
        final Object targetCell = decoratorMouseEvent.getDecoratedCell();
        final ISFCStep step = MesClassUtility.checkClass(targetCell, ISFCStep.class);
        LOGGER.debug("decorator: " + decorator + " / " + decoratorMouseEvent + " / " + targetCell);

        // check what button type has been clicked:
        final IProcessDataDecoratorRenderer.ProcessDataButtonDataType dataType = decoratorRenderer.getType();
        // The step's recipe element is found through the graph the event came from and is expected
        // to be a control recipe element.
        final IControlRecipeElement recipeElementInCell = MesClassUtility
                .checkClass(SFCEditorUtility.getRecipeElement(decoratorMouseEvent.getJGraph(),
                        step),
                        IControlRecipeElement.class);

        // Switching on a null type would throw NullPointerException. Every press that reaches this
        // switch is consumed afterwards, even when the type is unsupported and only logged.
        switch (dataType) {
            case RUNTIME_ENTITIES:
                SFCRuntimeEntitiesDialog.showRuntimeEntitiesTableDialog(recipeElementInCell, this.editor);
                break;
            case PROCESS_EXCEPTIONS:
                SFCProcessExceptionDialog.showExceptionTableDialog(recipeElementInCell, this.editor);
                break;
            case PROCESS_OUTPUTS:
                SFCProcessOutputDialog.showOutputTableDialog(recipeElementInCell, this.editor);
                break;
            case PROCESS_REPORT:
                // dataType is passed only so it can appear in the error message for an unsupported
                // level.
                printReport(dataType, recipeElementInCell);
                break;
            default:
                LOGGER.error("Unsupported IProcessDataDecoratorRenderer: " + dataType);
                break;
        }

        // eat it
        decoratorMouseEvent.consume();
    }

    /**
     * Creates and opens the report in a document viewer
     *
     * @param dataType      The DataType of the icon
     * @param recipeElement The element to print
     */
    private void printReport(IProcessDataDecoratorRenderer.ProcessDataButtonDataType dataType,
                             IRecipeElement recipeElement) {
        // Read from the structure model passed in the constructor, so this fails after destruct
        // has cleared it.
        IObjectCache devCache = controlRecipeStructureModel.getObjectCache();
        // Only phases, operations and unit procedures have reports; any other level is logged, and
        // the message names the button type, not the level.
        switch (recipeElement.getLevel()) {
            case PHASE:
                PhaseReportHelper.printPhaseReport(recipeElement,
                        this.editor,
                        devCache);
                break;
            case OPERATION:
                OperationReportHelper.printOperationReport(recipeElement,
                        this.editor,
                        devCache);
                break;
            case UNIT_PROCEDURE:
                UnitProcedureReportHelper.printUnitProcedureReport(recipeElement,
                        this.editor,
                        devCache);
                break;
            default:
                LOGGER.error("Unsupported level for recipe element report: " + dataType);
                break;
        }
    }

    @Override
    public void destruct() {
        // Drops the references so the editor and model are no longer held by this listener.
        this.editor = null;
        this.controlRecipeStructureModel = null;
    }

    public boolean wasDestructed() {
        // Based on the editor field alone, which destruct sets to null.
        return this.editor == null;
    }
}
