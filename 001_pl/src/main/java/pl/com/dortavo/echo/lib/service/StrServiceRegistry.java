package pl.com.dortavo.echo.lib.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.com.dortavo.lib.commons.reman.ResourceManager;

/**
 * Rejestr serwisow {@link StrService}.
 * 
 */
public class StrServiceRegistry implements Serializable {

	/**
	 * The message text is filled by ResourceManager.bind in the static block and used when an id
	 * clash is rejected.
	 */
	private static class Res {
	    private static String identifierAlreadyUsed;
	}
	
	private static final long serialVersionUID = 4946759544047432399L;

    static {
        
        ResourceManager.bind(StrServiceRegistry.class);
    }
    
	private final Map<String, StrService> serviceMap = new HashMap<String, StrService>();

	/**
	 * Dodanie serwisu do rejestru.
	 * @param service serwis do dodania
	 * @throws IllegalArgumentException gdy wskazany identyfikator serwisu zostal juz uzyty.
	 */
	public synchronized void add(StrService service) {

		// Re-adding the same instance only puts it again; a different instance under a taken id is
		// rejected and the map is left unchanged.
		if(serviceMap.containsKey(service.getId()) && (serviceMap.get(service.getId()) != service)) {
			throw new IllegalArgumentException(Res.identifierAlreadyUsed);
		}
		
		serviceMap.put(service.getId(), service);
	}
	
	/**
	 * Zwraca zarejestrowany serwis, albo null gdy brak takiego serwisu.
	 * @param serviceId id serwisu do pobrania
	 */
	public StrService get(String serviceId) {

		// A null id returns null instead of reaching the map.
		if(serviceId==null) {
			return null;
		}

		return serviceMap.get(serviceId);
	}
	
	/**
	 * Usuwa wskazany serwis z rejestru.
	 * @param service serwis do usuniecia
	 */
	public synchronized void remove(StrService service) {

		// Removal goes by id, so whatever is registered under service.getId() is removed, even if
		// it is another instance.
		serviceMap.remove(service.getId());
	}
}
