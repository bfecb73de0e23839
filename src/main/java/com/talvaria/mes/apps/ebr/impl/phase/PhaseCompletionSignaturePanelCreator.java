package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.exception.PhaseSignatureUtil;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorWithCompletionComponents;
import com.talvaria.mes.apps.ebr.ifc.swing.ListFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.PasswordTouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The creator for the signature panel.
 * The first column shows the signature title, the second column shows one row per signature
 * <p>
 * <table>
 * 	<tr>
 *  	<td>Signature (Title)</td>
 *  	<td>Reason 1</td>
 *  	<td><i>[User 1]</i></td>
 *  	<td><i>[Password 1]</i></td>
 *	</tr>
 * 	<tr>
 *  	<td></td>
 *  	<td>Reason 2</td>
 *  	<td><i>[User 2]</i></td>
 *  	<td><i>[Password 2]</i></td>
 * 	</tr>
 * </table>
 * The second row is only shown for a double signature.
 */
public class PhaseCompletionSignaturePanelCreator
{
	/**
	 * The prefix of the names used for marathons to identify the components inside
	 * this panel (at least starting with the same prefix).
	 */
	private static final String PREFIX_NAMES = "PhaseCompletion";

	/**
	 * the part of the names used for marathons to identify the signature completed components inside
	 * this panel.
	 */
	private static final String COMPLETED_PART_NAME	= "Completed";

	
	/** The height of the panel if there is only one signature */
	private static final int
	HEIGHT_SINGLE_SIGNATURE = 47;
	
	/** The height of the panel if there are two signatures */
	private static final int HEIGHT_DOUBLE_SIGNATURE = 85;
	
	/** The height we have to shrink the double signature panel for the completed case, because we have no input field */
	private static final int COMPLETED_SMALLER_HEIGHT_DOUBLE = 27;
	
	/** The height we have to shrink the single signature panel for the completed case, because we have no input field */
	private static final int COMPLETED_SMALLER_HEIGHT_SINGLE = 13;
	
	/** The preferred height of the label. */
	public static final int LABEL_PREFERRED_HEIGHT = 26;
	
	/** The preferred height of the label in the completed state. */
	public static final int LABEL_PREFERRED_HEIGHT_COMPLETED = 18;
	
	/** The preferred width of the left header including its frame */
	public static final int LABEL_PREFERRED_WIDTH = 200;
		
	/** The preferred height of the header labels */
	public static final int HEADER_PREFERRED_HEIGHT = 28;
	
	/** The message id for the signature label */
	private static final String 
	MESSAGE_LABEL_SIGNATURE = "phaseCompletionSignature_Label";
	
	
	/** The preferred dimension for the input fields */
	private static final Dimension
	DIMENSION_INPUT_FIELD = new Dimension(145,26);
				
	/** The phaseExecutor to be used */
	private IPhaseExecutor phaseExecutor;
	
	/** The signature definition */
	private final AccessPrivilege	sigDef;

	/** Is the signature a double one */
	private boolean doubleSig;
	
	/** Is the panel for an active executor? */
	private boolean isActive;	

	/**
	 * The <code>JPanel</code> with two columns for left and right part of the
	 * signature
	 */
	private JPanel sigPanel;

	/**
	 * The fields that are shown in the second column for identifying the user. 
	 * These fields may be <code>JTextField</code> or			
	 * <code>JLabel</code> depending on the state of the execution.
	 * The fields are identified by the index given. Index 1 is for the singlesig or the performer, index 2 for the verifier
	 */
	private List<JComponent> userFields = Arrays.asList(null,null,null);
   
	/** The password fields, which can be a <code>PasswordTouchFieldSwing</code> or 
	 * a <code>JLabel</code> depending on the execution state */
	private List<JComponent> passwordFields = Arrays.asList(null,null,null);
	
	/** The reason labels of the signatures */
	private List<JLabel> labels = Arrays.asList(null,null,null);
	
	/** The panel for the signature entries */
	private JPanel userPanel;
	
	/** Flag to be used to draw a line for gui-test. Should be false for normal use */
	private boolean drawBordersForTest = false;
			
