/*
 * Drives BlancoBcelJava2XmlTask the way Ant does: a fresh initialised Project is attached, metadir
 * and targetdir are set, then execute runs. The first test fills metadir with two class files, a
 * text file and a class file in a subfolder, and expects exactly two XML files named after the
 * top-level class files, in a nested target directory the test never creates. The second test
 * expects BuildException when metadir is unset and when it names a directory that does not exist.
 */
package blanco.bcel.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import blanco.bcel.BlancoBcelConstants;
import blanco.bcel.valueobject.BlancoBcelFieldStructure;
import blanco.bcel.valueobject.BlancoBcelLineStructure;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Antから実行するタスクのテスト。
 */
public class BlancoBcelJava2XmlTaskTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();

	@Test
	public void executeWritesOneXmlPerClassFileDirectlyInMetadir() throws Exception {
		final File metadir = fTemp.newFolder("meta");
		copyClassFile(BlancoBcelConstants.class, metadir);
		copyClassFile(BlancoBcelLineStructure.class, metadir);
		// A non-class file in metadir must produce no output; its content never matters.
		Files.write(new File(metadir, "notes.txt").toPath(), "not a class".getBytes());
		// The class file in the subfolder is expected to yield no XML, so the task must not
		// descend into subdirectories.
		copyClassFile(BlancoBcelFieldStructure.class, fTemp.newFolder("meta", "sub"));
		final File targetdir = new File(fTemp.getRoot(), "out/xml");

		final BlancoBcelJava2XmlTask task = newTask();
		task.setMetadir(metadir.getPath());
		task.setTargetdir(targetdir.getPath());
		task.execute();

		// The test never creates targetdir, so if execute does not create it, list returns null
		// and the sort below fails with NullPointerException.
		final String[] names = targetdir.list();
		// File.list has no defined order; after sorting, index 0 is the Constants file and index 1
		// the LineStructure file.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "BlancoBcelConstants.class.xml",
				"BlancoBcelLineStructure.class.xml" }, names);
		// Each output must name the fully qualified class it came from, not only the file name.
		assertTrue(read(new File(targetdir, names[0])).contains(
				"<Name>blanco.bcel.BlancoBcelConstants</Name>"));
		assertTrue(read(new File(targetdir, names[1])).contains(
				"<Name>blanco.bcel.valueobject.BlancoBcelLineStructure</Name>"));
	}

	@Test
	public void executeFailsWithoutMetadirOrWithMissingMetadir() {
		final BlancoBcelJava2XmlTask task = newTask();
		task.setTargetdir(new File(fTemp.getRoot(), "out").getPath());
		assertThrows(BuildException.class, task::execute);

		final File missing = new File(fTemp.getRoot(), "missing");
		// The same task is reused, so this second execute differs from the first only in metadir.
		task.setMetadir(missing.getPath());
		final BuildException ex = assertThrows(BuildException.class, task::execute);
		// The message must carry the absolute form of the missing path, not the path as it was
		// given.
		assertTrue(ex.getMessage().contains(
				"指定されたメタディレクトリ[" + missing.getAbsolutePath() + "]が見つかりませんでした。"));
	}

	private static BlancoBcelJava2XmlTask newTask() {
		final Project project = new Project();
		project.init();
		final BlancoBcelJava2XmlTask task = new BlancoBcelJava2XmlTask();
		task.setProject(project);
		return task;
	}

	/**
	 * Only top-level classes work here, because a nested class's file is named Outer$Inner.class,
	 * not after its simple name; Files.copy also fails if the target already exists.
	 */
	private static void copyClassFile(Class argClass, File argDir) throws Exception {
		final String name = argClass.getSimpleName() + ".class";
		Files.copy(new File(argClass.getResource(name).toURI()).toPath(),
				new File(argDir, name).toPath());
	}

	/**
	 * The XML is expected in UTF-8, so decoding with any other charset could garble non-ASCII
	 * content.
	 */
	private static String read(File argFile) throws Exception {
		return new String(Files.readAllBytes(argFile.toPath()), StandardCharsets.UTF_8);
	}
}
