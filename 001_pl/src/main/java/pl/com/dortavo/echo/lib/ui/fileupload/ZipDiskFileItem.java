/*
 * Upload item that, when given an entry name, writes the uploaded bytes into a zip archive holding
 * that one entry. The parent's deferred file stream is wrapped, in order, in an Adler-32 checksum
 * stream, a buffer and a ZipOutputStream. The result is wrapped again in DeferredOutputStream with
 * the same threshold.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.output.DeferredFileOutputStream;

public class ZipDiskFileItem extends StrDiskFileItem
{
	private static final long serialVersionUID = 5975004626821194436L;

	private String zipEntry;

	public ZipDiskFileItem(String fieldName, String contentType, boolean isFormField,
			String fileName, String zipEntry, int sizeThreshold, File repository)
	{
		super(fieldName, contentType, isFormField, fileName, sizeThreshold, repository);
		this.zipEntry = zipEntry;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		DeferredFileOutputStream stream = (DeferredFileOutputStream) super.getOutputStream();
		// With no entry name, the content is stored as-is.
		if (zipEntry == null)
			return stream;
		else
		{
			CheckedOutputStream checksum = new CheckedOutputStream(stream, new Adler32());
			ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(checksum));
			ZipEntry e = new ZipEntry(zipEntry);
			// The entry is opened before any data arrives, so the first bytes passed on to the zip
			// stream land inside it.
			zip.putNextEntry(e);
			return new DeferredOutputStream(stream.getThreshold(), zip);
		}
	}

}
