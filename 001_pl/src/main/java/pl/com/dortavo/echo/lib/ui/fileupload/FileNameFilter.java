/*
 * Rewrites an uploaded file name before the upload item is created.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

public interface FileNameFilter
{

	public String filter(String filename);

}
