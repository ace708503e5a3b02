/*
 * Runs each file name through the optional filter, then creates a StrDiskFileItem with the
 * factory's size threshold and repository, so files are stored under the cleaned name.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

public class StrDiskFileItemFactory extends DiskFileItemFactory
{
	private FileNameFilter filter;

	public StrDiskFileItemFactory(FileNameFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public FileItem createItem(String fieldName, String contentType, boolean isFormField, String fileName)
	{
		if (filter != null)
			fileName = filter.filter(fileName);

		return new StrDiskFileItem(fieldName, contentType, isFormField, fileName,
				getSizeThreshold(), getRepository());
	}
}
