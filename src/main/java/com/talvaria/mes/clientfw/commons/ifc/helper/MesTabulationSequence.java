/*
 * Computes and applies a tab order for a form's controls, walking nested containers recursively.
 * In each container the focusable controls are sorted with a shared comparator and numbered from
 * 0. Non-focusable controls lose their tab stop, and every ancestor of a focusable control becomes
 * a tab stop. adjustTabSequence runs this at most once per form name, guarded by a per-form
 * configuration switch and a concurrent set of configured names that clearCache empties. In
 * development mode it also logs the resulting tab order and registers an accelerator action that
 * logs the focused component.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.core.utility.Utility;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for setting the tab-sequence of input controls on forms.
 */
public final class MesTabulationSequence
{
    private static final Log LOGGER = LogFactory.getLog( MesTabulationSequence.class );
    /**
     * Raw comparator shared by every sort in setControlTabSequences.
     */
    private static Comparator cControlComparator = new CControlComparator();
    /**
     * Names of forms whose tab sequence has already been adjusted. The set is concurrent so
     * several threads can check and record names, and it is emptied only by clearCache.
     */
    private static Set< String > configuredForms = new ConcurrentHashSet<>();

    private MesTabulationSequence()
    {
        // nothing to do here
    }

    /**
     * Sorts the list in place, then gives each control a tab stop and its list position as tab
     * index; for example, three sorted controls get indices 0, 1 and 2. setTabIndex is called only
     * when the index actually differs.
     */
    private static void setControlTabSequences( final List< CControl > cCntrlsFocus )
    {
        // sort tab order
        Collections.sort( cCntrlsFocus, cControlComparator );
        // set tab order in sorted sequence
        int nTabOrder = 0;
        for ( final CControl cctrl : cCntrlsFocus )
        {
            if ( !cctrl.getTabStop() )
            {
                cctrl.setTabStop( true );
            }
            if ( cctrl.getTabStop() && cctrl.getTabIndex() != nTabOrder )
            {
                cctrl.setTabIndex( nTabOrder );
            }
            nTabOrder++;
        }
    }

    /**
     * Handles one container and recurses into nested containers before deciding about them. It
     * returns the number of direct child controls, not the number of focusable ones, so a nested
     * container counts as having a tab stop whenever it holds any control at all.
     */
    private static int adjustContainerTabSequence( final CContainer cCntnrParent )
    {
        final List<CControl> cCntrlsFocus = new ArrayList<>();

        // sequence for this container:
        cCntnrParent.setTabStop( false );
        final List<CControl> cCntrls = getCControls( cCntnrParent );
        for ( final CControl cCntrl : cCntrls )
        {
            final boolean hasTabStop;
            if ( cCntrl instanceof CContainer )
            {
                // The nested container is numbered first; here it becomes a tab stop only if it
                // holds at least one control.
                final boolean focusableChild = adjustContainerTabSequence( (CContainer) cCntrl ) != 0;
                hasTabStop = focusableChild;
            }
            else
            {
                // The casts to Object let instanceof compile against classes the compiler sees as
                // unrelated to CControl. Labels, embedded forms and read-only edit fields are
                // never focusable; other controls keep their current tab-stop flag.
                final boolean focusable = !( (Object) cCntrl instanceof FlatLabel ) && !( (Object) cCntrl instanceof EmbeddedForm ) &&
                        !( (Object) cCntrl instanceof Edit && ( (Edit) (Object) cCntrl ).getReadOnly() );
                hasTabStop = focusable && cCntrl.getTabStop();
            }

            if ( hasTabStop )
            {
                cCntrlsFocus.add( cCntrl );
                // Marks every ancestor up to the root as a tab stop. This undoes the
                // setTabStop(false) each container received at the start of its own pass, so focus
                // can enter it.
                CControl cCntrlAsc = cCntrl.getParent();
                cCntrlAsc.setTabStop( true );
                while ( cCntrlAsc.getParent() != null )
                {
                    cCntrlAsc = cCntrlAsc.getParent();
                    cCntrlAsc.setTabStop( true );
                }
            }
            else
            {
                // not focusable
                cCntrl.setTabStop( false );
                // Non-focusable controls are reset to tab index 0 instead of keeping an earlier
                // index.
                cCntrl.setTabIndex( 0 );
            }
        }
        // Only the controls collected as focusable are sorted and numbered.
        setControlTabSequences( cCntrlsFocus );
        return cCntrls.size();
    }

