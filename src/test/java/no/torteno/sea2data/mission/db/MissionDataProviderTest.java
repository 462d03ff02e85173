/*
 * Builds the test database and its mission, gets IMissionDataProvider through the NetBeans Lookup,
 * and checks the mission code and description, the lookup by cruise code and platform number, and
 * the platform.
 */
package no.torteno.sea2data.mission.db;

import static org.junit.jupiter.api.Assertions.*;

import no.torteno.sea2data.mission.vo.MissionVO;

import org.junit.jupiter.api.Test;
import org.openide.util.Lookup;

/**
 * The mission data provider found through Lookup, on a mission of nmd_jobs_test.
 */
class MissionDataProviderTest {

    @Test
    void lookupGivesCodeCruiseAndMissionFromCruiseCode() throws Exception {
        NmdTestDatabase.create();
        MissionVO mission = NmdTestDatabase.mission();
        IMissionDataProvider provider = Lookup.getDefault().lookup(IMissionDataProvider.class);

        // The code joins the mission type, start year, platform number and mission number set in
        // NmdTestDatabase.mission with dashes.
        assertEquals("4-2020-1019-3", provider.getMissionCode(mission));
        assertEquals("2020103", provider.getMissionDescription(mission));
        assertEquals(mission.getId(), provider.getMissionByCruiseCodeAndPlatform("2020103", 1019).getId());
        assertEquals("LMEL", provider.getPlatformByMission(mission).getPlatformcallsignal());
    }
}
