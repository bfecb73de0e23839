/*
 * Shows test output in five read-only tabs: console text, sent XML, received XML, mock output and
 * usage hints. Each tab is a scrolling text area created by the same helper and stored in a field,
 * so a setter replaces that tab's whole text. The message overloads turn an ExternalEqmMessage
 * into printable text. As a mock listener, the panel writes each bean the mock receives into the
 * mock tab through the Swing event thread.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.impl.listener.mock.IMockReceivedMessageListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class OutputPanel extends JPanel implements IMockReceivedMessageListener {

   private static final long serialVersionUID = 1L;
   private static final Dimension OUTPUTPANEL_PREFERRED_SIZE = new Dimension(700, 200);
   private final JTextArea outputAreaConsole;
   private final JTextArea outputAreaXmlSend;
   private final JTextArea outputAreaXmlReceived;
   private final JTextArea outputAreaMock;
   private final JTextArea outputAreaUsageHints;

   public OutputPanel() {
      super();

      this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

      this.setPreferredSize(OUTPUTPANEL_PREFERRED_SIZE);

      JTabbedPane tabbedPane = new JTabbedPane();

      outputAreaConsole = addOutputPanel("Console", tabbedPane);
      outputAreaXmlSend = addOutputPanel("Sent XML", tabbedPane);
      outputAreaXmlReceived = addOutputPanel("Received XML", tabbedPane);
      outputAreaMock = addOutputPanel("Output Mock", tabbedPane);
      outputAreaUsageHints = addOutputPanel("Usage Hints", tabbedPane);

      this.add(tabbedPane);
   }

   /**
    * Returns the text area so the constructor can keep it. The same string is used for the tab
    * title and the panel name, and tabs appear in call order.
    */
   private JTextArea addOutputPanel(String name, JTabbedPane tabbedPane) {

      JPanel outputPanel = new JPanel();

      outputPanel.setLayout(new BorderLayout());

      outputPanel.setName(name);

      JTextArea outputArea = new JTextArea();
      outputArea.setEditable(false);

      JScrollPane scrollPane = new JScrollPane(outputArea);
      // The vertical bar is always shown. The horizontal bar appears only for long lines, because
      // a JTextArea does not wrap by default.
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      outputPanel.add(scrollPane, BorderLayout.CENTER);

      tabbedPane.add(name, outputPanel);

      return outputArea;
   }

   public void clearText() {
      // The usage hints area is left alone, so hints survive a clear.
      outputAreaConsole.setText("");
      outputAreaXmlSend.setText("");
      outputAreaXmlReceived.setText("");
      outputAreaMock.setText("");
   }

   public void setConsoleText(final String text) {
      outputAreaConsole.setText(text);
   }

   public void setOutputXMLSendText(final String text) {
      outputAreaXmlSend.setText(text);
   }

   public void setOutputXMLReceivedText(final String text) {
      outputAreaXmlReceived.setText(text);
   }

   protected void setOutputXMLReceivedText(final ExternalEqmMessage receivedMessage) {
      // A null message, or one without an XML object, becomes placeholder text instead of failing.
      setOutputXMLReceivedText(getMessageToPrint(receivedMessage));
   }

   protected void setOutputXMLSendText(final ExternalEqmMessage sendMessage) {
      setOutputXMLSendText(getMessageToPrint(sendMessage));
   }

   public void setUsageHints(final String text) {
      outputAreaUsageHints.setText(text);
   }

   public void setOutputMock(final String text) {
      outputAreaMock.setText(text);
   }

   // called in non ui thread
   @Override
   public void mockReceivedMessage(IExternalEqmBean receivedBean) {
      // Swing components should be changed only on the event dispatch thread, so the update is
      // queued there instead of running on the caller's thread.
      SwingUtilities.invokeLater(() -> {
         setOutputMock(receivedBean);
      });
   }

   /**
    * The overload is chosen by argument type: this one formats a bean with a heading, while the
    * public one takes ready-made text.
    */
   private void setOutputMock(IExternalEqmBean receivedBean) {
      this.outputAreaMock.setText("Received bean:" + "\n" + "\n" + getString(receivedBean));
   }

   private String getString(IExternalEqmBean entry) {
      // A null bean prints "Null" instead of throwing.
      if (entry == null) {
         return "Null";
      }
      return entry.toString();
   }

   private String getMessageToPrint(final ExternalEqmMessage msg) {
      if (msg == null) {
         return "No message";
      }
      if (msg.getXMLObject() == null) {
         return "No XML Object";
      }
      // The XML object's own toString supplies the printed text.
      return msg.getXMLObject().toString();
   }
}
