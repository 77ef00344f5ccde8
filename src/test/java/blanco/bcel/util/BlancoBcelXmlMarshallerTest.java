/*
 * Builds a class structure by hand, with two interfaces, two fields and one method holding one
 * instruction line, passes it to BlancoBcelXmlMarshaller.marshal, then parses the file and checks
 * it with XPath. The childNames helper lists the direct element children in document order, so the
 * assertions fix the order of elements as well as their presence. Values containing & and < are
 * used on purpose: the file only parses if the marshaller escapes them, and the parsed values must
 * come back unchanged.
 */
package blanco.bcel.util;

import static org.junit.Assert.assertEquals;

import blanco.bcel.valueobject.BlancoBcelClassStructure;
import blanco.bcel.valueobject.BlancoBcelFieldStructure;
import blanco.bcel.valueobject.BlancoBcelLineStructure;
import blanco.bcel.valueobject.BlancoBcelMethodStructure;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 手で組み立てた構造をXMLにする処理のテスト。
 */
public class BlancoBcelXmlMarshallerTest {
    @Rule
    public TemporaryFolder fTemp = new TemporaryFolder();

    @Test
    public void marshalWritesStructureInOrder() throws Exception {
        final BlancoBcelClassStructure classStructure = new BlancoBcelClassStructure();
        classStructure.setName("sample.Foo");
        classStructure.setSuperclassName("java.lang.Object");
        classStructure.getInterfaceNameList().add("java.lang.Runnable");
        classStructure.getInterfaceNameList().add("java.io.Serializable");

        final BlancoBcelFieldStructure constant = new BlancoBcelFieldStructure();
        constant.setName("NAME");
        constant.setAccess("public");
        constant.setStatic(true);
        constant.setFinal(true);
        // Written unescaped, the & would make the file malformed and the parse below would throw.
        constant.setConstantValue("\"a&b\"");
        classStructure.getFieldList().add(constant);
        // Left without access and not final: the test expects its ConstantValue "0" to be dropped
        // and the flags to appear only as attributes.
        final BlancoBcelFieldStructure counter = new BlancoBcelFieldStructure();
        counter.setName("counter");
        counter.setStatic(true);
        counter.setConstantValue("0");
        classStructure.getFieldList().add(counter);

        final BlancoBcelMethodStructure method = new BlancoBcelMethodStructure();
        method.setName("<init>");
        method.setAccess("public");
        // Argument types are JVM descriptors and are expected verbatim, one Argument element per
        // list entry, in list order.
        method.getArgumentList().add("I");
        method.getArgumentList().add("Ljava/lang/String;");
        method.setReturn("V");
        // No operation is set on this line, so the test fixes how a null operation is written.
        final BlancoBcelLineStructure line = new BlancoBcelLineStructure();
        line.setNumber(12);
        // The angle brackets, like the & above, must survive writing and parsing unchanged.
        line.setOperand("<java.lang.Object>");
        method.getLinesList().add(line);
        classStructure.getMethodList().add(method);

        final File xmlFile = new File(fTemp.getRoot(), "Foo.class.xml");
        new BlancoBcelXmlMarshaller().marshal(classStructure, xmlFile);

        final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile);
        final XPath xpath = XPathFactory.newInstance().newXPath();
        assertEquals("Class,Fields,Methods", childNames(xpath, document, "/blancoBcel"));
        // Interfaces come after SuperclassName as repeated InterfaceName elements in list order,
        // so InterfaceName[2] is the second one added.
        assertEquals("Name,SuperclassName,InterfaceName,InterfaceName",
                childNames(xpath, document, "/blancoBcel/Class"));
        assertEquals("java.io.Serializable", xpath.evaluate("/blancoBcel/Class/InterfaceName[2]", document));

        assertEquals("\"a&b\"", xpath.evaluate("/blancoBcel/Fields/Field[1]/ConstantValue", document));
        // Only Name remains: a non-final field gets no ConstantValue element, even though "0" was
        // set on it.
        assertEquals("Name", childNames(xpath, document, "/blancoBcel/Fields/Field[2]"));
        // A package-private field has no access value: it is written as an empty attribute.
        assertEquals("", xpath.evaluate("/blancoBcel/Fields/Field[2]/@access", document));
        assertEquals("true", xpath.evaluate("/blancoBcel/Fields/Field[2]/@static", document));
        assertEquals("false", xpath.evaluate("/blancoBcel/Fields/Field[2]/@final", document));

        final String methodPath = "/blancoBcel/Methods/Method";
        // The access set on the method appears nowhere among these children; only name, arguments,
        // return and lines become elements.
        assertEquals("Name,Argument,Argument,Return,Lines", childNames(xpath, document, methodPath));
        assertEquals("<init>", xpath.evaluate(methodPath + "/Name", document));
        assertEquals("Ljava/lang/String;", xpath.evaluate(methodPath + "/Argument[2]", document));
        assertEquals("12", xpath.evaluate(methodPath + "/Lines/Line/Number", document));
        // A null operation is expected as the literal text "null", not as an empty or missing
        // element.
        assertEquals("null", xpath.evaluate(methodPath + "/Lines/Line/Operation", document));
        assertEquals("<java.lang.Object>", xpath.evaluate(methodPath + "/Lines/Line/Operand", document));
    }

    /**
     * Returns the comma-joined names of the element children of the first node matching argPath,
     * skipping whitespace text between elements; the Class element, for example, gives
     * "Name,SuperclassName,InterfaceName,InterfaceName". A path that matches nothing yields a null
     * node and fails with NullPointerException.
     */
    private static String childNames(XPath argXpath, Document argDocument, String argPath) throws Exception {
        final Node node = (Node) argXpath.evaluate(argPath, argDocument, XPathConstants.NODE);
        final StringBuilder names = new StringBuilder();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // A comma goes only before every name after the first, so a single child gives
                // just its name and no children give "".
                names.append(names.length() == 0 ? "" : ",").append(child.getNodeName());
            }
        }
        return names.toString();
    }
}
