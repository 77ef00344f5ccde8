/*
 * Carries one method's name, argument list, return text, access text, static and final flags, and
 * a list of lines for the marshaller. The lists start empty and the setters store the reference
 * given. An untouched structure therefore yields a Method with no Argument elements and an empty
 * Lines element.
 */
package blanco.bcel.valueobject;

import java.util.ArrayList;

/**
 * メソッド
 */
public class BlancoBcelMethodStructure {
    private String fName;

    /**
     * Entries must be Strings; each one becomes its own Argument element, in list order.
     */
    private ArrayList fArgumentList = new ArrayList();

    private String fReturn;

    private String fAccess;

    /**
     * Written only as the static and final attributes. Unlike the flags on fields, these flags
     * control no other output.
     */
    private boolean fStatic = false;

    private boolean fFinal = false;

    /**
     * メソッドの行のリストを取得
     */
    private ArrayList fLinesList = new ArrayList();

    public BlancoBcelMethodStructure() {
    }


    public void setName(String argName) {
        fName = argName;
    }
    public String getName() {
        return fName;
    }

    public void setArgumentList(ArrayList argArgumentList) {
        fArgumentList = argArgumentList;
    }
    public ArrayList getArgumentList() {
        return fArgumentList;
    }

    public void setReturn(String argReturn) {
        fReturn = argReturn;
    }
    public String getReturn() {
        return fReturn;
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

    /**
     * Entries must be BlancoBcelLineStructure instances, because the marshaller casts each one.
     * Null is not allowed, since the marshaller calls size() on this list.
     */
    public void setLinesList(ArrayList argLinesList) {
        fLinesList = argLinesList;
    }
    public ArrayList getLinesList() {
        return fLinesList;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The argument and line lists print through ArrayList.toString, so each line structure
        // appears through its own toString.
        final StringBuffer buf = new StringBuffer();
        buf.append("blanco.bcel.valueobject.BlancoBcelMethodStructure[");
        buf.append("name=" + fName);
        buf.append(",argumentList=" + fArgumentList);
        buf.append(",return=" + fReturn);
        buf.append(",access=" + fAccess);
        buf.append(",static=" + fStatic);
        buf.append(",final=" + fFinal);
        buf.append(",linesList=" + fLinesList);
        buf.append("]");
        return buf.toString();
    }
}
