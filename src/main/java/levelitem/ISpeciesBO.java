/*
 * Species lookup record: id, names, and the nodc and tsn codes as Integers.
 */
package levelitem;

public interface ISpeciesBO {
    public String getSpeciesid();

    public String getSpeciesname();

    public Integer getNodc();

    public String getScientific_name();

    public String getName_no();

    public String getName_fo();

    public Integer getTsn();

}
