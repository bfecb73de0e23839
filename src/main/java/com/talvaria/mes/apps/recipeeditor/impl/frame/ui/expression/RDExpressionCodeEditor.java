package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerListener;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IRDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorPnuts;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints.IntelliHintsControllerForRDExpressionCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.DocumentListenerAdapter;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.event.DocumentEvent;

import org.apache.commons.lang3.Range;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The {@link RDExpressionCodeEditor} represents an expression editor.
 * <p>
 * It is an extension of the {@link LanguageCodeEditor}. It adds custom
 * {@link #setLanguage(IRDExpressionLanguage) languages}, RecipeDesigner
 * specific styles for highlighting, an
 * {@link IntelliHintsControllerForRDExpressionCodeEditor intelliHints}
 * controller and tooltips for output references.
 * <p>
 * If the code currently is a Pnuts expression, the pnuts language is
 * automatically set so that syntax highlighting for pnuts scripts is enabled.
 * <p>
 * The {@code Language Mode} is used to change the behavior of some elements
 * like the tree panels of the popup dialog. Observers are notified of changes
 * by the {@link #PROPERTY_LANGUAGE_MODE} property.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class RDExpressionCodeEditor extends LanguageCodeEditor<IRDExpressionLanguage> implements IDestructible, IHelpURLProvider {
    /** AUTO-GENERATED */
    private static final long serialVersionUID = 8030106663904025207L;

    /** Logger. */
    private static final Log LOGGER = LogFactory.getLog(RDExpressionCodeEditor.class);

    /**
     * The name of the property that represents the {@link #getLanguageMode()
     * language mode} of this {@link RDExpressionCodeEditor}.
     */
    public static final String PROPERTY_LANGUAGE_MODE = "languageMode";

    /**
     * The intellihints controller responsible for showing possible proposals
     * depending on the expression language and the current expression.
     */
    private transient IntelliHintsControllerForRDExpressionCodeEditor intelliHints;

    /** The current language mode */
    private LanguageMode languageMode = LanguageMode.NORMAL;

    /** The expression language to start with */
    private final transient IRDExpressionLanguage expressionLanguage;

    /**
     * The Pnuts Language to use for any third party expression (for now pnuts
     * is the only supported one).
     * <p>
     * {@code null} if no concrete Pnuts language has been specified during
     * construction. Functionality involving functionality depending on this
     * {@link #pnutsLanguage} should be able to handle {@code null} and simply
     * must do nothing.
     */
    private final transient IRDExpressionLanguage pnutsLanguage;

    /**
     * The document listener used to detect if a Pnuts expression is in place
     * and switch the underling language of the code editor to the Pnuts
     * customized language in that case to enable syntax highlighting for third
     * party expressions.
     */
    private transient RDExpressionCodeEditor.PnutsCodeMarkerListener pnutsCodeMarkerListener = new PnutsCodeMarkerListener();

    /**
     * The color used for conditional branching rule keywords.
     */
    private static final Color CONDITIONAL_RULE_KEYWORD_COLOR = new Color(233, 81, 7);

    static {
        // This runs once when the class loads and changes the shared JIDE default style schema. It
        // therefore affects every editor using those defaults, not only instances of this class.
        addStyleSchemes();
    }

    // | Constructor Method Section |---------------------------------------------

    /** constructor method section */

    /**
     * Creates a new code editor bound to the standard RecipeDesigner custom
     * expression language without scripting support.
     *
     * @param expressionLanguage
     *            The standard RecipeDesigner custom expression language
     */
    public RDExpressionCodeEditor(final IRDExpressionLanguage expressionLanguage) {
        // Without a Pnuts language no document listener is installed, so the mode stays NORMAL.
        this(expressionLanguage, null);
    }

    /**
     * Creates a new code editor bound to the standard RecipeDesigner custom
     * expression language and the RecipeDesigner specific PNUTS language for
     * syntax checking, syntax highlighting, etc.
     *
     * @param expressionLanguage
     *            The standard RecipeDesigner custom expression language
     * @param pnutsLegacyLanguage
     *            The language customized for marking and better syntax
     *            highlighting of RecipeDesigner specific elements inside PNUTS
     *            code. If <code>null</code> then no third party code support is
     *            added to the underlying expression Language.
     */
    public RDExpressionCodeEditor(final IRDExpressionLanguage expressionLanguage,
            final IRDExpressionLanguage pnutsLegacyLanguage) {
        // The editor starts without a language; the real one is set in configureEditorForCode once
        // both language fields below are assigned.
        super(null);

        this.expressionLanguage = expressionLanguage;

        this.pnutsLanguage = pnutsLegacyLanguage;

        // This must run after both language fields are set, because it picks the language for the
        // current mode.
        configureEditorForCode();

        // Only with a Pnuts language is the text watched for Pnuts code. Otherwise PNUTS mode
        // would select a null language.
        if (pnutsLanguage != null) {
            getDocument().addDocumentListener(pnutsCodeMarkerListener);
        }
    }

    /**
     * Additional configurations for the RecipeDesigner specific syntax checking
     * and IntelliHints
     */
    private void configureEditorForCode() {
        // intelliHints is created before setLanguage, because the overridden setLanguage passes
        // the language on to it.
        intelliHints = new IntelliHintsControllerForRDExpressionCodeEditor(this);

        setLanguage(getLanguageForCurrentLanguageMode());

        // false is the fallback when the configuration setting is absent.
        setLineNumberVisible(SFCEditorResources.getBooleanConfigSetting("red_ExpressionEditor.showLineNumbers", false,
                "Show line numbers in RecipeDesigner's expression code editor"));
    }

    /**
     * Obtains the language which is appropriate for the current language mode.
     * The language mode is used to decide between the custom
     * {@link #expressionLanguage} which has no scripting support and a
     * {@link #pnutsLanguage} which enables syntax checking and highlighting for
     * third party code.
     *
     * @return The appropriate language for current language mode or
     *         <code>null</code> if a third party language is requested but
     *         cannot be provided by {@link #pnutsLanguage}.
     */
    private IRDExpressionLanguage getLanguageForCurrentLanguageMode() {
        // PNUTS is reached only when pnutsLanguage is non-null, since only then is the
        // mode-switching listener registered.
        switch (getLanguageMode()) {
            case PNUTS:
                return pnutsLanguage;
            case NORMAL:
                // fall through
            default:
                return expressionLanguage;
        }
    }

    @Override
    public final void setLanguage(final IRDExpressionLanguage l) {
        super.setLanguage(l);

        // The language is read back from getLanguage rather than taken from l, so intelliHints
        // gets whatever the super class actually stored.
        intelliHints.setExpressionLanguage(getLanguage());
    }

    // | Properties Section |-----------------------------------------------------

    /** properties section */

    /**
     * The current language mode of this {@link RDExpressionCodeEditor}. The
     * {@code Language Mode} is used to change the behavior of some elements like
     * the tree panels of the popup dialog. Based on the editor's state, the
     * language mode will be either {@link LanguageMode#NORMAL NORMAL} or
     * {@link LanguageMode#PNUTS PNUTS}.
     *
     * @return The languageMode
     *
     * @see #PROPERTY_LANGUAGE_MODE
     */
    public final RDExpressionCodeEditor.LanguageMode getLanguageMode() {
        return languageMode;
    }

    /**
     * Checks whether the {@link #getLanguageMode() language mode} is
     * {@link LanguageMode#NORMAL}.
     *
     * @return True if the language mode is {@link LanguageMode#NORMAL}
     *         otherwise false
     */
    public final boolean isNormalLanguageMode() {
        return getLanguageMode() == LanguageMode.NORMAL;
    }

    // | Implementation Section |-------------------------------------------------

    /** implementation section */

    /**
     * Insert the given text at the current caret position. Handy to e.g. allow
     * inserting of operators and methods.
     *
     * @param text
     *            The text to insert
     */
    public void insertText(final String text) {
        insertChar(text);
    }

    /**
     * Combines the tooltip for an output reference at the mouse position with
     * the default tooltip.
     */
    @Override
    public String getToolTipText(final MouseEvent event) {
        // The output reference tooltip is computed first and then combined with the default
        // tooltip.
        String toolTipTextForOutputReference = getToolTipTextForOutputReference(event);

        String superToolTipText = super.getToolTipText(event);

        // enhance super tooltip
        return appendToolTipText(toolTipTextForOutputReference, superToolTipText);
    }

    /**
     * @param event
     *            The event that triggered this request
     * @return The tooltip for the output reference at the mouse position, or
     *         <code>null</code> if there is none
     */
    private String getToolTipTextForOutputReference(final MouseEvent event) {
        // The mouse position is converted to a text offset so it can be compared with the
        // character ranges of the output references.
        int mouseOffset = xyToOffset(event.getX(), event.getY());
        // The text is scanned for references on every tooltip request; the first range containing
        // the offset wins.
        for (Pair<PathToRecipeElementOutput, Range<Integer>> outputReference : getLanguage().findOutputReferences(
                getText())) {
            // commons-lang Range bounds are inclusive at both ends.
            if (outputReference.getSecond().contains(mouseOffset)) {
                // expression is output reference
                return getToolTipTextForOutputReference(outputReference.getFirst());
            }
        }
        return null;
    }

    /**
     * @param pathToOutput
     *            The path to the output
     *
     * @return The tooltip for the {@link PathToRecipeElementOutput}, or
     *         <code>null</code> if there is no such output in the current
     *         context
     */
    private String getToolTipTextForOutputReference(final PathToRecipeElementOutput pathToOutput) {
        // check whether referenced output exists in context
        RecipeElementOutputQueryResult queryResult = getLanguage().getRecipeElementOutput(pathToOutput);
        // An unknown output gives no tooltip instead of an error text.
        if (queryResult.hasError()) {
            // output does not exist in current context
            return null;
        }

        // the output exists, so the tooltip shows its data type
        Class<?> dataType = queryResult.getOutput().getDescriptor().getDataType();
        String typeString = ExpressionTypeDescriptor.getDisplayStringForType(dataType);

        // The tooltip reads "<path display string> : <type display string>".
        return pathToOutput.getDisplayString() + " : " + typeString;
    }

    @Override
    public String getResourceString(final String key) {
        // The third-party adapter is asked first; the super class lookup is used only when the
        // adapter has no value for the key.
        return RDThirdPartyAdapter.getResourceString(key).orElseGet(() -> {
            try {
                return super.getResourceString(key);
            } catch (MissingResourceException missingResourceException) {
                // case: non-documented resource string
                String thirdPartyKeyRightValue = key;
                // A key missing from both sources is logged and returned as its own text, so the
                // UI shows the raw key instead of failing.
                RDExpressionCodeEditor.LOGGER.error("Returning Jide CodeEditor default resource string for '" + key + "': '"
                        + thirdPartyKeyRightValue + "'");
                return thirdPartyKeyRightValue;
            }
        });
    }

    /**
     * Determines if this editor's content currently has a syntax error.
     *
     * @return <code>true</code> if there is a marker representing an error
     */
    public boolean hasErrors() {
        // A single error marker is enough; markers of other types are ignored.
        for (Marker marker : getMarkerModel().getMarkers()) {
            // marker type 0 represents an error
            if (marker.getType() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Makes the given {@link MarkerListener} observe the markers of the marker
     * model.
     *
     * @param l
     *            The listener to add
     */
    public void addMarkerListener(final MarkerListener l) {
        getMarkerModel().addMarkerListener(l);
    }

    /**
     * Stops the given {@link MarkerListener} from observing the markers of the
     * marker model.
     *
     * @param l
     *            The listener to remove
     */
    public void removeMarkerListener(final MarkerListener l) {
        getMarkerModel().removeMarkerListener(l);
    }

    public boolean wasDestructed() {
        // Destructed state is tied to intelliHints, which destruct nulls last.
        return intelliHints == null;
    }

    @Override
    public void destruct() {
        if (!wasDestructed()) {
            // no longer check whether we currently apply Pnuts code syntax
            // highlighting
            getDocument().removeDocumentListener(pnutsCodeMarkerListener);
            pnutsCodeMarkerListener = null;

            intelliHints.destruct();
            intelliHints = null;
        }
    }

    /**
     * Adds schemes for RecipeDesigner specific highlighting.
     */
    private static void addStyleSchemes() {
        SyntaxStyleSchema schema = DefaultSettings.getDefaults().getStyles();
        SyntaxStyle baseStyle = schema.getStyle(16);

        // Blue style with the font style of style 16
        schema.addStyle(5, new SyntaxStyle(Color.BLUE, baseStyle.getFontStyle()));
        // Use special style for conditional branching rule keywords
        schema.addStyle(18, new SyntaxStyle(CONDITIONAL_RULE_KEYWORD_COLOR, 0));
    }

    // | Helper Classes |---------------------------------------------------------

    /** helper classes */

    /**
     * A listener that observes the document of this editor and switches to a
     * different language including code highlighting if a Pnuts expression is
     * created.
     *
     */
    private class PnutsCodeMarkerListener extends DocumentListenerAdapter {

        protected void observeDocumentChanged(final DocumentEvent event) {
            // The whole text is re-checked on every document change, so an edit that adds or
            // removes Pnuts code flips the mode at once.
            setLanguageMode(isPnutsCode() ? RDExpressionCodeEditor.LanguageMode.PNUTS : RDExpressionCodeEditor.LanguageMode.NORMAL);
        }

        /**
         * Check whether the current document is a Pnuts expression.
         *
         * @return <code>true</code> if the expression is a pnuts expression
         * @see RDExpressionToPnutsTranslatorPnuts#isPnutsExpression(String)
         */
        private boolean isPnutsCode() {
            return RDExpressionToPnutsTranslatorPnuts.isPnutsExpression(getText());
        }

        /**
         * Changes the language mode and sets the expression language to the
         * respective one.
         *
         * @param newMode
         *            The new language mode to set
         */
        private void setLanguageMode(final RDExpressionCodeEditor.LanguageMode newMode) {
            RDExpressionCodeEditor.LanguageMode oldMode = getLanguageMode();

            // Only a real change of mode swaps the language and fires an event, so typing within
            // one mode does not reset the language on each keystroke.
            if (ObjectUtilsEx.isNotSame(oldMode, newMode)) {
                // The mode is assigned before setLanguage, because
                // getLanguageForCurrentLanguageMode reads the new mode.
                languageMode = newMode;
                setLanguage(getLanguageForCurrentLanguageMode());

                // The event fires after the language swap, so listeners such as the popup panel
                // see the new mode and the new language together.
                firePropertyChange(RDExpressionCodeEditor.PROPERTY_LANGUAGE_MODE, oldMode, newMode);
            }
        }
    }

    /**
     * Enum for differentiation between language modes. The
     * {@code Language Mode} is used to change the behavior of some elements
     * like the tree panels of the popup dialog.
     *
     */
    public enum LanguageMode {
        /**
         * The {@link RDExpressionCodeEditor}'s text is an expression of the
         * standard expression language
         */
        NORMAL,
        /**
         * The {@link RDExpressionCodeEditor}'s text is a pnuts expression.
         */
        PNUTS;
    }
}
