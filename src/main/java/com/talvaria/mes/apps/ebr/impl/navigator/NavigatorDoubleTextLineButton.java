/*
 * A navigator button that installs GraphicalDoubleTextLineButtonUI on its underlying JButton,
 * built from the given images, barcode images, hint text, hint gap and text insets.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalDoubleTextLineButtonUI;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class NavigatorDoubleTextLineButton extends GraphicalButtonActivity
{

  @Override
  protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage, final ImageIcon disabledImage,
      final Boolean isBarcode, final Image theBarcodeImage, final Image theBarcodeImageDisabled, final Insets textInsets,
      final String hintText, final Integer hintVGap)
  {
    ((JButton) getButton().getJComponent()).setUI(new GraphicalDoubleTextLineButtonUI(normalImage, focusedImage, pressedImage,
        disabledImage, hintText, isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets));
  }

  @Override
  public String getBaseName()
  {
    // Returns the parent class's simple name, not this class's.
    return GraphicalButtonActivity.class.getSimpleName();
  }

}
