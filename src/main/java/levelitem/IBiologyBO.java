/*
 * Read-only view of one biology record: its recnr, length, weight, ages, sex, maturation and
 * stomach values, and a link back to its catch.
 */
package levelitem;

public interface IBiologyBO {
    
    public ICatchBO getCatch();

    public Integer getRecnr();

    public Double getLength();

    public Double getWeight();

    public Integer getAgescale();

    public Integer getAgeotolith();

    public Integer getSex();

    public Integer getMaturation();

    public Integer getStomfullness();

    public Double getStomachwt();

}
