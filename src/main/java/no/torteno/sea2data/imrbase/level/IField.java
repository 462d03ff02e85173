package no.torteno.sea2data.imrbase.level;

/**
 * One field of a level, with the unit from the server and the unit shown to the user kept
 * separate.
 */
public interface IField {

    public String getFieldDescription();

    public String getFieldName();
    public String getLevelFieldName();
    public String getLevelLetterFieldName();
    
    public ILevel getLevel();

    /**
     *
     * @return Unit [from server side] "°", C", ml", "kg", "#", "P", "D"
     */
    public String getDataUnit();
    
    /**
     * 
     * Unit presented to user
     * @return Unit
     *   
     */
    public String getDisplayUnit();

    public Boolean isViewable();
}
