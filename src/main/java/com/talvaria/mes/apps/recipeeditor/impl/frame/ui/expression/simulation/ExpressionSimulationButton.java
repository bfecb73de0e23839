/*
 * Opens the expression simulation dialog for the expression in the attached code editor, and stays
 * enabled only while that editor holds non-empty text that is not a Pnuts expression and has no
 * errors. The constructor wires a click listener that shows the dialog and a marker listener on
 * the editor that re-checks the enabled state later on the Swing event thread. destruct releases
 * the variable provider, detaches the marker listener and clears both final fields by reflection,
 * and wasDestructed reports this by testing the provider for null.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.jidesoft.marker.MarkerEvent;
import com.jidesoft.marker.MarkerListener;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IRDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorPnuts;
import com.talvaria.mes.apps.recipeeditor.impl.expression.simulation.IExpressionSimulationVariableProvider;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.RDExpressionCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class ExpressionSimulationButton extends JButton implements IDestructible
{
    private static final long serialVersionUID = 1L;
    private final RDExpressionCodeEditor codeEditor;
    
    /**
     * Built once from the expression context and handed to every dialog opened by this button;
     * once it is null, wasDestructed reports the button as destructed.
     */
    private final transient IExpressionSimulationVariableProvider variableProvider;
    /**
     * Kept so destruct can remove the same listener instance that was added to the editor.
     */
    private transient MarkerListener markerListener;

    public ExpressionSimulationButton(IRDExpressionContext expressionContext, RDExpressionCodeEditor expressionCodeEditor)
    {
        super(ExpressionSimulationLocalization.getMessage("Start_Button"));
        
        this.codeEditor = expressionCodeEditor;
        
        this.variableProvider = IExpressionSimulationVariableProvider.createExpressionSimulationVariableProvider(expressionContext);
        
        addDisplayDialogListener();
        // Runs once before any marker event arrives, so the initial enabled state matches the
        // editor's current content.
        updateSensitivity();
        addUpdateSensitivityListener();
    }

    private void addDisplayDialogListener()
    {
        addActionListener(new ActionListener()
        {            
            @Override
            public void actionPerformed(final ActionEvent event)
            {
                // The modifiers are passed on so displayDialog can tell whether Ctrl was held
                // during the click.
                displayDialog(event.getModifiers());
            }
        });
    }
    
    private void displayDialog(final int modifiers)
    {
        boolean showContexters = false;
        
        // in development mode, holding Ctrl while clicking shows the contexters
        if(AppConfigurationUtility.isDevelopmentMode())
        {
            showContexters = (modifiers & ActionEvent.CTRL_MASK) != 0;
        }
        
        String expressionString = codeEditor.getRawText();
        IRDExpressionLanguage language = codeEditor.getLanguage();
        // The editor instance is looked up from this button when it is clicked, not when it is
        // constructed.
        MESEditorSettings editorSettings = RDEditorInstance.getEditorInstance(this).getSettings();
        
        ExpressionSimulationDialog.displayDialog(expressionString, language, variableProvider, editorSettings, showContexters);
    }
    
    private void addUpdateSensitivityListener()
    {
        markerListener = new MarkerListener()
        {            
            @Override
            public void markerChanged(final MarkerEvent event)
            {
                updateSensitivityLater();
            }
        };
        
        codeEditor.addMarkerListener(markerListener);
    }
    
    private void updateSensitivityLater()
    {
        // The check is deferred to the event dispatch thread instead of running inside the marker
        // callback.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                updateSensitivity();
            }
        });
    }
    
    private void updateSensitivity()
    {
        boolean newState;
        String text = codeEditor.getText();
        
        // Empty or null text gives false, and so does any text the Pnuts check accepts, whatever
        // the editor's error state.
        newState = StringUtils.isNotEmpty(text) && !RDExpressionToPnutsTranslatorPnuts.isPnutsExpression(text);
        newState = newState && !codeEditor.hasErrors();
        
        this.setEnabled(newState);
    }

    @Override
    public void destruct()
    {
        // Makes repeated calls no-ops, because a second pass would call destruct on the
        // already-cleared provider.
        if(!wasDestructed())
        {
            variableProvider.destruct();
            // Clearing this field is what makes wasDestructed return true.
            ReflectionUtility.setFinalFieldValue(this, "variableProvider", null);
            
            // The listener is removed before the editor reference is cleared, because the removal
            // needs the editor.
            codeEditor.removeMarkerListener(markerListener);
            markerListener = null;
            ReflectionUtility.setFinalFieldValue(this, "codeEditor", null);
        }
    }

    public boolean wasDestructed()
    {
        return variableProvider == null;
    }
}
