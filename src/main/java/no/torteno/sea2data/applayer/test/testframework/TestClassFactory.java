/*
 * Builds its test classes once through the subclass hook on first request, caches them, and joins
 * every class's test methods into one list.
 */
package no.torteno.sea2data.applayer.test.testframework;

import java.util.List;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.test.testframework.domain.TestMethod;

public abstract class TestClassFactory
{
	List<TestClass> testClasses;

	public List<TestClass> getTestClasses()
	{
		// Null means the list has not been built yet.
		if (testClasses == null)
		{
			testClasses = createTestClasses();
		}
		return testClasses;
	}

	protected abstract List<TestClass> createTestClasses();
	
	public List<TestMethod> getTestMethods()
	{
		return getTestClasses().stream().map(tc -> tc.getTestMethods()).flatMap(l -> l.stream()).collect(Collectors.toList());
	}

}
