/*
 * Possible outcomes of a test, stored in TestResult's status.
 */
package no.torteno.sea2data.applayer.test.testframework.domain;

public enum TestResultStatus {
    FAILURE,OK,NOT_VALID_OBJECT_FOR_TEST, NULL_VALUE_IN_TESTED_VARIABLE, FAILURE_IGNORED
}
