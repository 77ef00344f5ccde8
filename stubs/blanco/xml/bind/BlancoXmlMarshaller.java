/*
 * Stand-in for the outside library blanco.xml.bind: only what this project calls. The writing
 * itself is done by the JDK's javax.xml.stream.
 */
package blanco.xml.bind;

import blanco.xml.bind.valueobject.BlancoXmlAttribute;
import blanco.xml.bind.valueobject.BlancoXmlCharacters;
import blanco.xml.bind.valueobject.BlancoXmlDocument;
import blanco.xml.bind.valueobject.BlancoXmlElement;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * XML文書をUTF-8のファイルへ書き出す。
 */
public class BlancoXmlMarshaller {
    /**
     * Writes the document with an XML declaration. An I/O failure is thrown as
     * IllegalStateException.
     */
    public void marshal(BlancoXmlDocument argDocument, File argOutputFile) {
        try {
            final OutputStream outStream = new BufferedOutputStream(new FileOutputStream(argOutputFile));
            try {
                final XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(outStream, "UTF-8");
                writer.writeStartDocument("UTF-8", "1.0");
                writeNodes(argDocument.getChildNodes(), writer);
                writer.writeEndDocument();
                writer.close();
            } finally {
                outStream.close();
            }
        } catch (IOException | XMLStreamException ex) {
            throw new IllegalStateException("XMLファイル[" + argOutputFile + "]の書き出しに失敗しました。", ex);
        }
    }

    private void writeNodes(List argNodes, XMLStreamWriter argWriter) throws XMLStreamException {
        for (int index = 0; index < argNodes.size(); index++) {
            final Object node = argNodes.get(index);
            if (node instanceof BlancoXmlCharacters) {
                argWriter.writeCharacters(nullToEmpty(((BlancoXmlCharacters) node).getValue()));
            } else {
                final BlancoXmlElement element = (BlancoXmlElement) node;
                argWriter.writeStartElement(element.getLocalName());
                for (int indexAtt = 0; indexAtt < element.getAtts().size(); indexAtt++) {
                    final BlancoXmlAttribute attribute = (BlancoXmlAttribute) element.getAtts().get(indexAtt);
                    argWriter.writeAttribute(attribute.getLocalName(), nullToEmpty(attribute.getValue()));
                }
                writeNodes(element.getChildNodes(), argWriter);
                argWriter.writeEndElement();
            }
        }
    }

    private static String nullToEmpty(String argValue) {
        return argValue == null ? "" : argValue;
    }
}
