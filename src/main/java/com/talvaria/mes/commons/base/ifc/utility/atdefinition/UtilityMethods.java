package com.talvaria.mes.commons.base.ifc.utility.atdefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UtilityMethods {
	
	public static final String COLUMN_NAME_PREFIX = "X_";
    private static final Log LOGGER = LogFactory.getLog(UtilityMethods.class);
    	
    private UtilityMethods() { }

    /**
     * Deletes all files under dir and its subdirectories; the directories themselves are kept.
     *
     * @param dir
     *            The directory for deleting
     * @return true if all deletions were successful.
     *         If a deletion fails, the method stops attempting to delete and returns false.
     */
    public static boolean deleteContentsOfDir(File dir) {
        // Directories are visited but never deleted, only files. An empty directory yields true,
        // while a path that does not exist falls through to delete() and yields false.
        boolean result = true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
            	for (int i = 0; i < children.length; i++) {
            		// Stops at the first failure, so later siblings are left untouched.
            		result = deleteContentsOfDir(new File(dir, children[i]));
            		if (!result) {
            			break;
            		}
            	}
            }
        } else {
        	result = dir.delete();
        }
        return result;
    }

    /**
     * Deletes all files under dirName and its subdirectories; the directories themselves are kept.
     *
     * @param dirName
     *            The directory for deleting
     * @return true if all deletions were successful.
     *         If a deletion fails, the method stops attempting to delete and returns false.
     */
    public static boolean deleteContentsOfDir(String dirName) {
        return deleteContentsOfDir(new File(dirName));
    }

    /**
     * Deletes all files and subdirectories under dir,
     * including dir.
     *
     * @param dir
     *            The directory for deleting
     * @return true; failed deletions are only logged.
     */
    public static boolean deleteDirRecursively(File dir) {
        boolean result = true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    result = deleteDirRecursively(new File(dir, children[i]));
                    if (!result) {
                        return false;
                    }
                }
            }
            // Children are removed first because a directory can only be deleted once it is empty.
            // A failed deletion is logged and counted as success, so the walk continues.
            result = dir.delete();
            if (!result) {
            	LOGGER.warn("deleting <" + dir + "> failed");
            	result = true;
            }
        } else {
            result = dir.delete();
            if (!result) {
            	LOGGER.warn("deleting <" + dir + "> failed");
            	result = true;
            }
        }
        return result;
    }

    /**
     * Copy file from source to target.
     * @param fSource The source
     * @param fTarget The target
     * @throws IOException If an error occurs
     */
    public static void copyFile(final File fSource, final File fTarget) throws IOException {
    	
    	// REPLACE_EXISTING overwrites an existing target instead of failing.
    	Files.copy(fSource.toPath(), fTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

	/**
	 * @param file A file.
	 * @param string Content that is written to the file.
	 */
	public static void writeStringToFile(File file, String string) {
		try {
			// TRUNCATE_EXISTING drops older, longer content; without it leftover bytes would
			// remain after the new text. An IOException becomes an unchecked MESRuntimeException.
			Files.write(file.toPath(), string.getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			throw new MESRuntimeException(e);
		}
	}

	
	/**
	 * @param file A file.
	 * @return String representation of the content of the file.
	 */
	public static String getContentsOfFileAsString(File file) {
		String contents = null;
		try {
			// Reads the whole file into memory and decodes it as UTF-8, the same encoding
			// writeStringToFile uses.
			contents = new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
		} catch (IOException e) {
			throw new MESRuntimeException("Failed to read file <" + file + ">", e);
		}
		return contents;
	}
	
	/**
	 * Adds user to MinimalAccess access privilege, if it is not already in it.
	 * 
	 * @param user User which is added to MinimalAccess access privilege.
	 */
	public static void addUserToDefaultAccessPrivilege(String user) {
		User foundUser = PCContext.getFunctions().getUser(user);
		@SuppressWarnings("unchecked")
		List<UserGroup> userGroups = foundUser.getUserGroups();
		// Returns early if the user is already a member, so the group is neither added twice nor
		// saved needlessly.
		for (UserGroup userGroup : userGroups) {
			if ("MinimalAccess".equals(userGroup.getName())) return;
		}
		UserGroup accessPrivilegeMinimalAccess = PCContext.getFunctions().getUserGroupByName(
				"MinimalAccess");
		accessPrivilegeMinimalAccess.addUser(foundUser);
		try {
			accessPrivilegeMinimalAccess.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when saving access privilege: "
					+ "MinimalAccess", e); //$NON-NLS-1$
		}
	}

	/**
	 * E.g. for "com.somecompany.somepackage" returns "somepackage".
	 * @param packageName The package name from which you need to get the base name.
	 * @return Returns the base package name.
	 */
	public static String getBasePackageName(String packageName) {
		// "com.a.b" yields "b". A name ending in a dot yields an empty string, and one without any
		// dot is rejected.
		int lastIndexOf = packageName.lastIndexOf(".");
		if (lastIndexOf < 0) {
			throw new IllegalArgumentException("Package name <" + packageName + "has wrong format");
		}
		return packageName.substring(lastIndexOf + 1, packageName.length());
	}

	/**
	 * Converts input stream to file.
	 * @param is Input stream.
	 * @param file File.
	 */
	public static void convertInputStreamToFile(InputStream is, File file) {
		// A null stream produces an empty file rather than an error, so on success the target
		// always exists. The stream is not closed here.
		if (is != null) {
			try {
				Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new MESRuntimeException("Write to file failed", e);
			}
		} else {
			UtilityMethods.writeStringToFile(file, "");
		}	
	}
	
}
