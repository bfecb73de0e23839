/*
 * Provides an abstract popup editor panel for an expression plus a free-text description, meant to
 * be used as a grid cell editor. The Swing components are built lazily by buildUIIfNecessary,
 * which the first of addNotify, setSelectedObject, setEditable, setInitialFocusField or
 * addPanelAboveDescriptionLabel triggers. The incoming ExpressionWithDescription is stored in the
 * superclass and copied into the components, while getSelectedObject always builds a new one from
 * the current text. A single listener on both documents turns every edit into an
 * item-state-changed event. Removing the panel from its parent destructs it, and both isUICreated
 * and wasDestructed are decided by whether codeEditor is null.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor;

import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.DocumentListenerAdapter;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageElementsTreePanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageFunctionsTreePanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageOperatorsTreePanel;
import com.talvaria.mes.clientfw.docking.ifc.help.ContextHelpButtonForDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses supply the concrete code editor and the length limits for expression and description,
 * and inherit layout, focus, editability and value transfer.
 */
public abstract class AbstractExpressionLanguageEditorPopupPanel extends MESCellEditorPopupPanel implements IHelpURLProvider,
        IDestructible, EditorStyleSupport {
    /**
     * These names serve two purposes: they are set as component names, and they are the keys that
     * selectDefaultFocusComponent accepts.
     */
    public static final String FOCUS_FIELD_EXPRESSION_CODE_EDITOR = "expressionCodeEditor";
    public static final String FOCUS_FIELD_DESCRIPTION_TEXT_AREA = "expressionDescriptionTextArea";

    private static final long serialVersionUID = 1L;
    /**
     * The help link id is this base plus the constructor suffix, so the suffix "Rule" gives
     * "ExpressionEditorRule".
     */
    private static final String HELP_LINK_ID_BASE = "ExpressionEditor";

    protected static final int DEFAULT_GAP = 6;

    /**
     * This one flag drives whether the code editor and description are editable, whether the tree
     * panels are enabled, and whether a default focus component is set.
     */
    private boolean editable;
    private String initialFocusField = FOCUS_FIELD_EXPRESSION_CODE_EDITOR;

    /**
     * One instance is registered on both the description and the code editor documents, so an edit
     * in either fires the same change event.
     */
    private transient DocumentChangeListener documentChangeListener = new DocumentChangeListener();
    private LanguageCodeEditor codeEditor;
    private LanguageElementsTreePanel operatorsPanel;
    private LanguageElementsTreePanel functionsPanel;
    private JTextArea descriptionTextArea;
    private JPanel descriptionLabelPanel;

    private final String helpLinkId;

    /**
     * Keys get the "EditorPanel_" prefix, so "Description_Label" is looked up as
     * "EditorPanel_Description_Label".
     */
    protected static String getLocalizedMessage(String msgID, Object... args) {
        return ExpressionResources.getLocalizedMessage("EditorPanel_" + msgID, args);
    }

    /**
     * Only validates arguments and sets the title; no child components exist yet. A titleMessageId
     * of "Foo" resolves the title key "EditorPanel_Foo_Title", and an empty suffix is allowed
     * while null is rejected.
     */
    public AbstractExpressionLanguageEditorPopupPanel(String titleMessageId, boolean isEditable, String helpLinkIdSuffix) {
        super(new BorderLayout());
        if (StringUtils.isEmpty(titleMessageId))
            throw new IllegalArgumentException("titleMessageId must not be empty");
        if (helpLinkIdSuffix == null)
            throw new IllegalArgumentException("helpLinkIdSuffix must not be null");

        editable = isEditable;

        helpLinkId = HELP_LINK_ID_BASE + helpLinkIdSuffix;

        setTitle(getLocalizedMessage(titleMessageId + "_Title"));

        setResizable(true);
    }

    /**
     * createUI must run before initializeUI because initializeUI writes into and focuses
     * components that createUI builds. Calls after that are no-ops.
     */
    protected void buildUIIfNecessary() {
        if (!isUICreated()) {
            // construct and layout
            createUI();

            // initialize data + focus
            initializeUI();
        }
    }

    protected boolean isUICreated() {
        return (codeEditor != null);
    }

    /**
     * The code editor has to exist before createCodingPane runs, because that step configures it
     * and hands it to both tree panels.
     */
    protected void createUI() {
        codeEditor = createCodeEditor();

        JPanel panel = createDescriptionPanel();
        JideSplitPane pane = createCodingPane();

        add(panel, BorderLayout.NORTH);
        add(pane, BorderLayout.CENTER);
    }

    protected abstract LanguageCodeEditor createCodeEditor(); // subclass shall create the instance

    private JPanel createDescriptionPanel() {
        // create components
        JLabel label = new JLabel();
        label.setText(getLocalizedMessage("Description_Label"));

        // Three visible rows; the zero column count leaves the width to the layout.
        descriptionTextArea = new JTextArea(3, 0);
        descriptionTextArea.setName(FOCUS_FIELD_DESCRIPTION_TEXT_AREA);
        descriptionTextArea.setEditable(isEditable());
        // The document is replaced before the listener is added, so the listener sits on the
        // length-limited document that is actually used.
        descriptionTextArea.setDocument(new MaxLengthPlainDocument(getMaximumDescriptionLength()));
        descriptionTextArea.getDocument().addDocumentListener(documentChangeListener);

        JScrollPane pane = new JScrollPane(descriptionTextArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // create layout
        JPanel panel = new JPanel(new BorderLayout(0, DEFAULT_GAP));

        descriptionLabelPanel = new JPanel(new BorderLayout(0, DEFAULT_GAP));
        descriptionLabelPanel.add(label, BorderLayout.SOUTH);

        // The help button destructs itself when it is removed from its parent and installs help in
        // the dialog's components.
        ContextHelpButtonForDialogs dialogs = new ContextHelpButtonForDialogs(this);
        dialogs.setDestructWhenRemovedFromParent(true);
        dialogs.setInstallHelpInDialogComponents(true);

        JPanel helpButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        helpButtonPanel.add(dialogs);

        JPanel headerPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
        headerPanel.add(descriptionLabelPanel, BorderLayout.WEST);
        headerPanel.add(helpButtonPanel, BorderLayout.EAST);

        panel.add(headerPanel, BorderLayout.NORTH);
        panel.add(pane, BorderLayout.CENTER);
        return panel;
    }

    protected abstract int getMaximumDescriptionLength();

    /**
     * The code editor takes the left part and the operator/function trees the right part, split
     * initially at 75% to 25%.
     */
    private JideSplitPane createCodingPane() {
        JPanel panel = createCodeEditorPanel();
        JideSplitPane treesPane = createPaneWithFunctionsAndOperatorsTrees();

        JideSplitPane codingPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        codingPane.setOneTouchExpandable(true);
        codingPane.setContinuousLayout(true);
        codingPane.setShowGripper(true);
        codingPane.setDragResizable(true);
        codingPane.setProportionalLayout(true);

        // VARY lets the editor side absorb size changes, while FLEXIBLE lets the tree side be
        // resized by the user.
        codingPane.add(panel, JideBoxLayout.VARY);
        codingPane.add(treesPane, JideBoxLayout.FLEXIBLE);
        codingPane.setProportions(new double[] { 0.75 });
        codingPane.setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP, 0, 0, 0));
        return codingPane;
    }

    private JPanel createCodeEditorPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        configureCodeEditor();

        panel.add(codeEditor, BorderLayout.CENTER);
        // The marker area sits beside the editor on the line-end side, which follows component
        // orientation.
        panel.add(new MarkerArea(codeEditor), BorderLayout.AFTER_LINE_ENDS);
        return panel;
    }

    private void configureCodeEditor() {
        codeEditor.setName(FOCUS_FIELD_EXPRESSION_CODE_EDITOR);
        codeEditor.setEditable(isEditable());

        codeEditor.getDocument().addDocumentListener(documentChangeListener);
        // A filter that is already installed would be silently replaced by setDocumentFilter, so
        // that case fails loudly instead.
        if (codeEditor.getDocument().getDocumentFilter() != null) {
            throw new MESRuntimeException("filter is not null");
        }
        codeEditor.getDocument().setDocumentFilter(new ExpressionLengthLimiter(getMaximumExpressionLength()));
    }

    protected abstract int getMaximumExpressionLength();

    /**
     * Both tree panels are built around the same code editor and must be initialized before they
     * are laid out.
     */
    private JideSplitPane createPaneWithFunctionsAndOperatorsTrees() {
        operatorsPanel = new LanguageOperatorsTreePanel(codeEditor);
        operatorsPanel.initialize();

        functionsPanel = new LanguageFunctionsTreePanel(codeEditor);
        functionsPanel.initialize();

        // Enabled state is applied as soon as the trees exist, so they match the editable flag
        // even before initializeUI runs.
        updateEnabledStateOfTreePanels();

        JideSplitPane pane = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
        pane.setOneTouchExpandable(true);
        pane.setContinuousLayout(true);
        pane.setShowGripper(true);
        pane.setDragResizable(true);
        pane.setProportionalLayout(true);

        pane.add(operatorsPanel, JideBoxLayout.FLEXIBLE);
        pane.add(functionsPanel, JideBoxLayout.FLEXIBLE);
        pane.setProportions(new double[] { 0.5 });

        return pane;
    }

    protected LanguageCodeEditor getCodeEditor() {
        return codeEditor;
    }

    protected JTextArea getDescriptionTextArea() {
        return descriptionTextArea;
    }

    /**
     * Data is loaded first, then editability is applied, then focus is chosen, because focus
     * selection depends on the editable flag.
     */
    protected void initializeUI() {
        // setup data in UI
        transferDataExchangeObjectToUI(getCurrentDataExchangeObject());

        // update state
        updateEnabledStateOfEditableChildComponents();

        // set default focus
        updateDefaultFocusComponent();
    }

    protected void updateEnabledStateOfEditableChildComponents() {
        codeEditor.setEditable(isEditable());
        descriptionTextArea.setEditable(isEditable());

        updateEnabledStateOfTreePanels();
    }

    protected void updateEnabledStateOfTreePanels() {
        boolean shallTreePanelsBeEnabled = shallTreePanelsBeEnabled();
        functionsPanel.setEnabled(shallTreePanelsBeEnabled);

        operatorsPanel.setEnabled(shallTreePanelsBeEnabled);
    }

    /**
     * This is a hook so subclasses can enable the trees independently of editability. By default
     * it follows isEditable.
     */
    protected boolean shallTreePanelsBeEnabled() {
        return isEditable();
    }

    private void updateDefaultFocusComponent() {
        selectDefaultFocusComponent(initialFocusField);
    }

    /**
     * A read-only panel or a null field clears the default focus component, and any name other
     * than the two constants throws.
     */
    protected void selectDefaultFocusComponent(String fieldToFocus) {
        if (!isEditable() || (fieldToFocus == null))
            setDefaultFocusComponent(null);
        else {
            switch (fieldToFocus) {
            case FOCUS_FIELD_EXPRESSION_CODE_EDITOR:
                setDefaultFocusComponent(codeEditor);
                break;
            case FOCUS_FIELD_DESCRIPTION_TEXT_AREA:
                setDefaultFocusComponent(descriptionTextArea);
                break;
            default:
                throw new MESRuntimeException("unknown field " + fieldToFocus);
            }
        }
    }

    /**
     * The UI is built first so the named field resolves to a real component when focus is applied.
     */
    public void setInitialFocusField(String focusField) {
        buildUIIfNecessary();

        initialFocusField = focusField;
        updateDefaultFocusComponent();
    }

    public final void setSelectedObject(Object selectedObject) {
        setSelectedObject(selectedObject, true);
    }

    @Override
    public final void setSelectedObject(Object selectedObject, boolean fireEvent) {
        super.setSelectedObject(selectedObject, false);
        buildUIIfNecessary();
        // A selected object that is not an ExpressionWithDescription fails here with a
        // ClassCastException.
        transferDataExchangeObjectToUI((ExpressionWithDescription)selectedObject);
    }

    private ExpressionWithDescription getCurrentDataExchangeObject() {
        return (ExpressionWithDescription)super.getSelectedObject();
    }

    @Override
    public final Object getSelectedObject() {
        // Before the first build codeEditor is also null, so this returns null until the UI exists
        // as well as after destruct.
        if (wasDestructed())
            return null;

        buildUIIfNecessary();
        return transferFromUIToDataExchangeObject();
    }

    /**
     * Each event carries a newly built ExpressionWithDescription taken from the current editor and
     * description text.
     */
    protected void observeContentsChanged() {
        fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedObject(), 0));
    }

    /**
     * A null value clears both fields. The expression caret goes to the start and the description
     * caret to the end, so an empty description puts it at 0.
     */
    protected void transferDataExchangeObjectToUI(ExpressionWithDescription expressionWithDescription) {
        String expression;
        String description;
        if (expressionWithDescription != null) {
            expression = expressionWithDescription.getExpression();
            description = expressionWithDescription.getDescription();
        } else {
            expression = "";
            description = "";
        }

        getCodeEditor().setText(expression);
        getCodeEditor().setCaretPosition(0);

        getDescriptionTextArea().setText(description);
        getDescriptionTextArea().setCaretPosition(description.length());
    }

    /**
     * The result reflects the live text, not the object originally passed to setSelectedObject.
     */
    protected ExpressionWithDescription transferFromUIToDataExchangeObject() {
        return new ExpressionWithDescription(getCodeEditor().getText(), getDescriptionTextArea().getText());
    }

    /**
     * The UI is built when the panel joins a displayable hierarchy, if nothing built it earlier.
     */
    @Override
    public void addNotify() {
        super.addNotify();

        buildUIIfNecessary();
    }

    @Override
    public final void removeNotify() {
        super.removeNotify();

        destruct();
    }

    /**
     * The component goes above the description label inside the header's label panel, which is why
     * the UI must be built first.
     */
    protected void addPanelAboveDescriptionLabel(JComponent extensionAboveDescription) {
        buildUIIfNecessary();
        descriptionLabelPanel.add(extensionAboveDescription, BorderLayout.NORTH);
    }

    protected final boolean isEditable() {
        return editable;
    }

    /**
     * The flag is stored before the UI is built, so a first build already uses the new value. The
     * update calls then reapply it to the components.
     */
    protected void setEditable(boolean isEditable) {
        editable = isEditable;

        buildUIIfNecessary();
        updateEnabledStateOfEditableChildComponents();
        updateDefaultFocusComponent();
    }

    /**
     * Only the normal, editable and read-only styles are reported as supported.
     */
    public boolean isEditorStyleSupported(int editorStyle) {
        return ((editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL) || (editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE) || (editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY));
    }

    /**
     * Only the read-only style makes the panel non-editable; any other value, including the normal
     * style, makes it editable.
     */
    public void setEditorStyle(int editorStyle) {
        boolean isEditable = true;

        if (editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY)
            isEditable = false;

        setEditable(isEditable);
    }

    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
    }

    // -------------------------------------------------------------------------------------------
    // IDestructible implementation
    // -------------------------------------------------------------------------------------------

    public boolean wasDestructed() {
        return (codeEditor == null);
    }

    @Override
    public void destruct() {
        // The guard makes repeated calls harmless. Each component's resources are released before
        // its field is nulled.
        if (!wasDestructed()) {
            MESHelpUtil.uninstallHelpInHelpProviderDescendants(this, false);

            // The length filter is removed before the code editor is destructed.
            codeEditor.getDocument().setDocumentFilter(null);
            codeEditor.destruct();
            codeEditor = null;

            descriptionTextArea.getDocument().removeDocumentListener(documentChangeListener);
            descriptionTextArea = null;

            descriptionLabelPanel = null;

            operatorsPanel.destruct();
            operatorsPanel = null;

            functionsPanel.destruct();
            functionsPanel = null;

            documentChangeListener = null;
        }
    }

    // -------------------------------------------------------------------------------------------
    // inner classes
    // -------------------------------------------------------------------------------------------

    protected class DocumentChangeListener extends DocumentListenerAdapter {
        public DocumentChangeListener() {
        }

        @Override
        protected void observeDocumentChanged(DocumentEvent e) {
            observeContentsChanged();
        }
    }

    /**
     * Limits how much text inserts can add to the code editor. In overwrite mode, text passes
     * through unchanged.
     */
    protected class ExpressionLengthLimiter extends DocumentFilter {
        private final int maximumLength;

        public ExpressionLengthLimiter(int limit) {
            maximumLength = limit;
        }

        @Override
        public void insertString(FilterBypass fb, int offset, String textToInsert, AttributeSet attr) throws BadLocationException {
            String s;
            // Outside overwrite mode, MaxLengthPlainDocument.calculateTextToInsert decides how
            // much of the inserted text to keep, using the editor's current text and the maximum
            // length.
            if (codeEditor.isOverwriteEnabled()) {
                s = textToInsert;
            } else {
                s = MaxLengthPlainDocument.calculateTextToInsert(codeEditor.getText(), maximumLength, textToInsert);
            }
            super.insertString(fb, offset, s, attr);
        }
    }
}
