/*
 * Runs the commons-fileupload parser over a hand-built multipart body holding one plain field and
 * one file part. The body is sent through each of the project's item factories, and the tests
 * check the stored file name, where the file lands in the temporary repository, and that the bytes
 * come back unchanged. The factory's repository and a 1024-byte threshold are set before parsing,
 * so the 5000-byte content is always written to disk.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.com.dortavo.echo.lib.util.filter.FileNameFilterProvider;

/** Przesłany plik jest zapisywany (spakowany) i odtwarzany bez zmian; nazwa przechodzi przez filtr. */
public class UploadTest {

	/**
	 * Used both to separate the parts of the body and in the Content-Type header, so the parser
	 * can only split the body if the two match.
	 */
	private static final String BOUNDARY = "xYzZy";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final byte[] content = new byte[5000];

	@Test
	public void largeUploadIsStoredZippedAndWrittenBackIntact() throws Exception {
		// A seeded Random makes the content repeatable between runs.
		new Random(7).nextBytes(content);
		FileItem item = upload(new ZipUploadFileItemFactory(new FileNameFilterImpl()));

		// The filter turns the Windows path and accented name into "zrodlo_ae.txt" by dropping the
		// directory, mapping the letters to ASCII and replacing the space with an underscore, and
		// the zip factory then appends ".zip".
		assertEquals("zrodlo_ae.txt.zip", item.getName());
		try (ZipFile zip = new ZipFile(new File(folder.getRoot(), "zrodlo_ae.txt.zip"))) {
			ZipEntry entry = zip.entries().nextElement();
			assertEquals("zrodlo_ae.txt", entry.getName());
			assertArrayEquals(content, IOUtils.toByteArray(zip.getInputStream(entry)));
		}
		File copy = new File(folder.getRoot(), "copy.bin");
		// write must unpack the stored zip, because the copy is compared with the raw bytes.
		item.write(copy);
		assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void diskUploadUsesDefaultFileNameFilter() throws Exception {
		new Random(8).nextBytes(content);
		StrFileItem item = (StrFileItem) upload(new StrDiskFileItemFactory(FileNameFilterProvider.getInstance().getDefaultFilter()));

		assertEquals(new File(folder.getRoot(), "zrodlo_ae.txt"), item.getFile());
		assertTrue(item.getFile().isFile());
		assertArrayEquals(content, item.get());

		// bez filtra: nazwa z katalogiem (wysłany folder) trafia do repozytorium pod samą nazwą pliku
		item = (StrFileItem) upload(new StrDiskFileItemFactory(null), "dane/faktura.txt");
		assertEquals(new File(folder.getRoot(), "faktura.txt"), item.getFile());
		assertArrayEquals(content, item.get());
	}

	/**
	 * Uses a default name that has both a Windows directory and non-ASCII characters.
	 */
	private FileItem upload(FileItemFactory factory) throws Exception {
		return upload(factory, "C:\\dane\\źródło ąę.txt");
	}

	private FileItem upload(FileItemFactory factory, String fileName) throws Exception {
		((DiskFileItemFactory) factory).setRepository(folder.getRoot());
		((DiskFileItemFactory) factory).setSizeThreshold(1024);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// zwykłe pole formularza (bez nazwy pliku) przed plikiem
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"opis\"\r\n\r\nFaktura\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"plik\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(content);
		// The closing boundary has to end with "--", or the parser treats the body as
		// unterminated.
		body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		final byte[] bytes = body.toByteArray();

		FileUpload upload = new FileUpload(factory);
		// The header encoding must be UTF-8, or the accented file name would be decoded wrongly
		// before the filter sees it.
		upload.setHeaderEncoding("UTF-8");
		List<FileItem> items = upload.parseRequest(new RequestContext() {
			public String getCharacterEncoding() {
				return "UTF-8";
			}

			public String getContentType() {
				return "multipart/form-data; boundary=" + BOUNDARY;
			}

			public int getContentLength() {
				return bytes.length;
			}

			public InputStream getInputStream() {
				return new ByteArrayInputStream(bytes);
			}
		});
		// The plain field comes first in the body, so it is index 0 and the file part is index 1.
		assertEquals(2, items.size());
		assertEquals("Faktura", items.get(0).getString());
		return items.get(1);
	}
}
