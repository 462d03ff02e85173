/*
 * Describes one test: an id, the owning test class, an optional target field, the set of fields
 * the test touches and the function that checks a bean. perform passes the id and the bean to that
 * function to get a TestResult. getDescription reads the target field's description from the test
 * class's level, or else a bundle message.
 */
package no.torteno.sea2data.applayer.test.testframework.domain;

import java.util.Set;

import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.imrbase.level.IField;

import org.openide.util.NbBundle;

/**
 * Test method
 */
public class TestMethod{
    private final String id;
    private final TestClass testClass;
    String targetField;
    Set<String> involvedFields;
    TestFunction function;

    /**
     * Test method, with function as argument
     * @param testClass 
     * @param function
     * @param id
     * @param targetField
     * @param involvedFields
     */
    public TestMethod(TestClass testClass, TestFunction function, String id, String targetField, Set<String> involvedFields) {
        this.function = function;
        this.id = id;
        this.targetField = targetField;
        this.testClass=testClass;
        // The caller's involvedFields set is changed in place to hold the target field, so it must
        // be non-null and mutable whenever targetField is non-null.
        if(targetField!=null){
            involvedFields.add(targetField);
        }
        
        this.involvedFields = involvedFields;
    }
    
    public TestFunction getFunction() {
        return function;
    }
    
    /**
     * Test id
     * @return 
     */
    public String getId() {
        return id;
    }
    
    public IField getField(){
        return testClass.getTestLevel().getField(targetField);
    }

    public String getDescription() {
        if( targetField != null){
            return getField().getFieldDescription();
        }
        else{
            // With id "T1" the key looked up is "T1_DESCR"; any exception during the lookup leaves
            // s as the id.
            String s = id;
            try{
                // Look up the description from the test class bundle, falling back to the id
                s = NbBundle.getMessage(testClass.getClass(), id+"_DESCR");
            }
            catch(Exception ex){
            }
            return s;
        }
        
    }

    @Override
    public String toString() {
        return getDescription();
    }

    public Set<String> getInvolvedFields() {
        return involvedFields;
    }

    public TestClass getTestClass() {
        return testClass;
    }

    public TestResult perform( Object t){
        return (TestResult)function.apply(id, t);
    }

    public String getTargetField() {
        return targetField;
    }

    
}
