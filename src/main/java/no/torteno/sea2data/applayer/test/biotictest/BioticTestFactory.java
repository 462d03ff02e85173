/*
 * Assembles the biotic data tests. createTestClasses builds one TestClass for each of five levels:
 * mission, fish station, catch sample, individual and prey. Each class receives the ILevel that
 * the provider finds under that level's name. The static helpers build a fresh factory around a
 * provider and return its test methods, or their ids through TestFramework, so callers can list
 * the tests without keeping a factory.
 */
package no.torteno.sea2data.applayer.test.biotictest;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import no.torteno.sea2data.applayer.test.biotictest.tests.MTests;
import no.torteno.sea2data.applayer.test.biotictest.tests.STests;
import no.torteno.sea2data.applayer.test.biotictest.tests.TTests;
import no.torteno.sea2data.applayer.test.biotictest.tests.VTests;
import no.torteno.sea2data.applayer.test.biotictest.tests.WTests;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.TestClassFactory;
import no.torteno.sea2data.applayer.test.testframework.TestFramework;
import no.torteno.sea2data.applayer.test.testframework.domain.TestMethod;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.level.ILevelProvider;

public class BioticTestFactory extends TestClassFactory {

    /**
     * May be null. In that case getLevel hands a null level to every TestClass instead of failing.
     */
    ILevelProvider levelProvider;

    public BioticTestFactory(ILevelProvider levelProvider) {
        this.levelProvider = levelProvider;
    }

    /**
     * Looks up a level by name among the provider's descendants. With no provider the result is
     * null.
     */
    private ILevel getLevel(String level) {
        return levelProvider != null ? levelProvider.findDescendentLevel(level) : null;
    }

    @Override
    protected List<TestClass> createTestClasses() {
        // The list order fixes the order of the test classes. Each name string must be one that
        // findDescendentLevel knows for that class to receive a level.
        return Stream.of(
                new MTests(getLevel("mission")),
                new STests(getLevel("fishstation")),
                new TTests(getLevel("catchsample")),
                new VTests(getLevel("individual")),
                new WTests(getLevel("prey"))
        ).collect(Collectors.toList());
    }

    public static Set<String> getTestMethodIds(ILevelProvider levelProvider) {
        return TestFramework.getTestMethodIds(getBioticTestMethods(levelProvider));
    }

    /**
     * Each call creates a new factory, so the test classes are rebuilt every time rather than
     * cached.
     */
    public static List<TestMethod> getBioticTestMethods(ILevelProvider levelProvider) {
        return new BioticTestFactory(levelProvider).getTestMethods();
    }

}
