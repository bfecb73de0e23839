package com.talvaria.mes.commons.messaging.ifc;

import javax.swing.SwingUtilities;

/**
 * A messaging listener that will process the messages in an UI thread only.
 *
 * @param <MT> Type of message this listener listens to
 */
public abstract class PharmaSuiteUIMessageListener<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageListener<MT> {    

	/**
	 * Constructor
	 *
	 * @param messageTemplate The message type listened to
     */
    public PharmaSuiteUIMessageListener(MT messageTemplate) {
        super(messageTemplate);
    }

    /**
	 * Implementation of {@link PharmaSuiteMessageListener#onMessage(IPharmaSuiteMessage)} that will invoke the method
	 * {@link #onUIMessage(IPharmaSuiteMessage)} as job for the UI thread.
	 */
	@Override
	public final void onMessage(final MT uiMessage) {
		// Returns at once, so the JMS thread does not wait for the UI work. Exceptions from
		// onUIMessage stay on the event dispatch thread and never reach
		// onProcessingMessageException. The recorded response time excludes the UI work, and
		// sendReply called from there throws IllegalStateException.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				onUIMessage(uiMessage);
			}
        });
    }

	/**
	 * Method to be implemented by subclasses that will be run within the UI thread.
	 * <p>
	 * See also: JavaDoc of {@link PharmaSuiteMessageListener#onMessage(IPharmaSuiteMessage)}.
	 *
	 * @param uiMessage The message to process in the UI thread
     */
	public abstract void onUIMessage(MT uiMessage);
}
