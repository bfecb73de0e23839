package com.talvaria.mes.services.batchrecord.ifc.file;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Interface class ITemporaryBinaryDataService.
 */
public interface ITemporaryBinaryDataService extends IMESService {
    
  /**
   * Creates a ITemporaryBinaryData wrapped data object.
   *
   * @param data the binary data
   * @return the object
   */
  public ITemporaryBinaryData createTemporaryBinaryData(byte[] data);

  /**
   * Creates the temporary binary data.
   *
   * @param data the data
   * @param asFile the as file
   * @return the i temporary binary data
   */
  public ITemporaryBinaryData createTemporaryBinaryData(byte[] data, boolean asFile);
 
  /**
   * Writes the TemporaryBinaryData to a file on disk.
   *
   * @param obj the obj
   * @param filename the filename
   * @return the string
   */
  public String writeTemporaryBinaryDataToFile(ITemporaryBinaryData obj, String filename);

  /**
   * Reads data from a file on disc and returns a ITemporaryBinaryData object.
   *
   * @param filename the filename
   * @return the i temporary binary data
   */
  public ITemporaryBinaryData readTemporaryBinaryDataFromFile(String filename);

  /**
   * Reads data from an encoded string.
   *
   * @param encodedData the encoded data
   * @return the i temporary binary data
   */
  public ITemporaryBinaryData readTemporaryBinaryDataFromEncodedString(String encodedData);
 
  /**
   * Enables the archive mode.
   *
   * @param flag true to enable archive mode
   * @param archiveFolder the archive folder
   */
  public void enableArchiveMode(boolean flag, String archiveFolder);

  /**
   * Enables the test mode.
   *
   * @param flag true to enable test mode
   */
  public void enableTestMode(boolean flag);
  
}
