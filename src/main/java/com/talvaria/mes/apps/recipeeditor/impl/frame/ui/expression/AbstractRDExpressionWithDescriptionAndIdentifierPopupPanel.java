package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.AbstractExpressionLanguageEditorPopupPanel;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the base class for the RecipeDesigner used
 * {@link AbstractExpressionLanguageEditorPopupPanel} for expressions that
 * carry an identifier ({@link ExpressionWithDescriptionAndIdentifier}).
 * <p>
 * The main extension of this class compared to the
 * {@link AbstractExpressionLanguageEditorPopupPanel} is / are:
 * <ul>
 * <li>Provide an input field for manual entry of the expression identifier.</li>
 * </ul>
 */
public abstract class AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel
        extends AbstractRDExpressionEditorPopupPanel {

    // | Interface Section |------------------------------------------------------

    /** interface section */

    /**
     * UID
     */
    private static final long serialVersionUID = -5833572151476647338L;

    // | Statics Section |--------------------------------------------------------

    /** statics section */

    /**
     * The height of the identifier text field.
     */
    private static final int FIELD_HEIGHT = 21;

    /**
     * The preferred width of the identifier input field
     */
    public static final int IDENTIFIER_FIELD_WIDTH = 120;

    /**
     * The preferred dimension of the identifier text field
     */
    private static final Dimension IDENTIFIER_FIELD_DIMENSION = new Dimension(
            AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel.IDENTIFIER_FIELD_WIDTH, FIELD_HEIGHT);

    // | Transients Section |------------------------------------------------------

    /** transients section */

    /**
     * Text field that displays the expression identifier and allows editing.
     */
    private JTextField identifierTextField;

    /**
     * Panel that contains the {@link #identifierTextField}, so the text field
     * keeps its preferred size and further components can be added next to it.
     */
    private JPanel identifierTextFieldPanel;

    /**
     * The listener to observe changes to the document of the
     * {@link #identifierTextField}.
     */
    private DocumentChangeListener identifierChangeListener = new DocumentChangeListener();

    // | Constructor Method Section |---------------------------------------------

    /** constructor method section */

    /**
     * Creates a new instance and delegates all parameters to the super class.
     * The identifier input field is added when the UI is created.
     *
     * @param editable
     *            Is the editor editable
     * @param expressionContext
     *            The expression context
     * @param helpIdSuffix
     *            Help ID suffix
     */
    public AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel(final boolean editable,
            final IRDExpressionContext expressionContext, final String helpIdSuffix) {
        // The identifier field does not exist yet; it is built in createUI.
        super(editable, expressionContext, helpIdSuffix);
    }

    // | Inheritance Section |----------------------------------------------------

    /** inheritance section */

    /**
     * Adds a label and a text field for the expression identifier.
     * <p>
     * The method uses {@link #addPanelAboveDescriptionLabel(JComponent)} to
     * add the created container panel above the expression description field.
     *
     */
    @Override
    protected void createUI() {
        // super.createUI runs first so the description label exists before the identifier panel is
        // added above it.
        super.createUI();
        extendUIByIdentifier();
    }

    /**
     * Creates the panel with the label and the text field for the identifier
     * and adds it above the description label.
     */
    private void extendUIByIdentifier() {
        // -------------------------------------------------
        // label and text field for the identifier of the
        // expression
        JLabel identifierLabel = new JLabel(getLocalizedMessage("Identifier_Label", new Object[0]));
        createIdentifierTextField();
        // A FlowLayout with zero gaps keeps the field at its preferred 120x21 size and lets
        // addComponentNextToIdentifierTextField append items in the same row.
        identifierTextFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        identifierTextFieldPanel.add(identifierTextField);
        // There is a 6-pixel vertical gap between the label and the field row.
        JPanel identifierPanel = new JPanel(new BorderLayout(0, 6));
        identifierPanel.add(identifierLabel, BorderLayout.NORTH);
        identifierPanel.add(identifierTextFieldPanel, BorderLayout.CENTER);

        addPanelAboveDescriptionLabel(identifierPanel);
    }

    /**
     * Creates the text field for the expression identifier.
     */
    private void createIdentifierTextField() {
        identifierTextField = new JTextField();
        identifierTextField.setEditable(isIdentifierEditable());
        // The document is replaced before the listener is attached, so the listener sits on the
        // document actually in use. A listener added earlier would stay on the discarded document.
        identifierTextField.setDocument(new MaxLengthPlainDocument(20));
        identifierTextField.setPreferredSize(AbstractRDExpressionWithDescriptionAndIdentifierPopupPanel.IDENTIFIER_FIELD_DIMENSION);
        identifierTextField.setName("expressionIdentifierField");
        identifierTextField.getDocument().addDocumentListener(identifierChangeListener);
    }

    /**
     * Specifies if the identifier is editable.
     *
     * @return <code>true</code> if the identifier is editable
     */
    protected boolean isIdentifierEditable() {
        return isEditable();
    }

    /**
     * Adds the given component next to the identifier text field within the
     * same row. This method should be called instead of
     * <code>identifierTextFieldPanel.add(componentToAdd)</code> to keep the API
     * private.
     *
     * @param componentToAdd
     *            The component to add
     */
    protected final void addComponentNextToIdentifierTextField(final JComponent componentToAdd) {
        // This is only valid after createUI, because identifierTextFieldPanel is null before that.
        identifierTextFieldPanel.add(componentToAdd);
    }

    @Override
    protected void transferDataExchangeObjectToUI(final ExpressionWithDescription dataExchangeObject) {
        super.transferDataExchangeObjectToUI(dataExchangeObject);

        // Subclasses must only pass ExpressionWithDescriptionAndIdentifier objects here; a plain
        // ExpressionWithDescription makes this cast throw ClassCastException.
        ExpressionWithDescriptionAndIdentifier newData = (ExpressionWithDescriptionAndIdentifier) dataExchangeObject;

        // A null object clears the field to empty text.
        String text = "";
        if (newData != null) {
            // The identifier must be non-null, because its length is read below.
            text = newData.getIdentifier();
        }

        setIdentifier(text);
        // The caret goes to the end of the text; for example, after "ID7" it sits at offset 3.
        identifierTextField.setCaretPosition(text.length());
    }

    @Override
    protected ExpressionWithDescriptionAndIdentifier transferFromUIToDataExchangeObject() {
        ExpressionWithDescription superResult = super.transferFromUIToDataExchangeObject();
        // A null result from the base class stays null. Otherwise the identifier is attached
        // exactly as typed, which may be an empty string.
        return superResult != null ? new ExpressionWithDescriptionAndIdentifier(superResult, getIdentifier()) : null;
    }

    @Override
    protected void updateEnabledStateOfEditableChildComponents() {
        super.updateEnabledStateOfEditableChildComponents();
        // isIdentifierEditable is re-applied whenever the base class refreshes editable state, so
        // subclass overrides stay in effect.
        identifierTextField.setEditable(isIdentifierEditable());
    }

    // | Properties Section |-----------------------------------------------------

    /** properties section */

    private void setIdentifier(final String identifierText) {
        identifierTextField.setText(identifierText);
    }

    private String getIdentifier() {
        return identifierTextField.getText();
    }

    @Override
    public void destruct() {
        if (!wasDestructed()) {
            // super.destruct runs first; identifierTextField is still needed afterwards to detach
            // the listener.
            super.destruct();

            identifierTextField.getDocument().removeDocumentListener(identifierChangeListener);
            identifierTextField = null;
            identifierChangeListener = null;
        }
    }
}
