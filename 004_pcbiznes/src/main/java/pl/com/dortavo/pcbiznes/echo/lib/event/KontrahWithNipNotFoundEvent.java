/*
 * Event carrying the NIP for which no kontrah was found; delivered through
 * RegistrationProcessListener.kontrahWithGivenNipNotFound.
 */
package pl.com.dortavo.pcbiznes.echo.lib.event;

import java.util.EventObject;

public class KontrahWithNipNotFoundEvent extends EventObject{

	private static final long serialVersionUID = -4758215008074346773L;
	
	private final String nip;
	
	public KontrahWithNipNotFoundEvent(Object source, String nip) {
		super(source);
		this.nip = nip;
	}
	
	public String getNip() {
		return nip;
	}

}
