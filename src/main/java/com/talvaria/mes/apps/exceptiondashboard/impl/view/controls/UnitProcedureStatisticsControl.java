/*
 * Concrete statistics button for a runtime unit procedure. It is always arrow-shaped and inset,
 * with two lines by default. It builds the button text from the procedure name, blank padding and
 * the open, investigation and closed counters. Its tooltip shows the name, work center, state and
 * attachment count. It maps the procedure's order state and S88 runtime state to a Status.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("PMD.MethodNamingConventions")
public class UnitProcedureStatisticsControl extends StatisticsControl {

  private static final long serialVersionUID = 8570036804724359644L;

  UnitProcedureStatisticsControl(final NumberOfLines numberOfLines) {
    // The two flags make the button inset and give it the arrow shape.
    super(numberOfLines, true, true);
  }

  UnitProcedureStatisticsControl() {
    this(NumberOfLines.TWO);
  }

  protected List<String> getButtonTextLines() {
    final List<String> textLines = new ArrayList<>();
    textLines.add(StringUtils.defaultString(getRtUnitProcedure().getExtendedName()));
    // Pads between the name and the counters so the counters always form the last line. Three
    // lines get one blank line and two lines get none.
    for (int i = 0; i < getNumberOfLines() - 2; i++) {
      // add blank lines
      textLines.add("");
    }
    // Produces a line such as "3 | 1 | 0" for open, investigation and closed counts.
    textLines.add(getAsString(getOpen()) + " | " + getAsString(getInvestigation()) + " | " + getAsString(getClosed())); //$NON-NLS-1$ //$NON-NLS-2$
    return textLines;
  }

  protected List<String> getToolTipTextLines() {
    final ArrayList<String> textLines = new ArrayList<>();
    addBoldToolTipTextLine(StringUtils.defaultString(getRtUnitProcedure().getExtendedName()), textLines);
    addToolTipTextLine(StringUtils.defaultString(getRtUnitProcedure().getWorkCenterName()), textLines);
    // show the localized state for aborted or complete, else the localized open state
    final IMESChoiceElement state = getRtUnitProcedure().getState();
    final S88RuntimeEntityState s88RuntimeEntityState = S88RuntimeEntityState.valueOf(state);
    // Aborted and complete procedures show the localized name of their S88 state. All others show
    // the localized order state.
    if (S88RuntimeEntityState.ABORTED.equals(s88RuntimeEntityState) || S88RuntimeEntityState.COMPLETE.equals(s88RuntimeEntityState)) {
      addToolTipTextLine(StringUtils.defaultString(state.getLocalizedMessage()), textLines);
    } else {
      addToolTipTextLine(StringUtils.defaultString(getRtUnitProcedure().getLocalizedOSState()), textLines);
    }
    // add number of attached workflows
    if (getRtUnitProcedure().isOrderRelated() && getRtUnitProcedure().hasAttachments()) {
      addToolTipTextLine(StringUtils.defaultString(PRCEditorMessages.getMessage("numberOfAppendedWorkflows_ToolTip", //$NON-NLS-1$
          new Object[] {getRtUnitProcedure().getCountAttachments()})), textLines);
    }
    return textLines;
  }

  @Override
  protected Status getUnitProcedureStatisticsControlStatus() {

    final RtUnitProcedureModel unitProcedure = getRtUnitProcedure();
    // Matched against exact state strings. "Generated" and "Anulled" give idle whatever the S88
    // state is, "Finished" gives completed, and "Cancelled" or "Aborted" give cancelled.
    switch (unitProcedure.getOSState()) {
      case "Generated": //$NON-NLS-1$
      case "Anulled": //$NON-NLS-1$
        return Status.idle;
      case "Finished": //$NON-NLS-1$
        return Status.completed;
      case "Cancelled": //$NON-NLS-1$
      case "Aborted": { //$NON-NLS-1$
        return Status.cancelled;
      }
      case "In process": //$NON-NLS-1$
      case "Reactivated": //$NON-NLS-1$
      // "In process", "Reactivated" and any unlisted value are resolved by the S88 state. For
      // example, "In process" with COMPLETE gives completed, and any S88 state other than IDLE,
      // ABORTED or COMPLETE gives running.
      default: {
        // derive the status from the S88 runtime state
        final S88RuntimeEntityState s88RuntimeEntityState = S88RuntimeEntityState.valueOf(unitProcedure.getState());
        switch (s88RuntimeEntityState) {
          case IDLE:
            return Status.idle;
          case ABORTED:
            return Status.cancelled;
          case COMPLETE:
            return Status.completed;
          default:
            return Status.running;
        }
      }
    }
  }

}
