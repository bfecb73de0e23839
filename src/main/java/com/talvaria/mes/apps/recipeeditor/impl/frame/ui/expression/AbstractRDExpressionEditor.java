package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation.ExpressionSimulationButton;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialogResult;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for RecipeDesigner specific expression editors. These editors show a
 * {@link PopupPanelDialog} containing the expression editor popup panel.
 *
 */
public abstract class AbstractRDExpressionEditor implements IDestructible {

    // | Interface Section |------------------------------------------------------

    /** interface declaration section */

    private static final long serialVersionUID = 1L;

    /**
     * The window key for using it for window opening settings persistence
     */
    public static final String WINDOW_KEY = "expressionEditorDialog";

    // | Implementation Section |-------------------------------------------------

    /** implementation section */

    /** reference to the owner component */
    private Component parentComponent;

    /** the current expression content */
    private ExpressionWithDescription initialValue;

    /** editable flag */
    private final boolean editable;

    /** The expression context to use */
    private IRDExpressionContext expressionContext;

    /** reference to the {@link RDEditorInstance}. */
    private RDEditorInstance editor;

    /**
     * Representing the field the focus will lie on after the dialog opens. By
     * default the {@link FocusField#EXPRESSION} filed is focused.
     */
    private AbstractRDExpressionEditorPopupPanel.FocusField initialFocusField = AbstractRDExpressionEditorPopupPanel.FocusField.EXPRESSION;

    // | Constructor Method Section |---------------------------------------------

    /** Constructor method section */

    /**
     * Creates a new instance to be used by the given owner
     *
     * @param theOwner
     *            The owner of this dialog
     * @param initValue
     *            The initial value
     * @param isEditable
     *            Is this editor editable
     * @param theExpressionContext
     *            The expression context
     * @param theEditor
     *            The editor instance
     */
    public AbstractRDExpressionEditor(final Component theOwner,
            final ExpressionWithDescription initValue, final boolean isEditable,
            final IRDExpressionContext theExpressionContext,
            final RDEditorInstance theEditor) {

        // Only references are stored here; nothing is built until showEditor runs. theOwner must
        // be non-null: its orientation and window are read later, and a null owner makes
        // wasDestructed report true from the start.
        parentComponent = theOwner;

        initialValue = initValue;

        editable = isEditable;

        expressionContext = theExpressionContext;

        editor = theEditor;
    }

    // | Properties Section |-----------------------------------------------------

    /** Properties section */

    /**
     * Flag as to whether this editor is editable.
     *
     * @return <code>true</code> when the expression is editable
     */
    protected final boolean isEditable() {
        return editable;
    }

    /**
     * Sets the field that gets the focus when the dialog opens.
     *
     * @param focusField
     *            The field that has the focus
     */
    public void setInitialFocusField(final AbstractRDExpressionEditorPopupPanel.FocusField focusField) {
        this.initialFocusField = focusField;
    }

    // | Inheritance Section |----------------------------------------------------

    /** Inheritance section */

    /**
     * Shows this dialog. Blocks until the result is committed.
     *
     * @return the {@link ExpressionWithDescription} object
     */
    protected ExpressionWithDescription showEditor() {
        // create the pop up panel
        final AbstractRDExpressionEditorPopupPanel thePopupPanel = createPopupPanel(isEditable(), expressionContext);

        // set the initial value
        configurePopupPanel(thePopupPanel);

        // the dialog containing the popup
        final PopupPanelDialog thePopupPanelDialog = createDialogWithPopup(thePopupPanel);

        // Settings for the dialog containing the popup
        customizeDialogWithPopup(thePopupPanelDialog, thePopupPanel);

        // Store the editor instance in the components
        editor.storeEditorInstanceInComponent(thePopupPanel);
        // The editor instance is stored on both the panel and the dialog's root pane, so a lookup
        // starting from either component tree finds it.
        editor.storeEditorInstanceInComponent(thePopupPanelDialog.getRootPane());

        // Show the dialog and process the result
        final PopupPanelDialogResult theResult = SingletonProviderRecipeDesigner.getDialogSupport()
                .showDialog(thePopupPanelDialog, editor.getSettings(), AbstractRDExpressionEditor.WINDOW_KEY);

        // Remove the editor instance from the components
        editor.removeEditorInstanceFromComponent(thePopupPanel);
        // Removal runs only after showDialog has returned, which showEditor relies on to block
        // until the dialog is closed. Each store above has a matching removal here.
        editor.removeEditorInstanceFromComponent(thePopupPanelDialog.getRootPane());

        // Dispose the dialog
        thePopupPanelDialog.dispose();

        // The cast assumes the result object is an ExpressionWithDescription or null.
        return (ExpressionWithDescription) theResult.getResultObject();
    }

