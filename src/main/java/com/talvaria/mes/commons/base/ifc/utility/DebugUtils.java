/*
 * Gives AWT components readable labels and, only when the logging classes report themselves
 * activated, attaches focus-logging listeners to a component tree or a focus tracker to the
 * current keyboard focus manager. getIdentOf builds on getNameOf, and the tree walk relies on
 * hasLogFocusListener to skip components that already carry a LogFocusListener.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusListener;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

public class DebugUtils {

    public static String getNameOf(Component c){
        // A null component or unnamed component both yield the placeholder "-?-".
        if(c == null || c.getName() == null) return "-?-";
        else return c.getName();
    }

    public static String getIdentOf(Component c){
        String name;
        String cname;
        if(c == null){
            name = "-?-";
            cname = "-?-";
        }else{
            name = getNameOf(c);
            cname = c.getClass().getSimpleName();
        }
        // For example, a JButton named "ok" gives "[ok (JButton)]".
        return String.format("[%s (%s)]", name, cname);
    }

    public static void addLogFocusListenerToContainerRecusively(Container container){
        if(!LogFocusListener.isActivated() || container == null) return;
        // breadth-first walk over the component tree
        Deque<Component> toWalk = new ArrayDeque<Component>();
        toWalk.addLast(container);
        while(!toWalk.isEmpty()){
            Component component = toWalk.pollFirst();
            // Checking first keeps repeated calls on the same tree from stacking duplicate
            // listeners.
            if(!DebugUtils.hasLogFocusListener(component)){
                component.addFocusListener(new LogFocusListener(getNameOf(component)));
            }
            if(component instanceof Container){
                // Children are queued behind the current level, so nested containers at any depth
                // are reached.
                toWalk.addAll(Arrays.asList(((Container)component).getComponents()));
            }
        }
    }

    public static boolean hasLogFocusListener(Component c){
        List<FocusListener> listeners = Arrays.asList(c.getFocusListeners());
        if(!listeners.isEmpty()){
            for(FocusListener listener : listeners){
                // Matching is by type only, so any LogFocusListener counts, whatever name it was
                // built with.
                if(listener instanceof LogFocusListener){
                    return true;
                }
            }
        }
        return false;
    }

    public static Optional<LogFocusTracker> registerFocusTracker(){
        LogFocusTracker focusTracker = null;
        if(LogFocusTracker.isActivated()){
            KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            focusTracker = new LogFocusTracker();
            focusManager.addPropertyChangeListener(focusTracker);
        }

        // The Optional is empty when tracking is not activated; otherwise it holds the tracker
        // already registered as a property-change listener.
        return Optional.ofNullable(focusTracker);
    }

}
