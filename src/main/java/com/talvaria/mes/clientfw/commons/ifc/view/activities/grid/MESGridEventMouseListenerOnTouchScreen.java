package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A first tap is held back for the configured delay. A second tap in the same row within that
 * delay becomes a double click; otherwise the held tap is handled as a single click when the timer
 * fires.
 */
class MESGridEventMouseListenerOnTouchScreen extends MESGridEventMouseListener {

   private static final Log LOGGER = LogFactory.getLog(MESGridEventMouseListenerOnTouchScreen.class);
   /**
    * Time between first and second mouseclick in milliseconds.
    */
   private static class FieldHolder{
      /**
       * The value is at most 5000, so the int cast cannot overflow.
       */
      private final static int MAX_DOUBLE_CLICK_DELAY_ON_TOUCH_SCREEN=(int) getMaxDoubleClickDelay()
            ;
      private static long getMaxDoubleClickDelay() {
         MESConfiguration configuration = MESConfiguration.getMESConfiguration();
         long value =
            configuration.getLong("Station/TouchScreen.MaximumDelayForDoubleClick",1000L,
                  "Maximum time (in milliseconds) between first and second mouseclick of a double click on a grid of a touch screen. Range: [100 ... 5000]");
         // Clamped to the range: 50 becomes 100 and 8000 becomes 5000. An unset value means 1000.
         return valueInRange(value, 100L, 5000L);
      }

      private static long valueInRange(long value, long from, long to){
         if(value<from){
            return from;
         }
         if(value>to){
            return to;
         }

         return value;
      }
   }
   /**
    * Executes the timer.
    */
   private Timer clickTimer;

   /**
    * Last mouse clicked.
    */
   private MouseEvent lastMouseClick;

   /**
    * Constructor.
    *
    * @param theMESGrid {@link MESGrid}
    */
   public MESGridEventMouseListenerOnTouchScreen(final CommonMESGrid theMESGrid) {
      super(theMESGrid);
   }

   @Override
   protected void mouseSingleClicked(final MouseEvent mouseSingleClickEvent) {
      // No tap is pending, so wait for a possible second one.
      if (this.lastMouseClick == null) {
         LOGGER.debug("Received single click => starting new timer");
         this.startClickTimer(mouseSingleClickEvent);
         return;
      }

      if (this.isClickInSameRow(mouseSingleClickEvent)) {
         LOGGER
         .debug("Received single click in tolerance time and in same row => stop timer, convert to double click");
         this.stopTimerAndForgetLastEvent();

         // fire double click event
         this.handleDoubleClick(mouseSingleClickEvent);
      }
      else {
         LOGGER
         .debug("Received single click in tolerance time but in other row => stop old timer and start new timer");
         // The pending tap in the other row is dropped, not handled as a single click.
         this.stopTimerAndForgetLastEvent();
         this.startClickTimer(mouseSingleClickEvent);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void mouseDoubleClicked(final MouseEvent mouseDoubleClickEvent) {
      LOGGER.debug("Received double click => stop timer and handle double click immediately");
      // A real double click drops any pending tap.
      this.stopTimerAndForgetLastEvent();

      // fire double click event
      this.handleDoubleClick(mouseDoubleClickEvent);
   }

   /**
    * Starts a {@link Timer} to notify after the delay. Saves the new mouse event in the {@link #lastMouseClick}.
    *
    * @param mouseSingleClickEvent new mouse event
    */
   private void startClickTimer(final MouseEvent mouseSingleClickEvent) {
      this.lastMouseClick = mouseSingleClickEvent;

      // Swing timers fire on the event dispatch thread, the same thread as the mouse callbacks, so
      // lastMouseClick needs no locking.
      this.clickTimer = new Timer(
            FieldHolder.MAX_DOUBLE_CLICK_DELAY_ON_TOUCH_SCREEN, (actionEvent) -> {
         this.fireTimeOut();
      });

      // Fires once, and each tap starts a fresh timer.
      this.clickTimer.setRepeats(false);

      this.clickTimer.start();
   }

   private void fireTimeOut() {
      LOGGER.debug("Time out => stop timer and handle single click with delay");
      this.stopTimer();
      // fire single click event delayed
      if (this.lastMouseClick != null) {
         this.handleSingleClick(this.lastMouseClick);
         this.lastMouseClick = null;
      }
   }

   /**
    * Stops the timer and forgets the last mouse click.
    */
   private void stopTimerAndForgetLastEvent() {
      this.stopTimer();

      this.lastMouseClick = null;
   }

   /**
    * Stops the timer, if active.
    */
   private void stopTimer() {
      if (this.clickTimer != null) {
         this.clickTimer.stop();
         // Cleared so that stopTimer does nothing until a new timer starts.
         this.clickTimer = null;
      }
   }

   /**
    * @param nextMouseClick click to compare to {@link #lastMouseClick}
    * @return true if last click and next click occurred in the same row
    */
   private boolean isClickInSameRow(final MouseEvent nextMouseClick) {
      int rowIdx = this.getRowIndex(this.lastMouseClick);
      int nextRowIdx = this.getRowIndex(nextMouseClick);
      LOGGER.debug("Indexes of the last 2 clicks: " + rowIdx + " =?= " + nextRowIdx);

      // Only rows are compared, so two taps outside all rows (-1 each) count as the same row.
      return rowIdx == nextRowIdx;
   }

   /**
    * @param nextMouseClick needed to calculate row index
    * @return index of clicked row
    */
   private int getRowIndex(final MouseEvent nextMouseClick) {
      Point nextPoint = nextMouseClick.getPoint();
      return this.getMesGrid().getGrid().rowAtPoint(nextPoint);
   }
}