    /**
     * Reset tab-stop
     *
     * @param cCntnrParent
     *            the parent container
     */
    public static void resetTabStops( final CContainer cCntnrParent )
    {
        // Clears tab stop and focusability on the container, on its native Swing component and on
        // that component's direct children, then recurses into nested containers. Plain controls
        // get their tab stop cleared.
        cCntnrParent.setTabStop( false );
        final Object nativeComponent = cCntnrParent.getNativeComponent();
        if ( nativeComponent instanceof JComponent )
        {
            final JComponent component = (JComponent) nativeComponent;
            component.setFocusable( false );
            for ( final Component sub : component.getComponents() )
            {
                sub.setFocusable( false );
            }
        }
        final List<CControl> cCntrls = getCControls( cCntnrParent );
        for ( final CControl cCntrl : cCntrls )
        {
            if ( cCntrl instanceof CContainer )
            {
                resetTabStops( (CContainer) cCntrl );
            }
            else
            {
                cCntrl.setTabStop( false );
                final Object nativeComponentSub = cCntnrParent.getNativeComponent();
                if ( nativeComponentSub instanceof JComponent )
                {
                    final JComponent jcomponentSub = (JComponent) nativeComponentSub;
                    jcomponentSub.setFocusable( false );
                }
            }
        }
    }

    public static void adjustTabSequence( final Form form )
    {
        adjustTabSequence( form, true );
    }

    /**
     * Adjust tab-sequence
     *
     * @param form
     *            the form
     */
    public static void adjustTabSequence( final Form form, final boolean adjustTabSequence )
    {
        // The flag only switches the adjustment; the development-mode logging below runs either
        // way.
        if ( adjustTabSequence )
        {
            final String formName = form.getName();
            // A form is adjusted once per name: after the first adjustment its name is cached, and
            // later calls skip it until clearCache. The configuration switch defaults to true.
            // Because the name is the key, two forms with the same name share one entry.
            if ( !configuredForms.contains( formName ) && configureTabSequenceAutomatically( formName, true ) )
            {
                adjustContainerTabSequence( form );
                configuredForms.add( formName );
            }
        }
        // In development mode the tab order is logged at debug level and the focused-control
        // logging action is registered.
        if ( AppConfigurationUtility.isDevelopmentMode() )
        {
            printTabOrder( form );
            extendF2Script();
        }
    }

    /**
     * Get all compatibility controls
     * 
     * @param cCntnrParent
     *            the parent container
     */
    private static List getCControls( final CContainer cCntnrParent )
    {
        final List<CControl> cCntrls = new ArrayList<>();
        // Children are read by index, and entries that are not CControl are skipped. The list
        // keeps the container's order but may be shorter than the control count.
        final int controlCount = cCntnrParent.getControlCount();
        for ( int i = 0; i < controlCount; i++ )
        {
            final CComponent component = cCntnrParent.getControl( i );
            if ( component instanceof CControl )
            {
                cCntrls.add( (CControl) component );
            }
        }
        return cCntrls;
    }

    /**
     * Extend F2 shortcut key
     * 
     */
    private static void extendF2Script()
    {
        final IAcceleratorKeyManager keyManager = ServiceFactory.getService( IAcceleratorKeyManager.class );
        // The action logs a description of the current focus owner at warn level, so it shows up
        // even when debug output is off.
        final AbstractAction action = new AbstractAction()
        {
            private static final long serialVersionUID = 8091937909942520857L;

            @Override
            public void actionPerformed( final ActionEvent evt )
            {
                if ( LOGGER.isWarnEnabled() )
                {
                    LOGGER.warn( "Focus: " + GUIHelper.getFocusComponentInfo() );
                }
            }
        };
        final String commandId = "PrintFocusedControl";
        // Removal comes before adding because this runs each time a form is adjusted in
        // development mode.
        keyManager.removeAcceleratorKey( commandId, action );
        keyManager.addAcceleratorKey( commandId, action );
    }

    /**
     * Builds a log label: the component name, or its toString when the name is null, followed in
     * parentheses by the class name as reduced by Utility.stripClassName.
     */
    private static String getShortInfo( final CComponent cmpnt )
    {
        String name = cmpnt.getName();
        if ( null == name )
        {
            name = cmpnt.toString();
        }
        final String clsName = Utility.stripClassName( cmpnt.getClass().getName() );
        return name + "(" + clsName + ")";
    }

