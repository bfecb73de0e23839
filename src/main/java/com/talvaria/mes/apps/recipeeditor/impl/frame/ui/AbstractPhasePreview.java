/*
 * Builds a read-only preview of a recipe phase's user interface inside a Swing panel. A caller
 * passes a recipe element to setRecipeElementToPreview, which resolves it to its recipe entity,
 * copies it if it is a phase, and hands the copy to generatePreview; the resulting
 * PreviewComponent then replaces the panel's content. Subclasses supply the placeholder panels,
 * the phase activity panel and the executor through the abstract hooks. Every instance shares one
 * static dummy form, started once at class load, which hosts the phase panel currently on show.
 * The EBR style sheet is the main style sheet only while a preview is being built and is restored
 * afterwards.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionException;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionsFactory;
import com.talvaria.mes.apps.ebr.ifc.phase.view.SandBoxPhaseExecutorForMock;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.IHasFixedLayoutOrientationContainer;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.manager.GStyleManager;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPhasePreview extends JPanel implements IHelpURLProvider, IHasFixedLayoutOrientationContainer {

    private static final long serialVersionUID = -8080083943248479060L;

    private static final Log LOGGER = LogFactory.getLog(AbstractPhasePreview.class);

    /**
     * Kept so that refresh can rebuild the preview from the same element; it is transient, so it
     * is not serialized with the panel.
     */
    private transient IRecipeElement currentRecipeElement;

    private static final String HELP_ID = "PhasePreview";

    /**
     * Both sheets are fixed once, at class load; ORIGINAL_STYLE_SHEET is whatever the style
     * manager held as its last sheet at that moment.
     */
    protected static final StyleSheet ORIGINAL_STYLE_SHEET;
    protected static final StyleSheet EBR_STYLE_SHEET;

    /**
     * Shared by all instances, so any instance's stopPhasePreview also removes a panel that
     * another instance added.
     */
    private static final Form DUMMY_FORM = new Form();

    static {
        // The order matters: the original sheet must be read before getEbrStyleSheet overwrites
        // the manager's last sheet, and the form is started only after it has been styled.
        ORIGINAL_STYLE_SHEET = GStyleManager.lastStyleSheet;
        EBR_STYLE_SHEET = getEbrStyleSheet();
        registerUIExtensions();
        startForm(DUMMY_FORM);
    }

    /**
     * Styles the dummy form with the configured sheet, reads back the StyleSheet the manager
     * recorded as last, and then puts the original back, so loading the EBR sheet leaves the
     * global last sheet unchanged.
     */
    private static StyleSheet getEbrStyleSheet() {
        String ebrStyleSheetString = getEbrStyleSheetString();
        StyleSheetUtility.style(DUMMY_FORM, ebrStyleSheetString);
        StyleSheet lastStyleSheet = GStyleManager.lastStyleSheet;
        GStyleManager.lastStyleSheet = ORIGINAL_STYLE_SHEET;
        return lastStyleSheet;
    }

    private static String getEbrStyleSheetString() {
        return GUIHelper.loadStyleSheetFromConfiguration("ApplicationStart_ProductionExecutionClient");
    }

    /**
     * A registration failure is only logged, so class loading and the preview go on without the
     * extensions.
     */
    private static void registerUIExtensions() {
        try {
            PhaseUIExtensionsFactory.registerUIExtensions();
        } catch (PhaseUIExtensionException e) {
            LOGGER.error("Don't react on the exception in Recipe designer.", e);
        }
    }

    /**
     * The label's component name is set to the message ID, so the label can be located by that ID.
     */
    protected static JLabel buildPreviewLabel(String msgID) {
        JLabel label = new JLabel(SFCEditorMessages.getMessage(msgID));
        label.setName(msgID);
        return label;
    }

    /**
     * Any exception is wrapped in MESRuntimeException; when this runs from the static initializer,
     * that makes class initialization fail.
     */
    private static void startForm(Form formToStart) {
        try {
            formToStart.start(false);
        } catch (Exception e) {
            throw new MESRuntimeException("starting form '" + formToStart + "' failed", e);
        }
    }

    protected AbstractPhasePreview() {
        super(new BorderLayout());
    }

    /**
     * An element with no assigned library entity, or a null element, clears the preview, because
     * null passes through to an empty PreviewComponent.
     */
    public void setRecipeElementToPreview(IRecipeElement recipeElement) {
        currentRecipeElement = recipeElement;
        if ((recipeElement != null) && (recipeElement.getAssignedLibraryEntity() != null)) {
            setEntityToPreview(EntityAccessor.getRecipeEntity(recipeElement));
        } else {
            setEntityToPreview(null);
        }
    }

    public IRecipeElement getRecipeElementInPreview() {
        return currentRecipeElement;
    }

    /**
     * Repeats the whole path with the stored element, so the phase is copied again and a new panel
     * is built.
     */
    public void refresh() {
        setRecipeElementToPreview(getRecipeElementInPreview());
    }

    /**
     * Any entity that is not an IMESPhase, null included, clears the preview.
     */
    private void setEntityToPreview(IRecipeEntity recipeEntity) {
        if (recipeEntity instanceof IMESPhase) {
            setPhaseToPreview(copyRecipeEntity((IMESPhase) recipeEntity));
        } else {
            setPhaseToPreview(null);
        }
    }

    /**
     * Any Throwable raised while generating is logged and replaced by the subclass's failure
     * panel, so a broken phase UI never escapes from here; errors from copying happen earlier and
     * do propagate.
     */
    private void setPhaseToPreview(IMESPhase copyOfPhase) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Generating phase preview " + this);
        }

        PreviewComponent previewComponent = null;
        try {
            previewComponent = generatePreview(copyOfPhase);
        } catch (Throwable e) {
            LOGGER.warn("Failed to generated phase preview.", e);
            previewComponent = createPhaseViewFailedPanel();
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Phase preview generated " + this);
        }

        onPreviewGenerated(previewComponent, copyOfPhase);
    }

    /**
     * The preview works on a copy rather than on the element's own entity; the checked copy
     * exception is logged and rethrown as an MESRuntimeException.
     */
    @SuppressWarnings("unchecked")
    private <T extends IRecipeEntity> T copyRecipeEntity(T recipeEntity) {
        try {
            return recipeEntity != null ? (T) recipeEntity.copy(null) : null;
        } catch (DatasweepException e) {
            String s = MESRuntimeException.buildMessage("Error copying recipeEntity", e);
            LOGGER.error(s, e);
            throw new MESRuntimeException("Error copying recipeEntity", e);
        }
    }

    private PreviewComponent generatePreview(IMESPhase phase) {
        // Empties the shared form before anything else, so the previous phase panel is dropped
        // even when the new phase is null or runs on the server.
        stopPhasePreview();

        if (phase == null) {
            return new PreviewComponent(null);
        }

        // Server-run phases get the subclass placeholder and no client UI is built for them.
        if (phase.getPhaseLib().getIsServerRunPhase()) {
            return createServerSidedPhasePreviewPanel();
        }

        try {
            // The finally block restores the original sheet on every exit path: the early returns,
            // the normal return and any exception.
            StyleSheetUtility.setMainStyleSheet(EBR_STYLE_SHEET);
            Panel phaseActivityPanelForPreview = getPhaseActivityPanelForPreview(phase);

            // A null panel leads to the failure panel. An invisible panel goes to the subclass and
            // is never started, so it is not added to the dummy form.
            if (phaseActivityPanelForPreview == null) {
                return createPhaseViewFailedPanel();
            }
            if (!phaseActivityPanelForPreview.getVisible()) {
                return createHiddenPhasePreviewPanel(phaseActivityPanelForPreview);
            }

            startPhasePreview(phaseActivityPanelForPreview);
            JComponent jComponent = phaseActivityPanelForPreview.getJComponent();
            // A started, visible panel is shown with scrollbars.
            return new PreviewComponent(jComponent, true);
        } finally {
            StyleSheetUtility.setMainStyleSheet(ORIGINAL_STYLE_SHEET);
        }
    }

    protected abstract PreviewComponent createServerSidedPhasePreviewPanel();

    protected abstract PreviewComponent createHiddenPhasePreviewPanel(Panel hiddenPhasePanel);

    protected abstract Panel getPhaseActivityPanelForPreview(IMESPhase phase);

    /**
     * Default executor: a sandbox mock built from the executor class name in the phase's library,
     * the phase itself and the EBR style sheet.
     */
    protected IPhaseExecutor getPhaseExecutorPreview(IMESPhase phase) {
        return SandBoxPhaseExecutorForMock.createPhaseExecutorMock(phase.getPhaseLib().getExecutorClassName(), phase, EBR_STYLE_SHEET);
    }

    protected abstract IPhaseExecutor getPhaseExecutorView(IMESPhase phase);

    protected abstract PreviewComponent createPhaseViewFailedPanel();

    private void onPreviewGenerated(PreviewComponent preview, IMESPhase phase) {
        setPreview(preview, phase);
    }

    /**
     * Clearing first means that a null preview, or one with a null component, leaves the panel
     * empty; revalidate and repaint are needed because the child components changed.
     */
    private void setPreview(PreviewComponent preview, IMESPhase phase) {
        removeAll();

        if (preview != null) {
            JComponent component = preview.getComponent();
            boolean withScrollbars = preview.getDisplayScrollbars();
            if (component != null) {
                addViewPanel(getViewPanel(component, withScrollbars), phase);
            }
        }

        revalidate();
        repaint();
    }

    /**
     * The extra JPanel uses its default FlowLayout, so the component keeps its preferred size
     * instead of being stretched to fill the BorderLayout center.
     */
    protected static JComponent getViewPanel(final JComponent previewComponent, boolean withScrollbars) {
        final JPanel panel = new JPanel();
        panel.add(previewComponent);

        if (withScrollbars) {
            return new JScrollPane(panel);
        } else {
            return panel;
        }
    }

    /**
     * Overridable hook; by default the view fills the center region.
     */
    protected void addViewPanel(JComponent viewPanel, IMESPhase phase) {
        add(viewPanel, BorderLayout.CENTER);
    }

    /**
     * A styling failure is logged and does not stop the start. The environment is then set on
     * every activity control before the panel is added to the started dummy form.
     */
    protected void startPhasePreview(Panel phasePanel) {
        if (phasePanel != null) {
            try {
                StyleSheetUtility.style(phasePanel);
            } catch (Throwable e) {
                AbstractPhasePreview.LOGGER.error("Error on styling panel for Phase Activity preview", e);
            }
            setDummyEnvForAllGUIActivities(phasePanel);
            DUMMY_FORM.add(phasePanel);
        }
    }

    protected void stopPhasePreview() {
        // Clears every control of the shared form, so at most the most recently started panel
        // stays hosted.
        DUMMY_FORM.removeAll();
    }

    /**
     * Walks the control tree depth-first and recurses only into containers. Casting through Object
     * lets the instanceof check compile between these two types.
     */
    private void setDummyEnvForAllGUIActivities(CContainer control) {
        if ((Object) control instanceof ActivityControl) {
            ((ActivityControl) (Object) control).setEnvironment(PCContext.getEnvironment());
        }
        for(CComponent component : control.getControls()) {
            if (component instanceof CContainer) {
                setDummyEnvForAllGUIActivities((CContainer) component);
            }
        }
    }

    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_ID);
    }

    /**
     * Pairs the component to display with a scrollbar flag. The one-argument constructor means no
     * scrollbars, and a null component means the preview is left empty.
     */
    protected static class PreviewComponent {
        private final JComponent component;
        private final boolean displayScrollbars;

        public PreviewComponent(JComponent comp) {
            this(comp, false);
        }

        public PreviewComponent(JComponent comp, boolean scroll) {
            component = comp;
            displayScrollbars = scroll;
        }

        private JComponent getComponent() {
            return component;
        }

        private boolean getDisplayScrollbars() {
            return displayScrollbars;
        }
    }
}
