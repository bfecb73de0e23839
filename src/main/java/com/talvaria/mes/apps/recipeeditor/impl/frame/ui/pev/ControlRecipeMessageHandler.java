package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.AbstractFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorRecipeElementFinder;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.SFCEditorFileActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.PEVMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler of control recipe messages referring to control recipes opened in the RD editor.
 * Handles the logging of incoming messages and opening the right control recipe and phase in the recipe designer.
 */
@SuppressWarnings("rawtypes")
public class ControlRecipeMessageHandler implements IDestructible  {
	private static final Log LOGGER = LogFactory.getLog(ControlRecipeMessageHandler.class);
	/**
	 * A null value here marks the handler as destructed, because wasDestructed() tests only this
	 * field. This makes destruct() run its body once.
	 */
	private MessagingActivity messageActivityInstance = null;
	private boolean ownsMessagingInstance = false;
	private List<PharmaSuiteMessageListener> activeMessageListeners;
	private OpenControlRecipeListener openControlRecipeListener;

	/**
	 * Creates a new message handler and attaches listeners to the message receiving channels.
	 * @param editor a running instance of the RD editor
	 */
	public ControlRecipeMessageHandler(RDEditorInstance editor) {
		activeMessageListeners = new ArrayList<PharmaSuiteMessageListener>();
		try {
			// The shared messaging instance is reused if available. If getting it throws a
			// JMSException, a separate instance is created and started instead.
			messageActivityInstance = MessagingActivity.getInstance();
		} catch (JMSException ex) {
			messageActivityInstance = new MessagingActivity();
			messageActivityInstance.startup();
			ownsMessagingInstance = true;
		}
		// The listener must exist before attachListeners(), which puts it into the list and starts
		// receiving.
		openControlRecipeListener = new OpenControlRecipeListener(editor);
		attachListeners();
	}

	/**
     * Attaches the message listeners to the messaging channels. 
     */
	private void attachListeners() {
		// Each listener is started on its own. A JMSException on one is logged, and the remaining
		// listeners are still started.
		activeMessageListeners.add(openControlRecipeListener);
		for(PharmaSuiteMessageListener listener: activeMessageListeners) {
			try {
				messageActivityInstance.startReceiving(listener);
			} catch (JMSException ex) {
				LOGGER.error("Unexpected error when starting message listener", ex);
			}			
		}
	}

	/**
     * Detaches all message listeners.
     */
	private void detachListeners() {
		for(PharmaSuiteMessageListener listener: activeMessageListeners) {
			try {
				// This is called statically, not on messageActivityInstance.
				MessagingActivity.stopReceiving(listener);
			} catch (JMSException ex) {
				LOGGER.error("Unexpected error when stopping message listener", ex);
			}			
		}
	}
	
	@Override
	public void destruct() {
		if(!wasDestructed()) {
			// Listeners are detached before the list below is cleared, because detachListeners()
			// iterates that list. They are also detached before the messaging instance is shut
			// down.
			detachListeners();
			if(ownsMessagingInstance) {
				messageActivityInstance.shutdown();
			}
			messageActivityInstance = null;

			activeMessageListeners.clear();
			activeMessageListeners = null;
			
			// This listener is destructed last. It was already detached above, so no further
			// messages reach it.
			openControlRecipeListener.destruct();
			openControlRecipeListener = null;
		}
	}

	public boolean wasDestructed() {
		return messageActivityInstance == null;
	}


	
	/**
     * A {@link PharmaSuiteMessageListener} waiting for messages of type {@link PEVMessage} using the selector
     * {@link PEVMessage#getMessageSelector()}. 
     * Opens the control recipe and control recipe element referenced in received messages and sends a reply for 
     * these messages.
     */
	static private class OpenControlRecipeListener extends PharmaSuiteMessageListener<PEVMessage> implements IDestructible {		
		private SFCEditorFileActionHandler actionHandler;
		private RDEditorInstance editor;
		

