/*
 * Reads one compiled Java class file with BCEL and writes its structure to an XML file. `process`
 * checks the input, parses the file, then fills a single `BlancoBcelClassStructure` in order:
 * first class-level names, then fields, then methods with their bytecode lines. That structure is
 * handed to `BlancoBcelXmlMarshaller` for writing. Each method's bytecode comes from BCEL's text
 * dump, which is split line by line into offset, opcode and operand.
 */
package blanco.bcel;

import blanco.bcel.util.BlancoBcelXmlMarshaller;
import blanco.bcel.valueobject.BlancoBcelClassStructure;
import blanco.bcel.valueobject.BlancoBcelFieldStructure;
import blanco.bcel.valueobject.BlancoBcelLineStructure;
import blanco.bcel.valueobject.BlancoBcelMethodStructure;
import blanco.commons.util.BlancoNameUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.Code;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.classfile.Utility;
import org.apache.bcel.generic.Type;

/**
 * JavaのClassファイルを解析してXML化する処理。
 */
public class BlancoBcelJavaClass2Xml {
	// デバッグ出力用のフラグ。
	private static final boolean IS_DEBUG = false;

	/**
	 * Classファイルを解析してXML化する処理を行う。
	 * 
	 * @param argInputClassFile
	 *            入力元となるClassファイル。
	 * @param argOutputXmlFile
	 *            出力先のXMLファイル。
	 */
	public final void process(final File argInputClassFile,
			final File argOutputXmlFile) throws IOException {
		// A missing or null input is rejected up front, so the parser never sees a bad path.
		if (argInputClassFile == null) {
			throw new IllegalArgumentException(
					"Classファイルを解析してXML化する処理において、入力クラスファイルにnullが与えられました。");
		}
		if (argInputClassFile.exists() == false) {
			throw new IllegalArgumentException(
					"Classファイルを解析してXML化する処理において、入力クラスファイル["
							+ argInputClassFile.getAbsolutePath() + "]が見つかりませんでした。");
		}

		// Class ファイルの解析ができるかトライする。

		JavaClass clas = null;
		// The stream is closed in the finally block whether or not parsing succeeds; `clas` stays
		// null only if `parse` throws, and then the exception ends the method.
		final InputStream is = new BufferedInputStream(new FileInputStream(
				argInputClassFile));
		try {
			final ClassParser parser = new ClassParser(is, argInputClassFile.getName());
			clas = parser.parse();
		} finally {
			is.close();
		}

		// All three steps write into the same structure object, so the XML holds the class, field
		// and method data together.
		final BlancoBcelClassStructure strClass = new BlancoBcelClassStructure();
		this.processClass(clas, strClass);
		this.processField(clas, strClass);
		this.processMethod(clas, strClass);

		// class ファイルの XML 化の一連の処理を終了したとみなして、XML へ書き出す処理を行う。
		new BlancoBcelXmlMarshaller()
				.marshal(strClass, argOutputXmlFile);
	}

	/**
	 * クラス名、スーパークラス名、インタフェース名を読み出す箇所。
	 * 
	 * @param clas
	 *            入力ソースとなる Class 構造物。
	 * @param strClass
	 *            出力先となる Class 構造物。
	 */
	private void processClass(final JavaClass clas,
			final BlancoBcelClassStructure strClass) throws IOException {
		strClass.setName(clas.getClassName());
		strClass.setSuperclassName(clas.getSuperclassName());

		// The interface names are added in the order BCEL returns them; a class with no interfaces
		// leaves the list empty.
		final String[] intfs = clas.getInterfaceNames();
		for (int index = 0; index < intfs.length; index++) {
			strClass.getInterfaceNameList().add(intfs[index]);
		}
	}

