/*
 * Builds the list of Swing components that Tab should visit on a form, in tab-index order, for a
 * focus traversal policy to use. getTabOrderedControls keeps the children with a tab index of zero
 * or more and sorts them with PECControlTabSequenceComparator. It descends into embedded forms and
 * nested containers, and picks one concrete Swing component to receive focus for each focusable
 * tab-stop leaf. That component comes from a per-class rule when the control's Swing class is
 * listed in the rule table, otherwise from the first non-javax.swing descendant along first
 * children. The rule table is a static map built once when the class loads and only read
 * afterwards.
 */
package com.talvaria.mes.clientfw.pec.ifc.focusutil;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PECFocusUtility {

    private PECFocusUtility(){
        //Prevent someone from instantiating this utility class
    }
    
    /**
     * Keys are a Swing class name, or "SimpleName@ClassName" for Edit controls; each value
     * extracts the focus target from that Swing component.
     */
    private static Map<String, IGetControlFocusTarget> specialFocusHandlingRules = initSpecialFocusHandlingRules();

    private interface IGetControlFocusTarget{
        Component getFocusTarget(JComponent control);
    }
    
    private static String generateSpecialFocusHandlingRulesKey(String classname, CControl cControl){
        String returnValue = classname;
        if(cControl instanceof Edit){
            returnValue = generateSpecialFocusHandlingRulesKey(classname, cControl.getClass().getSimpleName());
        }
        return returnValue;
    }
    
    private static String generateSpecialFocusHandlingRulesKey(String classname, String compositeName){
        String returnValue = classname;
        if(compositeName != null){
            returnValue = compositeName.concat("@").concat(classname);
        }
        return returnValue;
    }
    
    public static boolean isExceptional(JComponent control, CControl cControl){
        String key = generateSpecialFocusHandlingRulesKey(control.getClass().getName(), cControl);
        return specialFocusHandlingRules.containsKey(key);
    }
    
    /**
     * Callers must check isExceptional first, because for an unlisted key the map lookup yields
     * null and the call fails.
     */
    public static Component getFocusTargetInExceptionalControl(JComponent control, CControl cControl){
        String key = generateSpecialFocusHandlingRulesKey(control.getClass().getName(), cControl);
        return specialFocusHandlingRules.get(key).getFocusTarget(control);
    }
    
    public static List<Component> getTabOrderedControls(CContainer in$container){
    	return getTabOrderedControls(in$container, null);
    }
    
    /**
     * The collector is consulted only for a container with no tab-indexed children, and it is
     * passed down so that nested containers with none can supply their own list.
     */
    public static List<Component> getTabOrderedControls(CContainer in$container, IExtendedFocusTraversalCollector collector) {
        List<Component> controls = new ArrayList<Component>();

        CControl[] childs = filterNonTabstopControls(in$container.getControls());

        // Sorts by ascending tab index, so indices 3, 1, 2 become 1, 2, 3; children with equal
        // indices keep their original order, since Arrays.sort on objects is stable.
        Arrays.sort(childs, new PECControlTabSequenceComparator());
        
        if(childs.length == 0 && collector != null){
        	controls.addAll(collector.getTabOrderedControls(in$container));
        }
        
        for(CControl control : childs){
            // An embedded form contributes its inner form's controls in place, and one whose form
            // is null contributes nothing.
            if(control instanceof EmbeddedForm){
                Form embeddedForm = ((EmbeddedForm)control).getDsForm();
                if(embeddedForm != null){
                    controls.addAll(getTabOrderedControls(embeddedForm, collector));
                }
            }
           
            else if(control instanceof CContainer){
                controls.addAll(getTabOrderedControls((CContainer) control, collector));
            }
            else if(control.canFocus() && control.getTabStop()){
                JComponent compContr = control.getJComponent();
                
                if(isExceptional(compContr, control)){
                    Component focusTarget = getFocusTargetInExceptionalControl(compContr, control);
                    //Some controls like JScalesControl return null, the focus handling is done by itself.
                    if(focusTarget != null){
                        controls.add(focusTarget);
                    }
                }
                else{
                    Component firstComp = null;
                    // For a non-empty JPanel the search starts at its first child rather than at
                    // the panel itself.
                    if(compContr instanceof JPanel && compContr.getComponents().length > 0){
                        firstComp = getFirstNotSwing(compContr.getComponent(0));
                    }
                    else{
                        firstComp = getFirstNotSwing(compContr);
                    } 

                    // Labels are skipped, as is a control whose first-child chain ends in a
                    // childless Swing component.
                    if(firstComp != null && !(firstComp instanceof JLabel)){
                        controls.add(firstComp);
                    }
                }
            }
        }
        
        return controls;
    }
    
    private static Map<String, IGetControlFocusTarget> initSpecialFocusHandlingRules(){
        Map<String, IGetControlFocusTarget> rules = new HashMap<String, IGetControlFocusTarget>();
        
        // For the date picker, the target is the component three levels down the first-child
        // chain.
        rules.put("com.datasweep.compatibility.ui.DateTimePicker$DateTimePanel", new IGetControlFocusTarget() {
            @Override
            public Component getFocusTarget(JComponent control) {
                Container comp = (Container)control.getComponent(0);
                comp = (Container) comp.getComponent(0);
                Component returnComp = comp.getComponent(0);
                return returnComp;
            }
        });
        
        rules.put(generateSpecialFocusHandlingRulesKey("javax.swing.JPanel", "Edit"), new IGetControlFocusTarget() {
            @Override
            public Component getFocusTarget(JComponent control) {
                Component comp = control.getComponent(0);
                // For a scroll pane, two more first-child steps lead into its content; otherwise
                // the panel's first child is itself the target.
                if(comp instanceof JScrollPane){
                   comp = ((Container)comp).getComponent(0);
                   comp = ((Container)comp).getComponent(0);
                }
                return comp;
            }
        });
        
        rules.put("com.talvaria.smartedit.SmartEdit$SmartEditPanel", new IGetControlFocusTarget() {
            @Override
            public Component getFocusTarget(JComponent control) {
                // Starts at the panel's second child, then follows first children three times.
                Container comp = (Container)control.getComponent(1);
                comp = (Container) comp.getComponent(0);
                comp = (Container) comp.getComponent(0);
                return comp.getComponent(0);
            }
        });        
        
        // A null target makes getTabOrderedControls leave this control out of the list.
        rules.put("com.talvaria.scales.ui.JScalesControl", new IGetControlFocusTarget() {
            @Override
            public Component getFocusTarget(JComponent control) {
            	Component comp = null;
                return comp;
            }
        });
        
        return rules;
    }
    
    /**
     * Follows first children while the class name is in javax.swing, so a JPanel whose first child
     * is a custom editor yields that editor, while a childless Swing component yields null.
     */
    private static Component getFirstNotSwing(Component comp){
        Component firstNotSwing = null;
        if(comp.getClass().getName().startsWith("javax.swing")){
            if(comp instanceof Container && ((Container)comp).getComponents().length > 0){
                Component compChild = ((Container)comp).getComponent(0);
                if(compChild != null){
                    return getFirstNotSwing(compChild);
                }
            }
        }
        else{
            firstNotSwing = comp;
        }
        
        return firstNotSwing;
    }
    
    private static CControl[] filterNonTabstopControls(CComponent[] components){
        List<CControl> contrList = new ArrayList<CControl>();
    	for(CComponent comp : components){
            // A negative tab index takes a control out of the tab sequence; components that are
            // not CControls are dropped too.
            if(comp instanceof CControl && ((CControl)comp).getTabIndex() > -1){
                contrList.add((CControl) comp);
            }
        }
        return contrList.toArray(new CControl[contrList.size()]);
    }

}
