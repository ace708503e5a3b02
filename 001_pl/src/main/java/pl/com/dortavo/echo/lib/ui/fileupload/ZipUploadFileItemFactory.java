/*
 * Builds upload items that store each file under its filtered name plus a .zip suffix, using the
 * threshold and repository inherited from the disk factory.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

public class ZipUploadFileItemFactory extends DiskFileItemFactory {

	private FileNameFilter fileNameFilter;

	private static final String ZIP_FILE_EXTENSION = "zip";

	public ZipUploadFileItemFactory(FileNameFilter fileNameFilter) {
		this.fileNameFilter = fileNameFilter;
	}

	public FileItem createItem(String fieldName, String contentType, boolean isFormField, String fileName) {
		String filteredName = fileName;
		if (fileNameFilter != null) {
			filteredName = fileNameFilter.filter(fileName);
		}
		String path = null;
		// A filtered "a.txt" gives path "a.txt" and name "a.txt.zip"; a null or blank result
		// leaves path null and the name as filtered.
		if (filteredName != null && !"".equals(filteredName.trim())) {
			path = filteredName;
			filteredName = filteredName + "." + ZIP_FILE_EXTENSION;
		}
		return new ZipUploadFileItem(fieldName, contentType, isFormField, filteredName, path, getSizeThreshold(), getRepository(), false);
	}
}