	/** The kind of input field */
	private enum InputType {
		USERNAME,
		PASSWORD
	};
	/**
	 * Constructor has the completion executor as parameter, 
	 * which of course has to be the same also as the parameter of the drawMethod
	 * @param inPhaseExecutor
	 */
	PhaseCompletionSignaturePanelCreator(IPhaseExecutor inPhaseExecutor, AccessPrivilege act)
	{
		super();
		this.phaseExecutor		= inPhaseExecutor;
		this.sigDef 				= act;
	}

	/**
	 * creates the JPanel to be shown for the signature <code>createSignaturePanel</code>
	 * calculates and adjusts the
	 * element heights if necessary.
	 * 
	 * @param addHeader tells us if we have to add a header
	 * @param headerMsg the header message if we have one
	 */
	public JPanel createSignaturePanel(boolean addHeader, String headerMsg)
	{
		// Both flags are read by every later step (height, field creation, focus order,
		// disabling), so they must be set before anything is built. getIsActive returns false
		// until this method has run.
		doubleSig = SignatureUtil.isDoubleSignature(sigDef);
		isActive  = phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE;
		
		
		// The height depends on doubleSig, which must already be set above. Examples: double 85,
		// or 85 - 27 = 58 when completed; single 47, or 47 - 13 = 34 when completed.
		int heightSigPanel	= getHeightSigPanel(addHeader);
				
		JPanel 	mainPanel 				= PhaseSwingHelper.createPanel();
				
		// main panel uses gridbaglayout
		
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbConstraints = new GridBagConstraints();
		gbConstraints.anchor 	= GridBagConstraints.LINE_START; // all elements start at the leading edge
		gbConstraints.gridx 	= 0;
		gbConstraints.gridy 	= 0;
		
		if(addHeader)
		{
			addHeader(mainPanel,headerMsg,gbConstraints);
		}
		
		// now the two column panel

		
		sigPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, phaseExecutor.getStatus());
		sigPanel.setName(PREFIX_NAMES + getNameForMarathon());
				
		if(drawBordersForTest)
		{
			sigPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
				

		// set the height of signature confirm panel
		JComponent confirmPanel = ((PhaseColumnLayout) sigPanel.getLayout()).getConfirmPanel();	
		// Old content of the confirm panel is dropped, and only its preferred height is replaced;
		// the current preferred width is kept.
		confirmPanel.removeAll();
		confirmPanel.setPreferredSize(new Dimension(confirmPanel.getPreferredSize().width, heightSigPanel));
				
		// fill the columns
		
		fillColumn1();
		fillColumn2();	

		setTransparent(sigPanel);
				
		mainPanel.add(sigPanel, gbConstraints);
		
		return mainPanel;
	}
	
	/**
	 *  Add the header
	 */
	private void addHeader(JPanel wrapperPanel,String headerMsg, GridBagConstraints gbConstraints)
	{
		JPanel phaseSeparator = new PhaseSeparator();
		phaseSeparator.setPreferredSize(new Dimension(LABEL_PREFERRED_WIDTH,phaseSeparator.getPreferredSize().height));
		phaseSeparator.setOpaque(true);
		wrapperPanel.add(phaseSeparator,gbConstraints);
		
		// The constraints object is shared with the caller. gridy is advanced so the signature
		// panel lands in the row below the header, and insets are reset so it is not indented by 9
		// like the header label.
		gbConstraints.gridy++;					
		JLabel headerLabel = createHeaderLabel(headerMsg, "HeaderLabel");
		gbConstraints.insets = new Insets(0,9,0,0); 
		wrapperPanel.add(headerLabel, gbConstraints);	
		gbConstraints.insets = new Insets(0,0,0,0);
						
		gbConstraints.gridy++;
		
	}

		
	/**
	 * tells whether the panel is for an active executor <code>getIsActive</code>.
	 * 
	 * @return true if we are active.
	 */
	public boolean getIsActive()
	{
		return isActive;
	}
	
	/**
	 * Gets the identification fields for the signing. That makes changes possible. The
	 * fields are delivered as a list of pairs (user <code>JComponent</code>,password
	 * <code>JComponent</code>). The first field is for the performer and the second for the
	 * verifier
	 * 
	 * @return the List of JComponent Pairs
	 */
	public List<Pair<JComponent, JComponent>> getAuthenticationFields()
	{
		List<Pair<JComponent, JComponent>> fields = new ArrayList<Pair<JComponent, JComponent>>();
		// Index 0 of the field lists is never filled; 1 is the performer, 2 the verifier. For a
		// single signature the second pair holds (null, null).
		fields.add(new Pair<JComponent, JComponent>(userFields.get(1), passwordFields.get(1)));
		fields.add(new Pair<JComponent, JComponent>(userFields.get(2), passwordFields.get(2)));
		return fields;
	}
	
