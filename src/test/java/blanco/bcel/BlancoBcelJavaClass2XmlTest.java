/*
 * Checks that BlancoBcelJavaClass2Xml.process turns one compiled class into XML. The first test
 * feeds it a real class from the test classpath and reads the result back with XPath, checking the
 * class header, the fields and the constructor's instruction lines. The second test checks that a
 * null or nonexistent input is rejected with IllegalArgumentException and that no output file is
 * left behind.
 */
package blanco.bcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Classファイル1つをXML化する処理のテスト。
 */
public class BlancoBcelJavaClass2XmlTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();

	@Test
	public void processWritesClassFieldsAndMethodLines() throws Exception {
		// getResource resolves the name relative to the class's own package, and turning its URI
		// into a File works only while the classes sit in a directory, not inside a jar.
		final File classFile = new File(BlancoBcelConstants.class.getResource(
				"BlancoBcelConstants.class").toURI());
		final File xmlFile = new File(fTemp.getRoot(), "BlancoBcelConstants.class.xml");

		new BlancoBcelJavaClass2Xml().process(classFile, xmlFile);

		final Document document = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(xmlFile);
		final XPath xpath = XPathFactory.newInstance().newXPath();
		assertEquals("blanco.bcel.BlancoBcelConstants", xpath.evaluate(
				"/blancoBcel/Class/Name", document));
		assertEquals("java.lang.Object", xpath.evaluate(
				"/blancoBcel/Class/SuperclassName", document));
		// The field count and the VERSION literal track the current source of BlancoBcelConstants,
		// so editing that class means editing these expectations; string constants are expected in
		// Java literal form, quotes included.
		assertEquals("3", xpath.evaluate("count(/blancoBcel/Fields/Field)", document));
		assertEquals("\"0.0.2\"", xpath.evaluate(
				"/blancoBcel/Fields/Field[Name='VERSION']/ConstantValue", document));

		final String lines = "/blancoBcel/Methods/Method[Name='<init>']/Lines/Line";
		// A class with no declared constructor gets the compiler's default one, three instructions
		// long: aload_0, invokespecial, return.
		assertEquals("3", xpath.evaluate("count(" + lines + ")", document));
		assertEquals("aload_0", xpath.evaluate(lines + "[1]/Operation", document));
		// XPath string evaluation gives "" both for an empty Operand and for a missing one, so
		// this assertion accepts either.
		assertEquals("", xpath.evaluate(lines + "[1]/Operand", document));
		// aload_0 takes one byte, so Number 1 fits both the byte offset of invokespecial and its
		// zero-based position; this check does not tell the two apart.
		assertEquals("1", xpath.evaluate(lines + "[2]/Number", document));
		assertEquals("invokespecial", xpath.evaluate(lines + "[2]/Operation", document));
		assertEquals("java.lang.Object.<init> ()V", xpath.evaluate(
				lines + "[2]/Operand", document));
	}

	@Test
	public void processRejectsNullOrMissingInputAndWritesNothing() {
		final File xmlFile = new File(fTemp.getRoot(), "out.class.xml");

		assertThrows(IllegalArgumentException.class,
				() -> new BlancoBcelJavaClass2Xml().process(null, xmlFile));
		final IllegalArgumentException ex = assertThrows(
				IllegalArgumentException.class,
				() -> new BlancoBcelJavaClass2Xml().process(new File(
						fTemp.getRoot(), "Missing.class"), xmlFile));
		assertTrue(ex.getMessage().contains("Missing.class"));
		// Checked after both failures: neither attempt may create the output file.
		assertFalse(xmlFile.exists());
	}
}