    /**
     * Creates the popup panel to edit the value. Concrete implementations
     * should create a subclass of {@link AbstractRDExpressionEditorPopupPanel}.
     *
     * @param isEditable
     *            Is this editor editable
     * @param theExpressionContext
     *            The expression context to access the inputs and outputs
     * @return the popup panel
     */
    protected abstract AbstractRDExpressionEditorPopupPanel createPopupPanel(final boolean isEditable,
            final IRDExpressionContext theExpressionContext);

    /**
     * Initializes the {@link PopupPanel} to be shown in this dialog.
     * Subclasses should override this method to do custom configuration of the
     * {@link PopupPanel} and call the super method.
     *
     * @param thePopupPanel
     *            The popup panel to configure
     */
    protected void configurePopupPanel(final AbstractRDExpressionEditorPopupPanel thePopupPanel) {
        // This runs before createDialogWithPopup in showEditor, so the dialog is built around a
        // panel that already holds the initial value.
        thePopupPanel.setSelectedObject(initialValue);
        // The panel takes the owner's orientation, left-to-right or right-to-left. This needs
        // parentComponent, so it must not run after destruct.
        thePopupPanel.setComponentOrientation(parentComponent.getComponentOrientation());
    }

    /**
     * Creates the dialog presenting the popup panel. Concrete implementations
     * should create a dialog fitting the nature of the pop up panel.
     *
     * @param popupPanel
     *            the pop up panel which shall be contained in the dialog
     * @return the created and configured dialog
     */
    protected PopupPanelDialog createDialogWithPopup(final AbstractRDExpressionEditorPopupPanel popupPanel) {
        // Subclasses override this to use a different dialog type. The default dialog adds the
        // expression simulation button.
        return AbstractRDExpressionEditor.createExpressionEditorPopupPanelDialog(parentComponent, popupPanel);

    }

    /**
     * Creates the dialog presenting the popup panel.
     *
     * @param parentComponent
     *            The component that will serve as a reference for placing the
     *            dialog
     * @param thePopupPanel
     *            The popup panel to configure
     * @return the created and configured dialog
     */
    public static PopupPanelDialog createExpressionEditorPopupPanelDialog(final Component parentComponent,
            final PopupPanel thePopupPanel) {
        // Find out window ancestor / owner of current node
        final Window windowForComponent = JideSwingUtilities.getWindowForComponent(parentComponent);
        // Create the dialog to show the popup
        PopupPanelDialog dialog;
        // A null panel title becomes an empty string, so the dialog is never given a null title.
        String title = StringUtils.defaultString(thePopupPanel.getTitle());
        // A Frame owner and a Dialog owner need different super constructors. Any owner window
        // that is not a Frame is cast to Dialog, so it must be one.
        if (windowForComponent instanceof Frame) {
            dialog = new RDExpressionEditorPopupPanelDialog((Frame) windowForComponent, title, thePopupPanel);
        } else {
            dialog = new RDExpressionEditorPopupPanelDialog((Dialog) windowForComponent, title, thePopupPanel);
        }

        return dialog;
    }

