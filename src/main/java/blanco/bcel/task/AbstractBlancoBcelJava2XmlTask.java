/*
 * Base Ant task for turning class files into XML. It holds the `verbose`, `metadir` and
 * `targetdir` attributes. `execute` validates them, then runs the subclass's `process`, and turns
 * every exception or error into a `BuildException`.
 */
package blanco.bcel.task;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Classファイルを解析してXML化するタスク。
 */
public abstract class AbstractBlancoBcelJava2XmlTask extends Task {
	/**
	 * Verbose output is enabled only when the attribute is exactly the string "true".
	 */
	private String fVerbose = "false";

	/**
	 * 入力となるClassファイルを格納するディレクトリ。
	 */
	private String fMetadir;

	/**
	 * 最終生成物を保存するディレクトリ。
	 */
	private String fTargetdir;

	public void setVerbose(final String verbose) {
		fVerbose = verbose;
	}

	public String getVerbose() {
		return fVerbose;
	}

	public void setMetadir(final String metadir) {
		fMetadir = metadir;
	}

	public String getMetadir() {
		return fMetadir;
	}

	public void setTargetdir(final String targetdir) {
		fTargetdir = targetdir;
	}

	public String getTargetdir() {
		return fTargetdir;
	}

	/**
	 * Classファイルを解析してXML化する処理を行う。
	 * 
	 * 処理の進捗メッセージ等は標準出力へ出力される。
	 */
	protected abstract void process() throws IllegalArgumentException;

	/**
	 * {@link Task}から継承した処理。
	 */
	public final void execute() throws BuildException {
		System.out.println("BlancoBcelJava2XmlTask begin.");

		// 検査。
		if (getMetadir() == null) {
			throw new BuildException(
					"アトリビュート[metadir]が設定されていません。処理を中断します。");
		}
		// When no target directory is given, it defaults to the relative path "blanco.xml".
		if (getTargetdir() == null) {
			setTargetdir("blanco.xml");
		}

		// ログを出すかどうかのチェック。
		if ("true".equals(getVerbose())) {
			System.out.println("- verbose:[true]");
			System.out.println("- metadir:[" + getMetadir() + "]");
			System.out.println("- targetdir:[" + getTargetdir() + "]");
		}

		// XMLを生成する処理の実行。
		try {
			// Class解析。
			process();
		} catch (IllegalArgumentException ex) {
			// 設定された引数エラー。
			if ("true".equals(getVerbose())) {
				ex.printStackTrace();
			}
			// An argument error is reported with only its message; the stack trace is printed only
			// in verbose mode.
			throw new BuildException(ex.getMessage());
		} catch (Exception ex) {
			// その他想定外例外。
			ex.printStackTrace();
			throw new BuildException("タスクを処理中に例外が発生しました。処理を中断します。"
					+ ex.toString());
		} catch (Error err) {
			err.printStackTrace();
			throw new BuildException("タスクを処理中にエラーが発生しました。処理を中断します。"
					+ err.toString());
		}
	}

}
