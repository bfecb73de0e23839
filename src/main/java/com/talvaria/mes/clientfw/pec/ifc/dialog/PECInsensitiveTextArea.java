/*
 * Shows read-only, word-wrapped text that cannot take focus and paints no background, so it reads
 * like a multi-line label. Mouse events are handled only when this component is their source; all
 * others are logged and dropped.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PECInsensitiveTextArea extends JTextArea {

  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(PECInsensitiveTextArea.class);

  public PECInsensitiveTextArea(String text) {
    super(text);
    setFocusable(false);
    setEditable(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setOpaque(false);
  }

  @Override
  public Dimension getMaximumSize() {
    Dimension preferredSize = getPreferredSize();
    // Height stays at the preferred height while width may grow almost without limit, so layouts
    // stretch it only horizontally.
    preferredSize.width = Short.MAX_VALUE;
    return preferredSize;
  }

  @Override
  public void paint(Graphics g) {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    super.paint(g2d);
  }

  @Override
  protected void processMouseEvent(MouseEvent e) {
    Object source = e.getSource();
    // An event whose source is another component is not processed here; motion events below follow
    // the same rule.
    if (equals(source)) {
      super.processMouseEvent(e);
    } else {
      LOGGER.warn("Ignored mouse event with wrong source: " + source);
    }
  }

  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    Object source = e.getSource();
    if (equals(source)) {
      super.processMouseMotionEvent(e);
    } else {
      LOGGER.warn("Ignored mouse move event with wrong source: " + source);
    }
  }

}
