/*
 * Wraps a mission log entry as a level item and converts its timestamp between the java.util.Date
 * the framework works with and the XMLGregorianCalendar stored on LogType. All other fields go to
 * the base class.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import no.torteno.nmd.commons.missionlog.jaxb.LogType;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;

import org.openide.util.Exceptions;

public class APIMissionLogLevelItem extends APILevelItem{

    public APIMissionLogLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj, null, null);
    }

    /**
     * One static calendar serves every instance; its time is overwritten on each set, and its time
     * zone is the JVM default at class load.
     */
    static GregorianCalendar calendar = new GregorianCalendar();        
    @Override
    public void setValueInternal(String f, Object value) {
        LogType log = (LogType)obj;
        switch(f){
            case "timestamp":{
                // A null value clears the timestamp; if no DatatypeFactory can be made, the error
                // is printed and the timestamp is also set to null.
                XMLGregorianCalendar xcal = null;
                if (value != null){                    
                    calendar.setTime((Date)value);
                    try {
                        xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);                        
                    } catch (DatatypeConfigurationException ex) {                        
                        Exceptions.printStackTrace(ex);
                    }
                }                
                log.setTimestamp(xcal);
                break;
            }
            default:
                super.setValueInternal(f, value);
        }
    }

    @Override
    public Object getValueInternal(String f) {
        LogType log = (LogType)obj;
        switch(f){
            case "timestamp":
                // A null timestamp goes on past the break to the base class lookup.
                if (log.getTimestamp() != null)                   
                    return log.getTimestamp().toGregorianCalendar().getTime();
                
                break;
        }
        return super.getValueInternal(f);
    }
    
}
