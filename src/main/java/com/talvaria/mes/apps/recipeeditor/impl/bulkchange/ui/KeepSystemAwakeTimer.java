/*
 * A Swing timer that, on each tick, nudges the mouse pointer one pixel diagonally each way and
 * puts it back where it was. This keeps the system from seeing the user as idle. Overriding stop
 * also detaches the listeners, so the timer does nothing if it is started again afterwards.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

/**
 * Prevents the system from going to the lock screen or even to sleep by slightly moving the mouse cursor.
 * <p>
 * Stopping this timer will stop the behavior.
 */
public class KeepSystemAwakeTimer extends Timer {

    private static final long serialVersionUID = 1L;

    /**
     * The cast applies to the milliseconds before the division: 60000 / 2 = 30000, so the default
     * interval is 30 seconds.
     */
    private static final int DEFAULT_MILLIS_TO_SLEEP = (int) TimeUnit.MINUTES.toMillis(1) / 2;

    public KeepSystemAwakeTimer() {
        this(DEFAULT_MILLIS_TO_SLEEP);
    }

    public KeepSystemAwakeTimer(final int timeInMillis) {
        // The listener builds its Robot right away, so a platform that refuses low-level input
        // control fails at construction with MESRuntimeException.
        super(timeInMillis, new KeepSystemAwakeActionListener());
    }

    @Override
    public void stop() {
        super.stop();
        // Removing every listener means a later restart fires nothing; a new timer is needed to
        // resume.
        for (ActionListener actionListener : getActionListeners()) {
            removeActionListener(actionListener);
        }
    }

    private static class KeepSystemAwakeActionListener implements ActionListener {

        private final Robot keepSystemAwakeRobot;

        public KeepSystemAwakeActionListener() {
            try {
                keepSystemAwakeRobot = new Robot();
            } catch (AWTException ex) {
                throw new MESRuntimeException("Failed to create keep system awake robot");
            }
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The net movement is zero: +1, then -1, then back to the original point.
            Point currentCursorPosition = MouseInfo.getPointerInfo().getLocation();
            keepSystemAwakeRobot.mouseMove(currentCursorPosition.x + 1, currentCursorPosition.y + 1);
            keepSystemAwakeRobot.mouseMove(currentCursorPosition.x - 1, currentCursorPosition.y - 1);

            // move back
            keepSystemAwakeRobot.mouseMove(currentCursorPosition.x, currentCursorPosition.y);
        }
    }
}
