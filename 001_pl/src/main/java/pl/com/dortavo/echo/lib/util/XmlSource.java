/*
 * Declares how DOM documents are loaded and saved, either by folder and file name or by class;
 * each operation reports failure as a MessageException.
 */
package pl.com.dortavo.echo.lib.util;

import org.w3c.dom.Document;

import pl.com.dortavo.echo.lib.exception.MessageException;

public interface XmlSource {

    public Document loadDocument(String folder, String fileName) throws MessageException;

    public void saveDocument(Document doc, String folder, String fileName) throws MessageException;

    public Document loadDocument(Class<? extends Object> clazz) throws MessageException;

    public void saveDocument(Document doc, Class<? extends Object> clazz) throws MessageException;

}
