/*
 * Filters the file name, then uses any non-blank result as the zip entry name and stores the item
 * under that name plus ".zip". For example, "report.pdf" is stored as "report.pdf.zip" with entry
 * "report.pdf". A null or blank name gets no entry, so that item is stored uncompressed.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

public class ZipDiskFileItemFactory extends DiskFileItemFactory
{
	private FileNameFilter filter;

	private static final String ZIP_FILE_EXTENSION = "zip";

	public ZipDiskFileItemFactory(FileNameFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public FileItem createItem(String fieldName, String contentType, boolean isFormField, String fileName)
	{
		if (filter != null)
			fileName = filter.filter(fileName);

		String zipEntry = null;
		if (fileName != null && !"".equals(fileName.trim()))
		{
			zipEntry = fileName;
			fileName = fileName + "." + ZIP_FILE_EXTENSION;
		}

		return new ZipDiskFileItem(fieldName, contentType, isFormField, fileName, zipEntry, getSizeThreshold(),
				getRepository());
	}
}
