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
		String filter = fileName;
		if (fileNameFilter != null) {
			filter = fileNameFilter.filter(fileName);
		}
		String path = null;
		if (filter != null && !"".equals(filter.trim())) {
			path = filter;
			filter = filter + "." + ZIP_FILE_EXTENSION;
		}
		return new ZipUploadFileItem(fieldName, contentType, isFormField, filter, path, getSizeThreshold(), getRepository(), false);
	}
}
