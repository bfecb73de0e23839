package com.talvaria.mes.clientfw.pec.ifc.focusutil;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.utility.DebugUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Help class to implement tab control.
 */
public class PECFocusTraversalPolicy extends FocusTraversalPolicy {

    private static final Log LOGGER = LogFactory.getLog(PECFocusTraversalPolicy.class);
    
    private IFocusTraversalPolicyTarget focusTraversalPolicyTarget;

    /**
     * The target is asked for its tab-ordered list on every traversal call, so added or removed
     * controls take effect without rebuilding the policy.
     */
    public PECFocusTraversalPolicy(IFocusTraversalPolicyTarget focusPolicyTarget){
        focusTraversalPolicyTarget = focusPolicyTarget;
    }
    
    @Override
    public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        // Traverse down the container hierachy in order of tabIndex:

        List<Component> tabOrderedControls = focusTraversalPolicyTarget.getTabOrderedControls();
        
        // indexOf gives -1 for a component not in the list, so iPos becomes 0 and traversal
        // continues at the first entry.
        int iPos = tabOrderedControls.indexOf(aComponent) + 1;
        Component cResult = null;

        // Past the end, or at a null entry, traversal wraps around to the first focusable control,
        // or else to the fallback component.
        if (iPos < tabOrderedControls.size() && tabOrderedControls.get(iPos) != null) {
            // <aComponent> is not the last element in the sorted array:
            if (isFocusable(tabOrderedControls.get(iPos))) {
                cResult = tabOrderedControls.get(iPos);
            }
            else {
                // Component isn't focusable -> skip to next component:
                cResult = getComponentAfter(focusCycleRoot, tabOrderedControls.get(iPos));
            }
        }
        else {
            // <aComponent> is the last element in the sorted array -> start with first element:
            cResult = getFirstFocusableControl(tabOrderedControls);
        }
        
        // Names are looked up only when debug logging is on.
        if(LOGGER.isDebugEnabled()){
            String focusCycleRootName = DebugUtils.getNameOf(focusCycleRoot);
            String aComponentName = DebugUtils.getNameOf(aComponent);
            String cResultName = DebugUtils.getNameOf(cResult);
            LOGGER.debug(String.format("<focus> getComponentAfter(%s, %s) -> %s",//NOPMD
                    focusCycleRootName, aComponentName, cResultName));//NOPMD
        }
        
