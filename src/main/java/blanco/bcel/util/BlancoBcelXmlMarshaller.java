/*
 * Turns one BlancoBcelClassStructure into an XML file. marshal builds an in-memory
 * BlancoXmlDocument whose root element, blancoBcel, gets three children in this order: Class,
 * Fields and Methods. It then passes the finished tree to BlancoXmlMarshaller to write. Each
 * expand method receives the shared root element, appends one child and fills it from the matching
 * getters and lists of the structure. Nothing is kept between calls, so one instance can marshal
 * any number of structures.
 */
package blanco.bcel.util;

import blanco.bcel.valueobject.BlancoBcelClassStructure;
import blanco.bcel.valueobject.BlancoBcelFieldStructure;
import blanco.bcel.valueobject.BlancoBcelLineStructure;
import blanco.bcel.valueobject.BlancoBcelMethodStructure;
import blanco.xml.bind.BlancoXmlMarshaller;
import blanco.xml.bind.valueobject.BlancoXmlAttribute;
import blanco.xml.bind.valueobject.BlancoXmlCharacters;
import blanco.xml.bind.valueobject.BlancoXmlDocument;
import blanco.xml.bind.valueobject.BlancoXmlElement;

import java.io.File;

/**
 * XMLにする。
 */
public class BlancoBcelXmlMarshaller {
    /**
     * The whole tree is built before anything is written, so writing happens only in the last
     * step. The order of the three expand calls fixes the order of the root's children.
     */
    public void marshal(BlancoBcelClassStructure classStructure, File outputFile) {
        final BlancoXmlDocument document = new BlancoXmlDocument();

        final BlancoXmlElement elementRoot = new BlancoXmlElement();
        // The root is the document's only child node. Every element in this class is built the
        // same way: create it, attach it to its parent, then name it.
        document.getChildNodes().add(elementRoot);
        elementRoot.setLocalName("blancoBcel");

        expandClass(classStructure, elementRoot);
        expandFields(classStructure, elementRoot);
        expandMethods(classStructure, elementRoot);

        final BlancoXmlMarshaller marshaller = new BlancoXmlMarshaller();
        marshaller.marshal(document, outputFile);
    }
    
    /**
     * Writes the Class element with Name, then SuperclassName, then one InterfaceName element for
     * each entry of the interface list, in list order. With an empty interface list, the Class
     * element holds only the two name elements.
     */
    private void expandClass(BlancoBcelClassStructure classStructure, BlancoXmlElement elementRoot) {
        // クラスの拡張処理。

        final BlancoXmlElement elementClass = new BlancoXmlElement();
        elementRoot.getChildNodes().add(elementClass);
        elementClass.setLocalName("Class");

        final BlancoXmlElement elementName = new BlancoXmlElement();
        elementClass.getChildNodes().add(elementName);
        elementName.setLocalName("Name");

        final BlancoXmlCharacters charactersName = new BlancoXmlCharacters();
        elementName.getChildNodes().add(charactersName);
        charactersName.setValue(classStructure.getName());

        final BlancoXmlElement elementSuperclassName = new BlancoXmlElement();
        elementClass.getChildNodes().add(elementSuperclassName);
        elementSuperclassName.setLocalName("SuperclassName");

        final BlancoXmlCharacters charactersSuperclassName = new BlancoXmlCharacters();
        elementSuperclassName.getChildNodes().add(charactersSuperclassName);
        charactersSuperclassName.setValue(classStructure.getSuperclassName());

        // インタフェースの数だけ処理を繰り返す。
        for (int index = 0; index < classStructure.getInterfaceNameList().size(); index++) {
            // The interface list is a raw ArrayList, so each entry is cast to String. Any other
            // element type fails here with a ClassCastException.
            final String interfaceName = (String) classStructure.getInterfaceNameList().get(index);

            final BlancoXmlElement elementInterfaceName = new BlancoXmlElement();
            elementClass.getChildNodes().add(elementInterfaceName);
            elementInterfaceName.setLocalName("InterfaceName");

            final BlancoXmlCharacters charactersInterfaceName = new BlancoXmlCharacters();
            elementInterfaceName.getChildNodes().add(charactersInterfaceName);
            charactersInterfaceName.setValue(interfaceName);
        }
    }

