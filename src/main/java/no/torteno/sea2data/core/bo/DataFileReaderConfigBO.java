/*
 * Holds the settings for one data file reading run: the names of the chosen data readers, the data
 * and log file paths, a mission code and an incremental flag. It has only plain getters and
 * setters with no checks or defaults, so every value stays null until it is set.
 */
package no.torteno.sea2data.core.bo;

import java.util.List;

public class DataFileReaderConfigBO {

    private List<String> choosenDataReaders;
    private String dataPath;
    private String logFilePath;
    private String missionCode;
    private Boolean incremental;

    public List<String> getChoosenDataReaders(){
        return choosenDataReaders;
    }

    public void setChoosenDataReaders(List<String> choosenDataReaders){
        this.choosenDataReaders = choosenDataReaders;
    }

    public String getDataPath(){
        return dataPath;
    }

    public void setDataPath(String dataPath){
        this.dataPath = dataPath;
    }

    public String getLogFilePath(){
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath){
        this.logFilePath = logFilePath;
    }

    public String getMissionCode(){
        return missionCode;
    }

    public void setMissionCode(String missionCode){
        this.missionCode = missionCode;
    }

    public Boolean getIncremental(){
        return incremental;
    }

    public void setIncremental(Boolean incremental){
        this.incremental = incremental;
    }
}
