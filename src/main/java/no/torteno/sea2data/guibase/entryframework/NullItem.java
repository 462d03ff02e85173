/*
 * Wraps any object as a LevelItem built with null constructor arguments, takes its text from that
 * object and discards internal value writes.
 */
package no.torteno.sea2data.guibase.entryframework;

public class NullItem extends LevelItem {

    Object wrapper;

    public NullItem(Object wrapper){
        super(null,null);
        this.wrapper = wrapper;        
    }
    
    @Override
    public String toString(){
        return wrapper.toString();
    }

    @Override
    public void setValueInternal(String fld, Object value) {
    }    
    
}
