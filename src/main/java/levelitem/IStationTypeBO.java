/*
 * Station type lookup record with its gear type and gear description.
 */
package levelitem;

public interface IStationTypeBO {
    
    public String getSttype();

    public String getGeartype();

    public String getGeardescription();

}