	/**
	 * フィールドを考察する。
	 * 
	 * @param clas
	 *            入力ソースとなる Class 構造物。
	 * @param strClass
	 *            出力先となる Class 構造物。
	 */
	private void processField(final JavaClass clas,
			final BlancoBcelClassStructure strClass) throws IOException {
		final Field[] fields = clas.getFields();
		for (int index = 0; index < fields.length; index++) {
			final BlancoBcelFieldStructure strField = new BlancoBcelFieldStructure();
			strClass.getFieldList().add(strField);

			strField.setName(fields[index].getName());
			// A field with none of public, protected or private (package access) gets no access
			// value at all.
			if (fields[index].isPublic()) {
				strField.setAccess("public");
			} else if (fields[index].isProtected()) {
				strField.setAccess("protected");
			} else if (fields[index].isPrivate()) {
				strField.setAccess("private");
			}
			strField.setStatic(fields[index].isStatic());
			strField.setFinal(fields[index].isFinal());

			// Only fields that are both static and final record a constant value. When such a
			// field has no ConstantValue attribute, the literal text "null" is stored instead of
			// leaving the value unset.
			if (fields[index].isFinal() && fields[index].isStatic()) {
				// 定数の可能性があるので文字列化しておく。
				if (fields[index]
						.getConstantValue() != null) {
					strField.setConstantValue(fields[index]
							.getConstantValue().toString());
				} else {
					strField.setConstantValue("null");
				}
			}
		}

	}

	/**
	 * メソッドを考察する。
	 * 
	 * @param clas
	 *            入力ソースとなる Class 構造物。
	 * @param strClass
	 *            出力先となる Class 構造物。
	 */
	private void processMethod(final JavaClass clas,
			final BlancoBcelClassStructure strClass) throws IOException {
		final Method[] methods = clas.getMethods();
		for (int index = 0; index < methods.length; index++) {
			final Method method = methods[index];
			final BlancoBcelMethodStructure strMethod = new BlancoBcelMethodStructure();
			strClass.getMethodList().add(strMethod);

			// As with fields, package-access methods leave the access unset.
			if (method.isPublic()) {
				strMethod.setAccess("public");
			} else if (method.isProtected()) {
				strMethod.setAccess("protected");
			} else if (method.isPrivate()) {
				strMethod.setAccess("private");
			}
			strMethod.setStatic(method.isStatic());
			strMethod.setFinal(method.isFinal());
			strMethod.setName(method.getName());
			final Type[] types = method.getArgumentTypes();
			// Argument and return types are stored as JVM type signatures taken from
			// `getSignature`.
			for (int ix = 0; ix < types.length; ix++) {
				strMethod.getArgumentList().add(
						types[ix].getSignature());
			}
			strMethod.setReturn(method.getReturnType()
					.getSignature());

			// Without a Code attribute the method is still listed, with its signature data but an
			// empty line list.
			final Code code = method.getCode();
			if (code == null) {
				// abstract や native のメソッドにはコードが無い。
				continue;
			}

			// The whole bytecode is dumped as text and then read back one line at a time; verbose
			// is false, so only the offset, opcode and operand text is used.
			final String lines = Utility.codeToString(code.getCode(),
					clas.getConstantPool(), 0, -1, false);
			final BufferedReader reader = new BufferedReader(new StringReader(
					lines));

			for (;;) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				final BlancoBcelLineStructure strLines = new BlancoBcelLineStructure();
				strMethod.getLinesList().add(strLines);
				// The part before the first ':' must be the bytecode offset. A line without ':'
				// aborts the whole conversion, and a non-numeric offset makes `parseInt` throw.
				final String[] splitedWithKolon = BlancoNameUtil
						.splitString(line, ':');
				if (splitedWithKolon.length < 2) {
					throw new IllegalArgumentException("行データの取得時に不正な値("
							+ line + ") 分割後の数("
							+ splitedWithKolon.length + ")が返りました。処理中断します。");
				}
				final String positionSection = splitedWithKolon[0];
				strLines
						.setNumber(Integer.parseInt(positionSection));
				final String remainder = splitedWithKolon[1];
				final String[] splitedWithTab = BlancoNameUtil.splitString(
						remainder, '\t');
				// splitedWithTab[0] がオペコード(ただし空白付き)
				// splitedWithTab[1] がオペランド(ただし空白付きの場合あり)

				final String operation = splitedWithTab[0].trim();
				strLines.setOperation(operation);

				// オペランドは BCEL からダンプで得た文字列の場合、ASCII コード列、括弧付き
				// の生数字、定数プールへの参照 #*** などが含まれている。ただし、タブ文字が
				// データの複数の位置に現れるので専用のスキャナを作成する。
				String operand = line;
				boolean numberFound = false;
				for (;;) {
					if (operand.length() <= 0) {
						break;
					}
					if (numberFound == false) {
						if (operand.charAt(0) == '\t') {
							numberFound = true;
						}
					} else {
						if (operand.charAt(0) != '\t') {
							break;
						}
					}
					operand = operand.substring(1);
				}
				strLines.setOperand(operand);
			}

		}
	}
}
