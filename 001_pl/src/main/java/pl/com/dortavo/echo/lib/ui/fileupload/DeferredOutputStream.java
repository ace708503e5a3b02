/*
 * Buffers written bytes in memory until the threshold is passed, then copies the buffer to the
 * target stream and writes straight there from then on. ThresholdingOutputStream gets the current
 * stream from getStream and calls thresholdReached when the count would pass the threshold.
 */
package pl.com.dortavo.echo.lib.ui.fileupload;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

public class DeferredOutputStream extends ThresholdingOutputStream
{
	private ByteArrayOutputStream memoryOutputStream;
	private OutputStream currentOutputStream;

	private final OutputStream outputStream;

	public DeferredOutputStream(int threshold, OutputStream outputStream)
	{
		super(threshold);
		this.outputStream = outputStream;

		memoryOutputStream = new ByteArrayOutputStream();
		currentOutputStream = memoryOutputStream;
	}

	/**
	 * Returns the buffered bytes while still in memory and null once output has switched to the
	 * target.
	 */
	public byte[] getData()
	{
		if (memoryOutputStream != null)
			return memoryOutputStream.toByteArray();
		return null;
	}

	public boolean isInMemory()
	{
		return (!isThresholdExceeded());
	}

	@Override
	protected OutputStream getStream() throws IOException
	{
		return currentOutputStream;
	}

	/**
	 * The buffer is written out before the switch so bytes reach the target in write order.
	 * Clearing it makes getData return null.
	 */
	@Override
	protected void thresholdReached() throws IOException
	{
		memoryOutputStream.writeTo(outputStream);
		currentOutputStream = outputStream;
		memoryOutputStream = null;
	}

}
