/*
 * Runs the test methods gathered from one or more factories over business objects and collects the
 * failures. Each object is handed to every test class whose level matches its own, with the
 * requested test ids. When recursion is on, objects at each sub-level flagged as a test level are
 * tested depth first. An optional task tracks progress and can stop the run between objects.
 */
package no.torteno.sea2data.applayer.test.testframework;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.test.testframework.domain.TestMethod;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResultStatus;
import no.torteno.sea2data.core.util.task.TaskBase;

public class TestFramework
{

	TestClassFactory[] factories;

	public TestFramework(TestClassFactory ... factories)
	{
		this.factories = factories;
	}

	public List<TestClass> getTestClasses()
	{
		return Arrays.stream(factories).map(TestClassFactory::getTestClasses).flatMap(Collection::stream).collect(Collectors.toList());
	}

	public List<TestMethod> getTestMethods()
	{
		return Arrays.stream(factories).map(f -> f.getTestMethods()).flatMap(l -> l.stream()).collect(Collectors.toList());
	}

	public Set<String> getTestMethodIds()
	{
		return getTestMethodIds(getTestMethods());
	}
	
	public List<TestResult> performTestsForObject(Collection<String> testsToRun, Object objectToTest, Boolean recursive, TaskBase task)
	{
		// A raw list wraps the single object so it can take the same path as a list of objects.
		List s = new ArrayList();
		s.add(objectToTest);
		return performTestsForObjects(testsToRun, s, recursive, task);
	}

	public List<TestResult> performTestsForObjects(Collection<String> testsToRun, List<IBO> objectsToTest, Boolean recursive, TaskBase task)
	{
		List<TestResult> results = new ArrayList();
		runTests(getTestClasses(), results, testsToRun, objectsToTest, recursive, task);
		return results;
	}

	public static void runTests(List<TestClass> testClasses, List<TestResult> results, Collection<String> testIdsToRun, List<IBO> objectsToTest, Boolean recursive, TaskBase task)
	{
		if (task != null)
		{
			// Progress is sized by this level's objects only; nested calls get a null task, so
			// sub-level objects add no progress.
			task.initializeTask(objectsToTest.size());
		}
		for (IBO bo : objectsToTest)
		{
			// Checked before and after each object, so a finished task stops the run at the next
			// object boundary and keeps the results gathered so far.
			if (task != null && task.isFinished())
			{
				return;
			}
			if (task != null)
			{
				task.setTaskState("Test " + bo.toString() + "\n", true);
			}
			runTest(testClasses, results, testIdsToRun, bo, task);
			if (task != null && task.isFinished())
			{
				return;
			}
			if (task != null)
			{
				task.doProgress();
			}
			if (recursive)
			{
				// Example: an object whose level has two test-level sub-levels starts two nested
				// runs, one per sub-level's object list, each recursing further. These nested runs
				// ignore the task, so stopping takes effect only back in this loop.
				bo.getLevel().getLevels().stream().filter(subLevel -> subLevel.isTestLevel())
						.map(subLevel -> bo.getLevelObjects(subLevel.getLevelName()))
						.forEach((List<IBO> nextLevelObjects) ->
						{
							runTests(testClasses, results, testIdsToRun, nextLevelObjects, recursive, null);
						});
			}
		}
	}

	private static void runTest(List<TestClass> testClasses, List<TestResult> results, Collection<String> testIdsToRun, IBO bo, TaskBase task)
	{
		for (TestClass testClass : testClasses)
		{
			// Only test classes whose level equals the object's level run, so each object meets
			// only the tests written for its level.
			if (!testClass.getTestLevel().equals(bo.getLevel()))
			{
				continue;
			}
			if (task != null && task.isFinished())
			{
				break;
			}
			try
			{
				List<TestResult> testResults = testClass.performTests(testIdsToRun, bo);
				for (TestResult result : testResults)
				{
					if (task != null && task.isFinished())
					{
						break;
					}
					// Only failures are kept; OK and null-value results are dropped, and an
					// invalid-object status is logged rather than returned.
					if (result.getStatus() == TestResultStatus.FAILURE)
					{
						results.add(result);
					} else if (result.getStatus() == TestResultStatus.NOT_VALID_OBJECT_FOR_TEST)
					{
						Logger.getLogger(TestFramework.class.getName()).log(Level.SEVERE, "Invalid object for test \nObject level: {0}\nTest class level: {1}", new Object[]{bo.getLevel(), testClass.getTestLevel()});
					}
				}
			} catch (IllegalAccessException | InvocationTargetException ex)
			{
				// A reflection failure in one test class is logged and the next class still runs,
				// so results for that class may be missing. An exception thrown by a test itself
				// reaches the caller.
				Logger.getLogger(TestFramework.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	public static Map<String, List<TestClass>> getTestClassMap(List<TestClass> l)
	{
		// Keys are level names, so classes that share a level land in one list.
		return l.stream().collect(Collectors.groupingBy(t -> t.getTestLevel().getLevelName()));
	}

	public static Set<String> getTestMethodIds(Collection<TestMethod> methods)
	{
		// Collecting to a set merges duplicate ids across classes or factories.
		return methods.stream().map(o -> o.getId()).collect(Collectors.toSet());
	}

}
