package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The phase finish signature panel ui extension. Uses the <code>PhaseCompletionSignaturePanelCreator</code>
 * for creating the panels.
 *
 */
public class PhaseCompletionSignatureUIExtension extends AbstractPhaseUIExtension
    implements IPhaseCompletionSignatureUIExtension
{

    /**
     * The <code>JPanel</code> with two columns for left and right part of the
     * signature
     */
    private JPanel sigPanel;
    
    private JPanel innerSigPanel;
    
	@Override
    public boolean isBlocking()
    {
        return true;
    }

    /**
     * drawBelow has to delegate the call to <code>createSignaturePanel</code>
     */
    @Override
    public JComponent drawBelow(IPhaseExecutor executor)
    {
    	phaseExecutor = executor; 
    	AccessPrivilege act; 
        act = phaseExecutor.getAccessPrivilegePhaseCompletion();
                
        // Without a completion privilege no panel is shown and no handler is registered, so
        // cleanUp has nothing to remove.
        if(act == null)
        {
        	return null;
        }
        
        phaseCompletionSignaturePanelCreator = new PhaseCompletionSignaturePanelCreator(phaseExecutor,act);
                
        sigPanel = phaseCompletionSignaturePanelCreator.createSignaturePanel(false, null);
        
        innerSigPanel = phaseCompletionSignaturePanelCreator.getSigPanel();
                
        // The handler is registered only for an active executor. For a single signature,
        // fields.get(1) holds (null, null).
        if(phaseCompletionSignaturePanelCreator.getIsActive())
        {
			List<Pair<JComponent, JComponent>> fields 			= phaseCompletionSignaturePanelCreator.getAuthenticationFields();
			activeComponent = new PhaseCompletionSignatureHandler(phaseExecutor, act, fields.get(0), fields.get(1));

			phaseExecutor.getPhaseCompleter().addVetoableCompletionComponent(activeComponent);
		}

		return sigPanel;
	}

    /** The handler registered as vetoable completion component */
    private PhaseCompletionSignatureHandler activeComponent;
    /** The phase executor. Needed for clean up */
	private IPhaseExecutor phaseExecutor;
  
    /**
     * Creator for the signature panel
     */
    private PhaseCompletionSignaturePanelCreator phaseCompletionSignaturePanelCreator;
     
       
    public void cleanUp()
    {
        // Only removes a handler that drawBelow registered; when no handler was registered this
        // does nothing.
        if (activeComponent != null)
        {
        	phaseExecutor.getPhaseCompleter().removeVetoableCompletionComponent(activeComponent);
            
        }
    }

    public JPanel getSignaturePanel()
    {
        return sigPanel;
    }

	@Override
	public JPanel getInnerSignaturePanel() {
		return innerSigPanel;
	}	
}
