/*
 * Keeps each upload that has a file name on disk under its client-supplied base name rather than a
 * generated temp name, so getFile can find it later. Items without a file name fall back to the
 * usual DiskFileItem temp file.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import java.io.File;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.io.FilenameUtils;

public class StrDiskFileItem extends DiskFileItem implements StrFileItem
{
	private static final long serialVersionUID = 993567588800676236L;

	private File repository;

	public StrDiskFileItem(String fieldName, String contentType, boolean isFormField, String fileName,
			int sizeThreshold, File repository)
	{
		super(fieldName, contentType, isFormField, fileName, sizeThreshold, repository);
		this.repository = repository;
	}

	@Override
	protected File getTempFile()
	{
		// With no file name, there is nothing to build a path from.
		if (getName() == null)
			return super.getTempFile();
		return getFile();
	}

	// Intentionally empty: the stored file is not removed on finalization
	@Override
	protected void finalize()
	{

	}

	public File getFile()
	{
		File dir = repository;
		if (dir == null)
			dir = new File(System.getProperty("java.io.tmpdir"));

		// Strips any directory part, e.g. "C:\docs\a.txt" becomes "a.txt", keeping the file inside
		// dir.
		return new File(dir, FilenameUtils.getName(getName()));
	}
}
