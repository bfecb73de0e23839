/*
 * Enum of fallback builders that produce a substitute panel when a phase executor fails to build
 * its control. getInstance picks a constant from the executor status and, for completed phases,
 * from the termination reason; unrecognised values are logged and mapped to COMPLETED. PREVIEW,
 * ACTIVE, COMPLETED, SKIPPED and ABORTED override createPhasePanel, while EXCEPTION and ACTION
 * override createPhaseExceptionPanel; calling the method a constant does not override throws
 * IllegalStateException. The first three constants log an error and show the error text. SKIPPED
 * and ABORTED log a warning and show only the phase names.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingWrapperPanel;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This factory is called in case of some CxxMethods of phase implementations are not performed as
 * expected!
 */
public enum FallbackComponentFactory {

	/**
	 * Fallback PanelUI for unprocessable control of kind: IPhaseExecutor.Status.PREVIEW
	 */
	PREVIEW {
		@Override
		public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, final PhasePanelUI phasePanelUI ) {
			return createPhaseDisplayThrowable( phaseExecutor, throwable, "phasePreviewNotAvailable_ErrorMsg", IPhaseExecutor.Status.PREVIEW, phasePanelUI );
		}
	},
	/**
	 * Fallback PanelUI for unprocessable control of kind: IPhaseExecutor.Status.ACTIVE
	 */
	ACTIVE {
		@Override
		public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, final PhasePanelUI phasePanelUI ) {
			return createPhaseDisplayThrowable( phaseExecutor, throwable, "phaseActiveNotAvailable_ErrorMsg", IPhaseExecutor.Status.ACTIVE, phasePanelUI );
		}
	},

	/**
	 * Fallback PanelUI for unprocessable Control: PhaseTerminationReason.COMPLETED
	 */
	COMPLETED {
		@Override
		public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, final PhasePanelUI phasePanelUI ) {
			return createPhaseDisplayThrowable( phaseExecutor, throwable, "phaseCompletedNotAvailable_ErrorMsg", IPhaseExecutor.Status.COMPLETED, phasePanelUI );
		}
	},

	/**
	 * Fallback PanelUI for unprocessable Control: PhaseTerminationReason.SKIPPED
	 */
	SKIPPED {
		@Override
		public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, final PhasePanelUI phasePanelUI ) {
			// Unlike PREVIEW, ACTIVE and COMPLETED, this path leaves the throwable's text out of
			// the displayed message, showing the runtime phase name instead.
			return createPhaseSuppressThrowable( phaseExecutor, throwable, "phaseSkippedNotAvailable_ErrorMsg", phasePanelUI );
		}
	},

	/**
	 * Fallback PanelUI for unprocessable Control: PhaseTerminationReason.ABORTED
	 */
	ABORTED {
		@Override
		public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, final PhasePanelUI phasePanelUI ) {
			return createPhaseSuppressThrowable( phaseExecutor, throwable, "phaseAbortedNotAvailable_ErrorMsg", phasePanelUI );
		}
	},

	/**
	 * Fallback PanelUI for unprocessable Control: Exception Phase
	 */
	EXCEPTION {
		@Override
		public PhaseExceptionPanel createPhaseExceptionPanel( final IPhaseExecutor phaseExecutor, final Throwable throwable ) {
			return createException( phaseExecutor, throwable, "phaseExceptionNotAvailable_ErrorMsg" );
		}
	},

	/**
	 * Fallback PanelUI for unprocessable Control: Action Phase
	 */
	ACTION {
		@Override
		public PhaseExceptionPanel createPhaseExceptionPanel( final IPhaseExecutor phaseExecutor, final Throwable throwable ) {
			return createException( phaseExecutor, throwable, "phaseActionNotAvailable_ErrorMsg" );
		}
	};

	/**
	 * Shared by all constants because it is static on the enum.
	 */
	private static final Log LOGGER = LogFactory.getLog( FallbackComponentFactory.class );

	/**
	 * Unwraps only one level: for a sandbox exception the displayed text comes from its direct
	 * cause.
	 */
	private static Throwable getWrappedThrowable( final Throwable throwable ) {
		if ( throwable instanceof MESSandBoxRuntimeException ) {
			return throwable.getCause();
		}
		return throwable;
	}

	private static PhasePanel createPhaseDisplayThrowable( final IPhaseExecutor phaseExecutor,
			final Throwable throwable, final String msgID, final IPhaseExecutor.Status status, final PhasePanelUI phasePanelUI ) {
		LOGGER.error( "Unexpected error in " + phaseExecutor.getClass().getSimpleName() + ".createPhaseControl():", throwable );
		// The panel is styled with the executor's actual status (PREVIEW, ACTIVE or COMPLETED),
		// passed in by the constant.
		final JPanel panel = PhaseSwingHelper.createPanel( PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, status );
		// Normally no button in the first column should be active.
		( ( PhaseColumnLayout ) panel.getLayout() ).getConfirmButton().setVisible( false );

		final JLabel label = PhaseSwingHelper.createJLabel( getMessage( phaseExecutor, throwable, msgID ) );

		panel.add( label, PhaseColumnLayout.Column.FIRST_COLUMN );
		final SwingWrapperPanel wrapperPanel = new SwingWrapperPanel( panel, false );
		// The wrapper is registered as the executor's control and is also the content of the
		// returned PhasePanel.
		phaseExecutor.setPhaseCControl( wrapperPanel );
		final PhasePanel phasePanel = new PhasePanel( wrapperPanel, phaseExecutor, phasePanelUI );

		// resize Labels
		final int labelHeight = PhaseSwingHelper.calculateLabelHeight( label, 400 );
		label.setPreferredSize( new Dimension( 400, labelHeight ) );

		return phasePanel;
	}

	private static PhasePanel createPhaseSuppressThrowable( final IPhaseExecutor phaseExecutor,
			final Throwable throwable, final String msgID, final PhasePanelUI phasePanelUI ) {
		LOGGER.warn(
			"Unexpected error in " + phaseExecutor.getClass().getSimpleName() + ".createPhaseControl(). Phase not prepared for Abort or Repair!",
			throwable );
		// Styled as COMPLETED whatever the executor's status, since only skipped and aborted
		// phases reach here.
		final JPanel panel = PhaseSwingHelper.createPanel( PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, IPhaseExecutor.Status.COMPLETED );
		// Normally no button in the first column should be active.
		( ( PhaseColumnLayout ) panel.getLayout() ).getConfirmButton().setVisible( false );

		final JLabel label = PhaseSwingHelper.createJLabel( getMessage( phaseExecutor, msgID ) );
		panel.add( label, PhaseColumnLayout.Column.FIRST_COLUMN );

		final SwingWrapperPanel wrapperPanel = new SwingWrapperPanel( panel, false );
		phaseExecutor.setPhaseCControl( wrapperPanel );
		final PhasePanel phasePanel = new PhasePanel( wrapperPanel, phaseExecutor, phasePanelUI );
		// resize Labels
		final int labelHeight = PhaseSwingHelper.calculateLabelHeight( label, 400 );
		label.setPreferredSize( new Dimension( 400, labelHeight ) );
		return phasePanel;
	}

	private static PhaseExceptionPanel createException( final IPhaseExecutor phaseExecutor, final Throwable throwable, final String msgID ) {
		// Exception and action fallbacks build a plain main panel with a long label, not the
		// single-column Swing layout.
		final Panel panel = PhaseExecutorHelper.createMainPanel();
		PhaseLabelHelper.addPhaseLongLabelPanel( panel, IPhaseExecutor.Status.COMPLETED ).setText( getMessage( phaseExecutor, throwable, msgID ) );
		return new PhaseExceptionPanel( panel, phaseExecutor );
	}

	private static String getMessage( final IPhaseExecutor phaseExecutor, final Throwable throwable, final String msgID ) {
		final Throwable wrappedThrowable = getWrappedThrowable( throwable );
		// The localized message receives the phase name, the unwrapped throwable and that
		// throwable's message, in that order.
		return I18nMessageUtility.getLocalizedMessage( "pec_ExceptionMessage", msgID,
			new Object[] { phaseExecutor.getPhase().getName(), wrappedThrowable, wrappedThrowable.getMessage() } );
	}

	private static String getMessage( final IPhaseExecutor phaseExecutor, final String msgID ) {
		return I18nMessageUtility.getLocalizedMessage( "pec_ExceptionMessage", msgID, new String[] { phaseExecutor.getPhase().getName(), getRtPhaseDisplayString( phaseExecutor ) } );
	}

	/**
	 * For example, basic name "Weigh" with instance count 2 gives "Weigh [2]"; a missing runtime
	 * phase gives "null!".
	 */
	private static String getRtPhaseDisplayString( final IPhaseExecutor phaseExecutor ) {
		final StringBuilder builder = new StringBuilder();
		final IMESRtPhase rtPhase = phaseExecutor.getRtPhase();
		if ( rtPhase == null ) {
			builder.append( "null!" );
		} else {
			builder.append( rtPhase.getBasicName() ).append( " [" ).append( rtPhase.getInstanceCount() ).append( "]" );
		}
		return builder.toString();
	}

	/**
	 * Overridden only by EXCEPTION and ACTION.
	 */
	public PhaseExceptionPanel createPhaseExceptionPanel( final IPhaseExecutor phaseExecutor,
			final Throwable throwable ) {
		throw new IllegalStateException( "Must not be called for: " + this );
	}

	/**
	 * Overridden only by PREVIEW, ACTIVE, COMPLETED, SKIPPED and ABORTED.
	 */
	public PhasePanel createPhasePanel( final IPhaseExecutor phaseExecutor, final Throwable throwable, PhasePanelUI phasePanelUI ) {
		throw new IllegalStateException( "Must not be called for: " + this );
	}

	public static FallbackComponentFactory getInstance( final IPhaseExecutor phaseExecutor ) {
		final IPhaseExecutor.Status status = phaseExecutor.getStatus();
		// This lookup never returns EXCEPTION or ACTION.
		switch ( status ) {
			case PREVIEW:
				return PREVIEW;
			case ACTIVE:
				return ACTIVE;
			case COMPLETED:
				// A COMPLETED status implies the runtime phase is set, because getStatus in the
				// base executor returns PREVIEW when it is missing.
				final PhaseTerminationReason terminateReason = phaseExecutor.getRtPhase().getTerminateReason();
				switch ( terminateReason ) {
					case COMPLETED:
						return COMPLETED;
					case SKIPPED:
						return SKIPPED;
					case ABORTED:
						return ABORTED;
					default:
						// Any other reason still gets the COMPLETED display, after an error is
						// logged.
						LOGGER.error( "Unsupported PhaseTerminationReason: " + terminateReason );
						return COMPLETED;
				}
			default:
				LOGGER.error( "Unsupported Status: " + status );
				return COMPLETED;
		}
	}
}
