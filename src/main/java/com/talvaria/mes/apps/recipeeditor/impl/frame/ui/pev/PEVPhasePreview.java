package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.view.SandBoxPhaseExecutorForMock;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.AbstractPhasePreview;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntityConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.stylesheet.elements.StyleSheet;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PEVPhasePreview extends AbstractPhasePreview {
	
	private static final long serialVersionUID = 4533320425884558796L;
	private static final Log LOGGER = LogFactory.getLog(PEVPhasePreview.class);
	/**
	 * One label instance backs all three fallback panels below.
	 */
	private static final JLabel PREVIEW_FAILED_LABEL = buildPreviewLabel("PhasePreviewFailed_Label");
	
	static {
		// This runs once at class initialization, before any preview of this class is built.
		IRuntimeEntityConfiguration.INSTANCE.setRuntimeEntityContextRequired(false);
	}
	
	@Override
	protected PreviewComponent createPhaseViewFailedPanel() {
		return new PreviewComponent(PREVIEW_FAILED_LABEL);
	}
	
	@Override
	protected PreviewComponent createServerSidedPhasePreviewPanel() {
		return new PreviewComponent(PREVIEW_FAILED_LABEL);
	}
	
	@Override
	protected PreviewComponent createHiddenPhasePreviewPanel(Panel hiddenPhasePanel) {
		return new PreviewComponent(PREVIEW_FAILED_LABEL);
	}
	
	@Override
	protected Panel getPhaseActivityPanelForPreview(IMESPhase phase) {
		// The result is null if creating the panel throws, and the error is logged.
		return createPhaseCControl(getPhaseExecutorView(phase));
	}
	
	private Panel createPhaseCControl(IPhaseExecutor phaseExecutorView) {
		try {
			return (Panel) phaseExecutorView.createPhaseCControl();
		} catch (Throwable e) {
			LOGGER.error("Error creating phase control panel of phase activity", e);
			return null;
		}
	}

	private Panel getPanelForPreviewStatus(IMESPhase phase) {
		Panel panel = createPhaseCControl(getPhaseExecutorPreview(phase));
		if(panel != null && LOGGER.isDebugEnabled()) {
			LOGGER.debug("Completed view phase control panel could not be created for phase "+phase+" , reverting to preview panel creation.");
		}
		return panel;
	}
	
	/**
	 * Returns an executor showing the completed view of the runtime phase if the previewed recipe element
	 * has a completed runtime phase, otherwise the executor of the phase preview.
	 */
	@Override
	protected IPhaseExecutor getPhaseExecutorView(IMESPhase phase) {
		IMESRtPhase runtimePhaseForRecipeElementInPreview = getRuntimePhaseForRecipeElementInPreview();
		// Without a runtime phase, or while it is not completed, the plain phase preview is shown.
		if(runtimePhaseForRecipeElementInPreview == null || !runtimePhaseForRecipeElementInPreview.isCompleted()) {
			return getPhaseExecutorPreview(phase);
		} else {
			return getPhaseExecutorCompletedView(phase, runtimePhaseForRecipeElementInPreview, EBR_STYLE_SHEET);
		}
	}


	/**
	 * Creates a {@link IPhaseExecutor} with the executor class of the given phase and the given runtime phase.
	 * @param phase the phase whose phase library provides the executor class
	 * @param rtPhase the runtime phase to show
	 * @param withStyleSheet the style sheet which shall be used for the acting client component(s)
	 * @return a new {@link IPhaseExecutor} for the given phase and runtime phase.
	 */
	private IPhaseExecutor getPhaseExecutorCompletedView(IMESPhase phase, IMESRtPhase rtPhase, StyleSheet withStyleSheet) {
		return SandBoxPhaseExecutorForMock.createPhaseExecutorMock(
				phase.getPhaseLib().getExecutorClassName(), rtPhase, withStyleSheet);
	}
	
	private IMESRtPhase getRuntimePhase(IRecipeElement recipeElement) {
		if(recipeElement instanceof IControlRecipeElement) {
			IRuntimeEntity lastRuntimeEntity = ((IControlRecipeElement) recipeElement).getLastRuntimeEntity();
			// Only a runtime phase counts. Any other last runtime entity leads to null.
			if(lastRuntimeEntity instanceof IMESRtPhase) {
				return (IMESRtPhase) lastRuntimeEntity;
			}
		}
		return null;
	}
	
	private IMESRtPhase getRuntimePhaseForRecipeElementInPreview() {
		return getRuntimePhase(getRecipeElementInPreview());
	}
	
	/**
	 * Sets the phase view created for the preview as content of the phase preview panel.
	 * If that fails, the preview panel of the phase is shown instead.
	 * @param viewPanel the phase view panel.
	 * @param phase the previewed phase
	 */
	@Override
	protected void addViewPanel(JComponent viewPanel, IMESPhase phase) {
		try {
			super.addViewPanel(viewPanel, phase);
		} catch (Exception e) {
			LOGGER.error("Error when adding phase panel to preview.",e);
			// The running preview is stopped before the fallback preview is started.
			stopPhasePreview();
			try {
				// The fallback panel is built under the EBR style sheet. The finally block
				// restores the original one even if building fails.
				StyleSheetUtility.setMainStyleSheet(EBR_STYLE_SHEET);
				Panel panelForPreviewStatus = getPanelForPreviewStatus(phase);
				startPhasePreview(panelForPreviewStatus);
				// An exception from this second attempt is not caught here and propagates to the
				// caller.
				super.addViewPanel(getViewPanel(panelForPreviewStatus.getJComponent(), true), phase);
			} finally {
				StyleSheetUtility.setMainStyleSheet(ORIGINAL_STYLE_SHEET);
			}
		}
	}
}
