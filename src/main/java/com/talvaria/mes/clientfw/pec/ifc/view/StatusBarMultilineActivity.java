package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * Status bar variant whose title is a read-only, multi-line JTextArea instead of a single-line
 * label. The ticker panel is placed to the right of it.
 */
public class StatusBarMultilineActivity extends SimpleStatusBarActivity
{
   private JTextArea		_statusBarTitle;
   
   public StatusBarMultilineActivity()
   {
      super(false);
      add(createStatusPanelMultiLine()); // Add status panel
   }
   
   /**
    * Used to create the entire status panel with a multi-line title.
    * @return The Panel object containing the status panel controls.
    */
   private Panel createStatusPanelMultiLine()
   {
      createStatusPanel();
      createAndAddLogo();
      // The title must exist and be positioned before the ticker, because the ticker's x offset is
      // read from the title's bounds. With x 152 and width 558, the ticker starts at 710.
      createAndAddTitleMultiLine();
      // the ticker panel starts right after the title
      createAndAddTickerPanel(_statusBarTitle.getX() + _statusBarTitle.getWidth());
      return statusPanel;
   }

   /**
    * Creates the new status title component, such as the text area, adds it to the panel and 
    * sets its position.
    */
   private void createAndAddTitleMultiLine()
   {
      createStatusBarTitle();
      statusPanel.getJComponent().add(_statusBarTitle);
      int titleVerticalOffset = 4; // Adjust 4 pixels downward
      _statusBarTitle.setLocation(152, 9);
   }
   

   
   /**
    * Text area that turns text antialiasing on for its own painting. The hint is set before
    * super.paintComponent so the text drawn there uses it.
    */
   class StatusBarTextArea extends JTextArea {
      private static final long serialVersionUID = 1L;

      @Override
      protected void paintComponent(Graphics g) {
          Graphics2D g2 = (Graphics2D) g;
          g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
              RenderingHints.VALUE_TEXT_ANTIALIAS_ON);


          super.paintComponent(g);
      }
    };
    
   /**
    * Creates the Status Bar title component, or _statusBarTitle, which in this 
    * case is a JTextArea, in place of a Flatlabel.
    */   
   private void createStatusBarTitle()      
      
   {

      _statusBarTitle = new StatusBarTextArea();
      _statusBarTitle.setName("StatusBarTitle");
      _statusBarTitle.setOpaque(false);
      _statusBarTitle.setBorder(BorderFactory.createEmptyBorder());
      // Bounds and preferred size are both 558 x 67, so the area keeps its size whether or not the
      // layout honours preferred size.
      setComponentSize(_statusBarTitle, 558, 67);
      _statusBarTitle.setEditable(false); // Title should be read-only
      StyleSheetUtility.style(_statusBarTitle);
   }

   /**
    * Set the size of the component passed in.
    * @param comp A component that needs its size set.
    * @param width the desired component width.
    * @param height the desired component height.
    */
   private void setComponentSize(JComponent comp, int width, int height)
   {
      // Keeps the current x and y and replaces only the width and height.
      Rectangle cs = comp.getBounds();
      Rectangle rb = new Rectangle(cs.x, cs.y, width, height);
      comp.setBounds(rb);
      Dimension d = new Dimension(width, height);
      comp.setPreferredSize(d);
   }

   @Override
   public void setTitle(String title)
   {
      _statusBarTitle.setText(title);
      _statusBarTitle.setToolTipText(title); // Reveals all of text when mouse hovers over component  
   }

   
}
