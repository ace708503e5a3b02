package pl.com.dortavo.echo.lib.ui.fileupload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.fileupload.FileItemHeaders;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.ParameterParser;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/**
 * Upload item whose content is kept in memory below the size threshold and otherwise stored in
 * storeFile. With a zip entry path, the stored file is a one-entry zip archive that the read
 * methods unpack again.
 */
public class ZipUploadFileItem implements StrFileItem {

	private static final long serialVersionUID = 8686541761516076314L;

	public static final String DEFAULT_CHARSET = "ISO-8859-2";

	private String fieldName;

	private String contentType;

	private boolean isFormField;

	private String fileName;
	
	/**
	 * zwracana przez getsize
	 */
	private long size = -1;

	private int sizeThreshold;

	private byte[] cachedContent;

	private transient DeferredOutputStream dfos;

	private File storeFile;

	private boolean cleanOnExit = false;

	/** jest uzywne tylko podczas zapisu */
	private ZipEntry zipEntry;

	private FileItemHeaders headers;

	public ZipUploadFileItem(String fieldName, String contentType, boolean isFormField, String fileName, String path, int sizeThreshold,
			File repository, boolean cleanOnExit) {
		this.fieldName = fieldName;
		this.contentType = contentType;
		this.isFormField = isFormField;
		this.fileName = fileName;
		// A null path means getOutputStream writes the raw bytes to the store file with no zip
		// wrapping.
		this.zipEntry = path == null ? null : new ZipEntry(path);
		this.sizeThreshold = sizeThreshold;
		this.cleanOnExit = cleanOnExit;
		// Only the last segment of the client file name is used. A null or empty name gets a
		// random unique name, so unnamed uploads never share one file.
		String storeName = FilenameUtils.getName(fileName);
		if (storeName == null || "".equals(storeName)) {
			storeName = "upload_" + UUID.randomUUID() + ".tmp";
		}
		this.storeFile = new File(repository, storeName);
	}

