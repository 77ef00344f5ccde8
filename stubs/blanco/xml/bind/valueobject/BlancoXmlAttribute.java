/*
 * Stand-in for the outside library blanco.xml.bind: only what this project calls.
 */
package blanco.xml.bind.valueobject;

/**
 * XMLの属性。
 */
public class BlancoXmlAttribute {
    private String fLocalName;

    private String fValue;

    public void setLocalName(String argLocalName) {
        fLocalName = argLocalName;
    }
    public String getLocalName() {
        return fLocalName;
    }

    public void setValue(String argValue) {
        fValue = argValue;
    }
    public String getValue() {
        return fValue;
    }
}
