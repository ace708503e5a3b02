/*
 * Supplies an image held in a file, either decoded as an ImageIcon or copied byte for byte to a
 * stream. The constructors pass an optional thumbnail width, height and quality to
 * ScalableImageReference, and set the extension and content type from the file path. loadImageIcon
 * and renderStream both go through readFromFile, which opens the file again on every call. loadId
 * names the image after the thumbnail size and the file name.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.util.filter.FileNameFilterProvider;

public class FileImageReference extends ScalableImageReference
{

    private static final long serialVersionUID = 2624150053185950572L;

    private static final Logger log = Logger.getLogger(FileImageReference.class);

    private final File file;

    public FileImageReference(File file)
    {
	this(file, null, null, null);
    }

    public FileImageReference(File file, Integer thumbWidth, Integer thumbHeight, Integer quality)
    {
	super(thumbWidth, thumbHeight, quality);
	this.file = file;
	// The extension and content type are derived once, from the absolute path; the shorter
	// constructors pass null for thumbnail size and quality.
	String ext = getExtension(file.getAbsolutePath());
	String contentType = getContentType(ext);
	setExtension(ext);
	setContentType(contentType);
    }

    public FileImageReference(String filePath)
    {
	this(new File(filePath), null, null, null);
    }

    public FileImageReference(String filePath, Integer thumbWidth, Integer thumbHeight, Integer quality)
    {
	this(new File(filePath), thumbWidth, thumbHeight, quality);
    }

    // Copies the file to the given stream, or reads it as an icon when no stream is given
    private ImageIcon readFromFile(OutputStream out)
    {
	FileInputStream fis = null;
	ImageIcon result = null;
	try
	{
	    fis = new FileInputStream(file);
	    if (out != null)
	    {
		IOUtils.copy(fis, out);
	    }
	    else
	    {
		result = getGraphicUtil().readImageIcon(fis);
	    }
	}
	catch (IOException e)
	{
	    // Errors are logged, not thrown, so loadImageIcon then yields null and renderStream leaves
	    // a partly written stream.
	    log.error("Can not render image from file: " + file.getAbsolutePath() + " - " + e.getMessage(), e);
	}
	finally
	{
	    if (fis != null)
	    {
		try
		{
		    fis.close();
		}
		catch (IOException ignore)
		{}
	    }
	}
	return result;
    }

    @Override
    protected String loadId()
    {
	StringBuffer sb = new StringBuffer();
	// For a 100 by 80 thumbnail and photo.jpg the raw id is 100x80_photo.jpg; if either size is
	// null, only the file name is used.
	if (getThumbWidth() != null && getThumbHeight() != null)
	{
	    sb.append(getThumbWidth()).append("x").append(getThumbHeight()).append("_");
	}
	sb.append(file.getName());
	return FileNameFilterProvider.getInstance().getDefaultFilter().filter(sb.toString());
    }

    @Override
    protected ImageIcon loadImageIcon()
    {
	return readFromFile(null);
    }

    @Override
    protected void renderStream(OutputStream out)
    {
	readFromFile(out);
    }
}
