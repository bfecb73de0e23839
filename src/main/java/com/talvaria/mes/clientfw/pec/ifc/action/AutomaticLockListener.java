package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This enum is responsible for automatic switching to login screen after a timeout set in configuration. Singleton - one instance. A timer waits specific time after last user
 * interaction - i.e. last mouse movement or keyboard event. After that time change user screen is shown.
 * <p>
 * <b>Attention:</b> automatic locking is disabled for standard PEC cockpit (i.e. all settings are ignored) when
 * <code>-DignorePECAutoLock=true</code> is passed as program parameter.
 * </p>
 */
public enum AutomaticLockListener implements ActionListener, AWTEventListener, IChangeUserOrStationService.IUserOrStationChangeListener, PropertyChangeListener {

    /**
     * An enum singleton, so the timer and the installed listeners are shared by every caller of
     * start and stop.
     */
    INSTANCE;

    private static final Log      LOGGER                            = LogFactory.getLog( AutomaticLockListener.class );

    /** milliseconds in second */
    private static final int      MS_IN_SEC                         = 1000;

    /** time after which show log in dialog display in seconds */
    private static final int      DEFAULT_TIMEOUT_SEC               = 15 * 60;                                          // 15 Minutes

    /** key events mask */
    private static final long     KEY_EVENTS                        = AWTEvent.KEY_EVENT_MASK;

    /** mouse events mask */
    private static final long     MOUSE_EVENTS                      = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK;

    /** mouse and keyboard user input events */
    private static final long     USER_EVENTS                       = KEY_EVENTS | MOUSE_EVENTS;

    /** used event mask */
    private long                  eventMask;

    /** timer which runs in background and after definite time shows change user dialog */
    private Timer                 timer                             = new Timer( 0, this );

    /**
     * Read through Boolean.getBoolean as a JVM system property. Only the value "true", in any
     * case, disables auto-lock. It is checked on every restart, not only once.
     */
    private static final String SWITCH_IGNORE_PEC_AUTO_LOCK = "ignorePECAutoLock";

    /**
     * private constructor - needed due to the singleton nature of this class.
     */
    private AutomaticLockListener() {

        // currently only user events (mouse, keyboard) USER_EVENTS are listened for.
        this.eventMask = USER_EVENTS;
    }

    /**
     * starts auto lock mechanism.
     */
    public void start() {

        // restart of the timer needed to initialize internal values
        // such as action command and generate initial event.
        restartTimer();

        // install event listener.
        // this is done for every call of this method, might be unnecessary.
        Toolkit.getDefaultToolkit().addAWTEventListener( this, this.eventMask );

        // as a second event source, barcode scans are listened for
        BarcodeListener.getBarcodeListener().addPropertyChangeListener( "scanInput", this );
    }

    /**
     * Always stops first, so a user or station change restarts the countdown from zero. If the
     * switch is set or the timeout is 0 or less, the timer stays stopped. Input does not revive
     * it, because eventDispatched restarts only a running timer.
     */
    private void restartTimer() {
        // stop timer
        if( timer.isRunning() ) {
            timer.stop();
        }

        if( Boolean.getBoolean( SWITCH_IGNORE_PEC_AUTO_LOCK ) ) {
            LOGGER.warn( String.format( "PEC auto-lock mechanism ignored cause of switch '%s=true' ", SWITCH_IGNORE_PEC_AUTO_LOCK ) );
        }
        else {
            // get timeout setting
            int timeout = (int) MESConfiguration.getMESConfiguration().getLong( "LibraryHolder/clientfw-pec-ifc.jar/AutomaticLockTimeoutInSeconds", DEFAULT_TIMEOUT_SEC, "Timeout in seconds until PEC auto-locks. If 0 or less: auto-lock is disabled." );

            // start timer
            if( timeout > 0 ) {
                // The default 900 s becomes 900,000 ms. The product is an int, so a configured
                // timeout above 2,147,483 seconds overflows.
                timer.setInitialDelay( timeout * MS_IN_SEC );
                // One-shot. Once it fires it is no longer running, so input does not restart it
                // until restartTimer runs again on a user or station change.
                timer.setRepeats( false );
                timer.start();
            }
        }
    }

    /**
     * stops auto lock mechanism.
     */
    public void stop() {
        // stop timer
        if( timer.isRunning() ) {
            // removeAWTEventListener drops this listener for every event mask, whatever mask start
            // used.
            timer.stop();
        }

        // remove action listener.
        // in contrast to installation, uninstallation should happen for the complete
        // mask and not only for the previous specified mask.
        Toolkit.getDefaultToolkit().removeAWTEventListener( this );

        // The property name must match the one registered in start, or the barcode listener stays
        // attached.
        BarcodeListener.getBarcodeListener().removePropertyChangeListener( "scanInput", this );
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( final ActionEvent e ) {

        // Automatic switch to login screen --> display LoginDialog
        new ChangeUserAction().displayLoginDialog( true );
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.AWTEventListener#eventDispatched(java.awt.AWTEvent)
     */
    public void eventDispatched( final AWTEvent e ) {

        // restart timer, if running
        if( timer.isRunning() ) {
            // Restart only when running. Input arriving after the lock has fired, or while
            // auto-lock is disabled, leaves the timer stopped.
            timer.restart();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService.IUserOrStationChangeListener#userChanged(java.lang.String, java.lang.String)
     */
    public void userChanged( final String oldUserName, final String newUserName ) {
        restartTimer();
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService.IUserOrStationChangeListener#stationChanged(java.lang.String, java.lang.String)
     */
    public void stationChanged( final String oldStationName, final String newStationName ) {
        restartTimer();
    }

    /*
     * (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange( final PropertyChangeEvent evt ) {
        // A barcode scan counts as user activity, the same as mouse or keyboard input.
        if( evt != null && "scanInput".equals( evt.getPropertyName() ) ) {

            // restart timer, if running
            if( timer.isRunning() ) {
                timer.restart();
            }
        }
    }

}
