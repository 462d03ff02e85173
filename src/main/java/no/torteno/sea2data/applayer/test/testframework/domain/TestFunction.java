package no.torteno.sea2data.applayer.test.testframework.domain;

import java.util.function.BiFunction;

/**
 *
 * @param <T> bean on which test is performed
 */
public interface TestFunction<T> extends BiFunction<String,T,TestResult> {
    
}
