package com.talvaria.mes.services.archivepurge.ifc.archive.info;

/**
 * One file or folder inside a record container. getRelativePath takes zero or more file names as
 * varargs.
 */
public interface IRecordContainerItem
{
   /**
    * Returns the full relative path to the file, inclusive a provided file name.
    * @param theFileName The file name of this item.
    * @return The path of this item on it's medium, e.g. disk, network, e.g. E:\ArchiveRecord\Batch\
    */
   public String getRelativePath(String ... theFileName);

   /**
    * Returns the extension of the item. (If any is available)
    * @return the file extension
    */
   public String getFileExtension();

   /**
    * Returns true if the given item is a folder on a disk, network etc.
    * @return whether the item is a folder
    */
   public boolean isFolder();

}
