/*
 * Defines the mission-level checks of the biotic tests. addTestMethods registers two methods,
 * under the ids M_MISSIONTYPE and M_YEAR, each with the field it reports on. Each method takes an
 * IMissionBO and returns a TestResult built by the inherited helpers. It returns notPerformed when
 * the inputs it needs are missing, an invalid-value result naming the offending fields at the
 * first failed check, and ok otherwise.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.Date;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.util.ArrayUtil;
import no.torteno.sea2data.imrbase.util.IMRdate;

public class MTests extends TestClass {

    /**
     * Public ids under which the two test methods are registered.
     */
    public static final String M_MISSIONTYPE = "M-MISSIONTYPE";
    public static final String M_YEAR = "M-YEAR";

    public MTests(ILevel level) {
        super(level);
    }

    @Override
    protected void addTestMethods() {
        // The mission-type test also gets a set holding "platform", the other field that test
        // reads.
        addMethod(this::testMissionType, M_MISSIONTYPE, "missiontype", ArrayUtil.cSet("platform"));
        addMethod(this::testYear, M_YEAR, "year");
    }

    /**
     * Checks the mission year against today, the start and stop dates, and
     * that the stop date is not before the start date.
     */
    public TestResult testYear(String id, IMissionBO m) {
        // Without a year nothing can be compared, so the test is reported as not performed rather
        // than failed.
        if (m.getYear() == null) {
            return notPerformed(id,m);
        } else {
            int yearToday = IMRdate.getYear(new Date(), true);
            // A year after the current one fails first, before any date is looked at.
            if( m.getYear()> yearToday) {
                return invalidValue(id,m,"year",m.getYear());
            }
            Date missionStartDate = m.getStartDate();
            if (missionStartDate != null) {
                int yearStartDate = IMRdate.getYear(missionStartDate, true);
                // Start and stop dates, when present, must fall in the mission year. A missing
                // date skips only its own check.
                if (!(m.getYear().intValue() == yearStartDate)) {
                    return invalidValue(id,m ,"year",m.getYear(),m,"startdate",IMRdate.formatDate(missionStartDate));
                }
            }
            Date missionStopDate = m.getStopDate();
            if (missionStopDate != null) {
                int yearStopDate = IMRdate.getYear(missionStopDate, true);
                if (!(m.getYear().intValue() == yearStopDate)) {
                    return invalidValue(id,m ,"year",m.getYear(),m,"stopdate",IMRdate.formatDate(missionStopDate));
                }
            }
            // Only with both dates can their order be checked. A stop earlier than the start
            // fails, with both timestamps formatted to the second.
            if( missionStartDate!=null && missionStopDate!=null) {
                if(missionStopDate.before(missionStartDate)) {
                    String s1 = IMRdate.formatDate(missionStartDate, "yyyy-MM-dd HH:mm:ss", true);
                     String s2 = IMRdate.formatDate(missionStopDate, "yyyy-MM-dd HH:mm:ss", true);
                      return invalidValueLegalValuesBundle(id,m ,"startdate",s1,"stopdate",s2,null);
                }
            }
            return ok(id,m);
        }
    }

    public TestResult testMissionType(String id, IMissionBO m) {
        if (m.getPlatform() == null || m.getMissionType() == null) {
            return notPerformed(id,m);
        } else {
            // Mission type as an integer code. If it is null, the condition below is false and the
            // test returns ok.
            Integer mt = Ref.getCodeAsInt(m.getMissionType());
            String s = m.getPlatform().getIocnodc();
            // Drops the first two characters of the platform's IOC/NODC code and trims the rest,
            // so "xxJH " yields "JH". A code of exactly two characters becomes empty and the test
            // is not performed. A shorter code is kept as it is and matches none of the vessel
            // codes.
            if (s != null && s.length() >= 2) {
                s = s.substring(2).trim();
            }
            if (s == null || s.isEmpty()) {
                return notPerformed(id,m);
            } else {
                // Five two-letter codes mark research vessels; only platforms with one of these
                // codes can fail this test.
                Boolean knownResearchVessels = s.equals("JH") || s.equals("GS") || s.equals("AA") || s.equals("HJ") || s.equals("DR");
                // Fails when a research-vessel platform has a mission type code other than 4,
                // reporting both the mission type and the platform.
                if (mt != null && !(mt == 4) && knownResearchVessels) {
                    return invalidValue(id,m, "missiontype", mt, "platform", m.getPlatform());
                } else {
                    return ok(id,m);
                }
            }
        }
    }

}
