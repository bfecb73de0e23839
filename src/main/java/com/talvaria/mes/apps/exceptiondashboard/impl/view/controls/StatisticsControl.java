/*
 * Grid button that shows a unit procedure's exception counters and takes its colors, icons and
 * status from a statistics object. setStatistics stores the statistics, asks the subclass for the
 * matching Status, fires a "status" property change and refreshes the UI. Unclosed quality
 * exceptions take precedence: exception colors, a warning text color and warning icons then
 * replace the status-based ones. The nested Status enum holds each state's gradient and border
 * colors and its icons, which are loaded on first use.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.UnitProcedureStatistics;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

public abstract class StatisticsControl extends RtRecipeElementButton {

  private static final long serialVersionUID = 1L;

  /**
   * Property name under which status changes are published to property change listeners.
   */
  private static final String STATUS_CHANGED_PROPERTY = "status"; //$NON-NLS-1$

  private Status status = null;

  /**
   * Returned by the counters while no statistics are set, so an unset value can be told apart from
   * a real count of zero.
   */
  private static final long NOT_SET = -1L;

  /**
   * Null until setStatistics is called. The counters, the bookmark check and the exception check
   * fall back to defaults while it is null.
   */
  protected UnitProcedureStatistics statistics = null;

  StatisticsControl(final NumberOfLines numberOfLines, final boolean inset, final boolean isWithArrow) {
    super(numberOfLines, inset, isWithArrow);
  }

  Font getOpenFont() {
    return ExceptionReviewUIConfig.FONT_GRID_OPEN;
  }

  /**
   * Sets the statistics shown on the button and updates the status accordingly.
   *
   * @param newStatistics the statistics to show
   */
  public synchronized void setStatistics(final UnitProcedureStatistics newStatistics) {
    // Stored first because the subclass derives the status from these statistics. The status is
    // set before the UI refresh so the repaint uses the new colors.
    this.statistics = newStatistics;
    setStatus(getUnitProcedureStatisticsControlStatus());
    doUpdateUI();
  }

  protected void setStatus(final Status status) {
    final Status oldStatus = this.status;
    this.status = status;
    // Listeners are notified only when old and new values differ, so setting the same status twice
    // fires one event.
    firePropertyChange(STATUS_CHANGED_PROPERTY, oldStatus, status);
  }

  /**
   * @return current status, {@link Status#idle} if no status is set
   */
  public Status getStatus() {
    // Callers always get a Status from here, even before any statistics have been set.
    if (this.status == null) {
      return Status.idle;
    }
    return this.status;
  }

  public long getOpen() {
    if (statistics == null) {
      return NOT_SET;
    }
    return statistics.getOpen();
  }

  public long getInvestigation() {
    if (statistics == null) {
      return NOT_SET;
    }
    return statistics.getInvestigation();
  }

  public long getClosed() {
    if (statistics == null) {
      return NOT_SET;
    }
    return statistics.getClosed();
  }

  private static boolean hasBookmark(final UnitProcedureStatistics stats) {
    if (stats == null) {
      return false;
    }
    return stats.hasBookmark();
  }

  public boolean hasBookmark() {
    return hasBookmark(this.statistics);
  }

  /**
   * Formats a counter for display as a plain decimal. NOT_SET would appear as "-1".
   */
  String getAsString(final long counter) {
    return Long.toString(counter);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(this.getClass().getSimpleName());

    // With a status set, the result looks like "UnitProcedureStatisticsControl, status: running,
    // exceptions: 3|1|0". Without one, the button text is shown instead.
    if (status == null) {
      sb.append(", text: ").append(getText());
    } else {
      sb.append(", status: ")
          .append(status.toString())
          .append(", exceptions: ")
          .append(getOpen())
          .append("|")
          .append(getInvestigation())
          .append("|")
          .append(getClosed());
    }
    return sb.toString();
  }

  @Override
  Color getFillFromColor() {
    // Unclosed exceptions override the status gradient. The same rule applies to the fill-to and
    // border colors below.
    return hasNotClosedQualityExceptions() ? ExceptionReviewUIConfig.COLOR_EXCEPTION_FROM : this.status.getGradientFromColor();
  }

  @Override
  public Color getFillToColor() {
    return hasNotClosedQualityExceptions() ? ExceptionReviewUIConfig.COLOR_EXCEPTION_TO : this.status.getGradientToColor();
  }

  @Override
  public Color getBorderColor() {
    return hasNotClosedQualityExceptions() ? ExceptionReviewUIConfig.COLOR_OUTLINE_DARK : this.status.getBorderColor();
  }

  /**
   * Reports false when no statistics are set, so the status-based look is used.
   */
  protected boolean hasNotClosedQualityExceptions() {
    if (statistics == null) {
      return false;
    }
    return statistics.hasNotClosedQualityExceptions();
  }

  IProcessOrderItemModel getProcessOrderItem() {
    return this.statistics.getProcessOrderItem();
  }

  RtUnitProcedureModel getRtUnitProcedure() {
    return this.statistics.getRtUnitProcedure();
  }

  public void removeListener() {
    // empty
  }

  @Override
  public Icon getLeftIcon() {
    // Picks one of four cases. Bookmark and exception gives the red bookmark. Bookmark alone gives
    // the status bookmark icon. Exception alone gives the attention icon. Neither gives the status
    // icon, which is null for idle.
    if (hasBookmark()) {
      if (hasNotClosedQualityExceptions()) {
        return PCContext.getFunctions().getImage("prc_bookmarkRed_xs"); //$NON-NLS-1$
      }
      return status.getBookmarkIcon();
    } else {
      if (hasNotClosedQualityExceptions()) {
        return PCContext.getFunctions().getImage("prc_attention_xs"); //$NON-NLS-1$
      }
      return status.getIcon();
    }
  }

  @Override
  public Icon getArrowButtonRightLowerIcon() {

    ImageIcon icon = null;
    // The paperclip is white on the exception background and black otherwise. Without attachments
    // the result is null and no icon is drawn.
    if (statistics.getRtUnitProcedure().hasAttachments()) {
      if (hasNotClosedQualityExceptions()) {
        icon = PCContext.getFunctions().getImage("prc_paperclipWhite_xs"); //$NON-NLS-1$
      } else {
        icon = PCContext.getFunctions().getImage("prc_paperclipBlack_xs"); //$NON-NLS-1$
      }
    }
    return icon;
  }

  public Color getTextColor() {
    // Text switches to the exception foreground color under the same rule as the fill colors.
    if (hasNotClosedQualityExceptions()) {
      return ExceptionReviewUIConfig.COLOR_UNCLOSED_EXCEPTION_FG;
    } else {
      return getForeground();
    }
  }

  /**
   * Maps the current statistics to a Status. setStatistics calls it only after storing the new
   * statistics.
   */
  protected abstract Status getUnitProcedureStatisticsControlStatus();

  public enum Status {
    /**
     * idle has no icon names, so its getIcon and getBookmarkIcon return null. completed and
     * cancelled share the same colors and icons.
     */
    idle(ExceptionReviewUIConfig.COLOR_IDLE_FROM, ExceptionReviewUIConfig.COLOR_IDLE_TO, ExceptionReviewUIConfig.COLOR_OUTLINE_BRIGHT, null, null),
    running(ExceptionReviewUIConfig.COLOR_RUNNING_FROM, ExceptionReviewUIConfig.COLOR_RUNNING_TO, ExceptionReviewUIConfig.COLOR_OUTLINE_DARK, "prc_progress_xs", //$NON-NLS-1$
            "prc_bookmarkBlue_xs"), //$NON-NLS-1$
    completed(ExceptionReviewUIConfig.COLOR_COMPLETED_FROM, ExceptionReviewUIConfig.COLOR_COMPLETED_TO, ExceptionReviewUIConfig.COLOR_OUTLINE_BRIGHT,
            "prc_finished_xs", "prc_bookmarkGreen_xs"), //$NON-NLS-1$ //$NON-NLS-2$
    cancelled(ExceptionReviewUIConfig.COLOR_COMPLETED_FROM, ExceptionReviewUIConfig.COLOR_COMPLETED_TO, ExceptionReviewUIConfig.COLOR_OUTLINE_BRIGHT,
            "prc_finished_xs", "prc_bookmarkGreen_xs"); //$NON-NLS-1$ //$NON-NLS-2$

    private Color colorFrom;
    private Color colorTo;
    private Color borderColor;
    private String iconName;
    /**
     * The icon is cached on the enum constant, so every control showing this status shares the
     * same loaded image.
     */
    private Icon icon = null;

    private String bookmarkIconName;
    private Icon bookmarkIcon = null;

    Status(final Color colorFromOfStatus, final Color colorToOfStatus, final Color borderColorOfStatus, final String normalIconNameOfStatus,
        final String bookmarkIconNameOfStatus) {
      this.colorFrom = colorFromOfStatus;
      this.colorTo = colorToOfStatus;
      this.borderColor = borderColorOfStatus;

      this.bookmarkIconName = bookmarkIconNameOfStatus;
      this.iconName = normalIconNameOfStatus;
    }

    public Color getGradientFromColor() {
      return colorFrom;
    }

    public Color getGradientToColor() {
      return colorTo;
    }

    public Color getBorderColor() {
      return borderColor;
    }

    public Icon getIcon() {
      // The image is loaded only on first request and only when a name exists. If the lookup
      // returns null, the next call tries again.
      if ((icon == null) && !StringUtils.isEmpty(iconName)) {
        icon = PCContext.getFunctions().getImage(iconName);
      }
      return icon;
    }

    public Icon getBookmarkIcon() {
      if (bookmarkIcon == null && !StringUtils.isEmpty(bookmarkIconName)) {
        bookmarkIcon = PCContext.getFunctions().getImage(bookmarkIconName);
      }
      return bookmarkIcon;
    }
  }
}