		private OpenControlRecipeListener(RDEditorInstance theEditor) {
			// The template and selector limit which messages are delivered to onMessage.
			super(PEVMessage.createOpenControlRecipeInPEVMessageTemplate());
			this.setMessageSelector(PEVMessage.getMessageSelector());
			editor = theEditor;
			actionHandler = new SFCEditorFileActionHandler(theEditor);
		}

		@Override
		public void onMessage(PEVMessage message) {
			if(LOGGER.isDebugEnabled()) {
				LOGGER.debug("Received control recipe message: " +message + StringConstants.LINE_BREAK +
					" (cr="+message.getControlRecipeKey()+
					", proc="+message.getProcedureName()+", unitProc="+message.getUnitProcedureName()+
					", operation="+message.getOperationName()+", phase="+message.getPhaseName()+")");
			}
			// The reply is sent on the receiving thread before any UI work is queued. If sending
			// throws, an MESRuntimeException propagates and the recipe is not opened.
			sendReply(message);
			openFileInEDT(message);
		}
		
		
		/**
		 * Sets the received message as reply message and sends it back to the sender.
		 * @param message the received message
		 * @throws MESRuntimeException if any exception happens while sending
		 */
		private void sendReply(PEVMessage message) {
			try {
				super.sendReply(message);
			} catch (JMSException ex) {
				throw new MESRuntimeException("Unexpected exception when sending reply message", ex);
			}
			if(!message.isReplySuccessful()) {
				LOGGER.error("Reply message 'PEVMessage' not sent!");
			}
		}
		
		/**
		 * Opens the control recipe and jumps to its target step. It reloads the control recipe if it is already open.
		 * Performs those tasks in the EDT asynchronously. Use this method if the calling thread is not the UI thread.
		 * @param message message recived with the informations where to jump to
		 */
		private void openFileInEDT(final PEVMessage message) {
			// The message arrives on a messaging thread, but opening files and jumping touch Swing
			// components, so that work is handed to the event dispatch thread.
			SwingUtilitiesEx.invokeInEventDispatchThread(new Runnable() {
				@Override
				public void run() {
					openFileAndJumpToTarget(message);
				}
			});
		}
		
		/**
		 * Opens the control recipe with the given key. Reopens it if it is already open. 
		 * Jumps to the correct target (step or phase).
		 * @param message the message received and holding the information where to jump to
		 */
		private void openFileAndJumpToTarget(PEVMessage message) {
			IPersistentRecipeDesignerFile file = openOrReloadControlRecipe(message.getControlRecipeKey());
			// Without a file there is nothing to jump to, so the message ends here without an
			// error.
			if(file == null) {
				return;
			}
			if(file instanceof IS88File) {
				jumpToTarget((IS88File) file, message);
			} else {
				// The jump needs the recipe structure model of an IS88File, so any other file type
				// is an error.
				throw new MESRuntimeException("File is no IS88File: " +file);
			}
		}
		
		/**
		 * Opens the control recipe with the given key. Reopens it if it is already open.
		 * @param controlRecipeKey key of the control recipe as it was found in the message
		 * @return the opened (or reloaded) control recipe file, if it was already open or could successfully be opened
		 */
		private IPersistentRecipeDesignerFile openOrReloadControlRecipe(long controlRecipeKey) {
			ObjectDescriptor controlRecipe = ObjectDescriptor.create(
				PCContext.getFunctions().getControlRecipeByKey(controlRecipeKey));
			Pair<IPersistentRecipeDesignerFile, Boolean> openFileResult = 
				actionHandler.performOpenFile(controlRecipe, false);
			IPersistentRecipeDesignerFile result = openFileResult.getFirst();
			// The Boolean of the pair triggers a reload of the returned file. By this method's
			// contract, that is the case for a recipe that is already open.
			if(openFileResult.getSecond()) {
				actionHandler.performReloadFile(result);
			}
			return result;
		}
		
