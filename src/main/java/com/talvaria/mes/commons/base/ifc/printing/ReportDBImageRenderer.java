/*
 * Draws a named image from the image store into a JasperReports page and reports its size. The
 * icon is looked up lazily through PCContext on the first call of getDimension, render or
 * getImageForReport, and cached in a transient field. Because a null result is not cached, the
 * lookup is repeated on later calls until an environment exists and an icon is found. After
 * deserialization, the icon is fetched again. Image bytes are never handed out: getImageData
 * returns null, and every deprecated context-free overload throws UnsupportedOperationException.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESImageUtils;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRAbstractRenderer;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.Renderable;
import net.sf.jasperreports.engine.type.ImageTypeEnum;
import net.sf.jasperreports.engine.type.RenderableTypeEnum;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows JasperReports to render images from the Factory Talk Process - Designer application
 *
 */
public class ReportDBImageRenderer extends JRAbstractRenderer
{
  private static final long serialVersionUID = 2736748665642286337L;

  private static final Log LOGGER = LogFactory.getLog(ReportDBImageRenderer.class);

  private final String imageName;
  /**
   * Transient, so only imageName is serialized and the icon is reloaded on demand by getImageIcon.
   */
  private transient ImageIcon imageIcon;

  public static Renderable get(String imageNameInDB)
  {
    return new ReportDBImageRenderer(imageNameInDB);
  }

  /**
   * @param imageNameInDB The name of the image in the DB
   */
  public ReportDBImageRenderer(String imageNameInDB)
  {
    this.imageName = imageNameInDB;
    // the image is loaded when needed
  }

  /**
   * Reported as a vector renderable, so the image reaches the report through render rather than
   * through getImageData bytes.
   */
  @Override
  public RenderableTypeEnum getTypeValue()
  {
    // vector is desired
    return RenderableTypeEnum.SVG;
  }

  /**
   * @deprecated
   */
  @Deprecated
  @Override
  public byte getType()
  {
    throw new UnsupportedOperationException("Deprecated method no more supported");
  }

  @Override
  public byte[] getImageData(JasperReportsContext jasperReportsContext) throws JRException
  {
    // not needed
    return null;
  }

  /**
   * @deprecated
   */
  @Deprecated
  @Override
  public byte[] getImageData() throws JRException
  {
    throw new UnsupportedOperationException("Deprecated method no more supported");
  }

  @Override
  public ImageTypeEnum getImageTypeValue()
  {
    // only used when getImageData returns data
    return ImageTypeEnum.UNKNOWN;
  }

  @Deprecated
  public byte getImageType()
  {
    throw new UnsupportedOperationException("Deprecated method no more supported");
  }

  @Override
  public Dimension2D getDimension(JasperReportsContext jasperReportsContext) throws JRException
  {
    ImageIcon imageIcon = getImageIcon();
    // Null when there is no environment or the lookup found nothing; otherwise the icon's pixel
    // size, e.g. a 120 by 40 icon gives Dimension(120, 40).
    return imageIcon != null ? new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()) : null;
  }

  /**
   * @deprecated
   */
  @Deprecated
  @Override
  public Dimension2D getDimension() throws JRException
  {
    throw new UnsupportedOperationException("Deprecated method no more supported");
  }

  @Override
  public void render(JasperReportsContext jasperReportsContext, Graphics2D g2d, Rectangle2D rect) throws JRException
  {
    ImageIcon imageIcon = getImageIcon();

    // Without an icon the element is left blank rather than failing the report.
    if (imageIcon == null)
    {
      return;
    }
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

    Image image = imageIcon.getImage();
    // The image is drawn at its own pixel size at the rectangle's top-left corner, truncated to
    // int; the rectangle's width and height do not scale it.
    int x = (int)rect.getX();
    int y = (int)rect.getY();
    g2d.translate(x, y);
    g2d.drawImage(image, 0, 0, null);
    // Restores the caller's transform, so later drawing on the same Graphics2D is not shifted by x
    // and y.
    g2d.translate(-x, -y);
  }

  @Deprecated
  @Override
  public void render(Graphics2D g2d, Rectangle2D rect) throws JRException
  {
    throw new UnsupportedOperationException("Deprecated method no more supported");
  }

  private ImageIcon getImageIcon()
  {
    // Lookup only happens once a PCContext environment exists; a null result leaves the field null
    // so the next call tries again.
    if (imageIcon == null && PCContext.getEnvironment() != null)
    {
      imageIcon = PCContext.getFunctions().getImage(imageName);
    }
    return imageIcon;
  }

  /**
   * Returns an {@link java.awt.Image} in BufferedImage format.
   * This image is later written to a JasperPrint object by
   * JasperFillManager. If this image has an Alpha channel,
   * then the produced JasperPrint is not PDF/A compatible.
   * 
   * @return an {@link java.awt.Image} in BufferedImage format
   */
  public Image getImageForReport()
  {
    BufferedImage image = MESImageUtils.toBufferedImage(getImageIcon());
    // An alpha channel only produces a debug log entry; the image is returned unchanged either
    // way.
    if (image.getColorModel().hasAlpha())
    {
      LOGGER.debug("Attention! Image '" + imageName + "' is transparent and not PDF/A compatible.");
    }
    return image;
  }
}
