/*
 * Mutable holder for a country code, a platform code and an integer platform code system, set
 * together by the constructor and changeable through setters; it has no validation, equality or
 * other logic.
 */
package no.torteno.sea2data.biotic.io;

public class PlatformCodeInfo {
    private String countryCode;
    private String platformCode;
    /**
     * Boxed Integer, so the system value may be null.
     */
    private Integer platformCodeSys;

    public PlatformCodeInfo(String countryCode, String platformCode, Integer platformCodeSys) {
        this.countryCode = countryCode;
        this.platformCode = platformCode;
        this.platformCodeSys = platformCodeSys;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public Integer getPlatformCodeSys() {
        return platformCodeSys;
    }

    public void setPlatformCodeSys(Integer platformCodeSys) {
        this.platformCodeSys = platformCodeSys;
    }


}
