/*
 * A toolbar-style JideButton used inside the filter controls. Every constructor first lets
 * JideButton set itself up and then calls init, which makes the button transparent, centres its
 * content and installs BaseFilterAttributeControlButtonUI. getBackgroundOfState gives fixed
 * colours for states 0 to 3 and leaves other states to JideButton.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.jidesoft.swing.JideButton;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BaseFilterAttributeControlButtonUI;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Toolbar style button used within the filter attribute controls.
 */
class BaseFilterAttributeControlButton extends JideButton
{
 

    private static final long serialVersionUID = 1L;
    
   
    /**
     * The Color(int) constructor ignores the alpha byte, so each of these copies is fully opaque,
     * whatever the source colour's alpha.
     */
    static final Color COLOR_CONTROL_LIGHT = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_LIGHT.getRGB() );
    
    static final Color COLOR_CONTROL_BACKGROUND = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_BACKGROUND.getRGB() );
    
    static final Color COLOR_CONTROL_NORMAL = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_NORMAL.getRGB() );
    
    static final Color COLOR_CONTROL_DARK = new Color( MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK.getRGB() );
    
    public BaseFilterAttributeControlButton()
    {
        init();
    }

    /**
     * @param action the button action
     */
    public BaseFilterAttributeControlButton( final Action action )
    {
        // init runs after super, so its settings override whatever the JideButton constructor set
        // for the action.
        super( action );
        init();
    }

    /**
     * @param icon the icon
     */
    public BaseFilterAttributeControlButton( final Icon icon )
    {
        super( icon );
        init();
    }

    /**
     * @param text the text
     * @param icon the icon
     */
    public BaseFilterAttributeControlButton( final String text, final Icon icon )
    {
        super( text, icon );
        init();
    }

    /**
     * @param text the text
     */
    public BaseFilterAttributeControlButton( final String text )
    {
        super( text );
        init();
    }

    /**
     * Each constructor calls this last; setUI comes after the style settings and replaces the UI
     * delegate that the superclass installed.
     */
    private void init()
    {
        setOpaque( false );
        setButtonStyle( JideButton.TOOLBAR_STYLE );
        setHorizontalAlignment( SwingConstants.CENTER );
        setUI( new BaseFilterAttributeControlButtonUI() );
    }
        
    @Override
    public Color getBackgroundOfState( final int state )
    {
        switch ( state )
        {
            case 0:
                return COLOR_CONTROL_BACKGROUND;
            case 1:
                return COLOR_CONTROL_BACKGROUND;
            case 2:
                // Color.brighter returns a new lighter Color on each call, so state 2 is always a
                // little lighter than COLOR_CONTROL_NORMAL.
                return COLOR_CONTROL_NORMAL.brighter();
            case 3:
                return COLOR_CONTROL_BACKGROUND;
            default:
                // State values other than 0 to 3 keep JideButton's own background.
                return super.getBackgroundOfState( state );
        }
    }
}
