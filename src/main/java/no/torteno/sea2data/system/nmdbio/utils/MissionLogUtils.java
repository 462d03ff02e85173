/*
 * Reads a mission's logs to find the entries at one address and works out whether a test failure
 * there is currently ignored.
 */
package no.torteno.sea2data.system.nmdbio.utils;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.bio.IMissionLogBO;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResultStatus;

public class MissionLogUtils
{
	/**
	 * Returns a list of all missionlogs at this address
	 */
	  
	public static List<IMissionLogBO> getMissionLogsByAddress (IMissionBO m, String address)
	{
	    List<IMissionLogBO> res = new ArrayList<>();
	    
	    for (IMissionLogBO missionLog : m.getMissionlogs())
	    {
	        if (missionLog.getAddress().equals(address))
	        {
	            res.add(missionLog);
	        }
	    }
	    return res;
	}
	
	/**
	 * Starts from FAILURE and replays the matching logs in list order, so the last FAILURE_IGNORE
	 * or FAILURE_UNIGNORE wins; IGNORE followed by UNIGNORE gives FAILURE. Other actions leave the
	 * status unchanged, and with no match the result stays FAILURE.
	 */
	public static TestResultStatus getTestResultStatusAtMissionLog(IMissionBO m, String address, String testId)
	{
	    TestResultStatus res = TestResultStatus.FAILURE;
	    
	    for (IMissionLogBO missionLog : getMissionLogsByAddress(m, address))
	    {
	        if (missionLog.getCode().equals(testId))
	        {
	            switch (missionLog.getAction())
	            {
	                case "FAILURE_IGNORE":
	                    res = TestResultStatus.FAILURE_IGNORED;
	                    break;
	                case "FAILURE_UNIGNORE":
	                    res = TestResultStatus.FAILURE;
	                    break;
	            }	            
	        }
	    }
	    
	    return res;
	}
	
}
