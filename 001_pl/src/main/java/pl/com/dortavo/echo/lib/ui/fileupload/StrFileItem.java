/*
 * Upload item that exposes the file where its content is stored.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import java.io.File;

import org.apache.commons.fileupload.FileItem;

public interface StrFileItem extends FileItem
{

	public File getFile();

}
