/*
 * Stand-in for the outside library blanco.xml.bind: only what this project calls.
 */
package blanco.xml.bind.valueobject;

import java.util.ArrayList;

/**
 * XML文書。子ノードは追加された順に書き出される。
 */
public class BlancoXmlDocument {
    private ArrayList fChildNodes = new ArrayList();

    public ArrayList getChildNodes() {
        return fChildNodes;
    }
}
