/*
 * Records the outcome of one TestMethod on one object: a status, a text and the objects the result
 * depends on. Status and description can be replaced after creation, while test and object stay
 * fixed.
 */
package no.torteno.sea2data.applayer.test.testframework.domain;

import java.util.ArrayList;
import java.util.List;

public class TestResult{
    private final TestMethod test;
    private final Object object;
    private final List<Object> dependencies = new ArrayList<>();
    private TestResultStatus status;
    private String description;

    public TestResult(TestMethod test, Object object, TestResultStatus status, String description) {
        this.test = test;
        this.object = object;
        this.status = status;
        this.description = description;
    }

    public TestMethod getTest() {
        return test;
    }

    public Object getObject() {
        return object;
    }

    public TestResultStatus getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    } 

    public void setStatus(TestResultStatus status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Objects on whose correctness depends the run of this test
     * @return 
     */
    public List<Object> getDependencies() {
        // Returns the live list, so changes made by callers show in this result.
        return dependencies;
    }
    
    /**
     * Returns this so calls can be chained, e.g. r.addDependency(a).addDependency(b).
     */
    public TestResult addDependency(Object o){
        getDependencies().add(o);
        return this;
    }

    public TestResult addDependencies(List<Object> deps) {
        getDependencies().addAll(deps);
        return this;
    }
    
    @Override
    public String toString(){
        // Puts each part on its own line after a label; test and object must be non-null here.
        return "TEST:"+test.toString()+" \nID"+test.getId()+" \nOBJECT:"+object.toString()+" \nSTATUS:"+status+" \nDESCR:"+description;
    }
    
}