		/**
		 * Jumps to a control recipe element given by the information of the message.
		 * @param toFile the file to jump within
		 * @param message the message holding the names of the target to jump to
		 */
		private void jumpToTarget(IS88File toFile, PEVMessage message) {
			IRecipeStructureModel recipeStructureModel = toFile.getRecipeStructureModel();
			SFCEditorRecipeElementFinder elementFinder = new SFCEditorRecipeElementFinder(editor, recipeStructureModel);

			// The path starts at the root element name, then lists procedure, unit procedure,
			// operation and phase names in this order.
			String pathToTarget = SFCEditorRecipeElementFinder.buildPath( //
					recipeStructureModel.getRootElement().getName(), message.getProcedureName(),
					message.getUnitProcedureName(), message.getOperationName(), message.getPhaseName());
			// The listener is not kept here. If the file lacks focus, it registers itself with the
			// work area and stays alive through that registration.
			new JumpToFocusedFileListener(toFile, editor.getModel(), elementFinder, pathToTarget).jumpToTarget();
		}
		
		@Override
		public void destruct() {
			editor = null;
			actionHandler = null;
		}

		public boolean wasDestructed() {
			return editor == null;
		}
	}
	
	/**
     * A listener for the file focus changes. 
     * Removes itself once the expected file got the focus.
     */
	private static class JumpToFocusedFileListener extends AbstractFocusedFileListener implements IDestructible {
		/**
		 * This is one shared focus manager for all instances. Registration and removal of this
		 * listener go through it.
		 */
		private static final WorkAreaFocusManager WORK_AREA = WorkAreaFocusManager.getInstance();
		private RecipeDesignerModel model; 
		private IS88File s88File;
		private final SFCEditorRecipeElementFinder elementFinder;
		private final String elementPath;
		private JumpToFocusedFileListener(IS88File toFile, RecipeDesignerModel recipeDesignerModel, 
				SFCEditorRecipeElementFinder theElementFinder, String pathToElement) {
			model = recipeDesignerModel;
			s88File = toFile;
			elementFinder = theElementFinder;
			elementPath = pathToElement;
		}
		
		/**
		 * Jumps to the target step as soon as the expected file gets the focus. Sets itself as focus listener to 
		 * the work area for waiting on the expected file; or, if the expected file owns the focus, 
		 * directly jumps to the target step.
		 */
		private void jumpToTarget() {
			IRecipeDesignerFile focusedFile = WORK_AREA.getFocusedFile();
			// Objects.equals allows for no file being focused at all.
			if(Objects.equals(focusedFile, s88File)) {
				LOGGER.debug("Opened / reloaded file '"+s88File+"' has already focus");
				jumpToTargetNow();
			} else {
				LOGGER.debug("File " +focusedFile+" has still focus, waiting on focus for '" +s88File+"' ...");
				// The listener stays registered until the expected file gets focus. Only
				// destruct() removes it.
				WORK_AREA.addFocusedFileListener(this);
			}
		}
		
		/**
		 * If the unexpected file got the focus again, the method {@link RecipeDesignerModel#focusFile(IRecipeDesignerFile)}
		 * retries to focus it again until the expected file is focused.
		 */
		@Override
		public void focusedFileChanged(IRecipeDesignerFile oldFocusedFile, IRecipeDesignerFile newFocusedFile) {
			if(Objects.equals(newFocusedFile, s88File)) {
				LOGGER.debug("Expected file got focus: " +newFocusedFile);
				jumpToTargetNow();
				// The listener is removed right after the jump, so later focus changes do not jump
				// again.
				destruct();
			} else {
				LOGGER.error("Wrong file '" +newFocusedFile+"' got focus, expected '" +s88File+"' => retry ...");
				// The listener stays registered, so every wrong focus change triggers another
				// focus request for the expected file.
				model.focusFile(s88File);
			}			
		}
	
		private void jumpToTargetNow() {
			// The main window is brought to the front first, so the target is visible when the
			// jump happens.
			GUIHelper.mainWindowToFront();
			elementFinder.jumpToTarget(elementPath, false);
		}
		
		@Override
		public void destruct() {
			if(!wasDestructed()) {
				WORK_AREA.removeFocusedFileListener(this);
				model = null;
				s88File = null;
			}
		}
		
		public boolean wasDestructed() {
			return model == null;
		}
	}
}
