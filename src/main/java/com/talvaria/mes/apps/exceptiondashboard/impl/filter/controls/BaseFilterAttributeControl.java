package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.TitleButton;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BaseFilterAttributeControlButtonUI;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.FilterAttributeControlHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.JidePopupForFilterAttributeControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Base class for the filter attribute controls. !CAUTION! Inner class JidePopupForBaseFilterAttributeControl is somewhat hacky ...
 * 
 */
abstract class BaseFilterAttributeControl<T extends IFilterAttribute> extends AbstractFilterAttributeControl<T>
{
    private static final long serialVersionUID = 1L;

    private static final String UPDATE_FILTER_BUTTON_TEXT = PRCFilterMessages.getMessage( "UpdateFilterButton_Label" );

    private static final String CANCEL_FILTER_BUTTON_TEXT = PRCFilterMessages.getMessage( "CancelFilterButton_Label" );

    protected static final String CONTEXT_SENSITIVE_HELP_KEY_PREFIX = "FilterAttribute_";

    private transient JPanel childPanel;

    /**
     * Listener to perform the update action.
     */
    protected transient ActionListener applyUpdateActionListener;

    /**
     * Listener to perform the cancel action.
     */
    protected transient ActionListener applyCancelActionListener;

    /** Name to display in the UI in the filter control button, since it always is the same (i.e. filter name), we keep one instance of it. */
    private final String filterNameDisplayString;

    /** The filter attribute represented by this UI control. */
    private transient T filterAttribute;

    /** Receives a notification from this filter attribute control, once the filter is updated or changed. */
    protected transient IFilterAppliedListener filterAppliedListener;

    /** Popup that is displayed when the button is pushed. */
    private JidePopupForBaseFilterAttributeControl filterControlPopup = null;

    /** Is set to true, once the UI was initialized successfully. */
    private boolean isInitialized = false;

