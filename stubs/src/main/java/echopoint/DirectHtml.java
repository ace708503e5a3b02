/*
 * Stand-in for echopoint.DirectHtml (EchoPoint component library), which no public
 * registry serves. The project only creates it (HtmlPane extends it); this stand-in keeps
 * its text property and renders through Echo3's own Label peer, so the text is shown as
 * plain text, not interpreted as HTML.
 */
package echopoint;

import nextapp.echo.app.Label;

public class DirectHtml extends Label {

    private static final long serialVersionUID = 1L;

    public DirectHtml() {
        super();
    }
}
