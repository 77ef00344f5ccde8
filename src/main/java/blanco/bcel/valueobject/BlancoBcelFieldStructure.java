/*
 * Carries one field's name, access text, static and final flags, and constant value for the
 * marshaller. The marshaller writes access, static and final as attributes and the name as a child
 * element. The setters and getters only store and return these values.
 */
package blanco.bcel.valueobject;

/**
 * フィールド
 */
public class BlancoBcelFieldStructure {
    private String fName;

    private String fAccess;

    /**
     * Both flags start false, so the constant value is written only after setStatic(true) and
     * setFinal(true) have both been called.
     */
    private boolean fStatic = false;

    private boolean fFinal = false;

    /**
     * The marshaller reads this only for fields that are both static and final; otherwise it is
     * never output.
     */
    private String fConstantValue;

    public BlancoBcelFieldStructure() {
    }


    public void setName(String argName) {
        fName = argName;
    }
    public String getName() {
        return fName;
    }

    public void setAccess(String argAccess) {
        fAccess = argAccess;
    }
    public String getAccess() {
        return fAccess;
    }

    public void setStatic(boolean argStatic) {
        fStatic = argStatic;
    }
    public boolean getStatic() {
        return fStatic;
    }

    public void setFinal(boolean argFinal) {
        fFinal = argFinal;
    }
    public boolean getFinal() {
        return fFinal;
    }

    public void setConstantValue(String argConstantValue) {
        fConstantValue = argConstantValue;
    }
    public String getConstantValue() {
        return fConstantValue;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        buf.append("blanco.bcel.valueobject.BlancoBcelFieldStructure[");
        buf.append("name=" + fName);
        buf.append(",access=" + fAccess);
        buf.append(",static=" + fStatic);
        buf.append(",final=" + fFinal);
        buf.append(",constantValue=" + fConstantValue);
        buf.append("]");
        return buf.toString();
    }
}
