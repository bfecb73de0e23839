/*
 * Gathers everything the test UI shows into one tabbed panel of read-only, monospaced text areas:
 * a console, usage hints, four XML tabs and a mock tab. The constructor builds all the tabs and
 * then registers the panel with XMLLogger.XML_LOGGER, whose XML callbacks each replace their tab's
 * text with a timestamped copy of the XmlObject. The two mock callbacks move onto the Swing event
 * thread with invokeLater. A received bean replaces the mock tab's text, while a reply is appended
 * to it, so one exchange reads as received and then replied. Other panels write through the public
 * setters and read the console text back.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.xmlbeans.XmlObject;

public class OutputPanel extends JPanel implements IMockReceivedMessageListener, IXmlListener {

	/**
	 * The UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Preferred width of 700 and height of 200 pixels; the enclosing layout may still stretch or
	 * shrink the panel.
	 */
	private static final Dimension OUTPUTPANEL_PREFERRED_SIZE = new Dimension(700, 200);
	
	/**
	 * Set only through setUsageHints, and clearText never empties it.
	 */
	private final JTextArea outputAreaUsageHints;
	
	private final JTextArea outputAreaConsole;

	private final JTextArea outputAreaRequesterSentXml;

	private final JTextArea outputAreaRequestorReceivedRepliedXml;

	private final JTextArea outputAreaListenerReceivedXml;

	private final JTextArea outputAreaListenerRepliesXml;
	
	/**
	 * Collects mock traffic: mockReceivedMessage overwrites it and mockRepliesMessage appends to
	 * it.
	 */
	private final JTextArea outputAreaMock;
	
	
	/**
	 * Create new OutputPanel
	 */
	public OutputPanel() { 
		//set Layout
		setLayout(new BorderLayout());
		setPreferredSize(OUTPUTPANEL_PREFERRED_SIZE);

		// Tabs appear in the order of the addOutputPanel calls below, so Console is the first tab
		// and the one selected at start.
		JTabbedPane tabbedPane = new JTabbedPane();
		
		outputAreaConsole = addOutputPanel("Console", tabbedPane);
		
		outputAreaUsageHints = addOutputPanel("Usage Hints", tabbedPane);
		
		outputAreaRequesterSentXml = addOutputPanel("TestForm Sent XML", tabbedPane);
		outputAreaRequestorReceivedRepliedXml = addOutputPanel("TestForm Received XML", tabbedPane);
		outputAreaListenerReceivedXml = addOutputPanel("Mock Received XML", tabbedPane);
		outputAreaListenerRepliesXml = addOutputPanel("Mock Replied XML", tabbedPane);

		outputAreaMock = addOutputPanel("Output Mock", tabbedPane);
		
		add(tabbedPane);
		// Registration comes last, after every final text area is assigned, so an XML callback
		// that arrives at once finds its area in place.
		XMLLogger.XML_LOGGER.registerListener(this);
	}

	/**
	 * Wraps a new read-only text area in a scroll pane on its own BorderLayout panel, and adds
	 * that panel as a tab titled panelName, which also becomes the panel's component name. It
	 * returns the area so the caller can keep it in a field.
	 */
	private JTextArea addOutputPanel(String panelName, JTabbedPane tabbedPane) {
		JPanel outputPanel = new JPanel();
		outputPanel.setLayout(new BorderLayout());
		outputPanel.setName(panelName);

		JTextArea outputArea = new JTextArea();
		outputArea.setEditable(false);

		outputArea.setFont(new Font("monospaced",Font.PLAIN,12));
		

		//put the output area into a scroll pane on the panel
		JScrollPane scrollPane = new JScrollPane(outputArea);
		// The vertical bar stays visible even for short text. A horizontal bar appears only when a
		// line is wider than the view, because the text area does not wrap lines.
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		outputPanel.add(scrollPane, BorderLayout.CENTER); 
		
		tabbedPane.add(panelName, outputPanel);

		return outputArea;
	}
	/**
	 * Reset Output
	 */
	public void clearText() {
		
		// Empties the console, the four XML tabs and the mock tab; the Usage Hints tab keeps its
		// text.
		outputAreaConsole.setText("");
		
		outputAreaRequesterSentXml.setText("");
		
		outputAreaRequestorReceivedRepliedXml.setText("");
		
		outputAreaListenerReceivedXml.setText("");
		
		outputAreaListenerRepliesXml.setText("");	
	
		outputAreaMock.setText("");
	}

	public void setConsoleText(String text) {
		
		outputAreaConsole.setText(text);
	}
	
	public void setUsageHints(String text) {
		
		outputAreaUsageHints.setText(text);
	}
	
	@Override
	public void requestorSendXml(XmlObject xmlData) {
	
		outputAreaRequesterSentXml.setText(outputXmlText(xmlData));
	}
	
	/**
	 * Prefixes the XML with the current local time as yyyy-MM-dd HH:mm:ss, then a colon and a line
	 * break. Callers replace the whole tab text with the result rather than extending it. A null
	 * xmlData throws NullPointerException on toString.
	 */
	private String outputXmlText(XmlObject xmlData) {

		String outputString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
				+ ":" + DCSStringConstants.LINE_BREAK
				+ xmlData.toString();
		return outputString; 
	}

	@Override
	public void requesterReceivedRepliedXml(XmlObject xmlData) {

		outputAreaRequestorReceivedRepliedXml.setText(outputXmlText(xmlData));
	}

	@Override
	public void listenerReceivedXmlRequest(XmlObject xmlData) {
		
		outputAreaListenerReceivedXml.setText(outputXmlText(xmlData));
	}

	@Override
	public void listenerRepliesXml(XmlObject xmlData) {

		outputAreaListenerRepliesXml.setText(outputXmlText(xmlData));
	}

	
	/**
	 * Prints the XML data which will be sent to MES
	 * @param text The XML data
	 */
	public void setOutputXMLSendText(String text) {
		// Writes into the same area as requestorSendXml, so whichever of the two calls comes last
		// wins.
		outputAreaRequesterSentXml.setText(text);
	}
	
	/**
	 * Prints the XML data which will be received from MES
	 * @param text The XML data
	 */
	public void setOutputXMLReceivedText(String text) {	
		outputAreaRequestorReceivedRepliedXml.setText(text);
	}
	

	
	public void setOutputMock(String text) {
		
		outputAreaMock.setText(text);
	}
	
	@Override
	public void mockRepliesMessage(final String senderName, final IBeanInterface bean) {
		
		// Queued with invokeLater, as in mockReceivedMessage. The event queue runs tasks in
		// posting order, so a reply posted after its request is appended after the received text.
		SwingUtilities.invokeLater(() -> setResultOutputMock(senderName, bean));
	}
	
	private void setResultOutputMock(final String senderName, final IBeanInterface bean) {
		
		// Appends rather than replaces; passing addEmptyLine as true leaves a blank line between
		// the received bean and this reply.
		String oldText = outputAreaMock.getText();
		
		String beanString = getBeanString(senderName, bean, "  Replies bean to ", true);
		
		outputAreaMock.setText(oldText + beanString);
	}

	@Override
	public void mockReceivedMessage(final String senderName, final IBeanInterface bean) {
		
		//assure that we set the message in event dispatch thread!
		SwingUtilities.invokeLater(() -> setOutputMock(senderName, bean));
	}
	
	/**
	 * Replaces the mock tab's whole text, so each newly received bean starts a fresh log that
	 * later replies are appended to.
	 */
	private void setOutputMock(final String senderName, final IBeanInterface bean) {

		String beanString = getBeanString(senderName, bean, "  Received bean ", false);
		
		outputAreaMock.setText(beanString);
	}
	
	/**
	 * Builds a block of a line break, an optional second line break, the timestamp, prefixInfo and
	 * the quoted sender, then a line break and the bean text. Example: a bean received from sender
	 * Mock gives a line break, then the timestamp followed by "  Received bean  - Sender 'Mock'
	 * :", then the bean's toString on the next line.
	 */
	private String getBeanString(String senderName, final IBeanInterface bean,
			String prefixInfo, boolean addEmptyLine) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(DCSStringConstants.LINE_BREAK);
		if (addEmptyLine) {
			sb.append(DCSStringConstants.LINE_BREAK);
		}
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		sb.append(prefixInfo);
		sb.append(" - Sender '");
		sb.append(senderName);
		sb.append("' :");
		sb.append(DCSStringConstants.LINE_BREAK);
		sb.append(getString(bean));
		
		return sb.toString();
	}

	private String getString(IBeanInterface bean) {
		
		// A null bean prints as Null instead of throwing.
		return (bean == null) ? "Null" : bean.toString();
	}

	
	public String getConsoleText() {
		
		return outputAreaConsole.getText();
	}
}
