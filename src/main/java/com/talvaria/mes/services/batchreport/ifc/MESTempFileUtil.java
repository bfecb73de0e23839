package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

/**
 * A utility for handling temporary files.
 */
public class MESTempFileUtil extends MESTemporaryFileUtils {
}