    /**
     * Configures the dialog itself.
     *
     * @param thePopupPanelDialog
     *            The dialog to configure
     * @param thePopupPanel
     *            The popup panel
     */
    protected void customizeDialogWithPopup(final PopupPanelDialog thePopupPanelDialog,
            final AbstractRDExpressionEditorPopupPanel thePopupPanel) {
        // The field the focus shall be set to
        thePopupPanel.setInitialFocusField(initialFocusField);

        // The orientation
        thePopupPanelDialog.setComponentOrientation(parentComponent.getComponentOrientation());
        // The default focus component is read after setInitialFocusField above, so it can reflect
        // the chosen focus field.
        thePopupPanelDialog.setInitFocusedComponent(thePopupPanel.getDefaultFocusComponent());

        // Allow resizing
        thePopupPanelDialog.setResizable(thePopupPanel.isResizable());

        // Handle editables of the context
        thePopupPanelDialog.setEditable(editable);
    }

    /**
     * This only drops references; the dialog itself is already disposed at the end of showEditor.
     * A second call does nothing because wasDestructed then reports true.
     */
    @Override
    public void destruct() {
        if (!wasDestructed()) {
            parentComponent = null;
            initialValue = null;
            expressionContext = null;
            editor = null;
        }
    }

    /**
     * Destructed state is keyed on parentComponent alone.
     */
    public boolean wasDestructed() {
        return parentComponent == null;
    }

    // | Helper Classes |---------------------------------------------------------

    /** helper classes */

    /**
     * Extension for the {@link PopupPanelDialog} to add the
     * {@link ExpressionSimulationButton}.
     *
     */
    private static class RDExpressionEditorPopupPanelDialog extends PopupPanelDialog {

        // | Interface Section |--------------------------------------------------

        /** interface section */

        /**
         * Serial version id
         */
        private static final long serialVersionUID = 1L;

        // | Transients Section |-----------------------------------------------------

        /** transients section */

        /**
         * Button to open the expression simulation dialog
         */
        private ExpressionSimulationButton expressionSimulationButton;

        // | Constructor Method Section |----------------------------------------------

        /** constructor method section */

        /**
         * Builds up a new dialog
         *
         * @param frame
         *            the parent frame instance
         * @param title
         *            the title of the dialog
         * @param popupPanelToShow
         *            The pop up panel to show
         */
        public RDExpressionEditorPopupPanelDialog(final Frame frame, final String title,
                final PopupPanel popupPanelToShow) {
            super(frame, title, true, popupPanelToShow);
        }

        /**
         * Builds up a new dialog
         *
         * @param dialog
         *            the parent dialog instance
         * @param title
         *            the title of the dialog
         * @param popupPanelToShow
         *            The pop up panel to show
         */
        public RDExpressionEditorPopupPanelDialog(final Dialog dialog, final String title,
                final PopupPanel popupPanelToShow) {
            // The flags are the same as in the Frame variant; only the owner type differs.
            super(dialog, title, true, popupPanelToShow);
        }

        // | Inheritance Section |-----------------------------------------------------

        /** inheritance section */

        @Override
        public ButtonPanel createButtonPanel() {
            // The simulation button is added only when the panel is an
            // AbstractRDExpressionEditorPopupPanel; other PopupPanel types get the plain button
            // panel.
            ButtonPanel buttonPanel = super.createButtonPanel();
            // Add the expression simulation button
            if (getPopupPanel() instanceof AbstractRDExpressionEditorPopupPanel) {
                expressionSimulationButton = ((AbstractRDExpressionEditorPopupPanel) getPopupPanel())
                        .createExpressionSimulationButton();
                // The button is placed at index 0 of the HELP group; the order string below fixes
                // how the groups are arranged.
                buttonPanel.addButton(expressionSimulationButton, "HELP", 0);
                // Define the buttons order
                buttonPanel.setButtonOrder("HACO");
            }

            return buttonPanel;
        }

        @Override
        public void dispose() {
            // The button stays null when no simulation button was created. Nulling it after
            // destruct makes a second dispose skip it.
            super.dispose();
            if (expressionSimulationButton != null) {
                expressionSimulationButton.destruct();
                expressionSimulationButton = null;
            }
        }
    }
}