	/**
	 * gets the inner two column signature panel, or null if it has not been created yet.
	 * 
	 * @return the JPanel of the signature
	 */
	public JPanel getSigPanel()
	{
		return sigPanel;
	}
	

	/**
	 * Fills the first column with the title
	 */
	private void fillColumn1()
	{
		// first line
		
		JLabel signature = createHeaderLabel(MESSAGE_LABEL_SIGNATURE,"LabelSignature");
		sigPanel.add(signature,PhaseColumnLayout.Column.FIRST_COLUMN);	
	}
	

	
	/**
	 * fill the second column of the matrix with fields
	 */
	private void fillColumn2() 
	{
		// first line
		
		userPanel = PhaseSwingHelper.createPanel();
		if (drawBordersForTest )
		{
			userPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		GridBagLayout layout = new GridBagLayout();
		userPanel.setLayout(layout);
		sigPanel.add(userPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
		
		// COMPLETED shows the recorded signature as read-only labels. Every other status gets
		// input fields, and only these get a focus order.
		if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
		{
			initSignatureFieldsCompleted();
		}
		else
		{
			fillSignatureFieldsInput();
			initFocusTraversalPolicy();
		}		
		// Must run after the fields exist and before they are added to userPanel, so the reduced
		// preferred sizes are in place when the layout is done.
		adjustPanelHeightsIfNecessary();
					
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		
		gridBagConstraints.weightx = 0;		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		// 9 pixels of left, bottom and right spacing around every cell; none above.
		gridBagConstraints.insets = new Insets(0, 9, 9, 9);
		
		userPanel.add(labels.get(1), gridBagConstraints);
				
		gridBagConstraints.gridx++;
		userPanel.add(userFields.get(1), gridBagConstraints);
				
		gridBagConstraints.gridx++;

		// The password column takes all extra horizontal space, so the reason and user columns
		// keep their preferred widths.
		gridBagConstraints.weightx = 1;
		userPanel.add(passwordFields.get(1), gridBagConstraints);
		
		if(doubleSig)
		{
			
			gridBagConstraints.gridx  = 0;
			gridBagConstraints.weightx = 0;
			gridBagConstraints.gridy++;
					
			userPanel.add(labels.get(2), gridBagConstraints);
				
			gridBagConstraints.gridx++;
			userPanel.add(userFields.get(2), gridBagConstraints);
						
					
			gridBagConstraints.gridx++;
			
			gridBagConstraints.weightx = 1;
			userPanel.add(passwordFields.get(2), gridBagConstraints);
			
		}
					

		// Every status except ACTIVE is disabled, including COMPLETED and PREVIEW. Labels keep
		// their enabled look, but their children are still visited.
		if (!isActive)
		 // if the executor is not active we have to make all sub parts disabled (except the labels)
		{
			setDisabled(sigPanel);
		}
	}


	/**
	 * Adjust the label heights if necessary in case of the completed status.
	 */
	private void adjustPanelHeightsIfNecessary()
	{
		// Reduce the height of the labels if possible
		adjustPanelHeightIfNecessary(1);
		if (doubleSig)
		{
			adjustPanelHeightIfNecessary(2);
		}
	}
	
	/**
	 * Adjust the label heights of one signature if necessary in case of the completed status.
	 */
	private void adjustPanelHeightIfNecessary(int no)
	{
		
		if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
		{
			// The casts only hold in the COMPLETED state, where createFieldsForCompletedSignature
			// stores JLabels; input fields are JTextFields. That state is checked above.
			recalculateLabelHeight((JLabel) userFields.get(no));	
			recalculateLabelHeight((JLabel) passwordFields.get(no));	
		}
	}
	
	private void recalculateLabelHeight(JLabel jLabel)
	{
		StyleSheetUtility.style(jLabel);
		int labelHeight = PhaseSwingHelper.calculateLabelHeight(jLabel, jLabel.getPreferredSize().width);		
		// Adds 12 pixels of padding to the calculated text height, and the height is only ever
		// reduced. Example: calculated 20 gives 32; a preferred height of 40 becomes 32, while a
		// preferred height of 30 is kept.
		labelHeight += 12;		
		if (labelHeight < jLabel.getPreferredSize().height)
		{
			// shrink to the calculated height, never enlarge
			jLabel.setPreferredSize(new Dimension(jLabel.getPreferredSize().width, labelHeight));
		}
	}


	
	/**
	 * Sets the focus traversal policy of the signature panel
	 */
	private void initFocusTraversalPolicy()
	{
		List<JComponent> componentList = new ArrayList<JComponent>();
		componentList.add(userFields.get(1));
		componentList.add(passwordFields.get(1));
	
		if(doubleSig)
		{
			componentList.add(userFields.get(2));
			componentList.add(passwordFields.get(2));
		}
		
		// add first component from the extension component 
		if(phaseExecutor instanceof IPhaseExecutorWithCompletionComponents)
		{
			List<? extends JComponent> extList = ((IPhaseExecutorWithCompletionComponents) phaseExecutor).getComponentsForCompletion();
			if(extList != null && !extList.isEmpty())
			{
				 // Only the first extension component is appended, so focus moves from the last
				 // signature field into the extension components. Without extension components the
				 // cycle covers only the signature fields.
				 componentList.add(extList.get(0));
			}
			
		}
		ListFocusTraversalPolicy ltp = new ListFocusTraversalPolicy(Collections.unmodifiableList(componentList));
		sigPanel.setFocusTraversalPolicy(ltp);
		// Makes the panel supply this policy to its focus cycle root without becoming a focus
		// cycle root itself.
		sigPanel.setFocusTraversalPolicyProvider(true);
	}
	
	/** Include all the fields we need to draw the signature */
	private void fillSignatureFieldsInput()
	{
			
		createFieldsForSignature(1);
		if(doubleSig)
		{
			createFieldsForSignature(2);
		}
		
	}
	
	
	/** Include all the fields we need to draw the signature output */
	private void initSignatureFieldsCompleted()
	{
		IMESSignature sig = getExecutedSignature(phaseExecutor.getRtPhase());
			
		createFieldsForCompletedSignature(sig, 1);
		if(doubleSig)
		{
			createFieldsForCompletedSignature(sig,2);
		}	
		
	}
	
	/**
	 * Create all the entries for the signature. 
	 */
	private void createFieldsForSignature(int no) 
	{
				 		
		labels.set(no,createLabelUserField(no));
		createInputField(PREFIX_NAMES + "EditUser"+no,no, InputType.USERNAME);
		createInputField(PREFIX_NAMES + "EditPassword"+no,no, InputType.PASSWORD);
	}

	/** Create an input field */
	private void createInputField(String name, int no, InputType inputType)
	{
		
		String message;
		if(no == 1)
		{
			// The reason of the matching signature (performer for 1, verifier otherwise) is passed
			// to the field as its message.
			message = sigDef.getPerformedBySignature().getReason();
		}
		else
		{
			message = sigDef.getVerifiedBySignature().getReason();
		}
		JTextField field;
		switch(inputType)
		{
			case PASSWORD: 	
				field = new PasswordTouchFieldSwing(TouchFieldSwing.KeyboardType.ALPHANUMERIC,message);
				
				passwordFields.set(no,field);
				break;
			
			case USERNAME: 	
				field = new TouchFieldSwing(TouchFieldSwing.KeyboardType.ALPHANUMERIC,message);
				userFields.set(no,field);
				break;
				
			default: 
				// Not reachable with the two current enum constants; it fails fast if a constant
				// is added without a case.
				throw new IllegalArgumentException(String.format("illegaler inputType %s", inputType));
		}
						
		field.setName(name);
		field.setPreferredSize(DIMENSION_INPUT_FIELD);
	   	// Outside ACTIVE the fields are still shown but cannot be edited, and they get no focus
	   	// marker.
	   	if (isActive)
	   	{
	   		CommonSwingHelper.configureTextFieldFocusMarker(field);
	   	}
	   	else
	   	{
	   		field.setEditable(false);
	   	}
		
	}

	
	/** 
	 * createAll the entries for the signature result 
	 */
	private void createFieldsForCompletedSignature(IMESSignature sig,int no) 
	{

		labels.set(no,createLabelUserField(no));
		
				
		JComponent userField = createCompletedSigField(createUIName("LabelContentUser"+no), sig,true,no);

		userFields.set(no,userField);
				
		JComponent pwField = createCompletedSigField(createUIName("LabelContentPassword"+no), sig,false,no);
	
		passwordFields.set(no,pwField);

	}
	
	private IMESSignature getExecutedSignature(IMESRtPhase p) {
		
		IS88ExecutionService s88Service = ServiceFactory.getService(IS88ExecutionService.class);
		IMESSignature sig = s88Service.getCompletionSignatureForRtPhase(p);
		return sig;

	}
		
	/**
	 * Returns the name that has to be used for the marathon. We
	 * use the real phase instead the execution phase if we have a preview phase
	 * @return the name for the marathon
	 */
	private  String getNameForMarathon()
	{
		String msg;
		
		// In PREVIEW the name is taken from getPhase; in all other states it is taken from
		// getRtPhase.
		if(phaseExecutor.getStatus() != IPhaseExecutor.Status.PREVIEW)
		{
			msg = phaseExecutor.getRtPhase().toString();
		}
		else
		{
			msg = phaseExecutor.getPhase().toString();
		}	
		return msg;
	}
			
	

	/**
	 * 	Calculate the height of the element depending on whether we have to show one or
	 * two signatures. The header height is not part of the returned height.
	 * 
	 * @return the height we need
	 */
	private int getHeightSigPanel(boolean addHeader)
	{
	
		
		int headerHeight = 0;
		if(addHeader)
		{
			headerHeight += HEADER_PREFERRED_HEIGHT;
		}
		
		int height;
		if(doubleSig)
		{
			height			=  HEIGHT_DOUBLE_SIGNATURE;
					
			if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
			{
				height -= COMPLETED_SMALLER_HEIGHT_DOUBLE;
			}			
		}
		else
		{
			height			= HEIGHT_SINGLE_SIGNATURE;
			
			if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
			{
				height -= COMPLETED_SMALLER_HEIGHT_SINGLE;
			} 
		}
		return height;
	}

	/**
	 * Sets the components of this container and of all sub containers 
	 * to disabled .
	 * 
	 * @param container the container in question 
	 */
	private void setDisabled(JComponent container)
	{	
		// A JLabel is not disabled, so its text keeps the normal colour; recursion still continues
		// into its children.
		if(!(container instanceof JLabel))
		{
			container.setEnabled(false);
		}
		
		// we set all components of the container
		
		for (Component comp : container.getComponents())
		{
			if (comp instanceof JComponent)
			{
				// for a subcontainer we make a recursive call
				setDisabled((JComponent) comp);
			}
			else
			{
				if(!(container instanceof JLabel))
				{
					comp.setEnabled(false);
				}
			}				
		}
	}
	

	/**
	 * Sets the components of this container and of all sub containers to not opaque.
	 * Except text components
	 * 
	 * @param container
	 *            the container in question
	 */
	private void setTransparent(JComponent container)
	{
		if(container instanceof PhaseSeparator)
		{
			return;
		}
        container.setOpaque(false);
        // Recursion stops at text components, so input fields keep their own opaque background.
        // PhaseSeparator is returned early above, so it keeps the opaque setting from addHeader.
        for (Component comp : container.getComponents())
        {
            if (comp instanceof JComponent && !(comp instanceof JTextComponent))
            {
                // for a subcontainer we make a recursive call
                setTransparent((JComponent) comp);
            }
        }
    }
	
	/**
	 * Creates a header label
	 */
	private JLabel createHeaderLabel(String msgID,String name)
	{
		String message = I18NHelper.getUIMessage(msgID);
		
		JLabel headerLabel = new JLabel(message);
		headerLabel.setName(createUIName(name));
		headerLabel.setHorizontalAlignment(JLabel.LEFT);
		headerLabel.setVerticalAlignment(JLabel.TOP);
		headerLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		if(drawBordersForTest)
		{
			headerLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}		
				
		// 200 wide, and 26 high, or 18 high in the COMPLETED state.
		headerLabel.setPreferredSize(new Dimension(LABEL_PREFERRED_WIDTH, getLabelHeight()));
		headerLabel.setFocusable(false);
		
		return headerLabel;
	}

	

	/**
	 * Creates the label component with the signature reason
	 * 
	 * @param no
	 *            1 for the performer, 2 for the verifier
	 */
	private JLabel createLabelUserField(int no)
	{
		String msg;
		if(no == 1)
		{
			msg = getPerformerSignatureReason();
		}
		else
		{
			msg = getVerifierSignatureReason();
		}
		
		// The reason text wraps at 130 pixels.
		JLabel labelUser = PhaseSwingHelper.createMultiLineLabel(msg,130);
		labelUser.setName(createUIName("LabelUser1"));
		labelUser.setFocusable(false);
		
		if (drawBordersForTest)
		{
			labelUser.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}

		return labelUser;
	}

	/** 
	 * gets the performer signature reason
	 */
	private String getPerformerSignatureReason()
	{
		IMESPrivilegeParameter p  = RecipeEntityUtility.getPhaseCompletionPrivilegeParameter(phaseExecutor.getPhase());
		String msg= PhaseSignatureUtil.getPerformerSignatureReason(sigDef, p);
		return msg;
	}
	
	/** 
	 * gets the verifier signature reason
	 */
	private String getVerifierSignatureReason()
	{
		IMESPrivilegeParameter p  = RecipeEntityUtility.getPhaseCompletionPrivilegeParameter(phaseExecutor.getPhase());
		String msg= PhaseSignatureUtil.getVerifierSignatureReason(sigDef, p);
		return msg;
	}
	/**
	 * Creates a unique ui name. If the status is completed, then the part <code>COMPLETED_PART_NAME</code> is added
	 * @param name
	 * @return the ui name
	 */
	private String createUIName(String name)
	{
		// Example: "LabelSignature" becomes "PhaseCompletionCompletedLabelSignature" when
		// completed, otherwise "PhaseCompletionLabelSignature". Input fields are named directly
		// with PREFIX_NAMES, for example "PhaseCompletionEditUser1".
		if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
		{
			name = PREFIX_NAMES + COMPLETED_PART_NAME + name; 
		}
		else
		{
			name = PREFIX_NAMES + name; 
		}
		
		return name;
	}
	
	private JComponent createCompletedSigField(String name,IMESSignature sig,boolean userPart, int no) 
	{
			
		// The user part wraps at the input field width (145); the timestamp part wraps at
		// LABEL_PREFERRED_WIDTH (200).
		JLabel label = PhaseSwingHelper.createMultiLineLabel(getDisplayString(sig, userPart,no),name,userPart ? DIMENSION_INPUT_FIELD.width :  LABEL_PREFERRED_WIDTH);
				
		if(drawBordersForTest)
		{
			label.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		
		return label;
	}
	
	/**
	 * Return the height of the label element depending on the state
	 * @return the label height
	 */
	private int getLabelHeight()
	{
		if(phaseExecutor.getStatus() == IPhaseExecutor.Status.COMPLETED)
		{
			return LABEL_PREFERRED_HEIGHT_COMPLETED;
		}
		else
		{
			return LABEL_PREFERRED_HEIGHT;
		}		
	}
	
	
	/** Create the string shown in the completed row*/
	private  String getDisplayString(IMESSignature sig,boolean userPart, int no)
	{
		
		// Without a recorded signature, both the user and the timestamp field show the N/A label.
		if (sig == null)
		{
			return I18NHelper.getNALabel();
		}
						
		StringBuilder sb = new StringBuilder();
		if (userPart )
		{
			if(no == 1)
			{
				SignatureUtil.appendFirstSignerDisplayString(sb, sig);
			}
			else
			{
				SignatureUtil.appendSecondSignerDisplayString(sb, sig);
			}
		}
		else
		{
			// Signature 1 shows getTimestamp, signature 2 shows getTimestamp2, in the signature
			// date format.
			sb.append(MESDateUtility.getLocalizedDateTime(no == 1 ? sig.getTimestamp() : sig.getTimestamp2(),
					IMESDateFormatConfig.SIGNATURE_DATE));			
		}
		return sb.toString();
	}
    
}