        return cResult;                    
    }

    @Override
    public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
        // Traverse up the container hierachy in order of tabIndex:

        List<Component> tabOrderedControls = focusTraversalPolicyTarget.getTabOrderedControls();
        
        // A component not in the list gives -1 - 1 = -2, so it is treated like the first element
        // and wraps to the last focusable control.
        int iPos = tabOrderedControls.indexOf(aComponent) - 1;
        Component cResult = null;

        if (iPos < 0) {
            // <aComponent> is the first element in the sorted array -> break up cycle -> return
            // the last focusable component of the current tab:

            cResult = getLastFocusableControl(tabOrderedControls);
        }
        else {
            // A non-focusable entry recurses one step back until a focusable one is found or the
            // start is passed.
            if (isFocusable(tabOrderedControls.get(iPos))) {
                cResult = tabOrderedControls.get(iPos);
            } else {
                // Component isn't focusable -> skip lower components:
                cResult = getComponentBefore(focusCycleRoot, tabOrderedControls.get(iPos));
            }
        }
        
        if(LOGGER.isDebugEnabled()){
            String focusCycleRootName = DebugUtils.getNameOf(focusCycleRoot);
            String aComponentName = DebugUtils.getNameOf(aComponent);
            String cResultName = DebugUtils.getNameOf(cResult);
            LOGGER.debug(String.format("<focus> getComponentBefore(%s, %s) -> %s",//NOPMD
                    focusCycleRootName, aComponentName, cResultName));
        }
        
        return cResult;    
    }

    @Override
    public Component getDefaultComponent(Container focusCycleRoot) {
        
        List<Component> tabOrderedControls = focusTraversalPolicyTarget.getTabOrderedControls();
        
        Component cResult = getFirstFocusableControl(tabOrderedControls);
        
        if(LOGGER.isDebugEnabled()){
            String focusCycleRootName = DebugUtils.getNameOf(focusCycleRoot);
            String cResultName = DebugUtils.getNameOf(cResult);
            LOGGER.debug(String.format("<focus> getDefaultComponent(%s) -> %s",//NOPMD
                    focusCycleRootName, cResultName));
        }
        
        return cResult;


    }

    @Override
    public Component getLastComponent(Container focusCycleRoot) {
        Component cResult = getLastFocusableControl(focusTraversalPolicyTarget.getTabOrderedControls());
        
        if(LOGGER.isDebugEnabled()){
            String focusCycleRootName = DebugUtils.getNameOf(focusCycleRoot);
            String cResultName = DebugUtils.getNameOf(cResult);
            LOGGER.debug(String.format("<focus> getLastComponent(%s) -> %s",//NOPMD
                    focusCycleRootName, cResultName));
        }
        
        return cResult;
    }

    @Override
    public Component getFirstComponent(Container focusCycleRoot) {
        Component cResult = getFirstFocusableControl(focusTraversalPolicyTarget.getTabOrderedControls());
        
        if(LOGGER.isDebugEnabled()){
            String focusCycleRootName = DebugUtils.getNameOf(focusCycleRoot);
            String cResultName = DebugUtils.getNameOf(cResult);
            LOGGER.debug(String.format("<focus> getFirstComponent(%s) -> %s",//NOPMD
                    focusCycleRootName, cResultName));
        }
        
        return cResult;
    }

    /**
     * Applies the focus on the first focusable control within the Screen, after all pending Swing
     * events are performed and all other controls has gained the focus (if so). This has the effect that
     * this focus (request) can not be overriden by other focus events, that are planed but were not
     * executed, yet.
     */
    private void setFocusInFirstControlLater() {
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("<focus> setFocusInFirstControlLater() initiate requestFocus() via invokeLater().");//NOPMD
        }

    	class FocusFirstControlLater implements Runnable {
            @Override
			public void run() {
            	if(focusTraversalPolicyTarget == null){
            		//If this runnable was invoked late after deinitialization return.
            		//deinitialization leaves this as a late invokable runnable to spare the user
            		//from a NPE.
            		return;
            	}
            	
            	Component component = null;
                
            	component = getFirstFocusableControl(focusTraversalPolicyTarget.getTabOrderedControls());
                // With no focusable control and no focusable fallback, focus stays where it is.
                if (component != null) {
                	
                    if(LOGGER.isDebugEnabled()){
                        String idErrOfComp = DebugUtils.getIdentOf(component);
                        LOGGER.debug(String.format("<focus> setFocusInFirstControlLater() - %s.requestFocus()",//NOPMD
                                idErrOfComp));
                    }
                    
                    component.requestFocus();
                    component.repaint();
                }
            }
        }
        SwingUtilities.invokeLater(new FocusFirstControlLater());
    }
    
    /**
     * Does nothing for a null form, or when the form's native component does not use this policy.
     */
    public static void setFocusInFirstControl(Form form){
    	if(form != null){
    		Object nativeComp = form.getNativeComponent();
    		if(nativeComp instanceof Container){
    			FocusTraversalPolicy focusPolicy = ((Container)nativeComp).getFocusTraversalPolicy();
    			if(focusPolicy instanceof PECFocusTraversalPolicy){
    				((PECFocusTraversalPolicy)focusPolicy).setFocusInFirstControlLater();
    			}
    		}
    	}
    }

    /**
     * Scans from the end. The fallback is used only when no listed control is focusable and the
     * fallback is focusable itself; otherwise the result is null.
     */
    private Component getLastFocusableControl(List<Component> controls) {
        Component component;

        // Return the last focusable component within the Screen:

        int i = controls.size() - 1;

        while (i >= 0) {
        	component = controls.get(i);
            if (isFocusable(component)) {
                return component;
            }

            i--;
        }
        Component fallbackComponent = focusTraversalPolicyTarget.getFocusFallbackComponent();
        if(fallbackComponent != null && isFocusable(fallbackComponent)){
        	return fallbackComponent;
        }
        return null;
    }

    /**
     * Follows the same rule as getLastFocusableControl, but scans from the start.
     */
    private Component getFirstFocusableControl(List<Component> controls) {
        Component component;

        // Return the first focusable component within the Screen:

        for (Component control : controls) {
        	component = control;
        	
            if (isFocusable(component)) {
                return component;
            }
        }
        
        Component fallbackComponent = focusTraversalPolicyTarget.getFocusFallbackComponent();
        if(fallbackComponent != null && isFocusable(fallbackComponent)){
        	return fallbackComponent;
        }
        
        return null;
    }

    /**
     * @param comp The Component to test.
     * @return true if the given component can gain focus.
     */
    public static boolean isFocusable(Component comp) {
        boolean isFocusable = false;

        if (comp.isFocusable() && comp.isEnabled()) {
            isFocusable = isRecursivelyVisible(comp);
        }
        return isFocusable;
    }

    /**
     * Determines whether a component is visible and any component on the back trace is visible too.
     *
     * @param comp the which visibility has to be tested
     * @return true if the components visibility is true include all its parents
     */
    private static boolean isRecursivelyVisible(Component comp) {
        boolean isVisible = comp.isVisible();

        if (isVisible) {
            Container parent = comp.getParent();
            // Recursion stops at the top-level component, whose parent is null.
            isVisible = (parent == null) || isRecursivelyVisible(parent);
        }
        return isVisible;
    }    

    
    /**
     * The native component must be a Container, or the cast throws. Making it a focus cycle root
     * and policy provider keeps Tab traversal inside this form; the first control is then focused
     * via invokeLater.
     */
    public void initialize(CControl in$form){
        Container nativeComponent = (Container) in$form.getNativeComponent();
        nativeComponent.setFocusTraversalPolicy(this);
        nativeComponent.setFocusTraversalPolicyProvider(true);
        nativeComponent.setFocusCycleRoot(true);
        setFocusInFirstControlLater();
    }
    
    /**
     * Clears the target before removing the policy, so a focus request still queued finds it null
     * and returns.
     */
    public static void deinitialize(CControl in$form){
        Container nativeComponent = (Container) in$form.getNativeComponent();
        FocusTraversalPolicy policy = nativeComponent.getFocusTraversalPolicy();
    	if(policy instanceof PECFocusTraversalPolicy){
    		((PECFocusTraversalPolicy)policy).deinitialize();
    	}
        nativeComponent.setFocusTraversalPolicy(null);
    }
    
    /**
     * Only the queued focus runnable checks for a null target; the traversal methods use it
     * directly, so this policy must no longer be installed once this is called.
     */
    public void deinitialize(){
    	focusTraversalPolicyTarget = null;
    }
    
}
