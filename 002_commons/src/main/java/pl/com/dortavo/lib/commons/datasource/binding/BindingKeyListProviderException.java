/*
 * Unchecked exception that BindingKeyListProvider throws when a binding string has an unsupported
 * or malformed format.
 */
package pl.com.dortavo.lib.commons.datasource.binding;

public class BindingKeyListProviderException extends RuntimeException{

	private static final long serialVersionUID = -7423298480506627835L;

	public BindingKeyListProviderException(String message, Throwable cause) {
		super(message, cause);
	}

	public BindingKeyListProviderException(String message) {
		super(message);
	}

	public BindingKeyListProviderException(Throwable cause) {
		super(cause);
	}
	
}