    /**
     * Writes a Fields element even when the class has no fields, so the top level always has the
     * same three children. Each field becomes a Field element with access, static and final
     * attributes and a Name child.
     */
    private void expandFields(BlancoBcelClassStructure classStructure, BlancoXmlElement elementRoot) {
        // フィールドの拡張処理。

        final BlancoXmlElement elementFields = new BlancoXmlElement();
        elementRoot.getChildNodes().add(elementFields);
        elementFields.setLocalName("Fields");

        // フィールドの数だけ処理を繰り返す。
        for (int index = 0; index < classStructure.getFieldList().size(); index++) {
            // Entries must be BlancoBcelFieldStructure instances, or this cast throws a
            // ClassCastException.
            final BlancoBcelFieldStructure fieldStructure = (BlancoBcelFieldStructure) classStructure.getFieldList().get(index);

            final BlancoXmlElement elementField = new BlancoXmlElement();
            elementFields.getChildNodes().add(elementField);
            elementField.setLocalName("Field");

            final BlancoXmlAttribute attributeAccess = new BlancoXmlAttribute();
            elementField.getAtts().add(attributeAccess);
            attributeAccess.setLocalName("access");
            attributeAccess.setValue(fieldStructure.getAccess());

            final BlancoXmlAttribute attributeStatic = new BlancoXmlAttribute();
            elementField.getAtts().add(attributeStatic);
            attributeStatic.setLocalName("static");
            // The boolean flags become the literal text true or false; for example, a static field
            // gets static="true".
            attributeStatic.setValue(fieldStructure.getStatic() ? "true" : "false");

            final BlancoXmlAttribute attributeFinal = new BlancoXmlAttribute();
            elementField.getAtts().add(attributeFinal);
            attributeFinal.setLocalName("final");
            attributeFinal.setValue(fieldStructure.getFinal() ? "true" : "false");

            final BlancoXmlElement elementName = new BlancoXmlElement();
            elementField.getChildNodes().add(elementName);
            elementName.setLocalName("Name");

            final BlancoXmlCharacters charactersName = new BlancoXmlCharacters();
            elementName.getChildNodes().add(charactersName);
            charactersName.setValue(fieldStructure.getName());
            
            // staticとfinalの両方の場合のみ、値を出力する。
            if (fieldStructure.getStatic() && fieldStructure.getFinal()) {
                // A field that is static but not final, or that keeps the default false flags,
                // gets no ConstantValue element, and its stored constant value is ignored.
                final BlancoXmlElement elementConstantValue = new BlancoXmlElement();
                elementField.getChildNodes().add(elementConstantValue);
                elementConstantValue.setLocalName("ConstantValue");

                final BlancoXmlCharacters charactersConstantValue = new BlancoXmlCharacters();
                elementConstantValue.getChildNodes().add(charactersConstantValue);
                charactersConstantValue.setValue(fieldStructure.getConstantValue());
            }
        }
    }

