/*
 * Callbacks for registration outcomes: existing account, failure, no or several kontrah for a NIP,
 * and completion; only the not-found case gets the NIP event.
 */
package pl.com.dortavo.pcbiznes.echo.lib.event;

import java.util.EventListener;

public interface RegistrationProcessListener extends EventListener{

	public void accountExist(RegistrationProcessEvent event);
	
	public void registrationFailed(RegistrationProcessEvent event);
	
	public void kontrahWithGivenNipNotFound(KontrahWithNipNotFoundEvent event);
	
	public void registrationComplited(RegistrationProcessEvent event);
	
	public void manyKontrahWithNip(RegistrationProcessEvent event);
}
