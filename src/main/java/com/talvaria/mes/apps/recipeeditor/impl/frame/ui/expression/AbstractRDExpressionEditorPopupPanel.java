package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.language.RDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.expression.language.RDPnutsLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation.ExpressionSimulationButton;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.AbstractExpressionLanguageEditorPopupPanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base class for all popup panels for editing expressions in the
 * RecipeDesigner.
 *
 */
public abstract class AbstractRDExpressionEditorPopupPanel extends AbstractExpressionLanguageEditorPopupPanel {

    // | Interface Section |------------------------------------------------------

    /** interface section */

    /**
     * Serial version
     */
    private static final long serialVersionUID = 1L;

    /**
     * The field identifier for the lock of the expression language editor popup
     * panel
     */
    public static final String FOCUS_FIELD_LOCK_FLAG = "lockFlag";

    /**
     * The maximum length of the expression description and of the expression
     * text for DB storage.
     */
    private static final int MAX_DB_LENGTH = 1999;

    // | Transients Section |-----------------------------------------------------

    /** transients section */

    /**
     * The context to use
     */
    private final transient IRDExpressionContext expressionContext;

    /**
     * Listener to observe property changes of the code editor
     */
    private transient PropertyChangeListener codeEditorPropertyChangeListener;

    // | Constructor Method Section |---------------------------------------------

    /** constructor method section */

    /**
     * Constructor.
     *
     * @param isEditable
     *            Is this editor editable
     * @param theExpContext
     *            The expression context
     * @param helpIdSuffix
     *            Help ID suffix
     */
    public AbstractRDExpressionEditorPopupPanel(final boolean isEditable, final IRDExpressionContext theExpContext,
            final String helpIdSuffix) {

        // The title message id comes from the context's usage type, so theExpContext must be
        // non-null. Anything the super constructor calls sees expressionContext as null, because
        // it is assigned only afterwards.
        super(theExpContext.getExpressionUsageType().getTitleMsgId(), isEditable, helpIdSuffix);

        this.expressionContext = theExpContext;
    }

    // | Properties Section |-----------------------------------------------------

    /** properties section */

    // | Inheritance Section |----------------------------------------------------

    /** inheritance section */

    protected LanguageCodeEditor createCodeEditor() {
        RDExpressionCodeEditor codeEditor = createCodeEditor(expressionContext);
        // The listener is kept in a field so destruct can remove exactly this instance.
        codeEditorPropertyChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                observeCodeEditorPropertyChange(evt);
            }
        };
        codeEditor.addPropertyChangeListener(codeEditorPropertyChangeListener);
        return codeEditor;
    }

    /**
     * Creates the RecipeDesigner specific code editor.
     *
     * @param theExpressionContext
     *            The expression context to configure the underlying
     *            configuration model information
     * @return The newly created code editor
     */
    protected RDExpressionCodeEditor createCodeEditor(final IRDExpressionContext theExpressionContext) {
        return new RDExpressionCodeEditor(new RDExpressionLanguage(theExpressionContext),
                new RDPnutsLanguage(theExpressionContext));
    }

    /**
     * The button works on the same code editor and context that this panel uses.
     */
    protected ExpressionSimulationButton createExpressionSimulationButton() {
        return new ExpressionSimulationButton(expressionContext, getCodeEditor());
    }

    /**
     * The description and the expression text share the same 1999-character limit.
     */
    protected int getMaximumDescriptionLength() {
        return AbstractRDExpressionEditorPopupPanel.MAX_DB_LENGTH;
    }

    protected int getMaximumExpressionLength() {
        return AbstractRDExpressionEditorPopupPanel.MAX_DB_LENGTH;
    }

    /**
     * Observes changes to the {@link RDExpressionCodeEditor} since they might
     * impact the state of this popup panel.
     *
     * @param evt
     *            the property change event
     */
    protected void observeCodeEditorPropertyChange(final PropertyChangeEvent evt) {
        // Tree panel enablement depends on the language mode (see shallTreePanelsBeEnabled), so
        // only that property triggers a refresh.
        if (evt.getPropertyName().equals(RDExpressionCodeEditor.PROPERTY_LANGUAGE_MODE)) {
            updateEnabledStateOfTreePanels();
        }
    }

    /**
     * Tree panels stay disabled while the code is Pnuts, even when the base class would enable
     * them.
     */
    @Override
    protected boolean shallTreePanelsBeEnabled() {
        // normal language mode must be used
        return super.shallTreePanelsBeEnabled() && getCodeEditor().isNormalLanguageMode();
    }

    @Override
    protected RDExpressionCodeEditor getCodeEditor() {
        // The cast holds because createCodeEditor() builds an RDExpressionCodeEditor; a subclass
        // overriding that method must keep this type.
        return (RDExpressionCodeEditor) super.getCodeEditor();
    }

    @Override
    public void destruct() {
        if (!wasDestructed()) {
            // The listener is detached before super.destruct tears down the remaining panel state.
            getCodeEditor().removePropertyChangeListener(codeEditorPropertyChangeListener);
            codeEditorPropertyChangeListener = null;

            super.destruct();
        }
    }

    // | Implementation Section |-------------------------------------------------

    /** implementation section */

    /**
     * Set the initial focussed field
     *
     * @param focusField
     *            The field to set the focus to
     */
    public final void setInitialFocusField(final FocusField focusField) {
        // null falls back to the base class default focus instead of a named field.
        if (focusField == null) {
            // Default Focus
            setInitialFocusField((String) null);
        } else {
            // Special focus
            switch (focusField) {
                case EXPRESSION:
                    // These names identify the target components by name and must stay in step
                    // with the names the components are given.
                    setInitialFocusField("expressionCodeEditor");
                    break;
                case DESCRIPTION:
                    setInitialFocusField("expressionDescriptionTextArea");
                    break;
                case LOCKED:
                    setInitialFocusField(AbstractRDExpressionEditorPopupPanel.FOCUS_FIELD_LOCK_FLAG);
                    break;

                default:
                    // This is reached only when a FocusField constant is added without a matching
                    // case here.
                    throw new MESRuntimeException("unknown field " + focusField);
            }
        }
    }

    // | Helper Classes |---------------------------------------------------------

    /** helper classes */

    /**
     * Representation of fields that can gain the focus
     *
     */
    public enum FocusField {
        /**
         * The expression field
         */
        EXPRESSION,
        /**
         * The description field
         */
        DESCRIPTION,
        /**
         * The lock flag
         */
        LOCKED;
    }
}