    /**
     * Logs one container's tab order by following findNextTabIndex, starting from -1, which is
     * before the first index. Each line shows the running position, the control's own tab index
     * and its label. Nested containers are logged recursively with two more spaces of indent.
     */
    private static void printTabOrder( final CContainer cCntr, final String indent )
    {
        int tabIndex = 0;
        CControl cCntrSub = cCntr.findNextTabIndex( -1 );
        if ( null != cCntrSub )
        {
            CControl cCntrSub2 = cCntrSub;
            int tabIndex2 = 0;
            do
            {
                tabIndex++;
                tabIndex2 = cCntrSub2.getTabIndex();
                if ( LOGGER.isDebugEnabled() )
                {
                    LOGGER.debug( indent + tabIndex + ". " + tabIndex2 + " : " + getShortInfo( cCntrSub2 ) );
                }

                if ( cCntrSub2 instanceof CContainer )
                {
                    printTabOrder( (CContainer) cCntrSub2, "  " + indent );
                }

                // The next control is searched from the current control's tab index. The loop ends
                // when the search returns null or comes back to the first control, which keeps it
                // from cycling through the order forever.
                cCntrSub2 = cCntr.findNextTabIndex( tabIndex2 );

            }
            while ( !Objects.equals( cCntrSub, cCntrSub2 ) && cCntrSub2 != null );
        }
    }

    /**
     * Logs the form itself as entry 0, then its tab order indented by two spaces.
     */
    private static void printTabOrder( final Form form )
    {
        final String indent = "  ";
        if ( LOGGER.isDebugEnabled() )
        {
            LOGGER.debug( "0. " + getShortInfo( form ) );
        }

        printTabOrder( form, indent );
    }

    /**
     * Invokes the form's setFormTabOrder method through reflection and returns its result as a
     * CControl.
     */
    public static CControl setFormTabOrder( final Form form )
    {
        return (CControl) ReflectionUtility.callMethod( form, "setFormTabOrder" );
    }

    /**
     * Reads the per-form switch under the key "Form/<name>/configureTabSequence"; for a form named
     * Main that is "Form/Main/configureTabSequence". A null result falls back to isDefault, so
     * callers never unbox null.
     */
    private static Boolean configureTabSequenceAutomatically( final String formName, final boolean isDefault )
    {
        final String key = "Form/" + formName + "/configureTabSequence";
        Boolean result = MESConfiguration.getMESConfiguration().getBoolean( key, isDefault,
                "Configure tab sequence for form '" + formName + "' automatically?" );
        if ( null == result )
        {
            result = isDefault;
        }
        return result;
    }

    /**
     * After clearing, the next adjustTabSequence call for any form adjusts it again.
     */
    public static void clearCache()
    {
        configuredForms.clear();
    }

    /**
     * Set backed by a ConcurrentHashMap whose keys are the elements, each mapped to itself. Null
     * elements are rejected: ConcurrentHashMap throws NullPointerException for a null key, in
     * contains as well as add.
     */
    private static class ConcurrentHashSet< T > implements Set< T >
    {
        private final Map< T, T > map = new ConcurrentHashMap<>();

        @Override
        public int size()
        {
            return map.size();
        }

        @Override
        public boolean isEmpty()
        {
            return map.isEmpty();
        }

        @Override
        public boolean contains( final Object o )
        {
            return map.containsKey( o );
        }

        @Override
        public Iterator< T > iterator()
        {
            // The key-set iterator is weakly consistent and supports remove, which retainAll
            // relies on.
            return map.keySet().iterator();
        }

        @Override
        public Object[] toArray()
        {
            return map.keySet().toArray();
        }

        @Override
        public < K > K[] toArray( final K[] a )
        {
            return map.keySet().toArray( a );
        }

        @Override
        public boolean add( final T e )
        {
            // Returns false for a duplicate, as the Set contract requires.
            if ( contains( e ) )
            {
                return false;
            }
            else
            {
                map.put( e, e );
                return true;
            }
        }

        @Override
        public boolean remove( final Object e )
        {
            if ( !contains( e ) )
            {
                return false;
            }
            else
            {
                map.remove( e );
                return true;
            }
        }

        @Override
        public boolean containsAll( final Collection< ? > c )
        {
            for ( final Object e : c )
            {
                if ( !contains( e ) )
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll( final Collection< ? extends T > c )
        {
            boolean modified = false;
            for ( final T e : c )
            {
                // add is evaluated before the earlier flag, so short-circuiting never skips adding
                // an element.
                modified = add( e ) || modified;
            }
            return modified;
        }

        @Override
        public boolean retainAll( final Collection< ? > c )
        {
            boolean modified = false;
            final Iterator< T > it = iterator();
            while ( it.hasNext() )
            {
                if ( !c.contains( it.next() ) )
                {
                    it.remove();
                    modified = true;
                }
            }
            return modified;
        }

        @Override
        public boolean removeAll( final Collection< ? > c )
        {
            boolean modified = false;
            for ( final Object e : c )
            {
                // Same order as in addAll, so every element is removed.
                modified = remove( e ) || modified;
            }
            return modified;
        }

        @Override
        public void clear()
        {
            map.clear();
        }
    }
}
