/*
 * Holds a file name, an Integer compression value and the file content as a java.sql.Blob, and
 * converts between that Blob and InputStreams in both directions.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

import org.hibernate.Hibernate;

public class DodDokumZew {
	private Integer id;
	private String nazwaPliku;
	private Integer compression;
	private Blob dokument;

	public Integer getCompression() {
		return compression;
	}

	public Blob getDokument() {
		return dokument;
	}

	/**
	 * Returns null when no Blob is set instead of throwing; otherwise it opens the Blob's binary
	 * stream, which can raise SQLException.
	 */
	public InputStream getDokumentStream() throws SQLException {
		if (getDokument() == null) {
			return null;
		} else {
			return getDokument().getBinaryStream();
		}
	}

	public Integer getId() {
		return id;
	}

	public String getNazwaPliku() {
		return nazwaPliku;
	}

	public void setCompression(Integer compression) {
		this.compression = compression;
	}

	/**
	 * Wraps the stream in a Blob through Hibernate.createBlob and replaces any previous dokument;
	 * compression is left unchanged here.
	 */
	public void setDocumentContent(InputStream content) throws IOException {
		setDokument(Hibernate.createBlob(content));
	}

	public void setDokument(Blob dokument) {
		this.dokument = dokument;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwaPliku(String nazwaPliku) {
		this.nazwaPliku = nazwaPliku;
	}
}
