package com.talvaria.mes.services.batchrecord.ifc.file;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Interface class ITemporaryBinaryDataServicePNuts.
 */
public interface ITemporaryBinaryDataServicePNuts extends IMESServicePNuts {

  /**
   * PNuts creation of a wrapped object.
   *
   * @param data the binary data
   * @return the response
   */
  public Response createTemporaryBinaryData(byte[] data);
  
  /**
   * Creates the temporary binary data.
   *
   * @param data the data
   * @param temporaryOnDisk the temporary on disk
   * @return the response
   */
  public Response createTemporaryBinaryData(byte[] data, boolean temporaryOnDisk);
 
  /**
   * Writes the TemporaryBinaryData to a file on disk.
   *
   * @param obj the obj
   * @param filename the filename
   * @return the response
   */ 
  public Response writeTemporaryBinaryDataToFile(ITemporaryBinaryData obj, String filename);

  /**
   * Reads data from a file on disc and returns a ITemporaryBinaryData object.
   *
   * @param filename the filename
   * @return the response
   */
  public Response readTemporaryBinaryDataFromFile(String filename);

  /**
   * Reads data from an encoded string.
   *
   * @param encodedData the encoded data
   * @return the response
   */
  public Response readTemporaryBinaryDataFromEncodedString(String encodedData);

  /**
   * Enables the ArchiveMode.
   *
   * @param flag the flag
   * @param archiveFolder the archive folder
   * @return the response
   */
  public Response enableArchiveMode(boolean flag, String archiveFolder);
  
  /**
   * Enable test mode.
   *
   * @param flag the flag
   * @return the response
   */
  public Response enableTestMode(boolean flag);
  
}