	public InputStream getInputStream() throws IOException {
		if (!isInMemory()) {
			ZipInputStream zipStream = new ZipInputStream(new FileInputStream(getStoreLocation()));
			// position the stream on the stored entry
			zipStream.getNextEntry();
			return zipStream;
		}

		// The data is taken from the stream once and cached, so later reads return the same array.
		if (cachedContent == null) {
			cachedContent = dfos.getData();
		}
		return new ByteArrayInputStream(cachedContent);
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * Returns the character set given in the content type
	 */
	public String getCharSet() {
		ParameterParser parser = new ParameterParser();
		parser.setLowerCaseNames(true);
		// Parameter parser can handle null input
		Map params = parser.parse(getContentType(), ';');
		return (String) params.get("charset");
	}

	/**
	 * Returns the file name.
	 *
	 */
	public String getName() {
		return fileName;
	}

	public boolean isInMemory() {
		if (cachedContent != null) {
			return true;
		}
		return dfos.isInMemory();
	}

	/**
	 * Once write() has stored a size, that value wins over every live source. For items on disk
	 * the value is the length of the stored file.
	 */
	public long getSize() {
		if (size >= 0) {
			return size;
		} else if (cachedContent != null) {
			return cachedContent.length;
		} else if (dfos.isInMemory()) {
			return dfos.getData().length;
		} else {
			return storeFile.length();
		}
	}

	/**
	 * Returns the contents of the file as an array of bytes. If the contents of
	 * the file were not yet cached in memory, they will be loaded from the disk
	 * store.
	 */
	public byte[] get() {
		if (isInMemory()) {
			if (cachedContent == null) {
				cachedContent = dfos.getData();
			}
			return cachedContent;
		} else {
			// This array is returned as it stands only when the first entry is missing or is a
			// directory. Otherwise the unpacked bytes replace it.
			byte[] fileData = new byte[(int) getSize()];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipInputStream zipStream = null;
			try {
				zipStream = new ZipInputStream(new FileInputStream(getStoreLocation()));
				byte[] buffer = new byte[4096];
				ZipEntry entry = zipStream.getNextEntry();
				if (entry != null && !entry.isDirectory()) {
					int len;
					while ((len = zipStream.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					fileData = out.toByteArray();
				}
			} catch (IOException e) {
				// A read failure returns null instead of throwing, so callers of get() must handle
				// a null result.
				fileData = null;
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					// ignore me
				}
				try {
					if (zipStream != null) {
						zipStream.close();
					}
				} catch (IOException e) {
					// ignore me
				}
			}

			return fileData;
		}
	}

	/**
	 * Returns the contents of the file as a String, using the specified
	 * encoding. This method uses {@link #get()} to retrieve the contents of the
	 * file.
	 *
	 */
	public String getString(String encoding) throws UnsupportedEncodingException {
		return new String(get(), encoding);
	}

	/**
	 * Returns the contents of the file as a String, using the default character
	 * encoding. This method uses {@link #get()} to retrieve the contents of the
	 * file.
	 *
	 */
	public String getString() {
		byte[] rawData = get();
		// The charset comes from the content type's charset parameter, then DEFAULT_CHARSET. A
		// name the JVM does not support falls back to the platform default.
		String charset = getCharSet();
		if (charset == null) {
			charset = DEFAULT_CHARSET;
		}
		String result = null;
		try {
			result = new String(rawData, charset);
		} catch (UnsupportedEncodingException e) {
			result = new String(rawData);
		}
		return result;
	}

	public void write(File file) throws Exception {
		// zawartosc z pamieci zapisywana wprost, z dysku rozpakowywana z archiwum zip
		if (isInMemory()) {
			FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(file);
                            fout.write(get());
			} finally {
				if (fout != null) {
					fout.close();
				}
			}
		} else {
			File outputFile = getStoreLocation();
			if (outputFile == null) {
				throw new FileUploadException("Cannot write uploaded file to disk!");
			} else {
				// The size is recorded before copying, so getSize keeps reporting it from now on.
				size = outputFile.length();

				BufferedOutputStream output = null;
				ZipInputStream input = null;

				try {
					output = new BufferedOutputStream(new FileOutputStream(file));
					input = new ZipInputStream(new BufferedInputStream(new FileInputStream(getStoreLocation())));
					ZipEntry entry = input.getNextEntry();
					if (entry != null && !entry.isDirectory()) {
						// Only the first entry is copied. If it is missing or a directory, the
						// target file is left empty.
						IOUtils.copy(input, output);
					}
				} finally {
					try {
						output.close();
					} catch (IOException e) {
						// ignore
					}
					if (input != null) {
						input.close();
					}
				}
			}
		}
	}

	/**
	 * Deletes the underlying storage for a file item, including deleting any
	 * associated temporary disk file.
	 */
	public void delete() {
		// After the cache is dropped, isInMemory asks the deferred stream again.
		cachedContent = null;
		File outputFile = getStoreLocation();
		if (outputFile != null && outputFile.exists()) {
			outputFile.delete();
		}
	}

	public File getFile() {
		return storeFile;
	}

	/**
	 * Returns the name of the field in the multipart form corresponding to this
	 * file item.
	 *
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Sets the field name used to reference this file item.
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Determines whether or not a <code>FileItem</code> instance represents a
	 * simple form field.
	 *
	 */
	public boolean isFormField() {
		return isFormField;
	}

	/**
	 * Specifies whether or not a <code>FileItem</code> instance represents a
	 * simple form field.
	 */
	public void setFormField(boolean state) {
		isFormField = state;
	}

	/**
	 * The stream is created once, and later calls return the same one. The zip entry is opened
	 * here, so every byte written goes into that single entry.
	 */
	public OutputStream getOutputStream() throws IOException {
		if (dfos == null) {
			OutputStream nOS = null;
			if (zipEntry != null) {
				CheckedOutputStream csum = new CheckedOutputStream(new FileOutputStream(getStoreLocation()), new Adler32());
				ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(csum));
				out.putNextEntry(zipEntry);
				nOS = out;
			} else {
				nOS = new FileOutputStream(getStoreLocation());
			}
			dfos = new DeferredOutputStream(sizeThreshold, nOS);
		}
		return dfos;
	}

	/**
	 * Returns the {@link java.io.File} object for the <code>FileItem</code>'s
	 * data location on the disk.
	 */
	public File getStoreLocation() {
		return storeFile;
	}

	public FileItemHeaders getHeaders() {
		return headers;
	}

	public void setHeaders(FileItemHeaders headers) {
		this.headers = headers;
	}

	/**
	 * Removes the file contents from the temporary storage.
	 */
	@Override
	protected void finalize() {
		File outputFile = getStoreLocation();
		// The stored file is removed at finalization only when cleanOnExit is set. The factory
		// always passes false.
		if (outputFile != null && outputFile.exists() && cleanOnExit) {
			outputFile.delete();
		}
	}

	@Override
	public String toString() {
		return "name=" + this.getName() + ", StoreLocation="
				+ String.valueOf(this.getStoreLocation()) + ", size="
				+ this.getSize() + "bytes, " + "isFormField="
				+ this.isFormField() + ", FieldName=" + this.getFieldName();
	}
}
