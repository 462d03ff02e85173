/*
 * Value object for a mission, identified by mission type, start year, platform and mission number,
 * with times, responsible person, purpose, paths and status. key and description are not built
 * here but come from a MissionDataProvider. The String constructor goes the other way: it passes a
 * code to createMissionByCode and copies back the identifying fields.
 */
package no.torteno.sea2data.mission.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.db.MissionDataProvider;

public class MissionVO extends BaseVO {

    private String id_missiontype;
    private Integer startyear;
    private String id_platform;
    private Integer missionnumber;
    private Date start_time;
    private Date stop_time;
    private String id_responsibleperson; //Responsible for the mission
    private String specificarea;
    private String purpose;
    private String comments;
    private String datapath;
    private String reporturl;
    /**
     * The same status field appears in MissionDatabaseStatusVO, where it is paired with a database
     * id.
     */
    private String id_udp_missionstatus;

    public MissionVO() {
        // Unlike the other mission value objects, this passes null where they pass
        // MissionVO.class.
        super("Mission", null, "1.0.1");
    }

    public MissionVO(String id_missiontype, Integer startyear) {
        this();
        this.id_missiontype = id_missiontype;
        this.startyear = startyear;
    }

       /**
        * Chains to the two-argument constructor, so type and year are set before platform and
        * number.
        */
       public MissionVO(String id_missiontype, Integer startyear,String id_platform, Integer missionNumer) {
        this(id_missiontype,startyear);
        this.id_platform = id_platform;
        this.missionnumber = missionNumer;
    }    
    
    /**
     * Only mission type, start year, platform and mission number are copied from the looked-up
     * object; times, purpose, status and the other fields stay null.
     */
    public MissionVO(String key) {
        this();
        IMissionDataProvider dataProvider = new MissionDataProvider();
        MissionVO vo = dataProvider.createMissionByCode(key);
        // If the provider finds no mission for the code, every field is left null and description
        // then returns "".
        if (vo != null) {
            this.id_missiontype = vo.getId_missiontype();
            this.startyear = vo.getStartyear();
            this.id_platform = vo.getId_platform();
            this.missionnumber = vo.getMissionnumber();
        }
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getId_missiontype() {
        return id_missiontype;
    }

    public void setId_missiontype(String id_missiontype) {
        this.id_missiontype = id_missiontype;
    }

    public String getId_platform() {
        return id_platform;
    }

    public void setId_platform(String id_platform) {
        this.id_platform = id_platform;
    }

    public String getId_responsibleperson() {
        return id_responsibleperson;
    }

    public void setId_responsibleperson(String id_responsibleperson) {
        this.id_responsibleperson = id_responsibleperson;
    }

    public Integer getMissionnumber() {
        return missionnumber;
    }

    public void setMissionnumber(Integer missionnumber) {
        this.missionnumber = missionnumber;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getSpecificarea() {
        return specificarea;
    }

    public void setSpecificarea(String specificarea) {
        this.specificarea = specificarea;
    }

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public Integer getStartyear() {
        return startyear;
    }

    public void setStartyear(Integer startyear) {
        this.startyear = startyear;
    }

    public Date getStop_time() {
        return stop_time;
    }

    public void setStop_time(Date stop_time) {
        this.stop_time = stop_time;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public String getReporturl() {
        return reporturl;
    }

    public void setReporturl(String reporturl) {
        this.reporturl = reporturl;
    }

    public String getId_udp_missionstatus() {
        return id_udp_missionstatus;
    }

    public void setId_udp_missionstatus(String id_udp_missionstatus) {
        this.id_udp_missionstatus = id_udp_missionstatus;
    }

    @Override
    public String description() {
        // The mission type is the only field checked before the lookup, so other identifying
        // fields may still be null when the object is passed on.
        if (this.id_missiontype == null) {
            return "";
        }
        IMissionDataProvider dataProvider = new MissionDataProvider();
        return dataProvider.getMissionDescription(this);
    }

    @Override
    public String key() {
        // There is no null check here: the whole object, in whatever state it is, goes to the
        // provider, and each call creates a new one.
        IMissionDataProvider dataProvider = new MissionDataProvider();
        return dataProvider.getMissionCode(this);
    }
}
