/*
 * Extends the row with a typed identifier fixed at construction; the one-argument constructor
 * leaves it null.
 */
package pl.com.dortavo.echo.lib.type;

public class TTableRowObjectEx<T> extends TTableRowObject
{
	private static final long serialVersionUID = 4721030996370808117L;

	private final T identifier;

	public TTableRowObjectEx(Integer id)
	{
		this(id, null);
	}

	public TTableRowObjectEx(Integer id, T identifier)
	{
		super(id);
		this.identifier = identifier;
	}

	public T getIdentifier()
	{
		return identifier;
	}
}
