/*
 * Stand-in for the outside library blanco.xml.bind: only what this project calls.
 */
package blanco.xml.bind.valueobject;

/**
 * XMLのテキスト。
 */
public class BlancoXmlCharacters {
    private String fValue;

    public void setValue(String argValue) {
        fValue = argValue;
    }
    public String getValue() {
        return fValue;
    }
}
