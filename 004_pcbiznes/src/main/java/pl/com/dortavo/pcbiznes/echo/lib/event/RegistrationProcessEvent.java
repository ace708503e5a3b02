/*
 * Event carrying the OsobaKontrah involved in a registration step; RegistrationProcessListener
 * receives it in every callback except the NIP-not-found one.
 */
package pl.com.dortavo.pcbiznes.echo.lib.event;

import java.util.EventObject;

import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

public class RegistrationProcessEvent extends EventObject{

	private static final long serialVersionUID = -5749745751071044855L;
	
	private final OsobaKontrah osobaKontrah;
	
	public RegistrationProcessEvent(Object source, OsobaKontrah osobaKontrah) {
		super(source);
		this.osobaKontrah = osobaKontrah;
	}

	public OsobaKontrah getOsobaKontrah() {
		return osobaKontrah;
	}

}