    /**
     * Writes the Methods element, which is always present. Each Method carries access, static and
     * final attributes in the same form as Field. Its children come in a fixed order: Name, zero
     * or more Argument elements, Return, then Lines.
     */
    private void expandMethods(BlancoBcelClassStructure classStructure, BlancoXmlElement elementRoot) {
        // メソッドの拡張処理。

        final BlancoXmlElement elementMethods = new BlancoXmlElement();
        elementRoot.getChildNodes().add(elementMethods);
        elementMethods.setLocalName("Methods");

        // メソッドの数だけ処理を繰り返す。
        for (int index = 0; index < classStructure.getMethodList().size(); index++) {
            final BlancoBcelMethodStructure methodStructure = (BlancoBcelMethodStructure) classStructure.getMethodList().get(index);

            final BlancoXmlElement elementMethod = new BlancoXmlElement();
            elementMethods.getChildNodes().add(elementMethod);
            elementMethod.setLocalName("Method");

            final BlancoXmlAttribute attributeAccess = new BlancoXmlAttribute();
            elementMethod.getAtts().add(attributeAccess);
            attributeAccess.setLocalName("access");
            attributeAccess.setValue(methodStructure.getAccess());

            final BlancoXmlAttribute attributeStatic = new BlancoXmlAttribute();
            elementMethod.getAtts().add(attributeStatic);
            attributeStatic.setLocalName("static");
            attributeStatic.setValue(methodStructure.getStatic() ? "true" : "false");

            final BlancoXmlAttribute attributeFinal = new BlancoXmlAttribute();
            elementMethod.getAtts().add(attributeFinal);
            attributeFinal.setLocalName("final");
            attributeFinal.setValue(methodStructure.getFinal() ? "true" : "false");

            final BlancoXmlElement elementName = new BlancoXmlElement();
            elementMethod.getChildNodes().add(elementName);
            elementName.setLocalName("Name");

            final BlancoXmlCharacters charactersName = new BlancoXmlCharacters();
            elementName.getChildNodes().add(charactersName);
            charactersName.setValue(methodStructure.getName());

            // メソッドの引数の数だけ処理を繰り返す。
            for (int indexArg = 0; indexArg < methodStructure.getArgumentList().size(); indexArg++) {
                // Argument elements sit directly under Method, with no wrapper, and keep list
                // order. A method with two arguments gets two Argument elements between Name and
                // Return. Each entry must be a String for this cast.
                final String arg = (String) methodStructure.getArgumentList().get(indexArg);

                final BlancoXmlElement elementArgument = new BlancoXmlElement();
                elementMethod.getChildNodes().add(elementArgument);
                elementArgument.setLocalName("Argument");

                final BlancoXmlCharacters charactersArgument = new BlancoXmlCharacters();
                elementArgument.getChildNodes().add(charactersArgument);
                charactersArgument.setValue(arg);
            }

            // Return is always written, after every Argument element.
            final BlancoXmlElement elementReturn = new BlancoXmlElement();
            elementMethod.getChildNodes().add(elementReturn);
            elementReturn.setLocalName("Return");

            final BlancoXmlCharacters charactersReturn = new BlancoXmlCharacters();
            elementReturn.getChildNodes().add(charactersReturn);
            charactersReturn.setValue(methodStructure.getReturn());

            // Lines is written even when the line list is empty; in that case it has no Line
            // children.
            final BlancoXmlElement elementLines = new BlancoXmlElement();
            elementMethod.getChildNodes().add(elementLines);
            elementLines.setLocalName("Lines");

            // メソッドの命令の数だけ処理を繰り返す。
            for (int indexLine = 0; indexLine < methodStructure.getLinesList().size(); indexLine++) {
                // Each Line holds three children in order: Number, Operation and Operand.
                final BlancoXmlElement elementLine = new BlancoXmlElement();
                elementLines.getChildNodes().add(elementLine);
                elementLine.setLocalName("Line");

                final BlancoBcelLineStructure lineStructure = (BlancoBcelLineStructure) methodStructure.getLinesList().get(indexLine);

                final BlancoXmlElement elementNumber = new BlancoXmlElement();
                elementLine.getChildNodes().add(elementNumber);
                elementNumber.setLocalName("Number");

                final BlancoXmlCharacters charactersNumber = new BlancoXmlCharacters();
                elementNumber.getChildNodes().add(charactersNumber);
                // The int number becomes decimal text; for example, 12 is written as "12".
                charactersNumber.setValue(String.valueOf(lineStructure.getNumber()));

                final BlancoXmlElement elementOperation = new BlancoXmlElement();
                elementLine.getChildNodes().add(elementOperation);
                elementOperation.setLocalName("Operation");

                final BlancoXmlCharacters charactersOperation = new BlancoXmlCharacters();
                elementOperation.getChildNodes().add(charactersOperation);
                // String.valueOf on an object turns a null operation into the text "null" instead
                // of failing.
                charactersOperation.setValue(String.valueOf(lineStructure.getOperation()));

                final BlancoXmlElement elementOperand = new BlancoXmlElement();
                elementLine.getChildNodes().add(elementOperand);
                elementOperand.setLocalName("Operand");

                final BlancoXmlCharacters charactersOperand = new BlancoXmlCharacters();
                elementOperand.getChildNodes().add(charactersOperand);
                // The operand follows the same rule, so a null operand is written as "null".
                charactersOperand.setValue(String.valueOf(lineStructure.getOperand()));
            }
        }
    }
}
