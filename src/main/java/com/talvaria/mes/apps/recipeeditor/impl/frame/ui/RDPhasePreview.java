/*
 * Recipe designer version of the phase preview. Server-run phases and failures show fixed message
 * labels, a hidden phase panel is shown as it is with scrollbars, and the phase panel comes from
 * the sandbox mock executor of the base class. Both labels are built once per class and reused by
 * every instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import javax.swing.JLabel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RDPhasePreview extends AbstractPhasePreview {

    private static final long serialVersionUID = 4142713241364936201L;

    private static final Log LOGGER = LogFactory.getLog(RDPhasePreview.class);

    private static final JLabel SERVER_SIDE_PHASE_LABEL = buildPreviewLabel("ServerSidePhasePreview_Label");
    private static final JLabel PREVIEW_FAILED_LABEL = buildPreviewLabel("PhasePreviewFailed_Label");

    public RDPhasePreview() {
        super();
    }

    @Override
    protected PreviewComponent createPhaseViewFailedPanel() {
        return new PreviewComponent(PREVIEW_FAILED_LABEL);
    }

    @Override
    protected PreviewComponent createServerSidedPhasePreviewPanel() {
        return new PreviewComponent(SERVER_SIDE_PHASE_LABEL);
    }

    /**
     * The hidden panel is shown without being started, because the base class calls
     * startPhasePreview only for visible panels.
     */
    @Override
    protected PreviewComponent createHiddenPhasePreviewPanel(Panel hiddenPhasePanel) {
        return new PreviewComponent(hiddenPhasePanel.getJComponent(), true);
    }

    /**
     * Any Throwable, including a failed cast to Panel, is logged and turned into null, which the
     * base class then shows as the failure panel.
     */
    @Override
    protected Panel getPhaseActivityPanelForPreview(IMESPhase phase) {
        IPhaseExecutor phaseExecutorView = getPhaseExecutorView(phase);
        try {
            return (Panel) phaseExecutorView.createPhaseCControl();
        } catch (Throwable e) {
            LOGGER.error("Error creating phase control panel of phase activity", e);
            return null;
        }
    }

    /**
     * Uses the sandbox mock executor that the base class provides by default.
     */
    @Override
    protected IPhaseExecutor getPhaseExecutorView(IMESPhase phase) {
        return getPhaseExecutorPreview(phase);
    }
}
