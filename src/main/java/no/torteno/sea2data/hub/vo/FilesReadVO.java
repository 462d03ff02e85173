/*
 * Records one file read for a mission as plain properties with no logic: the filename, a checksum
 * string and the ids of a start and an end track record. Each constructor chains to the no-arg
 * one, which sets the BaseVO label, the MissionVO class and a version string.
 */
package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.vo.MissionVO;

public class FilesReadVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String filename;
    private String idMission;
    private String checksum;
    private String idTrackStart;
    private String idTrackEnd;

    public FilesReadVO() {
        super("FilesRead", MissionVO.class, "1.0.7");
    }

    public FilesReadVO(MissionVO mission) {
        this();
        idMission = mission.getId();
    }

    /**
     * Takes the mission id first and the filename second; swapping the arguments still compiles
     * but stores each value in the wrong field.
     */
    public FilesReadVO(String idMission, String filename) {
        this();
        this.filename = filename;
        this.idMission = idMission;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getIdTrackStart() {
        return idTrackStart;
    }

    public void setIdTrackStart(String idTrackStart) {
        this.idTrackStart = idTrackStart;
    }

    public String getIdTrackEnd() {
        return idTrackEnd;
    }

    public void setIdTrackEnd(String idTrackEnd) {
        this.idTrackEnd = idTrackEnd;
    }
}
