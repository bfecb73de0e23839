package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that shrinks its font so that the text fits into the component width.
 */
@SuppressWarnings("serial")
public class AutoFontJLabel0500 extends JLabel
{
  /**
   * Font size at or below which no further shrinking is done.
   */
  private static final double MIN_POINT_SIZE_2D = 6.0d;




  /**
   * Initialize instance variables and construct an instance of this class.
   * 
   * @param str
   */
  public AutoFontJLabel0500(String str)
  {
    super(str);
  }
  
  
  
  
  /**
   * Create JLabel with a variable font size depending on text length.
   * 
   * @param string
   * @return
   */
  public static JLabel creatAutoFontJLabelBig(final String string, final String idName)
  {
      final JLabel component = new AutoFontJLabel0500(string);
     
      PhaseSwingHelper.setConcatedName(component, "phaseLabelBig", idName);
      
      return component;
  }
  
  
  
  
  /**
   * Create JLabel with a variable font size depending on text length.
   * 
   * @param string
   * @return
   */
  public static JLabel creatAutoFontJLabelMedium(final String string, final String idName)
  {
      final JLabel component = new AutoFontJLabel0500(string);
     
      PhaseSwingHelper.setConcatedName(component, "phaseLabelMedium", idName);
      
      return component;
  }
  
  
  
  
  /**
   * Shrinks the font until the text fits, then paints the label.
   * 
   * @param g
   */
  @Override
  public void paintComponent(final Graphics g)
  {
    final String labelText = this.getText();
    Font font = this.getFont();
    
    // Painting without text, font or graphics skips resizing entirely.
    if ((g != null) && (labelText != null) && (labelText.length() > 0) && (font != null))
    {
      int repeatCount = 0;
      // Text width does not scale exactly in proportion to the font size, so one pass may still
      // overflow. Passes are capped at three.
      while (repeatCount < 3) // Run the process max. 3 times
      {
        final FontMetrics fontMetrics = g.getFontMetrics(font);
        
        if (fontMetrics == null)
          break;
        
        final int segmentHeight = fontMetrics.getHeight();
        
        final int widthLabelText = fontMetrics.stringWidth(labelText);
        
        final Dimension textDim = new Dimension(widthLabelText, segmentHeight);
        final Dimension comSize = getSize();
        
        final double widthLabelTextD = textDim.getWidth();
        
        if (widthLabelTextD <= 0) // widthLabelText is 0 or less
          break;
        
        final double widthCompD = comSize.getWidth();
        
        if (widthCompD < widthLabelTextD) // The component is smaller than the label text
        {
          // Calculate the new font size
          final double fontSizeD = font.getSize2D();
          // Scales the font by the ratio of component width to text width. For example, a 100 px
          // component, 150 px of text and size 12 give 12 × 100 / 150 = 8.0.
          double correctFontSize = widthCompD * fontSizeD / widthLabelTextD;
          
          // At or below 6 points the current font is kept and the text may overflow.
          if (correctFontSize <= MIN_POINT_SIZE_2D)
          {
            break;
          }
          
          // Change the font size
          font = font.deriveFont((float) correctFontSize);
          // The smaller font is stored on the label, so later paints start from it. Nothing here
          // enlarges it again when the label widens.
          setFont(font);
          
        }
        else
        {
          break; // if the label/text width is as
          // large as the component, then no
          // further corrections are needed
        }
        ++repeatCount;
      }
    }
    
    super.paintComponent(g);
    
  }
  
}
