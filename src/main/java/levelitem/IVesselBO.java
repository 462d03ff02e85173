/*
 * Vessel lookup record, exposed as an id and a name.
 */
package levelitem;

public interface IVesselBO {
    public String getVesselid();

    public String getVesselname();

}
