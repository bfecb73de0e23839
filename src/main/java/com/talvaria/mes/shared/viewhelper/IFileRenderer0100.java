package com.talvaria.mes.shared.viewhelper;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * Represents a file renderer.
 * 
 * 
 */
public interface IFileRenderer0100 extends IDestructible
{
   /**
    * @return the file name
    */
   String getName();

   /**
    * @return Swing visual component which can be added to a panel.
    */
   JComponent getComponent();

   /**
    * Retrieves the number of Pages.
    * 
    * @return Returns the number of Pages.
    * @throws IllegalStateException
    *            if no file is opened
    */
   int getPageCount();

   /**
    * Checks if the file is encrypted.
    * 
    * @return Returns true if encrypted.
    */
   boolean isEncrypted();

   /**
    * Ask result if printing is allowed.
    * 
    * @return Returns true if printing is allowed.
    */
   boolean isPrintingAllowed();

   /**
    * If setting the extraction mode is supported, set the extraction mode.
    * It is expected that calling this method several times with the same properties is cheap.
    * 
    * @param mode The extraction mode.
    * @param zoom The scale factor.
    * @throws UnsupportedOperationException
    *         if feature is not supported
    */
   void setExtractionMode(int mode, float zoom);

   /**
    * Renders all pages into memory and displays the first page as an image.
    * @param activePageIndex zero-based Index of page to display.
    * @param startPageIndex zero-based Index of page, where to start loading the pages.
    * @throws IllegalStateException if no file is opened, or the file renderer was already closed.
    */
   public void renderPage(int activePageIndex, int startPageIndex);

   /**
    * Retrieves a page as an image.
    * 
    * @param pageIndex
    *           Page to be rendered.
    * @return Returns the rendered image.
    * @throws FileRendererException0100
    *            if the page cannot be rendered
    * @throws IllegalStateException
    *            if no file is opened, or the file renderer was already closed
    */
   Image getPageAsImage(int pageIndex) throws FileRendererException0100;

   /**
    * Retrieves a page as an image, retrying the given number of times.
    * 
    * @param pageIndex
    *           Page to be rendered.
    * @param numRetries
    *           number of retries
    * @return Returns the rendered image.
    * @throws FileRendererException0100
    *            if the page cannot be rendered
    */
   Image getPageAsImage(int pageIndex, int numRetries) throws FileRendererException0100;
   
   /**
    * closes the file that has been rendered last, if any.
    * 
    * @throws RuntimeException
    *                if file cannot be closed.
    */
   void closeFile();
}
