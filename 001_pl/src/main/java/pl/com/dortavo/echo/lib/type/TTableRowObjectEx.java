package pl.com.dortavo.echo.lib.type;

public class TTableRowObjectEx extends TTableRowObject
{
	private static final long serialVersionUID = 4721030996370808117L;

	private final Object identifier;

	public TTableRowObjectEx(Integer id)
	{
		this(id, null);
	}

	public TTableRowObjectEx(Integer id, Object identifier)
	{
		super(id);
		this.identifier = identifier;
	}

	public Object getIdentifier()
	{
		return identifier;
	}
}
