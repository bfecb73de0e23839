package com.talvaria.mes.services.batchrecord.ifc.file;

import java.io.File;

/**
 * Interface class ITemporaryBinaryData.
 */
public interface ITemporaryBinaryData {

  /**
   * Swaps the data to a file.
   *
   * @return the boolean
   */
  public boolean swapToFile();


  /**
   * Write to temporary file.
   *
   * @param filename the filename
   * @return the file
   */
  public File writeToTemporaryFile(String filename);

  /**
   * Write to external folder file.
   *
   * @param folder the folder
   * @param filename the filename
   * @return the file
   */
  public File writeToFolder(String folder, String filename);

  /**
   * To encoded string.
   *
   * @return the encoded string
   */
  public String toEncodedString();

  /**
   * Gets the data.
   *
   * @return the data
   */
  public byte[] getData();
  
}
