/*
 * Stand-in for the outside library blanco.xml.bind: only what this project calls.
 */
package blanco.xml.bind.valueobject;

import java.util.ArrayList;

/**
 * XMLの要素。子ノードは BlancoXmlElement または BlancoXmlCharacters。
 */
public class BlancoXmlElement {
    private String fLocalName;

    private ArrayList fChildNodes = new ArrayList();

    private ArrayList fAtts = new ArrayList();

    public void setLocalName(String argLocalName) {
        fLocalName = argLocalName;
    }
    public String getLocalName() {
        return fLocalName;
    }

    public ArrayList getChildNodes() {
        return fChildNodes;
    }

    /**
     * Entries are BlancoXmlAttribute, written in list order.
     */
    public ArrayList getAtts() {
        return fAtts;
    }
}