    /**
     * new Color(int) ignores the alpha bits, so these are fully opaque plain Color copies of the
     * adapter colours.
     */
    static final Color COLOR_CONTROL_LIGHT = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT.getRGB() );

    static final Color COLOR_CONTROL_BACKGROUND = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND.getRGB() );

    static final Color COLOR_CONTROL_NORMAL = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL.getRGB() );

    static final Color COLOR_CONTROL_DARK = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK.getRGB() );

    /**
     * Constructs this {@link BaseFilterAttributeControl} with the given filter attribute.
     *
     * @param theFilterAttribute IFilterAttribute , the filter attribute that will represents the controls values.
     *            Must not be null.
     * @param theFilterAppliedListener listener that will be notified, if the filter attribute created by this UI control is
     *            created or updated. Must not be null.
     */
    public BaseFilterAttributeControl( final T theFilterAttribute, final IFilterAppliedListener theFilterAppliedListener )
    {
        filterAttribute = theFilterAttribute;
        // Captured once. Later attribute replacements in applyFilter do not change the name shown
        // on the button.
        filterNameDisplayString = filterAttribute.getDisplayName();
        filterAppliedListener = theFilterAppliedListener;
        setText( filterNameDisplayString );
        // For example, "RtUnitProcedureStartDateFilterAttribute_Button".
        setName( filterAttribute.getClass().getSimpleName() + "_Button" );
        setButtonStyle( JideButton.TOOLBAR_STYLE );
        setHorizontalAlignment( SwingConstants.LEFT );
        setUI( new BaseFilterAttributeControlButtonUI( true ) );
    }

    /**
     * Returns the filter attribute currently represented by this control.
     *
     * @return the filter attribute currently represented by this control.
     */
    @Override
    public T getFilterAttribute()
    {
        return filterAttribute;
    }

    /**
     * Returns true, if this control contains filter values that makes the filter attribute valid.
     *
     * @return true, if this control contains filter values that makes the filter attribute valid.
     */
    protected boolean isFilterSet()
    {
        return filterAttribute.hasFilterValues();
    }

    /**
     * Builds the popup and its content and registers the listeners of this control.
     */
    protected void createUI()
    {
        setSelected( false );
        setIcon( null );

        // Order matters: the child panel must exist before the subclass fills it, and the popup
        // wraps the filled panel. isInitialized is set last.
        createChildPanel();
        createPopupPanelUI( childPanel );

        createPopup();

        // The button acts as a toggle: its selected state after the click decides whether the
        // popup opens or closes.
        this.addActionListener( new ActionListener()
        {
            /** {@inheritDoc} */
            @Override
            public void actionPerformed( final ActionEvent e )
            {
                if ( isSelected() )
                {
                    showPopup();
                }
                else
                {
                    hidePopup();
                }
            }
        } );

        initUIFromFilterAttributeValues();
        updateFilterControlText();

        registerKeyboardAction( new ActionListener()
        {
            @Override
            public void actionPerformed( final ActionEvent ev )
            {
                // Registered WHEN_FOCUSED, so Escape cancels only while this button has focus, is
                // selected and its popup is showing.
                if ( isSelected() && filterControlPopup.isPopupVisible() )
                {
                    doCancel();
                }
            }
        }, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), WHEN_FOCUSED );

        // Set last, so doUpdate ignores any popup-closing events raised while the UI is still
        // being built.
        isInitialized = true;
    }

    /**
     * Creates the child panel that contains the controls the user uses to enter new values etc.
     */
    private void createChildPanel()
    {
        // 6-pixel vertical gap between regions and a 6-pixel empty border around the content.
        childPanel = new JPanel( new BorderLayout( 0, 6 ) );
        childPanel.setBorder( BorderUtility.createEmptyBorder( 6 ) );
    }

    /**
     * Creates and configures the popup panel with the UI controls for the child class, please
     * add all needed UI scontrols to the provided panel.
     *
     * @param thePopupPanel the {@link JPanel} that will contain the controls the user uses to enter new values etc., never null.
     */
    protected abstract void createPopupPanelUI( final JPanel thePopupPanel );

    /**
     * Creates the popup the panel that will contain all controls the user uses to <br/>
     * update the filter attribute represented by this UI control.
     */
    private void createPopup()
    {
        filterControlPopup = new JidePopupForBaseFilterAttributeControl();
        filterControlPopup.getContentPane().add( childPanel );
        // The help key is the prefix plus the concrete control class, for example
        // "FilterAttribute_BooleanFilterControl".
        ExceptionDashboard.getInstance().installContextSensitiveHelp( filterControlPopup, CONTEXT_SENSITIVE_HELP_KEY_PREFIX
                                                                                          + getClass().getSimpleName() );
        filterControlPopup.setFocusable( true );

        final Component defaultFocusComponent = getDefaultFocusComponentForPopup();
        if ( defaultFocusComponent != null )
        {
            filterControlPopup.setDefaultFocusComponent( defaultFocusComponent );
        }
        filterControlPopup.setResizable( false );
        filterControlPopup.setMovable( false );
        filterControlPopup.addPopupMenuListener( new PopupMenuListener()
        {

            /** {@inheritDoc} */
            @Override
            public void popupMenuWillBecomeVisible( final PopupMenuEvent e )
            {
                // Nothing to do.
            }

            /** {@inheritDoc} */
            @Override
            public void popupMenuWillBecomeInvisible( final PopupMenuEvent e )
            {
                // Closing the popup by any route other than cancel applies the entered values. It
                // does so only when they differ from the current attribute.
                setSelected( false );
                doUpdate();
            }

            /** {@inheritDoc} */
            @Override
            public void popupMenuCanceled( final PopupMenuEvent e )
            {
                // Discards the entered values and restores the UI from the current attribute.
                doCancel();
            }
        } );
        // Packed only after the child panel is added, so the size fits the subclass content.
        filterControlPopup.packPopup();
    }

    /**
     * Returns the component that must be focused by default, once the {@link #filterControlPopup} is shown.
     * Defaults to <code>null</code>, it can be overwritten by child classes.
     *
     * @return the component that must be focused by default, once the {@link #filterControlPopup} is shown.
     */
    protected Component getDefaultFocusComponentForPopup()
    {
        return null;
    }

    /**
     * Returns the component that must be focused, once the {@link #filterControlPopup} is shown.
     *
     * @return the component that must be focused, once the {@link #filterControlPopup} is shown.
     */
    protected Component getFocusComponentForPopup()
    {
        return null;
    }

    /**
     * Convenience method that allows to make the filter popup resizable.
     */
    protected void setPopupResizable()
    {
        setPopupResizable( true );
    }

    /**
     *  Allows to make the filter popup resizable .
     */
    protected void setPopupResizable( final boolean resizable )
    {
        filterControlPopup.setResizable( resizable );
    }

    /**
     * Disables hiding the popup automatically.
     */
    protected void disableHidePopup()
    {
        filterControlPopup.setAllowHidePopup( false );
    }

    /**
     * Enables hiding the popup automatically.
     */
    protected void enableHidePopup()
    {
        filterControlPopup.setAllowHidePopup( true );
    }

    /**
     * This method is called once this filter attribute control UI should be shown (i.e. gets focus, becomes visible, opens a popup, etc.).
     */
    private void showPopup()
    {
        if ( !isSelected() )
        {
            // Keeps the toggle state consistent when the popup is opened programmatically rather
            // than by a click.
            setSelected( true );
        }
        filterControlPopup.setOwner( this );
        filterControlPopup.showPopup();
        /*
         * usually done when showing the popup, so that the attribute control does not lose it's focus at once, if something is typed into the list editor area
         */
        final Component focusComponent = getFocusComponentForPopup();
        if ( focusComponent != null )
        {
            focusComponent.requestFocus();
        }
    }

    /**
     * This method is called once this filter attribute is not used anymore (i.e. => loses focus, becomes invisible, closes a popup, etc.).
     */
    protected void hidePopup()
    {
        if ( isSelected() )
        {
            setSelected( false );
        }
        filterControlPopup.hidePopup();
    }

    /**
     * Creates the button panel for OK/cancel.
     *
     * @return ButtonPanel the OK/cancel button panel to apply/cancel filters.
     */
    protected ButtonPanel createButtonPanel()
    {
        final ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.setOpaque( false );
        buttonPanel.setName( getName() + "-FilterAttributeButtonPanel" );
        buttonPanel.setAlignment( SwingConstants.RIGHT );
        buttonPanel.setSizeConstraint( 1 );
        buttonPanel.setButtonOrder( "OC" );

        return buttonPanel;
    }

    /**
     * Creates the update button.
     *
     * @return JButton the update button.
     */
    protected JButton createUpdateButton()
    {
        final JButton updateButton = new JButton( UPDATE_FILTER_BUTTON_TEXT );
        updateButton.setName( "UpdateButton" );
        updateButton.setAlignmentX( BOTTOM_ALIGNMENT );

        // Kept in a field so subclasses can reuse it. destruct sets it to null.
        applyUpdateActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed( final ActionEvent e )
            {
                doUpdate();
            }
        };

        updateButton.addActionListener( applyUpdateActionListener );

        return updateButton;
    }

    /**
     * Sets the updated data to the filter attribute.
     */
    protected void doUpdate()
    {
        // Ignores calls before createUI has finished and after destruct.
        if ( !this.isInitialized )
        {
            return;
        }

        // Whether anything is applied depends on the attribute type's equals. Unchanged values
        // never notify the listener.
        if ( isFilterChanged() )
        {
            applyFilter();
        }

    }

    /**
     * Creates the cancel button.
     *
     * @return JButton the cancel button.
     */
    protected JButton createCancelButton()
    {
        final JButton cancelButton = new JButton( CANCEL_FILTER_BUTTON_TEXT );
        cancelButton.setName( "CancelButton" );
        cancelButton.setAlignmentX( BOTTOM_ALIGNMENT );

        applyCancelActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed( final ActionEvent e )
            {
                doCancel();
            }
        };

        cancelButton.addActionListener( applyCancelActionListener );

        return cancelButton;
    }

    /**
     * Resets the displayed filter data, hides the popup.
     */
    protected void doCancel()
    {
        // The UI is reset before hiding. An update triggered by the close then compares equal
        // values and applies nothing.
        resetFilter();
        hidePopup();
    }

    /**
     * Sets the UI component to show the given text.
     *
     * @param contentDisplayString the current filter data to display, is null or empty if no data is set.
     */
    public void setFilterContentDisplayString( final String contentDisplayString )
    {
        //
        // Update button tooltip
        //
        setToolTipText( FilterAttributeControlHelper.getDisplayStringForTooltip( contentDisplayString,
                                                                                        this.filterNameDisplayString, isFilterSet() ) );

        //
        // Update button label
        //
        setText( FilterAttributeControlHelper.getDisplayStringForUI( contentDisplayString, this.filterNameDisplayString, isFilterSet() ) );
    }

    /**
     * Resets the filter to the latest/initial filter settings.
     */
    protected void resetFilter()
    {
        initUIFromFilterAttributeValues();
    }

    /**
     * Performs an update of this filter attribute, i.e. the internal values are updated
     * with the currently entered values and the filter control text is updated with these entered values.
     */
    protected void applyFilter()
    {
        // The attribute is replaced by a new instance, not mutated. The listener receives that new
        // instance together with the popup.
        this.filterAttribute = createFilterAttributeFromUIValues();
        updateFilterControlText();

        this.filterAppliedListener.filterApplied( this.filterAttribute, this.filterControlPopup );
    }

    /**
     * Base method to check if filter was modified.
     * If child requires specific modification check, then this method
     * should be overriden.
     *
     * @return boolean , if the filter values were changed, i.e. before update is performed.
     */
    protected boolean isFilterChanged()
    {
        // Builds a fresh attribute from the UI, so applyFilter builds a second one when the values
        // differ.
        return !this.filterAttribute.equals( createFilterAttributeFromUIValues() );
    }

    /**
     * Creates the filter attribute according to the value the user selected in this UI control (i.e. in it's popup).
     * This method is guaranteed to be called once the UI is initialized.
     *
     * @return T the filter attribute according to the value the user selected in this UI control (i.e. in it's popup).
     */
    protected abstract T createFilterAttributeFromUIValues();

    /**
     * Initializes the UI after the creation of the {@link BaseFilterAttributeControl#createUI()} with the current filter attribute values.
     * Is also called, if the user cancels/discards a changed filter.
     */
    protected abstract void initUIFromFilterAttributeValues();

    /**
     * Internal method to update the filter control display to show the given text (which is the text representation of the UI
     * control popups current state.
     */
    protected void updateFilterControlText()
    {
        setFilterContentDisplayString( getCurrentFilterContentDisplayString() );
    }

    /**
     * Returns the content display string for the filter control popup's current state.
     *
     * @return the content display string for the filter control popup's current state.
     */
    protected abstract String getCurrentFilterContentDisplayString();

    /**
     * Destruction method to free this UI controls resources (i.e. listeners).
     */
    @Override
    public void destruct()
    {
        // destruct runs at most once, because wasDestructed tests filterAttribute, which is set to
        // null below. After destruct, the popup methods throw NullPointerException.
        if ( !wasDestructed() )
        {
            // Cleared first, so popup events fired during teardown do not apply a filter.
            isInitialized = false;
            unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ) );
            ExceptionDashboard.getInstance().uninstallContextSensitiveHelp( filterControlPopup );
            filterAttribute = null;
            filterAppliedListener = null;
            applyUpdateActionListener = null;
            applyCancelActionListener = null;
            filterControlPopup.removeAll();
            filterControlPopup = null;
            removeAll();
        }
    }

    /**
     * Returns whether this {@link BaseFilterAttributeControl} was destructed (i.e. it is not valid anymore).
     *
     * @return whether this {@link BaseFilterAttributeControl} was destructed (i.e. it is not valid anymore).
     */
    public boolean wasDestructed()
    {
        return filterAttribute == null;
    }
    
    @Override
    public Color getBackgroundOfState( final int state )
    {
        // States 0, 1 and 3 share the background colour, and state 2 uses a brighter normal
        // colour. All other states use the superclass colour.
        switch ( state )
        {
            case 0:
                return COLOR_CONTROL_BACKGROUND;
            case 1:
                return COLOR_CONTROL_BACKGROUND;
            case 2:
                return COLOR_CONTROL_NORMAL.brighter();
            case 3:
                return COLOR_CONTROL_BACKGROUND;
            default:
                return super.getBackgroundOfState( state );
        }
    }
    
    
    /**
     * Inner popup style class to ensure that clicking on the button does not automatically switch the button to selected state once the popup of this especial button is visible.
     *
     */
    protected static class JidePopupForBaseFilterAttributeControl extends JidePopupForFilterAttributeControl
    {
        private static final long serialVersionUID = 1L;

        /**  
         * Checks if a mouse press is executed while poup is visible. If yes event is consumed.
         * It does nto want to set the selected property of the button under this circumstances.
         * {@inheritDoc}
         */
        @Override
        protected void handleMousePressed( final MouseEvent e )
        {
            final Component compOnClick = e.getComponent();
            
            if ( compOnClick == null )
            {
                // With no source component the event is not passed to the superclass at all.
                return;
            }
            
            // The coordinates are relative to the component that received the press.
            final Component compFromCoordinates = SwingUtilities.getDeepestComponentAt( compOnClick, e.getX(), e.getY() );

            // The event is consumed only when the popup is visible, the press is outside it, and
            // the deepest component under the pointer is a TitleButton. The superclass still
            // receives the consumed event.
            if ( isPopupVisible() && !isClickOnPopup( e ) )
            {
                if ( compFromCoordinates instanceof TitleButton )
                {
                    e.consume();
                }
            }
            
            super.handleMousePressed( e );
        }
    }    
}
