/*
 * Event object that carries a text message, the Catalina Ant task it concerns and a throwable, all
 * fixed at construction, for delivery through TomcatManagerListener.answerMessage.
 */
package pl.com.dortavo.echo.lib.tomcat.event;

import java.util.EventObject;

import org.apache.catalina.ant.AbstractCatalinaTask;

public class TomcatManagerEvent extends EventObject {

	private static final long serialVersionUID = 431856285655147267L;

	private final String message;

	private final AbstractCatalinaTask task;

	private final Throwable exception;

	public TomcatManagerEvent(Object source, String message, AbstractCatalinaTask task, Throwable exception) {
		// EventObject keeps the source; the other three values are final and can only be read back
		// through the getters.
		super(source);

		this.message = message;
		this.task = task;
		this.exception = exception;
	}

	public Throwable getException() {
		return exception;
	}

	public String getMessage() {
		return message;
	}

	public AbstractCatalinaTask getTask() {
		return task;
	}

}
