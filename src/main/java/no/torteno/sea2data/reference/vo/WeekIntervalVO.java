package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Range of week numbers attached to a standard station. Nothing here checks that the start is
 * before the end.
 */
public class WeekIntervalVO extends BaseVO {

	private Integer intervalStart;
	private Integer intervalEnd;
	private String idStandardStation;

	/**
	 * Top level, with no parent VO class.
	 */
	public WeekIntervalVO() {
		super("Week Interval", null, "1.0.7");
	}

	/**
	 * @return the intervalStart
	 */
	public Integer getIntervalStart() {
		return intervalStart;
	}

	/**
	 * @param intervalStart the intervalStart to set
	 */
	public void setIntervalStart(Integer intervalStart) {
		this.intervalStart = intervalStart;
	}

	/**
	 * @return the intervalEnd
	 */
	public Integer getIntervalEnd() {
		return intervalEnd;
	}

	/**
	 * @param intervalEnd the intervalEnd to set
	 */
	public void setIntervalEnd(Integer intervalEnd) {
		this.intervalEnd = intervalEnd;
	}

	/**
	 * @return the idStandardStation
	 */
	public String getIdStandardStation() {
		return idStandardStation;
	}

	/**
	 * @param idStandardStation the idStandardStation to set
	 */
	public void setIdStandardStation(String idStandardStation) {
		this.idStandardStation = idStandardStation;
	}

        @Override
        public String description() {
            if (intervalStart == null || intervalEnd == null)
                return "";
            return "Weeks " + intervalStart + " to " + intervalEnd;
        }
}
