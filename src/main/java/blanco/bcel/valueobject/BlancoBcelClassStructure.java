/*
 * Holds what the XML marshaller reads for one class: its name, its superclass name, and three
 * lists of interface names, field structures and method structures. Each setter stores the
 * reference it is given, and each getter returns the stored field itself. Callers can therefore
 * fill a list through its getter as well as replace it.
 */
package blanco.bcel.valueobject;

import java.util.ArrayList;

/**
 * クラス
 */
public class BlancoBcelClassStructure {
    private String fName;

    private String fSuperclassName;

    /**
     * Entries must be Strings, because the marshaller casts each one to String. The list starts
     * empty, so a new structure yields no InterfaceName elements.
     */
    private ArrayList fInterfaceNameList = new ArrayList();

    /**
     * フィールドのリストを取得
     */
    private ArrayList fFieldList = new ArrayList();

    /**
     * メソッドのリストを取得
     */
    private ArrayList fMethodList = new ArrayList();

    public BlancoBcelClassStructure() {
    }


    public void setName(String argName) {
        fName = argName;
    }
    public String getName() {
        return fName;
    }

    public void setSuperclassName(String argSuperclassName) {
        fSuperclassName = argSuperclassName;
    }
    public String getSuperclassName() {
        return fSuperclassName;
    }

    public void setInterfaceNameList(ArrayList argInterfaceNameList) {
        fInterfaceNameList = argInterfaceNameList;
    }
    public ArrayList getInterfaceNameList() {
        return fInterfaceNameList;
    }

    public void setFieldList(ArrayList argFieldList) {
        fFieldList = argFieldList;
    }
    public ArrayList getFieldList() {
        return fFieldList;
    }

    /**
     * None of the lists may be set to null before marshalling, because the marshaller calls size()
     * on each of them.
     */
    public void setMethodList(ArrayList argMethodList) {
        fMethodList = argMethodList;
    }
    public ArrayList getMethodList() {
        return fMethodList;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The lists print through ArrayList.toString, which calls each element's toString, so
        // nested field and method structures appear in full.
        final StringBuffer buf = new StringBuffer();
        buf.append("blanco.bcel.valueobject.BlancoBcelClassStructure[");
        buf.append("name=" + fName);
        buf.append(",superclassName=" + fSuperclassName);
        buf.append(",interfaceNameList=" + fInterfaceNameList);
        buf.append(",fieldList=" + fFieldList);
        buf.append(",methodList=" + fMethodList);
        buf.append("]");
        return buf.toString();
    }
}
