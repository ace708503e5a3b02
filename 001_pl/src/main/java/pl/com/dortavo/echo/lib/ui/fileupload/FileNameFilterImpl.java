/*
 * Cleans uploaded file names. It strips any path, shortens long names while keeping the extension,
 * and turns whitespace into underscores. It also maps a fixed set of accented lowercase letters to
 * plain ASCII letters.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import java.util.HashMap;
import java.util.Map;

public class FileNameFilterImpl implements FileNameFilter
{
	/**
	 * One-for-one letter replacements; only the lowercase letters listed here are mapped.
	 */
	private Map<Character, Character> charMap = new HashMap<Character, Character>();
	/**
	 * Zero or a negative value turns off shortening.
	 */
	private int maxFileNameLength;

	public FileNameFilterImpl()
	{
		charMap.put('\u0105', 'a');
		charMap.put('\u0119', 'e');
		charMap.put('\u0107', 'c');
		charMap.put('\u015b', 's');
		charMap.put('\u0144', 'n');
		charMap.put('\u00f3', 'o');
		charMap.put('\u017a', 'z');
		charMap.put('\u017c', 'z');
		charMap.put('\u0142', 'l');
	}

	public String filter(String filename)
	{
		if (filename == null || filename.trim().length() == 0)
			return filename;

		// Both separators are handled, so "C:\dir\a b.txt" and "/dir/a b.txt" both reduce to "a
		// b.txt".
		if (filename.lastIndexOf("/") != -1)
			filename = filename.substring(filename.lastIndexOf("/") + 1, filename.length());
		if (filename.lastIndexOf("\\") != -1)
			filename = filename.substring(filename.lastIndexOf("\\") + 1, filename.length());

		if (maxFileNameLength > 0 && filename.length() > maxFileNameLength)
		{
			String extension = getExtension(filename);
			if (extension == null)
				filename = filename.substring(0, maxFileNameLength);
			else
			{
				// Keeps room for the dot and extension: with a limit of 10, "verylongname.pdf"
				// gives 10 - 3 - 1 = 6, so the result is "verylo.pdf". The extension comes back
				// lowercased.
				int endIndex = maxFileNameLength - extension.length() - 1;
				filename = filename.substring(0, endIndex) + "." + extension;
			}
		}

		// Each whitespace character becomes one underscore, so indexes still match the loop below,
		// which reads the unreplaced name but writes into this copy.
		StringBuffer newFilename = new StringBuffer(filename.replaceAll("\\s", "_"));

		for (int i = 0; i < filename.length(); i++)
		{
			Character character = filename.charAt(i);
			Character replacement = charMap.get(character);
			if (replacement != null)
			{
				newFilename.setCharAt(i, replacement);
			}
		}

		return newFilename.toString();
	}

	public void setMaxFileNameLength(int maxFileNameLength)
	{
		this.maxFileNameLength = maxFileNameLength;
	}

	/**
	 * Takes the text after the last dot, lowercased, e.g. "archive.tar.GZ" gives "gz". Returns
	 * null when there is no dot.
	 */
	protected String getExtension(String filename)
	{
		String extension = null;
		int idx = filename.lastIndexOf(".");
		if (idx != -1)
			extension = filename.substring(idx + 1).toLowerCase();
		return extension;
	}

}
