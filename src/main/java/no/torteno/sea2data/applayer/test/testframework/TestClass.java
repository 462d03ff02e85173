package no.torteno.sea2data.applayer.test.testframework;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.testframework.domain.TestFunction;
import no.torteno.sea2data.applayer.test.testframework.domain.TestMethod;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResultStatus;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.util.ArrayUtil;

import org.openide.util.NbBundle;

/**
 * Generic class for a TestClass with test methods to perform tests with
 * variables of the main object of type testLevel, which is the level which the
 * TestClass tests
 *
 */
public abstract class TestClass {

  public ILevel getTestLevel() {
    return testLevel;
  }

  /**
   * The level given here decides which objects this class runs on, since the framework only runs
   * it on objects whose level equals it.
   */
  public TestClass(ILevel testLevel) {
    this.testLevel = testLevel;
  }

  /**
   * Perform all tests
   *
   * @param teststorun, method ids of the tests to run
   * @param o, main object to pass to the tests
   * @return test results, one per test that was found
   */
  public List<TestResult> performTests(Collection<String> teststorun, Object o) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    List<TestResult> results = new ArrayList<>();
    for (String id : teststorun) {
      TestMethod tm = getTestFromId(id);
      if (tm == null) {
        continue;
      }
      results.add(tm.perform(o));

    }
    return results;
  }

  /**
   * Ids are not checked for duplicates; if two methods share an id, lookup by id always returns
   * the first one added.
   */
  protected <T> void addMethod(TestFunction<T> function, String id, String targetField, Set<String> involvedFields) {
    testMethods.add(new TestMethod(this, function, id, targetField, involvedFields));
  }

  protected <T> void addMethod(TestFunction<T> function, String id, String targetField) {
    // Without involved fields, an empty set from ArrayUtil.cSet is passed.
    addMethod(function, id, targetField, ArrayUtil.cSet());
  }

  /**
   * Test methods are built lazily on first request by the subclass's addTestMethods, so addMethod
   * must only be called from there; calling it earlier finds the list null. This is not
   * synchronized.
   */
  public List<TestMethod> getTestMethods() {
    if (testMethods == null) {
      testMethods = new ArrayList<>();
      addTestMethods();
    }
    return testMethods;
  }

  public List<String> getTestMethodsIds() {
    return getTestMethods().stream().map(tm -> tm.getId()).collect(Collectors.toList());
  }

  /**
   * Linear search in registration order; returns null when the id is unknown, which performTests
   * treats as "skip".
   */
  public TestMethod getTestFromId(String id) {
    for (TestMethod tm : getTestMethods()) {
      if (tm.getId().equals(id)) {
        return tm;

      }
    }
    return null;
  }

  /**
   * Constructors for TestResult, to make test methods more readable
   */
  public TestResult createTestResult(String id, Object o, TestResultStatus status, String error) {
    return new TestResult(getTestFromId(id), o, status, error);

  }

  /**
   * A skipped test is reported with the NULL_VALUE_IN_TESTED_VARIABLE status and an empty error
   * text.
   */
  protected TestResult notPerformed(String id, Object o) {
    return createTestResult(id, o, TestResultStatus.NULL_VALUE_IN_TESTED_VARIABLE, "");

  }

  protected TestResult ok(String id, Object o) {
    return createTestResult(id, o, TestResultStatus.OK, "");

  }

  protected TestResult failed(String id, Object o, String descr) {
    return createTestResult(id, o, TestResultStatus.FAILURE, descr);
  }

  // Functions for making strings describing the results etc
  protected String outStr(Object o) {
    if (o instanceof IRefBO) {
      if (Ref.isNULL((IRefBO) o)) {
        return "blank";
      }
      return Ref.getCode((IRefBO) o);
    }
    return (o != null && !o.toString().isEmpty()) ? o.toString() : "blank";
  }

  protected String fieldAndLevelDescr(IBO o, String f, Boolean withLevel) {
    // A null field yields null so callers can pass absent conditions straight through and have
    // them dropped from the message.
    if (f == null) {
      return null;
    }
    // For example, with level shown this gives 'LevelDescr.FieldDescr' in single quotes, using the
    // descriptions from the object's level.
    return "'" + (withLevel ? o.getLevel().getLevelDescription() + "." : "") + (o.getLevel().getFieldDescr(f)) + "'";
  }

  protected String expr(String f, Object v, String op) {
    if (f == null) {
      return null;
    }
    return f + " " + op + " " + outStr(v);
  }

  protected String equalExpr(String f, Object v) {
    return expr(f, v, "=");
  }

  protected String unequalExpr(String f, Object v) {
    return expr(f, v, "<>");
  }

  protected String equalExpr(IBO o, String f, Object v, Boolean withLevel) {
    return equalExpr(fieldAndLevelDescr(o, f, withLevel), v);
  }

  protected String unequalExpr(IBO o, String f, Object v, Boolean withLevel) {
    return unequalExpr(fieldAndLevelDescr(o, f, withLevel), v);
  }

  /**
   * Create a failed TestResult saying that an invalid value has been found,
   * optionally when another condition holds, and optionally listing the legal
   * values.
   *
   * @param id id of the test
   * @param o tested object
   * @param fv description of the invalid field and value
   * @param fvwhen description of the condition, or null
   * @param lv legal values, or null
   * @return TestResult
   */
  protected TestResult invalidValueLegalValuesBundle(String id, IBO o, String fv, String fvwhen, Object lv) {
    // The message is built from bundle keys in a fixed order: illegal value, then each "when"
    // condition, then ". " with the legal values, and always ends with a period.
    String res = NbBundle.getMessage(TestClass.class, "ILLEGAL_VALUE", fv);
    if (fvwhen != null) {
      res += " " + NbBundle.getMessage(TestClass.class, "WHEN_IS", fvwhen);
    }
    if (lv != null) {
      res += ". " + NbBundle.getMessage(TestClass.class, "LEGAL_VALUES", outStr(lv));
    }
    res += ".";
    return failed(id, o, res);
  }

  protected TestResult invalidValueLegalValuesBundle(String id, IBO o, String fv, String fvwhen, String fvwhen1, Object lv) {
    String res = NbBundle.getMessage(TestClass.class, "ILLEGAL_VALUE", fv);
    if (fvwhen != null) {
      res += " " + NbBundle.getMessage(TestClass.class, "WHEN_IS", fvwhen);
    }
    if (fvwhen1 != null) {
      res += " " + NbBundle.getMessage(TestClass.class, "WHEN_IS", fvwhen1);
    }
    if (lv != null) {
      res += ". " + NbBundle.getMessage(TestClass.class, "LEGAL_VALUES", outStr(lv));
    }
    res += ".";
    return failed(id, o, res);
  }

  protected TestResult invalidValueLegalValuesBundle(String id, IBO o, String f, Object v, String f1, Object v1, Object lv) {
    // The condition field is taken as a plain name without level description, so f1 should already
    // be displayable text.
    return invalidValueLegalValuesBundle(id, o, equalExpr(f, v), equalExpr(f1, v1), lv);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String fv, String f1v1, String f2v2, String f3v3, Object lv) {
    // Conditions are joined with ", " and each one counts only when every earlier one is present;
    // a null f1v1 drops f2v2 and f3v3 as well.
    String fvwhen = null;
    if (f1v1 != null) {
      fvwhen = f1v1;
      if (f2v2 != null) {
        fvwhen += ", " + f2v2;
        if (f3v3 != null) {
          fvwhen += ", " + f3v3;
        }
      }
    }
    return invalidValueLegalValuesBundle(id, o, fv, fvwhen, lv);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String f, Object v, IBO o2, String f1, Object v1, IBO o3, String f2, Object v2, IBO o4, String f3, Object v3, Object lv) {
    // The tested field is shown without its level, while condition fields get their level prefix,
    // since they may belong to other objects.
    return invalidValueLegalValues(id, o, equalExpr(o, f, v, false), equalExpr(o2, f1, v1, true), equalExpr(o3, f2, v2, true), equalExpr(o4, f3, v3, true), lv);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String f, Object v, IBO o2, String f1, Object v1, IBO o3, String f2, Object v2, Object lv) {
    return invalidValueLegalValues(id, o, f, v, o2, f1, v1, o3, f2, v2, null, null, null, lv);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String f, Object v, IBO o2, String f1, Object v1, Object lv) {
    return invalidValueLegalValues(id, o, f, v, o2, f1, v1, null, null, null, lv);
  }

  protected TestResult invalidValue(String id, IBO o, String f, Object v, IBO o2, String f1, Object v1) {
    return invalidValueLegalValues(id, o, f, v, o2, f1, v1, null);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String f, Object v, String f1, Object v1, String f2, Object v2, Object lv) {
    // f1 and v1, then f2 and v2, become the conditions.
    return invalidValueLegalValues(id, o, f, v, o, f1, v1, o, f2, v2, lv);
  }

  protected TestResult invalidValueLegalValues(String id, IBO o, String f, Object v, String f1, Object v1, Object lv) {
    return invalidValueLegalValues(id, o, f, v, o, f1, v1, lv);
  }

  protected TestResult invalidValue(String id, IBO o, String f, Object v, String f1, Object v1) {
    return invalidValueLegalValues(id, o, f, v, f1, v1, null);
  }

  protected TestResult invalidValue(String id, IBO o, String f, Object v) {
    return invalidValueLegalValues(id, o, f, v, null, null, null);
  }

  protected TestResult differentValue(String id, IBO o, String f1, Double v, String f2, Double v2) {
    // Both fields are described via the tested object's level, so f1 and f2 must belong to that
    // level.
    String res = NbBundle.getMessage(TestClass.class, "DIFF_VALUE", o.getLevel().getFieldDescr(f1), v, o.getLevel().getFieldDescr(f2), v2);
    return failed(id, o, res);
  }

  /**
   * Test methods that tests a catchsample and should have special
   * handling of certain values when species=x
   * @param cs CatchSampleBO object
   */
  protected TestResult invalidValueWhenSpeciesLegalValues(String id, ICatchSampleBO cs, String f, Object v, Object v2, Object lv) {
    // "species" is taken as a field of the catch sample itself and is described through its level.
    return invalidValueLegalValues(id, cs, f, v, "species", v2, lv);
  }

  /**
   * When a catch value in a fishstation is sought, and this is failed.
   * @param id Id of the test
   */
  protected TestResult invalidValueWhenSpecies(String id, ICatchSampleBO cs, String f, Object v, Object v2) {
    return invalidValueWhenSpeciesLegalValues(id, cs, f, v, v2, null);
  }

  /**
   * Method for specifying all the tests the class should perform, called
   * the first time the test methods are requested.
   */
  protected abstract void addTestMethods();
  // Tests
  List<TestMethod> testMethods = null;
  ILevel testLevel;

}
