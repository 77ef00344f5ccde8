/*
 * Ant task that converts every `.class` file directly inside the meta directory into an XML file
 * in the target directory. It checks that the meta directory exists and is a directory, and
 * creates the target directory if needed. It then calls `BlancoBcelJavaClass2Xml` once for each
 * class file and prints the elapsed time.
 */
package blanco.bcel.task;

import blanco.bcel.BlancoBcelConstants;
import blanco.bcel.BlancoBcelJavaClass2Xml;

import java.io.File;
import java.io.IOException;

/**
 * Classファイルを解析してXML化するタスク。
 */
public class BlancoBcelJava2XmlTask extends AbstractBlancoBcelJava2XmlTask {
	/**
	 * Classファイルを解析してXML化する処理を行う。
	 */
	protected void process() throws IllegalArgumentException {
		System.out.println("- blancoBcel (" + BlancoBcelConstants.VERSION + ")");
		System.out.println("j2x: begin.");
		final long start = System.currentTimeMillis();
		{
			final File fileMetadir = new File(getMetadir());
			if (fileMetadir.exists() == false) {
				throw new IllegalArgumentException("指定されたメタディレクトリ["
						+ fileMetadir.getAbsolutePath() + "]が見つかりませんでした。");
			}

			if (fileMetadir.isDirectory() == false) {
				throw new IllegalArgumentException("指定されたメタディレクトリ["
						+ fileMetadir.getAbsolutePath() + "]はディレクトリではありません。");
			}

			// 出力先のディレクトリを生成。
			{
				final File fileTargetdir = new File(getTargetdir());
				if (fileTargetdir.exists() == false) {
					// `mkdirs` also creates any missing parent directories; a false result is
					// reported as an argument error.
					final boolean done = fileTargetdir.mkdirs();
					if (done == false) {
						throw new IllegalArgumentException("指定された出力先ディレクトリ["
								+ fileTargetdir.getAbsolutePath() + "]の作成に失敗しました。");
					}
				}

				// Only the top level is listed, so class files in subdirectories are not
				// converted.
				final File[] files = fileMetadir.listFiles();
				for (int index = 0; index < files.length; index++) {
					if (files[index].isFile()) {
						final String filename = files[index].getName();
						if (filename.endsWith(".class")) {
							try {
								// The output name keeps the full input name, so "Foo.class"
								// becomes "Foo.class.xml".
								new BlancoBcelJavaClass2Xml().process(
										files[index], new File(fileTargetdir
												.getAbsolutePath()
												+ "/"
												+ files[index].getName()
												+ ".xml"));
							} catch (IOException e) {
								// An I/O failure on one file is printed, and the loop carries on
								// with the remaining files.
								e.printStackTrace();
							} catch (IllegalArgumentException ex) {
								ex.printStackTrace();
								// An argument error stops the whole run; the base class turns it
								// into a `BuildException`.
								throw ex;
							}
						}
					}
				}
			}
		}
		final long delta = System.currentTimeMillis() - start;
		// The integer division truncates, so 1999 ms is printed as 1 sec.
		System.out.println("j2x: end: " + (delta / 1000) + " sec.");
	}

}
